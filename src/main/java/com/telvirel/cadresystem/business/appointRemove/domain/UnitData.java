/*
 * Holds one unit record: an id, a pid and an orderBy string, alongside the B-coded descriptive
 * fields. Those fields give the name, affiliation, supervising department, nature, English name
 * and nature, address, organisation code, statistical relation and direct subordinates. Every
 * getter except getB0111 passes its field through StringUtils.ifNull, and getB0111 returns the raw
 * field. All values are strings, and setters store them unchanged.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class UnitData {

    private String id;

    // B0101	B0101	text
    // 单位名称
    private String B0101;
    // B0111	B0111	text
    // 隶属关系
    private String B0111;
    // B0121	B0121	text
    // 主管部门
    private String B0121;
    // B0104	B0104	text
    // 单位性质
    private String B0104;
    // B0101EN	English Name
    // 单位名称(英文)
    private String B0101EN;
    // B0104EN	English Nature
    // 单位性质(英文)
    private String B0104EN;
    // B0124	B0124	text
    // 地址
    private String B0124;
    // B0131	B0131	text
    // 组织机构代码证号
    private String B0131;
    // B0127	B0127	text
    // 统计关系
    private String B0127;
    // B0157B	B0157B	text
    // 主管部门.1
    private String B0157B;
    // B0194	B0194	text
    // 直属单位/直属机构
    private String B0194;

    /**
     * pid and id are independent strings, and nothing here relates them or rejects an object whose
     * pid equals its own id.
     */
    private String pid;

    /**
     * orderBy is kept as a String, so if it holds digits, comparing it as text would place "10"
     * before "9".
     */
    private String orderBy;


    /**
     * Even the id is read through StringUtils.ifNull here, unlike the id getters in A02Data,
     * A15Data, A36Data and A45Data, which return it raw.
     */
    public String getId() {
        return StringUtils.ifNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB0101() {
        return StringUtils.ifNull(B0101);
    }

    public void setB0101(String b0101) {
        B0101 = b0101;
    }

    public String getB0121() {
        return StringUtils.ifNull(B0121);
    }

    public void setB0121(String b0121) {
        B0121 = b0121;
    }

    public String getB0104() {
        return StringUtils.ifNull(B0104);
    }

    public void setB0104(String b0104) {
        B0104 = b0104;
    }


    public String getB0101EN() {
        return StringUtils.ifNull(B0101EN);
    }

    public void setB0101EN(String b0101en) {
        B0101EN = b0101en;
    }

    public String getB0104EN() {
        return StringUtils.ifNull(B0104EN);
    }

    public void setB0104EN(String b0104en) {
        B0104EN = b0104en;
    }

    public String getB0124() {
        return StringUtils.ifNull(B0124);
    }

    public void setB0124(String b0124) {
        B0124 = b0124;
    }

    public String getB0131() {
        return StringUtils.ifNull(B0131);
    }

    public void setB0131(String b0131) {
        B0131 = b0131;
    }

    public String getB0127() {
        return StringUtils.ifNull(B0127);
    }

    public void setB0127(String b0127) {
        B0127 = b0127;
    }

    public String getB0157B() {
        return StringUtils.ifNull(B0157B);
    }

    public void setB0157B(String b0157b) {
        B0157B = b0157b;
    }

    public String getB0194() {
        return StringUtils.ifNull(B0194);
    }

    public void setB0194(String b0194) {
        B0194 = b0194;
    }

    public String getPid() {
        return StringUtils.ifNull(pid);
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOrderBy() {
        return StringUtils.ifNull(orderBy);
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

	/**
	 * This is the only getter in the class that returns its field raw, so an unset B0111 reads
	 * back as null while the other fields go through StringUtils.ifNull.
	 */
	public String getB0111() {
		return B0111;
	}

	public void setB0111(String b0111) {
		B0111 = b0111;
	}
}

/*
 * Holds one department row, the type DataProviderDeptDao.findList returns, as plain getter and
 * setter properties. Three text-name getters do not return their stored fields. Each one
 * translates its paired code (b0127, b0124 or b0131) through DictUtils with its own dictionary
 * type. The name therefore always follows the code, and a value passed to a text-name setter is
 * never what its getter returns.
 */
package com.telvirel.cadresystem.business.dataProvider.domain.model;

import com.telvirel.cadresystem.framework.core.utils.DictUtils;

public class Dept {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * 部门名称
	 */
	private String b0101;
	/**
	 * 成立时间
	 */
	private String b0104;
	/**
	 * 十二届党代会确定机构和领导职数名称
	 */
	private String b0127TextName;
	/**
	 * Raw code behind the b0127 text name; getB0127TextName looks it up in dictionary type ZB03 on
	 * every call.
	 */
	private String b0127;
	/**
	 * 领导班子和成员名称
	 */
	private String b0124TextName;
	/**
	 * Raw code behind the b0124 text name; getB0124TextName looks it up in dictionary type ZB87.
	 */
	private String b0124;
	/**
	 * 内设机构代码名称
	 */
	private String b0131TextName;
	/**
	 * Raw code behind the b0131 text name; getB0131TextName looks it up in dictionary type ZB04.
	 */
	private String b0131;
	/**
	 * 机构级别
	 */
	private String b0114;
	/**
	 * 上级单位
	 */
	private String pid;
	/**
	 * 排序
	 */
	private String orderby;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB0101() {
        return b0101;
    }

    public void setB0101(String b0101) {
        this.b0101 = b0101;
    }

    public String getB0104() {
        return b0104;
    }

    public void setB0104(String b0104) {
        this.b0104 = b0104;
    }

    public String getB0127TextName() {
        return DictUtils.getDictChname(b0127, "ZB03", "");
    }

    public void setB0127TextName(String b0127TextName) {
        this.b0127TextName = b0127TextName;
    }

    public String getB0127() {
        return b0127;
    }

    public void setB0127(String b0127) {
        this.b0127 = b0127;
    }

    public String getB0124TextName() {
        return DictUtils.getDictChname(b0124, "ZB87", "");
    }

    public void setB0124TextName(String b0124TextName) {
        this.b0124TextName = b0124TextName;
    }

    public String getB0124() {
        return b0124;
    }

    public void setB0124(String b0124) {
        this.b0124 = b0124;
    }

    public String getB0131TextName() {
        return DictUtils.getDictChname(b0131, "ZB04", "");
    }

    public void setB0131TextName(String b0131TextName) {
        this.b0131TextName = b0131TextName;
    }

    public String getB0131() {
        return b0131;
    }

    public void setB0131(String b0131) {
        this.b0131 = b0131;
    }

    public String getB0114() {
        return b0114;
    }

    public void setB0114(String b0114) {
        this.b0114 = b0114;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }
}

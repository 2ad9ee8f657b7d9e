/*
 * Holds one person row for the head-count query. Every value, dates such as a0107 and a0134
 * included, is kept as a plain String, and the class adds nothing to DataEntity beyond accessors
 * and a toString. The id lives in a field of its own, and getId/setId are overridden to read and
 * write it, so callers that use the base type see this field. Fields declared after the first
 * block of accessors (cadreLabel and the max* values) follow the same get/set pattern, and
 * maxEdu's accessors sit at the end of the class.
 */
package com.telvirel.cadresystem.business.query.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 策略人数查询Entity
 */
public class QueryCount extends DataEntity<QueryCount> {
	
	private static final long serialVersionUID = -2238817589810675051L;
    /**
     * Read and written only through the overridden getId/setId below.
     */
    private String id; // 主键

	
	private String a0101;		// 姓名
	private String a0104;		// 性别
	private String a0107;		// 出生年月
	private String a0117;		// 民族
	private String a0117e;		// 民族备注
	private String a0140;		// 籍贯
	private String a0111a;		// 出生地
	private String a0165;		// 管理类型
	private String a0814xl;		// 全日制学历
	private String a0814qxl;	// 全日制学历学位
	private String a0814xw;		// 全日制学位学位
	private String a0814xlzy;	// 全日制学历所学专业
	private String a0814qxlzy;	// 全日制学位所学专业
	private String a0601;		// 技术等级或职务（非领导职务）
	private String a0184;       // 身份证号码
	private String a0134;       // 参加工作时间
	private String a0192a;       // 现任领导职务
	private String a0243;
	private String a0504a;
	/**
	 * Kept as text like the other dates; nothing in this class parses it or computes an age from
	 * it.
	 */
	private String   calcAgeDate;  // 计算年龄日期
	private String a0801aq;  // 任现职务层次时间（2）
	private String a0801a;  // 现任领导职务层次

	/**
	 * Overrides DataEntity's accessor so that code working with the base type reads this class's
	 * own id field.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	public String getA0101() {
		return a0101;
	}

	public void setA0101(String a0101) {
		this.a0101 = a0101;
	}
	
	public String getA0104() {
		return a0104;
	}

	public void setA0104(String a0104) {
		this.a0104 = a0104;
	}
	
	public String getA0107() {
		return a0107;
	}

	public void setA0107(String a0107) {
		this.a0107 = a0107;
	}
	
	public String getA0117() {
		return a0117;
	}

	public void setA0117(String a0117) {
		this.a0117 = a0117;
	}
	
	public String getA0140() {
		return a0140;
	}

	public void setA0140(String a0140) {
		this.a0140 = a0140;
	}
	
	public String getA0111a() {
		return a0111a;
	}

	public void setA0111a(String a0111a) {
		this.a0111a = a0111a;
	}
	
	public String getA0165() {
		return a0165;
	}

	public void setA0165(String a0165) {
		this.a0165 = a0165;
	}
	
	public String getA0814xl() {
		return a0814xl;
	}

	public void setA0814xl(String a0814xl) {
		this.a0814xl = a0814xl;
	}
	
	public String getA0814qxl() {
		return a0814qxl;
	}

	public void setA0814qxl(String a0814qxl) {
		this.a0814qxl = a0814qxl;
	}
	
	public String getA0814xw() {
		return a0814xw;
	}

	public void setA0814xw(String a0814xw) {
		this.a0814xw = a0814xw;
	}
	
	public String getA0814xlzy() {
		return a0814xlzy;
	}

	public void setA0814xlzy(String a0814xlzy) {
		this.a0814xlzy = a0814xlzy;
	}
	
	public String getA0601() {
		return a0601;
	}

	public void setA0601(String a0601) {
		this.a0601 = a0601;
	}

	/**
	 * Static accessor for the serialization version constant; it does not touch any instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	private String cadreLabel;//干部标签
	/**
	 * The max* fields are independent strings and no method here derives one from another, so
	 * whoever fills them must keep the text, code and type values consistent.
	 */
	private String maxEdu;
	private String maxXwCode;
	private String maxEduCode;
	private String maxXwType;
	private String maxEduType;
	public String getCadreLabel() {
		return cadreLabel;
	}

	public void setCadreLabel(String cadreLabel) {
		this.cadreLabel = cadreLabel;
	}
	

	
	public String getMaxXwCode() {
		return maxXwCode;
	}

	public void setMaxXwCode(String maxXwCode) {
		this.maxXwCode = maxXwCode;
	}

	public String getMaxEduCode() {
		return maxEduCode;
	}

	public void setMaxEduCode(String maxEduCode) {
		this.maxEduCode = maxEduCode;
	}

	public String getMaxXwType() {
		return maxXwType;
	}

	public void setMaxXwType(String maxXwType) {
		this.maxXwType = maxXwType;
	}

	public String getMaxEduType() {
		return maxEduType;
	}

	public void setMaxEduType(String maxEduType) {
		this.maxEduType = maxEduType;
	}

	/**
	 * Prints only id and the fields a0101 through a0601, leaving out a0814qxlzy. So a0184, a0134,
	 * a0192a, a0243, a0504a, calcAgeDate, a0801aq, a0801a, cadreLabel and the max* fields never
	 * appear in logged output of this entity.
	 */
	@Override
	public String toString() {
		return "QueryCount [id=" + id + ", a0101=" + a0101 + ", a0104=" + a0104 + ", a0107=" + a0107 + ", a0117="
				+ a0117 + ", a0117e=" + a0117e + ", a0140=" + a0140 + ", a0111a=" + a0111a + ", a0165=" + a0165
				+ ", a0814xl=" + a0814xl + ", a0814qxl=" + a0814qxl + ", a0814xw=" + a0814xw + ", a0814xlzy="
				+ a0814xlzy + ", a0601=" + a0601 + "]";
	}

	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	public String getCalcAgeDate() {
		return calcAgeDate;
	}

	public void setCalcAgeDate(String calcAgeDate) {
		this.calcAgeDate = calcAgeDate;
	}

	public String getA0814qxlzy() {
		return a0814qxlzy;
	}

	public void setA0814qxlzy(String a0814qxlzy) {
		this.a0814qxlzy = a0814qxlzy;
	}

	public String getA0801aq() {
		return a0801aq;
	}

	public void setA0801aq(String a0801aq) {
		this.a0801aq = a0801aq;
	}

	public String getA0801a() {
		return a0801a;
	}

	public void setA0801a(String a0801a) {
		this.a0801a = a0801a;
	}

	public String getA0134() {
		return a0134;
	}

	public void setA0134(String a0134) {
		this.a0134 = a0134;
	}

	public String getA0192a() {
		return a0192a;
	}

	public void setA0192a(String a0192a) {
		this.a0192a = a0192a;
	}

	public String getA0243() {
		return a0243;
	}

	public void setA0243(String a0243) {
		this.a0243 = a0243;
	}

	public String getA0504a() {
		return a0504a;
	}

	public void setA0504a(String a0504a) {
		this.a0504a = a0504a;
	}

	public String getA0117e() {
		return a0117e;
	}

	public void setA0117e(String a0117e) {
		this.a0117e = a0117e;
	}

	public String getMaxEdu() {
		return maxEdu;
	}

	public void setMaxEdu(String maxEdu) {
		this.maxEdu = maxEdu;
	}

}

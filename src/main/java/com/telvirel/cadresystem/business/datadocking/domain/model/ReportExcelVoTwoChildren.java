/*
 * Carries one person's fields for an Excel report row as plain strings, filled through setters and
 * read back through getters. Four getters, for a0201a, a0501b, a0243 and a0504, strip code
 * prefixes that end in "#@#" before returning. They also store the stripped text back in the
 * field, so the raw value is gone after the first read. getA0104 and setA0104 use the same a0140
 * field as getA0140 and setA0140.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

public class ReportExcelVoTwoChildren {

	private String a0101;// 姓名
	private String a0107;// 出生年月
	private String a0111a;// 籍贯
	private String qrzEduXl;// 全日制学历-学历
	private String qrzEduXw;// 全日制学历-学位
	private String zzEduXl;// 在职教育-学历
	private String zzEduXw;// 在职教育-学位
	private String qrzEduMajorXl;// 全日制学历（专业）-学历
	private String qrzEduMajorXw;// 全日制学历（专业）-学位
	private String zzEduMajorXl;// 在职教育（专业）-学历
	private String zzEduMajorXw;// 在职教育（专业）-学位
	private String a0140;// 政治面貌
	private String a0134;// 人员身份
	private String a0201a;// 工作部门
	private String a0501b;// 岗位
	private String a0192a;// 座席号
	private String a0243;// 本系统职务
	private String a0504;// 行政级别
	private String a0184;// 进入现任级别时间
	
	
	public String getA0140() {
		return a0140;
	}

	public void setA0140(String a0140) {
		this.a0140 = a0140;
	}

	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	/* getters and setters */
	
	public String getA0101() {
		return a0101;
	}

	public void setA0101(String a0101) {
		this.a0101 = a0101;
	}

	public String getA0107() {
		return a0107;
	}

	public void setA0107(String a0107) {
		this.a0107 = a0107;
	}

	public String getA0111a() {
		return a0111a;
	}

	public void setA0111a(String a0111a) {
		this.a0111a = a0111a;
	}

	public String getQrzEduXl() {
		return qrzEduXl;
	}

	public void setQrzEduXl(String qrzEduXl) {
		this.qrzEduXl = qrzEduXl;
	}

	public String getQrzEduXw() {
		return qrzEduXw;
	}

	public void setQrzEduXw(String qrzEduXw) {
		this.qrzEduXw = qrzEduXw;
	}

	public String getZzEduXl() {
		return zzEduXl;
	}

	public void setZzEduXl(String zzEduXl) {
		this.zzEduXl = zzEduXl;
	}

	public String getZzEduXw() {
		return zzEduXw;
	}

	public void setZzEduXw(String zzEduXw) {
		this.zzEduXw = zzEduXw;
	}

	public String getQrzEduMajorXl() {
		return qrzEduMajorXl;
	}

	public void setQrzEduMajorXl(String qrzEduMajorXl) {
		this.qrzEduMajorXl = qrzEduMajorXl;
	}

	public String getQrzEduMajorXw() {
		return qrzEduMajorXw;
	}

	public void setQrzEduMajorXw(String qrzEduMajorXw) {
		this.qrzEduMajorXw = qrzEduMajorXw;
	}

	public String getZzEduMajorXl() {
		return zzEduMajorXl;
	}

	public void setZzEduMajorXl(String zzEduMajorXl) {
		this.zzEduMajorXl = zzEduMajorXl;
	}

	public String getZzEduMajorXw() {
		return zzEduMajorXw;
	}

	public void setZzEduMajorXw(String zzEduMajorXw) {
		this.zzEduMajorXw = zzEduMajorXw;
	}

	/**
	 * Reads a0140, so a value set through either setter comes back from both getters.
	 */
	public String getA0104() {
		return a0140;
	}

	public void setA0104(String a0140) {
		this.a0140 = a0140;
	}

	public String getA0134() {
		return a0134;
	}

	public void setA0134(String a0134) {
		this.a0134 = a0134;
	}

	public String getA0201a() {
		// The marker must start at index 2 or later. Text with no marker, or with the marker at
		// index 0 or 1, is returned as stored.
		if (a0201a != null && a0201a.indexOf("#@#") > 1) {
			// Removes every run of ASCII letters, digits, underscores, '|' or '-' that ends in
			// "#@#", so "D01-02#@#Office" becomes "Office". Characters outside that set are kept,
			// and a marker with none of them directly before it is not removed.
			a0201a = a0201a.replaceAll("[\\w|-]+#@#", "");
		}
		return a0201a;
	}

	public void setA0201a(String a0201a) {
		this.a0201a = a0201a;
	}

	public String getA0501b() {
		// Same stripping and write-back as getA0201a.
		if (a0501b != null && a0501b.indexOf("#@#") > 1) {
			a0501b = a0501b.replaceAll("[\\w|-]+#@#", "");
		}
		return a0501b;
	}

	public void setA0501b(String a0501b) {
		this.a0501b = a0501b;
	}
	
	
	public String getA0243() {
		// Same stripping and write-back as getA0201a.
		if (a0243 != null && a0243.indexOf("#@#") > 1) {
			a0243 = a0243.replaceAll("[\\w|-]+#@#", "");
		}
		return a0243;
	}

	public void setA0243(String a0243) {
		this.a0243 = a0243;
	}

	public String getA0504() {
		// Same stripping and write-back as getA0201a.
		if (a0504 != null && a0504.indexOf("#@#") > 1) {
			a0504 = a0504.replaceAll("[\\w|-]+#@#", "");
		}
		return a0504;
	}

	public void setA0504(String a0504) {
		this.a0504 = a0504;
	}

	public String getA0192a() {
		return a0192a;
	}

	public void setA0192a(String a0192a) {
		this.a0192a = a0192a;
	}


}

/*
 * Carries three strings for a current technical post. Each getter passes its value through
 * StringUtils.ifNull, and each setter stores its argument unchanged. The class has no id or A0184
 * field, so a record is tied to a person only by the list that holds it.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class A05Data {
    //任现技术职务名称
    private String A0501B;
    //任现技术职务名称类别
    private String A0504;
    //任现技术职务等级
    private String A0524;



	public String getA0501B() {
		return StringUtils.ifNull(A0501B);
	}

	public void setA0501B(String a0501b) {
		A0501B = a0501b;
	}

	public String getA0504() {
		return StringUtils.ifNull(A0504);
	}

	public void setA0504(String a0504) {
		A0504 = a0504;
	}

	public String getA0524() {
		return StringUtils.ifNull(A0524);
	}

	public void setA0524(String a0524) {
		A0524 = a0524;
	}
}

/*
 * Carries three strings for an education record: study mode, overseas teaching site and degree.
 * Getters pass each value through StringUtils.ifNull, and setters store the argument unchanged.
 * With no key field, a record belongs to a person only through the CadresDetail list that holds
 * it.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class A08Data {

    //学习方式
    private String A0801B;
    //国（境）外教学点名称
    private String A0801A;
    //学位名称
    private String A0834;



	public String getA0801B() {
		return StringUtils.ifNull(A0801B);
	}

	public void setA0801B(String a0801b) {
		A0801B = a0801b;
	}

	public String getA0801A() {
		return StringUtils.ifNull(A0801A);
	}

	public void setA0801A(String a0801a) {
		A0801A = a0801a;
	}

	public String getA0834() {
		return StringUtils.ifNull(A0834);
	}

	public void setA0834(String a0834) {
		A0834 = a0834;
	}
}

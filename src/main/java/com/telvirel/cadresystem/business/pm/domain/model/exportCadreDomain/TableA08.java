/*
 * Holds one entry of Cadre's a08 list: eight String fields, each with a plain getter and setter
 * and null until set.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA08 {
	private String A0837;
	private String A0901B;
	/**
	 * Shares its name with a field on Cadre, but the two are separate values that must be set
	 * independently.
	 */
	private String A0801B;
	private String A0814;
	private String A0907;
	private String A0834;
	private String A0914;
	private String A0824;
	
	public String getA0837() {
		return A0837;
	}
	public void setA0837(String a0837) {
		A0837 = a0837;
	}
	public String getA0901B() {
		return A0901B;
	}
	public void setA0901B(String a0901b) {
		A0901B = a0901b;
	}	
	public String getA0801B() {
		return A0801B;
	}
	public void setA0801B(String a0801b) {
		A0801B = a0801b;
	}
	public String getA0814() {
		return A0814;
	}
	public void setA0814(String a0814) {
		// Cadre has no field named plain A0814, only the XL, XW, QXL and QXW variants; nothing
		// here converts between them.
		A0814 = a0814;
	}
	public String getA0907() {
		return A0907;
	}
	public void setA0907(String a0907) {
		A0907 = a0907;
	}
	public String getA0834() {
		return A0834;
	}
	public void setA0834(String a0834) {
		A0834 = a0834;
	}
	public String getA0914() {
		return A0914;
	}
	public void setA0914(String a0914) {
		A0914 = a0914;
	}
	public String getA0824() {
		return A0824;
	}
	public void setA0824(String a0824) {
		A0824 = a0824;
	}

	

}

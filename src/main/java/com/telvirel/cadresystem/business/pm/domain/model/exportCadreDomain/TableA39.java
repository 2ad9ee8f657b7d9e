/*
 * Holds one entry of Cadre's a39 list: A00, A3921 and A3905 as Strings; unlike several sibling
 * classes it has no recordid field.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA39 {
	private String A00;
	private String A3921;
	private String A3905;
	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getA3921() {
		return A3921;
	}
	public void setA3921(String a3921) {
		A3921 = a3921;
	}
	public String getA3905() {
		return A3905;
	}
	public void setA3905(String a3905) {
		A3905 = a3905;
	}
}

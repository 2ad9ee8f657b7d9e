/*
 * Holds one entry of Cadre's a14 list: two String fields, A1404A and A1404B, each null until its
 * setter is called.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA14 {
	private String A1404A;
	private String A1404B;
	public String getA1404A() {
		return A1404A;
	}
	public void setA1404A(String a1404a) {
		A1404A = a1404a;
	}
	public String getA1404B() {
		return A1404B;
	}
	public void setA1404B(String a1404b) {
		A1404B = a1404b;
	}
	

}

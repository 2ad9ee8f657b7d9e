/*
 * Holds one entry of Cadre's a36 list as eight String fields, read and replaced through getters
 * and setters that neither validate nor copy.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA36 {
	/**
	 * recordid and A00 are stored as given; this class does not compare them with the owning Cadre
	 * or with other entries.
	 */
	private String recordid;
	private String A00;
	private String A3601;
	private String A3604C;
	private String A3607;
	private String A3611;
	private String A3627;
	private String A3647;
	public String getRecordid() {
		return recordid;
	}
	public void setRecordid(String recordid) {
		// this. is needed because the parameter has the field's exact name.
		this.recordid = recordid;
	}
	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getA3601() {
		return A3601;
	}
	public void setA3601(String a3601) {
		A3601 = a3601;
	}
	public String getA3604C() {
		return A3604C;
	}
	public void setA3604C(String a3604c) {
		A3604C = a3604c;
	}
	public String getA3607() {
		return A3607;
	}
	public void setA3607(String a3607) {
		A3607 = a3607;
	}
	public String getA3611() {
		return A3611;
	}
	public void setA3611(String a3611) {
		A3611 = a3611;
	}
	public String getA3627() {
		return A3627;
	}
	public void setA3627(String a3627) {
		A3627 = a3627;
	}
	public String getA3647() {
		return A3647;
	}
	public void setA3647(String a3647) {
		A3647 = a3647;
	}
	
	
}

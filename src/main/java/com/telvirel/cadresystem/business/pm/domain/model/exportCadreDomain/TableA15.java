/*
 * Holds one entry of Cadre's a15 list as four String fields with plain getters and setters;
 * recordid and A00 follow the same pattern as in TableA02, TableA36 and TableA45, and nothing here
 * checks them.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA15 {
	private String recordid;
	private String A00;
	private String A1502;
	private String A1517;
	public String getRecordid() {
		return recordid;
	}
	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}
	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getA1502() {
		return A1502;
	}
	public void setA1502(String a1502) {
		A1502 = a1502;
	}
	public String getA1517() {
		return A1517;
	}
	public void setA1517(String a1517) {
		A1517 = a1517;
	}

}

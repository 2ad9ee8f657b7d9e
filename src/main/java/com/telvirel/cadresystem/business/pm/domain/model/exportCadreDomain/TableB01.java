/*
 * Holds one entry of Cadre's b01 list as six String fields with plain getters and setters; unlike
 * the A-prefixed entry classes it has no A00 field.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableB01 {
	private String B00;
	private String B0101;
	private String B0104;
	private String B0131;
	private String B0144B;
	/**
	 * Stored as text and never parsed, so any sort that compares it as a String puts "10" before
	 * "9".
	 */
	private String B01ORDER;
	public String getB00() {
		return B00;
	}
	public void setB00(String b00) {
		B00 = b00;
	}
	public String getB0101() {
		return B0101;
	}
	public void setB0101(String b0101) {
		B0101 = b0101;
	}
	public String getB0104() {
		return B0104;
	}
	public void setB0104(String b0104) {
		B0104 = b0104;
	}
	public String getB0131() {
		return B0131;
	}
	public void setB0131(String b0131) {
		B0131 = b0131;
	}
	public String getB0144B() {
		return B0144B;
	}
	public void setB0144B(String b0144b) {
		B0144B = b0144b;
	}
	public String getB01ORDER() {
		return B01ORDER;
	}
	public void setB01ORDER(String b01ORDER) {
		B01ORDER = b01ORDER;
	}

	
	

}

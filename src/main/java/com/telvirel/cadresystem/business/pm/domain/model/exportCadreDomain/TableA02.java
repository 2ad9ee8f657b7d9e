/*
 * Holds one entry of Cadre's a02 list as a mutable bean of String fields, each read and replaced
 * through its own getter and setter with no checks or copying. Besides recordid it carries A00 and
 * A0201B, names also used on Cadre; nothing here ties their values to the owning Cadre.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA02 {
	/**
	 * recordid is only stored; no code here makes it unique within the list, so duplicate values
	 * are kept as given.
	 */
	private String recordid;	
	
	private String A00;
	private String A0201B;
	private String A0201C;
	private String A0217;
	private String A0219;
	private String A0273;
	private String A0223;
	private String A0225;
	private String A0243;
	private String A0245;
	private String A0255;
	public String getRecordid() {
		return recordid;
	}
	public void setRecordid(String recordid) {
		// this. is required because the parameter shadows the field of the same name.
		this.recordid = recordid;
	}
	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getA0201B() {
		return A0201B;
	}
	public void setA0201B(String a0201b) {
		A0201B = a0201b;
	}
	public String getA0201C() {
		return A0201C;
	}
	public void setA0201C(String a0201c) {
		A0201C = a0201c;
	}
	public String getA0217() {
		return A0217;
	}
	public void setA0217(String a0217) {
		A0217 = a0217;
	}
	public String getA0219() {
		return A0219;
	}
	public void setA0219(String a0219) {
		A0219 = a0219;
	}
	public String getA0273() {
		return A0273;
	}
	public void setA0273(String a0273) {
		A0273 = a0273;
	}
	public String getA0223() {
		return A0223;
	}
	public void setA0223(String a0223) {
		A0223 = a0223;
	}
	public String getA0225() {
		return A0225;
	}
	public void setA0225(String a0225) {
		A0225 = a0225;
	}
	public String getA0243() {
		return A0243;
	}
	public void setA0243(String a0243) {
		A0243 = a0243;
	}
	public String getA0245() {
		return A0245;
	}
	public void setA0245(String a0245) {
		A0245 = a0245;
	}
	public String getA0255() {
		return A0255;
	}
	public void setA0255(String a0255) {
		A0255 = a0255;
	}
	
	
}

/*
 * Holds one entry of Cadre's a45 list as six String fields with plain accessors and no checks.
 */
package com.telvirel.cadresystem.business.pm.domain.model.exportCadreDomain;

public class TableA45 {
	
	private String A00;
	/**
	 * ID and recordid are two separate fields; nothing here derives one from the other or keeps
	 * them equal.
	 */
	private String ID;
	private String recordid;
	private String filename;
	private String filetype;
	private String beizhu;
	public String getA00() {
		return A00;
	}
	public void setA00(String a00) {
		A00 = a00;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		// The parameter iD differs from the field ID only by case, so the bare name assigns the
		// field.
		ID = iD;
	}
	public String getRecordid() {
		return recordid;
	}
	public void setRecordid(String recordid) {
		this.recordid = recordid;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFiletype() {
		return filetype;
	}
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	
	

}

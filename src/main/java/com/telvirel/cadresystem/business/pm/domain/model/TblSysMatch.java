/*
 * Plain record of a source table, a destination table and two type strings, type and itype, stored
 * independently without validation.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

public class TblSysMatch {
	
	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	private int id;

	private String sourceTable;
	
	private String type;
	
	private String destTable;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(String sourceTable) {
		this.sourceTable = sourceTable;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDestTable() {
		return destTable;
	}

	public void setDestTable(String destTable) {
		this.destTable = destTable;
	}

	public String getItype() {
		return itype;
	}

	public void setItype(String itype) {
		this.itype = itype;
	}
	
	private String itype;

}

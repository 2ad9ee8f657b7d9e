/*
 * JAXB root wrapper that maps a list of A01 records to and from a top-level data element, one row
 * element per list entry.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A01;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="data")
public class A01s {
	
	private static final long serialVersionUID = 1L;
	private List<A01> row;

	public List<A01> getRow() {
		return row;
	}

	public void setRow(List<A01> row) {
		this.row = row;
	}

}

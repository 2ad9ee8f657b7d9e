/*
 * Wraps A99 records for JAXB; getRow returns the same list instance that setRow or unmarshalling
 * stored, and each entry becomes a row element.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A99;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="data")
public class A99s {

	
	private static final long serialVersionUID = 1L;
	private List<A99> row;
	public List<A99> getRow() {
		return row;
	}
	public void setRow(List<A99> row) {
		this.row = row;
	}
	
	
	
}

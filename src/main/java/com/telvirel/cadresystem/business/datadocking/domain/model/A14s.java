/*
 * Carries a list of A14 records through JAXB, with a data root element and one row element for
 * each record in the list.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A14;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="data")
public class A14s {

	
	private static final long serialVersionUID = 1L;
	private List<A14> row;
	public List<A14> getRow() {
		return row;
	}
	public void setRow(List<A14> row) {
		this.row = row;
	}
	
	
}

/*
 * Wraps a list of B01 units as the JAXB root element data, with each unit bound through the row
 * property.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "data")
public class B01s {

	private static final long serialVersionUID = 1L;

	private List<B01> row;

	public List<B01> getRow() {
		return row;
	}

	public void setRow(List<B01> row) {
		this.row = row;
	}

}

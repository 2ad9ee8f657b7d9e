/*
 * Wraps A08 records for XML: JAXB reads or writes the list as repeated row elements nested inside
 * a single data root element.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A08;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="data")
public class A08s {

	private static final long serialVersionUID = 1L;
	private List<A08> row;

	public List<A08> getRow() {
		return row;
	}

	public void setRow(List<A08> row) {
		this.row = row;
	}

}

/*
 * Holds A36 records for XML conversion: the list property becomes repeated row elements under
 * data, and it is null until set.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A36;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="data")
public class A36s {

	private static final long serialVersionUID = 1L;
	private List<A36> row;

	public List<A36> getRow() {
		return row;
	}
	public void setRow(List<A36> row) {
		this.row = row;
	}
	
}

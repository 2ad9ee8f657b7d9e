/*
 * Holds A02 records for XML exchange: JAXB writes the list property as repeated row elements
 * inside data, and the list stays null until set or unmarshalled.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.pm.domain.model.A02;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

//@XmlRootElement 告诉jaxb 进行xml文件转换
//SDO 转xml文件时 此类需要顶级标签
@XmlRootElement(name="data")
public class A02s {

	private static final long serialVersionUID = 1L;
	private List<A02> row;

	public List<A02> getRow() {
		return row;
	}

	public void setRow(List<A02> row) {
		this.row = row;
	}

}

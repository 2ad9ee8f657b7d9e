/*
 * Groups export rows under one work unit: the unit's id, status and name, a page size, and a list
 * of child entries.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: ReportExcelVoTwo 
 * @Description:用于导出干部信息model 
 */
public class ReportExcelVoTwo {

	private String b01Id;	//当前工作单位ID
	private String b0194;	//当前工作单位状态
	private String b0101;	//当前工作单位
	/**
	 * Primitive, so it stays 0 until setPageSize is called.
	 */
	private int pageSize;
	
	/**
	 * Starts as an empty list, so the getter can be appended to at once. The setter swaps in the
	 * caller's own list, and passing null makes the getter return null.
	 */
	private List<ReportExcelVoTwoChildren> reportExcelVoTwoChildrenList = new ArrayList<ReportExcelVoTwoChildren>();
	
	public String getB0194() {
		return b0194;
	}

	public void setB0194(String b0194) {
		this.b0194 = b0194;
	}
	
	public String getB01Id() {
		return b01Id;
	}
	public void setB01Id(String b01Id) {
		this.b01Id = b01Id;
	}
	public String getB0101() {
		return b0101;
	}
	public void setB0101(String b0101) {
		this.b0101 = b0101;
	}

	public List<ReportExcelVoTwoChildren> getReportExcelVoTwoChildrenList() {
		return reportExcelVoTwoChildrenList;
	}

	public void setReportExcelVoTwoChildrenList(List<ReportExcelVoTwoChildren> reportExcelVoTwoChildrenList) {
		this.reportExcelVoTwoChildrenList = reportExcelVoTwoChildrenList;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
}

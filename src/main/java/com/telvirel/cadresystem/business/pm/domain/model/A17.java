/*
 * Holds one person's free-text entry in a1701, with the owner's number in a0184, plus a department
 * list and a role id that carry no annotations. Only a0184n is mapped to a spreadsheet column, and
 * only a1701 has a @PropertyMsg label.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import java.util.List;

public class A17 extends DataEntity<A17> {

	private static final long serialVersionUID = 6274280453478337216L;
	@PropertyMsg(value="简历信息")
	private String a1701; // 工作简历
	private String a0184; // 所属人编号
	/**
	 * setDepts keeps the caller's list itself, so later changes to that list show through here,
	 * and null is stored as given.
	 */
	private List<String> depts; // 部门
	private String roleId;
	@SysExcel(column ="身份证号")
	private String a0184n;
	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getA1701() {
		return a1701;
	}

	public void setA1701(String a1701) {
		this.a1701 = a1701;
	}

	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Writes the inherited id directly, after construction.
	 */
	public void setSupId(String id) {
		this.id = id;
	}

	public List<String> getDepts() {
		return depts;
	}

	public void setDepts(List<String> depts) {
		this.depts = depts;
	}
}

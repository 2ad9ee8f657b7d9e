/*
 * Holds one meeting entry for a person: a date, the meeting name and the person's role, each
 * mapped to a spreadsheet column by @SysExcel. a0184 ties the row to its master record, and a0184n
 * holds the identity-number column read from a spreadsheet. The @Length limits on the getters
 * allow 10 characters for the date and 200 for each text field.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import org.hibernate.validator.constraints.Length;

public class A88 extends DataEntity<A88> {
	private static final long serialVersionUID = 1L;

	/**
	 * Typed DATE for the spreadsheet but stored as a String, capped at 10 characters by
	 * getA88z101.
	 */
	@SysExcel(column="召开日期",type=SysExcel.EnumType.DATE)
	private String a88z101;	// 何年何月
	
	@SysExcel(column="会议名称")
	private String a88z201;	// 会议名称
	
	@SysExcel(column="身份及职务")
	private String a88z301;	// 身份及职务
	
	/**
	 * 用来做主表的关联外键
	 */
	private String a0184;
	
	/**
	 * 用来存放对于的联系子表的值
	 * 识别对应关系的唯一标识 身份证号
	 */
	@SysExcel(column="身份证号")
	private String a0184n;
	
	public A88() {
		super();
	}

	public A88(String id){
		super(id);
	}

	@Length(min=0, max=10, message="何年何月长度必须介于 0 和 10 之间")
	public String getA88z101() {
		return a88z101;
	}

	public void setA88z101(String a88z101) {
		this.a88z101 = a88z101;
	}
	
	@Length(min=0, max=200, message="会议名称长度必须介于 0 和 200 之间")
	public String getA88z201() {
		return a88z201;
	}

	public void setA88z201(String a88z201) {
		this.a88z201 = a88z201;
	}
	
	@Length(min=0, max=200, message="身份及职务长度必须介于 0 和 200 之间")
	public String getA88z301() {
		return a88z301;
	}

	public void setA88z301(String a88z301) {
		this.a88z301 = a88z301;
	}

	@Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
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
	 * Assigns the inherited id directly through super.id.
	 */
	public void setSupId(String id) {
		super.id = id;		
	}
	
}

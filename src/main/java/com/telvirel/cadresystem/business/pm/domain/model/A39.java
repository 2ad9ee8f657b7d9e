/*
 * Holds one person's party-membership record in String fields: a main affiliation code and up to
 * two further party codes, each with its own joining date. @SysExcel ties each field to a
 * spreadsheet column, and the SELECT columns are resolved through the GB4762 code table.
 * @PropertyMsg names, as a string, the getter that turns a stored code into dictionary text.
 * @Length limits sit on the getters, so validation checks property values. a0184 links the row to
 * its master record, and a0184n holds the identity-number column used to match spreadsheet rows to
 * that record.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

public class A39 extends DataEntity<A39> {
	private static final long serialVersionUID = 1L;

	/**
	 * codeValue refers to getA0141Text only by its name as a string, so the text must stay equal
	 * to that method's name below.
	 */
	@SysExcel(column="政治面貌",type=SysExcel.EnumType.SELECT,dmm="GB4762")
	@PropertyMsg(value="政治面貌",codeValue="getA0141Text")
	private String a0141;	// 政治面貌
	
	/**
	 * The date is kept as a String and nothing here checks its format; only the 10-character limit
	 * on getA0144 bounds it.
	 */
	@SysExcel(column="参加组织日期",type=SysExcel.EnumType.DATE)
	@PropertyMsg(value="参加组织日期")
	private String a0144;	// 参加组织日期
	
	@SysExcel(column="第二党派",type=SysExcel.EnumType.SELECT,dmm="GB4762")
	@PropertyMsg(value="第二党派",codeValue="getA3921Text")
	private String a3921;	// 第二党派
	
	@SysExcel(column="参加第二党派时间",type=SysExcel.EnumType.DATE)
	@PropertyMsg(value="参加第二党派时间")
	private String a3924;	// 参加第二党派时间
	
	@SysExcel(column="第三党派",type=SysExcel.EnumType.SELECT,dmm="GB4762")
	@PropertyMsg(value="第三党派",codeValue="getA3927Text")
	private String a3927;	// 第三党派
	
	@SysExcel(column="参加第三党派时间",type=SysExcel.EnumType.DATE)
	@PropertyMsg(value="参加第三党派时间")
	private String a3930;	// 参加第三党派时间
	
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
	
	
	public A39() {
		super();
	}

	public A39(String id){
		super(id);
	}

	/**
	 * Hibernate Validator checks this against the getter's value. Null passes, as does any string
	 * of 0 to 10 characters. An 11-character value fails with the given message.
	 */
	@Length(min=0, max=10, message="政治面貌长度必须介于 0 和 10 之间")
	public String getA0141() {
		return a0141;
	}

	public void setA0141(String a0141) {
		this.a0141 = a0141;
	}
	
	@Length(min=0, max=10, message="参加组织日期长度必须介于 0 和 10 之间")
	public String getA0144() {
		return a0144;
	}

	public void setA0144(String a0144) {
		this.a0144 = a0144;
	}
	
	@Length(min=0, max=10, message="第二党派长度必须介于 0 和 10 之间")
	public String getA3921() {
		return a3921;
	}

	public void setA3921(String a3921) {
		this.a3921 = a3921;
	}
	
	@Length(min=0, max=10, message="第二党派时间长度必须介于 0 和 10 之间")
	public String getA3924() {
		return a3924;
	}

	public void setA3924(String a3924) {
		this.a3924 = a3924;
	}
	
	@Length(min=0, max=10, message="第三党派长度必须介于 0 和 10 之间")
	public String getA3927() {
		return a3927;
	}

	public void setA3927(String a3927) {
		this.a3927 = a3927;
	}
	
	@Length(min=0, max=10, message="参加第三党派时间长度必须介于 0 和 10 之间")
	public String getA3930() {
		return a3930;
	}

	public void setA3930(String a3930) {
		this.a3930 = a3930;
	}

	/**
	 * This 20-character limit applies to a0184 only. a0184n, which holds the spreadsheet's
	 * identity-number column, has no length check.
	 */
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
	 * Assigns the id field inherited from DataEntity directly through super.id.
	 */
	public void setSupId(String id) {
		super.id = id;
	}
	
	public String getA0141Text(){
		return DictUtils.getDictChname(a0141, "GB4762", "");
	}
	
	public String getA3921Text(){
		return DictUtils.getDictChname(a3921, "GB4762", "");
	}

	/**
	 * The same lookup as getA0141Text, applied to the a3927 code. getA3921Text does the same for
	 * a3921.
	 */
	public String getA3927Text(){
		return DictUtils.getDictChname(a3927, "GB4762", "");
	}
}

/*
 * Holds one education and degree record for a person as a DataEntity, every value a String.
 * SysExcel binds most fields to spreadsheet columns, and SELECT columns name a dictionary type.
 * Each coded field has a matching getter that turns the code into its display name through
 * DictUtils on every call, and several PropertyMsg annotations name those getters in codeValue.
 * The Length rules sit on the getters rather than the fields, so validation reads values through
 * the getters. Two constructors pass through to DataEntity, and setSupId writes straight into the
 * inherited id.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel.EnumType;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

public class A08 extends DataEntity<A08> {
	
	private static final long serialVersionUID = 1L;
	
	@SysExcel(column="教育类别", type=EnumType.SELECT, dmm="ZB123")
	@PropertyMsg(value="教育类别",codeValue="getA0837Text")
	private String a0837; // 教育类别
	/**
	 * Imported through the column headed 学位名称 but stored as a code checked against dictionary
	 * GB6864, at most 10 characters; the readable name is kept separately in a0901a.
	 */
	@SysExcel(column="学位名称", type=EnumType.SELECT, dmm="GB6864")
	@PropertyMsg(value="学位代码",codeValue="geta0901bText")
	private String a0901b; // 学位代码
	@PropertyMsg(value="学位名称")
	private String a0901a; // 学位名称
	/**
	 * Dates stay strings, and the getter caps them at 10 characters, which a yyyy-MM-dd value such
	 * as 2010-07-01 fills exactly.
	 */
	@SysExcel(column="学位授予日期", type=EnumType.DATE)
	@PropertyMsg(value="学位授予日期")
	private String a0904; // 学位授予日期
	@SysExcel(column="学位授予单位")
	@PropertyMsg(value="学位授予单位")
	private String a0907; // 学位授予单位
	@SysExcel(column="学历名称",type=EnumType.SELECT, dmm="ZB64")
	@PropertyMsg(value="学历代码",codeValue = "geta0801bText")
	private String a0801b; // 学历代码
	@PropertyMsg(value="学历名称")
	private String a0801a; // 学历名称
	/**
	 * a0801a1 and a0901a1 carry no import, label or length annotations and are reached only
	 * through their plain getter and setter.
	 */
	private String a0801a1; // 学历名称
	private String a0901a1;
	@SysExcel(column="入学时间", type=EnumType.DATE)
	@PropertyMsg(value="入学时间")
	private String a0804; // 入学时间
	@SysExcel(column="毕（肄）业日期", type=EnumType.DATE)
	@PropertyMsg(value="毕（肄）业日期")
	private String a0807; // 毕（肄）业日期
	@SysExcel(column="学制年限")
	@PropertyMsg(value="学制年限")
	private String a0811; // 学制年限
	@SysExcel(column="学校（单位）名称")
	@PropertyMsg(value="学校（单位）名称")
	private String a0814; // 学校（单位）名称
	@SysExcel(column="所学专业名称")
	@PropertyMsg(value="所学专业名称")
	private String a0824; // 所学专业名称
	@SysExcel(column="所学专业类别", type=EnumType.SELECT, dmm="GB16835")
	@PropertyMsg(value="所学专业类别",codeValue = "getA0827Text")
	private String a0827; // 所学专业类别
	@SysExcel(column="学习完成情况")
	@PropertyMsg(value="学习完成情况")
	private String a0831; // 学习完成情况
	/**
	 * a0834 and a0914 share dictionary sys_sf and have no PropertyMsg; getA0834Text and
	 * getA0914Text resolve them against that same type.
	 */
	@SysExcel(column="最高学历标识", type=EnumType.SELECT, dmm="sys_sf")
	private String a0834; // 最高学历标识
	@SysExcel(column="最高学位标识", type=EnumType.SELECT, dmm="sys_sf")
	private String a0914; // 最高学位标识
	
	
	/****************************排序序号sortNo********************************/
	private String a0184;//身份证号
	private String sortNo;//排序序号   
	/**
	 * A stored value with getter getGeta0901aText. Unlike geta0901bText it does no dictionary
	 * lookup and holds only what a caller sets.
	 */
	private String geta0901aText;
	/**
	 * The ID-number import column binds to a0184n, while a0184 is the field that carries the
	 * 20-character length rule.
	 */
	@SysExcel(column = "身份证号")
	private String a0184n;
	
	

	public String getGeta0901aText() {
		return geta0901aText;
	}

	public void setGeta0901aText(String geta0901aText) {
		this.geta0901aText = geta0901aText;
	}

	public A08() {
		super();
		
	}

	public A08(String id) {
		super(id);
	}

	/**
	 * With min 0, null and the empty string both pass; only a value longer than 10 characters
	 * fails, such as an 11-character code.
	 */
	@Length(min=0, max=10, message="教育类别=教育方式 选项 （全日制、在职）长度必须介于 0 和 10 之间")
	public String getA0837() {
		return a0837;
	}

	@XmlAttribute(name="A0837")
	public void setA0837(String a0837) {
		this.a0837 = a0837;
	}

	
	@Length(min=0, max=10, message="学位代码长度必须介于 0 和 10 之间")
	public String getA0901b() {
		return a0901b;
	}

	@XmlAttribute(name="A0901B")
	public void setA0901b(String a0901b) {
		this.a0901b = a0901b;
	}

	
	@Length(min=0, max=64, message="学位名称长度必须介于 0 和 64 之间")
	public String getA0901a() {
		return a0901a;
	}

	@XmlAttribute(name="A0901A")
	public void setA0901a(String a0901a) {
		this.a0901a = a0901a;
	}

	
	@Length(min=0, max=10, message="学位授予日期长度必须介于 0 和 10 之间")
	public String getA0904() {
		return a0904;
	}

	@XmlAttribute(name="A0904")
	public void setA0904(String a0904) {
		this.a0904 = a0904;
	}

	
	@Length(min=0, max=300, message="学位授予单位长度必须介于 0 和 300 之间")
	public String getA0907() {
		return a0907;
	}

	public void setA0907(String a0907) {
		this.a0907 = a0907;
	}

	
	@Length(min=0, max=10, message="学历代码长度必须介于 0 和 10 之间")
	public String getA0801b() {
		return a0801b;
	}

	@XmlAttribute(name="A0801B")
	public void setA0801b(String a0801b) {
		this.a0801b = a0801b;
	}

	
	@Length(min=0, max=200, message="学历名称长度必须介于 0 和 200 之间")
	public String getA0801a() {
		return a0801a;
	}

	@XmlAttribute(name="A0801A")
	public void setA0801a(String a0801a) {
		this.a0801a = a0801a;
	}

	
	@Length(min=0, max=10, message="入学日期长度必须介于 0 和 10 之间")
	public String getA0804() {
		return a0804;
	}

	@XmlAttribute(name="A0804")
	public void setA0804(String a0804) {
		this.a0804 = a0804;
	}

	
	@Length(min=0, max=10, message="毕（肄）业日期长度必须介于 0 和 10 之间")
	public String getA0807() {
		return a0807;
	}

	@XmlAttribute(name="A0807")
	public void setA0807(String a0807) {
		this.a0807 = a0807;
	}
	
	@Length(min=0, max=10, message="学制年限长度必须介于 0 和 10 之间")
	public String getA0811() {
		return a0811;
	}

	@XmlAttribute(name="A0811")
	public void setA0811(String a0811) {
		this.a0811 = a0811;
	}
	
	@Length(min=0, max=200, message="学校（单位）名称长度必须介于 0 和 200 之间")
	public String getA0814() {
		return a0814;
	}

	@XmlAttribute(name="A0814")
	public void setA0814(String a0814) {
		this.a0814 = a0814;
	}
	
	@Length(min=0, max=50, message="所学专业名称长度必须介于 0 和 50 之间")
	public String getA0824() {
		return a0824;
	}

	@XmlAttribute(name="A0824")
	public void setA0824(String a0824) {
		this.a0824 = a0824;
	}
	
	@Length(min=0, max=10, message="所学专业类别长度必须介于 0 和 10 之间")
	public String getA0827() {
		return a0827;
	}

	@XmlAttribute(name="A0827")
	public void setA0827(String a0827) {
		this.a0827 = a0827;
	}
	
	@Length(min=0, max=10, message="学习完成情况长度必须介于 0 和 10 之间")
	public String getA0831() {
		return a0831;
	}

	public void setA0831(String a0831) {
		this.a0831 = a0831;
	}
	
	@Length(min=0, max=10, message="最高学历标识 1是0否长度必须介于 0 和 10 之间")
	public String getA0834() {
		return a0834;
	}

	@XmlAttribute(name="A0834")
	public void setA0834(String a0834) {
		this.a0834 = a0834;
	}
	
	
	@Length(min=0, max=10, message="最高学位标识 1是0否长度必须介于 0 和 10 之间")
	public String getA0914() {
		return a0914;
	}

	public void setA0914(String a0914) {
		this.a0914 = a0914;
	}

	/*****************************************身份证号码*************************************/
	
	@Length(min=0,max=20,message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	
	/*****************************************序号sortNo*************************************/
	@Length(min=0,max=11,message="排序序号长度必须介于 0 和 11 之间")  
	public String getsortNo(){
		return sortNo;
	}
	
	public void setsortNo(String sortNo){
		this.sortNo=sortNo;
	}
	
	public String getA0801a1() {
		return a0801a1;
	}

	public void setA0801a1(String a0801a1) {
		this.a0801a1 = a0801a1;
	}
	
	public String getA0901a1() {
		return a0901a1;
	}

	public void setA0901a1(String a0901a1) {
		this.a0901a1 = a0901a1;
	}
	
	
	/**************************字典。***************************/
	
	public String getA0837Text() {
		// Looks up the display name on each call and caches nothing, so setting a new a0837
		// changes the result at once.
		return DictUtils.getDictChname(a0837, "ZB123", "");
	}
	
	public String getA0834Text() {
		return DictUtils.getDictChname(a0834, "sys_sf", "");
	}
	
	public String getA0914Text() {
		return DictUtils.getDictChname(a0914, "sys_sf", "");
	}
	
	public String getA0827Text() {
		return DictUtils.getDictChname(a0827, "GB16835", "");
	}

	/**
	 * The lowercase "geta" name must match the codeValue string on a0901b exactly, so renaming
	 * this method means updating that annotation too.
	 */
	public String geta0901bText() {
		return DictUtils.getDictChname(a0901b, "GB6864", "");
	}

	/**
	 * Bound by name to the codeValue on a0801b in the same way, and resolved against dictionary
	 * ZB64.
	 */
	public String geta0801bText() {
		return DictUtils.getDictChname(a0801b, "ZB64", "");
	}
	
	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Assigns the argument to the inherited id, so calling it replaces this record's own
	 * identifier instead of storing a separate reference.
	 */
	@Override
	public void setSupId(String id) {
		this.id=id;
	}
	
}

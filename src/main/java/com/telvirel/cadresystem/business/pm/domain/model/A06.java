/*
 * Holds one professional-technical qualification record for a person on the DataEntity base. The
 * code fields a0601, a0607 and a0601b each pair a SysExcel SELECT column and a PropertyMsg
 * codeValue getter with one dictionary: GB8561, ZB24 and ZB139 respectively. Those getters resolve
 * the display name through DictUtils on every call. The setters for a0601, a0602, a0604, a0607 and
 * a0611 carry JAXB XmlAttribute names, and the remaining setters carry none. Length limits are
 * declared on the getters for validation.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

public class A06 extends DataEntity<A06> {
	
	private static final long serialVersionUID = 1L;
	private String a0196;
	@SysExcel(column = "专业技术任职资格",type = SysExcel.EnumType.SELECT,dmm = "GB8561")
	@PropertyMsg(value = "专业技术任职资格" ,codeValue="getA0601Text")
	private String a0601; // 专业技术任职资格
	@PropertyMsg("专业技术任职资格名称")
	private String a0602; // 专业技术任职资格名称
	@SysExcel(column = "获得资格日期",type=SysExcel.EnumType.DATE)
	@PropertyMsg("获得资格日期")
	private String a0604; // 获得资格日期
	@SysExcel(column = "取得资格途径",type = SysExcel.EnumType.SELECT,dmm = "ZB24")
	@PropertyMsg(value = "取得资格途径" ,codeValue="getA0607Text")
	private String a0607; // 取得资格途径
	@SysExcel(column = "评委会或考试名称")
	@PropertyMsg("评委会或考试名称")
	private String a0611; // 评委会或考试名称
	@SysExcel(column = "职称级别",type = SysExcel.EnumType.SELECT,dmm = "ZB139")
	@PropertyMsg(value = "职称级别" ,codeValue="getA0601bText")
	private String a0601b; // 职称级别
	private String a0184; // 身份证号
	private String a0681;
	/**
	 * Stored as text, not a number; the 11-character limit on its getter is its only bound.
	 */
	private String sortNo; // 排序序号
	/**
	 * a0184n carries the identity-number spreadsheet column; a0184 is set separately and has no
	 * column.
	 */
	@SysExcel(column = "身份证号")
	private String a0184n;
	
	
	public A06() {
		super();
	}
	
	

	public A06(String id) {
		super(id);
	}

	public String getA0681() {
		return a0681;
	}

	public void setA0681(String a0681) {
		this.a0681 = a0681;
	}

	public String getA0196() {
		return a0196;
	}

	public void setA0196(String a0196) {
		this.a0196 = a0196;
	}
	
	@Length(min=0, max=10,message="专业技术任职资格长度必须介于 0 和 10 之间")
	public String getA0601() {
		return a0601;
	}

	@XmlAttribute(name="A0601")
	public void setA0601(String a0601) {
		this.a0601 = a0601;
	}
	
	@Length(min=0, max=100,message="专业技术任职资格名称长度必须介于 0 和 100 之间")
	public String getA0602() {
		return a0602;
	}

	@XmlAttribute(name="A0602")
	public void setA0602(String a0602) {
		this.a0602 = a0602;
	}
	
	/**
	 * This date may be up to 10 characters, wider than the 8 allowed for the dates in A05 and
	 * A052.
	 */
	@Length(min=0, max=10,message="a0604长度必须介于 0 和 10 之间")
	public String getA0604() {
		return a0604;
	}

	@XmlAttribute(name="A0604")
	public void setA0604(String a0604) {
		this.a0604 = a0604;
	}
	
	@Length(min=0, max=10,message="取得资格途径长度必须介于 0 和 10 之间")
	public String getA0607() {
		return a0607;
	}

	@XmlAttribute(name="A0607")
	public void setA0607(String a0607) {
		this.a0607 = a0607;
	}
	
	@Length(min=0, max=200,message="评委会或考试名称长度必须介于 0 和 200 之间")
	public String getA0611() {
		return a0611;
	}

	@XmlAttribute(name="A0611")
	public void setA0611(String a0611) {
		this.a0611 = a0611;
	}
	
	@Length(min=0, max=10,message="职称级别长度必须介于 0 和 10 之间")
	public String getA0601b() {
		return a0601b;
	}

	public void setA0601b(String a0601b) {
		this.a0601b = a0601b;
	}
	
	/**
	 * Unlike A05 and A052, min is 0 here, so an empty identity number passes validation.
	 */
	@Length(min=0, max=20,message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	@Length(min=0, max=11,message="排序序号长度必须介于 0 和 11 之间")
	public String getSortNo() {
		return sortNo;
	}

	public void setSortNo(String sortNo) {
		this.sortNo = sortNo;
	}
	
	/**
	 * Reads a0601 directly and translates it with GB8561, the same dictionary named in the dmm of
	 * its spreadsheet column.
	 */
	public String getA0601Text() {
		return DictUtils.getDictChname(a0601,"GB8561","");
	} 
	
	public String getA0607Text() {
		return DictUtils.getDictChname(a0607,"ZB24","");
	} 
	
	/**
	 * Uses ZB139, matching the dmm of the a0601b column; like the other text getters, it looks the
	 * code up on every call.
	 */
	public String getA0601bText() {
		return DictUtils.getDictChname(a0601b,"ZB139","");
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * 直接设置实体 id
	 */
	public void setSupId(String id){
		this.id = id;
	}
}

/*
 * Holds one yearly assessment record for a person: the year, a conclusion code, an ID number, the
 * post held at the time, and vote counts by grade. It extends DataEntity, which supplies the id
 * used by the constructors and by setSupId. Field annotations map the values to spreadsheet
 * columns and property labels, and setter annotations bind three of them to XML attributes. Getter
 * length rules bound the string fields, and the conclusion is stored as a code that is turned into
 * display text through the ZB18 dictionary.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

import org.hibernate.validator.constraints.Length;

public class A15 extends DataEntity<A15> {

	private static final long serialVersionUID = 1L;
	@SysExcel(column ="考核年度")
	@PropertyMsg(value="考核年度")
	private String a1521; // 考核年度
	/**
	 * The conclusion column is a select list backed by dictionary ZB18, and codeValue names
	 * getA1517Text, the method that resolves this code to its ZB18 name.
	 */
	@SysExcel(column ="考核结论",type=SysExcel.EnumType.SELECT,dmm="ZB18")
	@PropertyMsg(value="考核结论",codeValue="getA1517Text")
	private String a1517; // 考核结论类别
	private String a0184; // 身份证号
	@SysExcel(column ="考核时任职务")
	private String a0215a;//职务
	private String selectYearNum;//选择年度个数
	/**
	 * The participant count is a String, unlike the Integer vote counts below, so its 0-to-11
	 * limit is a check on text length rather than a numeric range.
	 */
	@SysExcel(column ="参加评测人数")
	@PropertyMsg(value="参加评测人数")
	private String joinPersonNum;//参加评测人数

	@SysExcel(column ="优秀票数")
	@PropertyMsg(value="优秀票数")
	private Integer excellentNum;//优秀票数
	@SysExcel(column ="基本称职票数")
	@PropertyMsg(value="基本称职票数")
	private Integer basicCompetentNum;//基本称职票数
	@SysExcel(column ="称职票数")
	@PropertyMsg(value="称职票数")
	private Integer competentNum;//称职票数
	@SysExcel(column ="不称职票数")
	@PropertyMsg(value="不称职票数")
	private Integer incompetentNum;//不称职票数
	@SysExcel(column ="废弃票数")
	@PropertyMsg(value="废弃票数")
	private Integer discardedNum;//废弃票数

	/**
	 * a0184n has its own ID-number spreadsheet column, while a0184 has no spreadsheet annotation
	 * and is the one bound to XML.
	 */
	@SysExcel(column ="身份证号")
	private String a0184n;

	public String getA0215a() {
		return a0215a;
	}

	public void setA0215a(String a0215a) {
		this.a0215a = a0215a;
	}

	public Integer getExcellentNum() {
		return excellentNum;
	}

	public void setExcellentNum(Integer excellentNum) {
		this.excellentNum = excellentNum;
	}

	public Integer getBasicCompetentNum() {
		return basicCompetentNum;
	}

	public void setBasicCompetentNum(Integer basicCompetentNum) {
		this.basicCompetentNum = basicCompetentNum;
	}

	public Integer getCompetentNum() {
		return competentNum;
	}

	public void setCompetentNum(Integer competentNum) {
		this.competentNum = competentNum;
	}

	public Integer getIncompetentNum() {
		return incompetentNum;
	}

	public void setIncompetentNum(Integer incompetentNum) {
		this.incompetentNum = incompetentNum;
	}

	public Integer getDiscardedNum() {
		return discardedNum;
	}

	public void setDiscardedNum(Integer discardedNum) {
		this.discardedNum = discardedNum;
	}

	public void setJoinPersonNum(String joinPersonNum) {
		this.joinPersonNum = joinPersonNum;
	}

	public A15() {
		super();
	}

	public A15(String id) {
		super(id);
	}

	@Length(min=0, max=4, message="考核年度长度必须介于 0 和 4 之间")
	public String getA1521() {
		return a1521;
	}

	@XmlAttribute(name = "A1521")
	public void setA1521(String a1521) {
		this.a1521 = a1521;
	}

	@Length(min=0, max=10, message="考核结论类别 选项长度必须介于 0 和 10 之间")
	public String getA1517() {
		return a1517;
	}

	@XmlAttribute(name = "A1517")
	public void setA1517(String a1517) {
		this.a1517 = a1517;
	}

	@Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	/**
	 * The ID number is bound to the XML attribute A0000, not A0184.
	 */
	@XmlAttribute(name = "A0000")
	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	@XmlTransient
	@Length(min=0, max=11, message="选择年度个数(任免审批表自动生成几个年度的数据，默认3年）长度必须介于 0 和 11 之间")
	public String getSelectYearNum() {
		return selectYearNum;
	}

	public void setSelectYearNum(String selectYearNum) {
		this.selectYearNum = selectYearNum;
	}

	@Length(min=0, max=11, message="参加评测人数长度必须介于 0 和 11 之间")
	public String getJoinPersonNum() {
		return joinPersonNum;
	}

	/**
	 * This is a second setter for joinPersonNum that differs from setJoinPersonNum only in letter
	 * case, and both write the same field.
	 */
	public void setJoinpersonnum(String joinPersonNum) {
		this.joinPersonNum = joinPersonNum;
	}

	/**
	 * Looks up the ZB18 name for the stored code on every call, with an empty string as the third
	 * argument, and nothing is cached on the entity.
	 */
	public String getA1517Text(){
		return DictUtils.getDictChname(this.a1517, "ZB18","");
	}
	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Writes the inherited id field directly, so a record can be given an id after construction,
	 * as the one-argument constructor does at creation.
	 */
	public void setSupId(String id) {
		this.id = id;
	}
}

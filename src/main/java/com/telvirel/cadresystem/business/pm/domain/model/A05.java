/*
 * Holds one person's rank or post record: ID number, post organization, rank code, approval and
 * termination dates and document numbers, and status and output flags. Setters store raw values.
 * The getters for a0201b, a0501b and a0504 strip "xxx#@#" prefix segments and write the result
 * back into the field. The *Text getters turn codes into display names through DictUtils
 * (dictionaries ZB09A, ZB10, sys_sf) or OfficeUtils. @PropertyMsg codeValue names the getter that
 * supplies each field's display text, and @SysExcel describes the import and export columns.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

public class A05  extends DataEntity<A05> {
	
	private static final long serialVersionUID = 1L;
	private String a0184; // 身份证号
	
	@PropertyMsg(value = "任职机构" ,codeValue="getA0201bText")
	private String a0201b; // 任职机构
	@PropertyMsg("任职机构名称")
	private String a0201a; // 任职机构名称
	
	@PropertyMsg(value = "是否占编制数" ,codeValue="getA0279Text")
	private String a0279; // 是否占编制数
	
	@PropertyMsg(value = "是否占职数" ,codeValue="getIsPostNumText")
	private String isPostNum; // 是否占职数
	
	private String a0531; // 职务层级（职级层次）
	@SysExcel(column = "职级",type = SysExcel.EnumType.SELECT,dmm = "ZB09A")
	@PropertyMsg(value = "职级" ,codeValue="getA0501bText")
	private String a0501b; // 职级
	@SysExcel(column = "批准日期",type=SysExcel.EnumType.DATE)
	@PropertyMsg("批准日期")
	private String a0504; // 批准日期
	@SysExcel(column = "批准文号")
	@PropertyMsg("批准文号")
	private String a0511; // 批准文号
	@SysExcel(column = "终止日期",type=SysExcel.EnumType.DATE)
	@PropertyMsg("终止日期")
	private String a0517; // 终止日期
	/**
	 * 终止文号
	 */
	@SysExcel(column = "终止文号")
	private String a0511a;
	/**
	 * The ZB10 dictionary from the column's dmm is also the one getA0524Text uses, so imported
	 * codes and displayed names match.
	 */
	@SysExcel(column = "状态",type = SysExcel.EnumType.SELECT,dmm = "ZB10")
	@PropertyMsg(value = "状态" ,codeValue="getA0524Text")
	private String a0524; // 状态--在任：1，以免：0
	@SysExcel(column = "输出状态",type = SysExcel.EnumType.SELECT,dmm = "sys_sf")
	private String a0525; // 输出状态：1-输出，0：不输出
	private String b0101;
	private String b0104;
	private String count;
	
	@SysExcel(column = "身份证号")
	private String a0184n;
	
	public A05() {
		super();
	}
	
	
	public String getCount() {
		return count;
	}


	public void setCount(String count) {
		this.count = count;
	}


	/**
	 * Cleaning happens only when "#@#" starts at index 2 or later, so "abc#@#def" becomes "def"
	 * but "a#@#x" is returned unchanged. The regex accepts word characters, '-' and '|', so
	 * "a-b#@#c#@#d" is reduced to "d". Because the result is stored back into the field, later
	 * direct reads of a0201b see the cleaned value.
	 */
	public String getA0201b() {
		// 去掉“xxx#@#”形式的前缀段，只保留最后一段
		if(a0201b!=null && a0201b.indexOf("#@#")>1){
			a0201b = a0201b.replaceAll("[\\w|-]+#@#","");
		}
		return a0201b;
	}


	public void setA0201b(String a0201b) {
		this.a0201b = a0201b;
	}
	
	public String getA0279() {
		return a0279;
	}

	public void setA0279(String a0279) {
		this.a0279 = a0279;
	}

	public String getIsPostNum() {
		return isPostNum;
	}

	public void setIsPostNum(String isPostNum) {
		this.isPostNum = isPostNum;
	}

	public A05(String id) {
		super(id);
	}
	
	@Length(min=1, max=20,message="身份证号长度必须介于 1 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;		
	}
	
	public String getA0531() {
		return a0531;
	}

	/**
	 * JAXB binds the uppercase XML attribute names to these setters, which store values without
	 * any prefix cleaning.
	 */
	@XmlAttribute(name="A0531")
	public void setA0531(String a0531) {
		this.a0531 = a0531;
	}
	
	@Length(min=0, max=10,message="职务层次（职级层次）长度必须介于 0 和 10 之间")
	public String getA0501b() {
		// 去掉“xxx#@#”形式的前缀段，只保留最后一段
		if(a0501b!=null && a0501b.indexOf("#@#")>1){
			a0501b = a0501b.replaceAll("[\\w|-]+#@#","");
		}
		return a0501b;
	}

	@XmlAttribute(name="A0501B")
	public void setA0501b(String a0501b) {
		this.a0501b = a0501b;
	}
	
	@Length(min=0, max=8,message="批准日期长度必须介于 0 和 8 之间")
	public String getA0504() {
		// 去掉“xxx#@#”形式的前缀段，只保留最后一段
		if(a0504!=null && a0504.indexOf("#@#")>1){
			a0504 = a0504.replaceAll("[\\w|-]+#@#","");
		}
		return a0504;
	}

	@XmlAttribute(name="A0504")
	public void setA0504(String a0504) {
		this.a0504 = a0504;
	}
	
	@Length(min=0, max=64,message="职级批准文号长度必须介于 0 和 64 之间")
	public String getA0511() {
		return a0511;
	}

	@XmlAttribute(name="A0511")
	public void setA0511(String a0511) {
		this.a0511 = a0511;
	}
	
	@Length(min=0, max=8,message="职级终止日期长度必须介于 0 和 8 之间")
	public String getA0517() {
		return a0517;
	}

	@XmlAttribute(name="A0517")
	public void setA0517(String a0517) {
		this.a0517 = a0517;
	}

	
	public String getA0511a() {
		return a0511a;
	}

	public void setA0511a(String a0511a) {
		this.a0511a = a0511a;
	}
	
	@Length(min=0, max=10,message="状态--在任：1，以免：0长度必须介于 0 和 10 之间")
	public String getA0524() {
		return a0524;
	}

	@XmlAttribute(name="A0524")
	public void setA0524(String a0524) {
		this.a0524 = a0524;
	}
	
	@Length(min=0, max=10,message="输出状态：1-输出，0：不输出长度必须介于 0 和 10 之间")
	public String getA0525() {
		return a0525;
	}

	public void setA0525(String a0525) {
		this.a0525 = a0525;
	}
	
	public String getA0201a() {
		return a0201a;
	}

	public void setA0201a(String a0201a) {
		this.a0201a = a0201a;
	}


	/**
	 * Only the code "0" yields 职务层次; any other value, including null, yields 职级.
	 */
	public String getA0531Text() {
		if("0".equals(a0531)){
			return "职务层次";
		}else{
			return "职级";
		}	
	}
	
	public String getA0501bText() {
		return DictUtils.getDictChname(a0501b,"ZB09A","");
	}
	
	/**
	 * 将逗号分隔的多个码值转换为逗号分隔的字典名称
	 */
	public String getA0501bTexts(){
		// Each code is looked up on its own, so "01,02" produces the two dictionary names joined
		// by a comma. Blank input returns "". Only the whole string is trimmed, so spaces after
		// the commas stay inside the codes.
		StringBuilder sb = new StringBuilder("");
		// Going through getA0501b applies the prefix stripping first, so "x#@#01,02" is split as
		// "01,02".
		if(StringUtils.isNotBlank(this.getA0501b())){
			String a501b = this.getA0501b().trim();
			String[] a0501bs = a501b.split(",");
			for (int i = 0; i < a0501bs.length; i++) {
				String a0501bText = DictUtils.getDictChname(a0501bs[i],"ZB09A","");
				if(i==a0501bs.length-1){
					sb.append(a0501bText);
				}else{
					sb.append(a0501bText+",");
				}
			}
		}
		return sb.toString();
	}
	
	public String getA0524Text() {
		return DictUtils.getDictChname(a0524,"ZB10","");
	}
	
	public String getA0525Text() {
		return DictUtils.getDictChname(a0525,"sys_sf","");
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
		// This writes the id field inherited from DataEntity directly, bypassing any logic in its
		// setters.
		this.id = id;
	}
	
	/**
	 * 根据任职机构代码获取机构名称
	 */
	public String getA0201bText(){
		// Reads the field rather than getA0201b, so the organization code is passed already
		// stripped only if getA0201b has run earlier.
		return OfficeUtils.getOfficeName(a0201b);
	}
	
	/**
	 * 是否占编制数的字典名称
	 */
	public String getA0279Text(){
		// The sys_sf yes/no dictionary is shared with isPostNum and a0525.
		return DictUtils.getDictChname(a0279,"sys_sf","");
	}
	
	/**
	 * 是否占职数的字典名称
	 */
	public String getIsPostNumText(){
		return DictUtils.getDictChname(isPostNum,"sys_sf","");
	}
	
	/**
	 * 根据任职机构代码获取机构简称
	 */
	public String getA0201bJianText() {
		return OfficeUtils.getOfficeJianName(a0201b);
	}

	public String getB0101() {
		return b0101;
	}

	public void setB0101(String b0101) {
		this.b0101 = b0101;
	}

	public String getB0104() {
		return b0104;
	}

	public void setB0104(String b0104) {
		this.b0104 = b0104;
	}
}

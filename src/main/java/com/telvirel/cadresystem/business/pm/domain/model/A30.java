/*
 * Holds one record of a person leaving the unit, with every value kept as a String: a date, two
 * dictionary codes, the destination unit, a remark and two ID-number fields. @SysExcel fields map
 * to spreadsheet columns, and @Length on the getters bounds each value during validation. The
 * ...Text getters turn the stored codes into display names.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel.EnumType;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

/**
 * 调出本单位Entity
 */
public class A30 extends DataEntity<A30> {

	private static final long serialVersionUID = 1L;

	@SysExcel(column = "调出本单位日期", type = EnumType.DATE)
	private String a3004; // 调出本单位日期

	@SysExcel(column = "调出本单位变动类别", type = EnumType.SELECT, dmm = "ZB78")
	private String a3001; // 调出本单位变动类别

	@SysExcel(column = "调往单位名称")
	private String a3007a; // 调往单位名称

	@SysExcel(column = "调出原因", type = EnumType.SELECT, dmm = "ZB48")
	private String a3031; // 调出原因

	@SysExcel(column = "调出备注")
	private String a3034; // 调出备注

	private String a0184; // 身份证号

	@SysExcel(column = "身份证号")
	private String a0184n;

	public A30() {
		super();
	}

	public A30(String id) {
		super(id);
	}

	/**
	 * min 0 accepts an empty string, and Bean Validation treats null as valid, so only values over
	 * 10 characters fail; a yyyy-MM-dd string is exactly 10.
	 */
	@Length(min = 0, max = 10, message = "调出本单位日期长度必须介于 0 和 10 之间")
	public String getA3004() {
		return a3004;
	}

	public void setA3004(String a3004) {
		this.a3004 = a3004;
	}

	@Length(min = 0, max = 10, message = "调出本单位变动类别 ZB78长度必须介于 0 和 10 之间")
	public String getA3001() {
		return a3001;
	}

	public void setA3001(String a3001) {
		this.a3001 = a3001;
	}

	@Length(min = 0, max = 300, message = "调往单位名称长度必须介于 0 和 300 之间")
	public String getA3007a() {
		return a3007a;
	}

	public void setA3007a(String a3007a) {
		this.a3007a = a3007a;
	}

	@Length(min = 0, max = 10, message = "调动原因 ZB48长度必须介于 0 和 10 之间")
	public String getA3031() {
		return a3031;
	}

	public void setA3031(String a3031) {
		this.a3031 = a3031;
	}

	@Length(min = 0, max = 3000, message = "调出备注长度必须介于 0 和 3000 之间")
	public String getA3034() {
		return a3034;
	}

	public void setA3034(String a3034) {
		this.a3034 = a3034;
	}

	@Length(min = 0, max = 32, message = "身份证号长度必须介于 0 和 32 之间")
	public String getA0184() {
		return a0184;
	}

	/**
	 * JAXB maps this property to the XML attribute A0000, not A0184.
	 */
	@XmlAttribute(name = "A0000")
	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	/**
	 * Uses ZB78, the same dictionary type as the field's dmm, so both must change together.
	 */
	public String getA3001Text() {
		return DictUtils.getDictChname(a3001, "ZB78", "");
	}

	public String getA3031Text() {
		return DictUtils.getDictChname(a3031, "ZB48", "");
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Assigns the inherited id field directly instead of going through the id constructor.
	 */
	public void setSupId(String id) {
		this.id = id;

	}

}

/*
 * Holds the same fields and code-to-text methods as A14, but is set up only for spreadsheet import
 * and validation. It has @SysExcel and @Length annotations, but no @PropertyMsg labels and no XML
 * attribute names. Its a1404b column is read with dictionary type ZB6502, where A14 uses ZB6501.
 * The Text methods resolve codes through DictUtils.getDictChname exactly as in A14, so
 * getA1404a1Text is the one that matches the imported code.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

public class A142 extends DataEntity<A142> {

	private static final long serialVersionUID = 1L;
	private String a1404a; // 奖惩名称
	/**
	 * The imported code is looked up in ZB6502, so getA1404a1Text, not getA1404aText, resolves it
	 * against the same dictionary.
	 */
	@SysExcel(column ="处分名称",type=SysExcel.EnumType.SELECT,dmm="ZB6502")
	private String a1404b; // 奖惩名称代码
	@SysExcel(column ="批准日期",type=SysExcel.EnumType.DATE)
	private String a1407; // 批准日期
	@SysExcel(column ="批准机关名称")
	private String a1411a; // 批准机关名称
	@SysExcel(column ="批准机关级别",type=SysExcel.EnumType.SELECT,dmm="ZB03")
	private String a1414; // 批准机关级别
	@SysExcel(column ="批准机关性质",type=SysExcel.EnumType.SELECT,dmm="ZB128")
	private String a1428; // 批准机关性质
	@SysExcel(column ="处分时职务层次",type=SysExcel.EnumType.SELECT,dmm="ZB09")
	private String a1415; // 奖惩时职务层次
	@SysExcel(column ="撤销日期",type=SysExcel.EnumType.DATE)
	private String a1424; // 撤销日期
	/**
	 * Unmapped and unvalidated, so it is filled only by setA14z101.
	 */
	private String a14z101; // 奖惩事由
	@SysExcel(column ="处分原因")
	private String a14z221; // 奖惩原因
	@SysExcel(column ="处分类别",type=SysExcel.EnumType.SELECT,dmm="ZB19")
	private String a14z201; // 奖惩类别
	/**
	 * An import fills a0184n from the identity column; this field stays unset unless setA0184 is
	 * called.
	 */
	private String a0184; // 身份证号
	/**
	 * Free-form marker with no annotation or length limit.
	 */
	private String flag;
	@SysExcel(column ="身份证号")
	private String a0184n;
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public A142() {
		super();
	}

	public A142(String id) {
		super(id);
	}

	/**
	 * The limits are 100 characters for the two name fields, 20 for a0184 and 10 for the rest; min
	 * 0 lets empty strings pass.
	 */
	@Length(min=0, max=100, message="奖惩名称汉字长度必须介于 0 和 100 之间")
	public String getA1404a() {
		return a1404a;
	}

	public void setA1404a(String a1404a) {
		this.a1404a = a1404a;
	}

	@Length(min=0, max=10, message="奖惩名称代码长度必须介于 0 和 10 之间")
	public String getA1404b() {
		return a1404b;
	}

	public void setA1404b(String a1404b) {
		this.a1404b = a1404b;
	}

	@Length(min=0, max=10, message="批准日期长度必须介于 0 和 10 之间")
	public String getA1407() {
		return a1407;
	}

	public void setA1407(String a1407) {
		this.a1407 = a1407;
	}

	@Length(min=0, max=100, message="奖惩批准机关名称长度必须介于 0 和 100 之间")
	public String getA1411a() {
		return a1411a;
	}

	public void setA1411a(String a1411a) {
		this.a1411a = a1411a;
	}

	@Length(min=0, max=10, message="批准奖惩机关级别长度必须介于 0 和 10 之间")
	public String getA1414() {
		return a1414;
	}

	public void setA1414(String a1414) {
		this.a1414 = a1414;
	}

	@Length(min=0, max=10, message="批准机关性质长度必须介于 0 和 10 之间")
	public String getA1428() {
		return a1428;
	}

	public void setA1428(String a1428) {
		this.a1428 = a1428;
	}

	@Length(min=0, max=10, message="奖惩时职务层次长度必须介于 0 和 10 之间")
	public String getA1415() {
		return a1415;
	}

	public void setA1415(String a1415) {
		this.a1415 = a1415;
	}

	@Length(min=0, max=10, message="奖惩撤销日期长度必须介于 0 和 10 之间")
	public String getA1424() {
		return a1424;
	}

	public void setA1424(String a1424) {
		this.a1424 = a1424;
	}

	public String getA14z101() {
		return a14z101;
	}

	public void setA14z101(String a14z101) {
		this.a14z101 = a14z101;
	}

	@Length(min=0, max=10, message="奖惩原因长度必须介于 0 和 10 之间")
	public String getA14z221() {
		return a14z221;
	}

	public void setA14z221(String a14z221) {
		this.a14z221 = a14z221;
	}

	@Length(min=0, max=10, message="奖惩类别长度必须介于 0 和 10 之间")
	public String getA14z201() {
		return a14z201;
	}

	public void setA14z201(String a14z201) {
		this.a14z201 = a14z201;
	}

	@Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	/**
	 * Looks up a1404b in ZB6501, which is not the dictionary its import column uses.
	 */
	public String getA1404aText(){
		return DictUtils.getDictChname(this.a1404b,"ZB6501","");
	}

	public String getA1404a1Text(){
		return DictUtils.getDictChname(this.a1404b,"ZB6502","");
	}

	public String getA1414Text(){
		return DictUtils.getDictChname(this.a1414,"ZB03","");
	}

	public String getA1428Text(){
		return DictUtils.getDictChname(this.a1428,"ZB128","");
	}

	public String getA1415Text(){
		return DictUtils.getDictChname(this.a1415,"ZB09","");
	}

	public String getA14z201Text(){
		return DictUtils.getDictChname(this.a14z201,"ZB19","");
	}
	/**
	 * ZB20 is used only here; a14z221 is imported as plain text with no dictionary type.
	 */
	public String getA14z221Text(){
		return DictUtils.getDictChname(this.a14z221,"ZB20","");
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Overwrites the inherited id directly after construction.
	 */
	public void setSupId(String id) {
		this.id = id;
	}
}

/*
 * Holds one person's supplementary record as Strings: flags and dates for recruitment and
 * selection, civil-service level and qualification, a remark, and military-transfer details. The
 * flags use the sys_sf code table, and the levels use XZ11, ZB139, ZB096 and ZB09. Only
 * soldierShiftPostLevel has a text getter. @SysExcel maps most fields to spreadsheet columns,
 * @XmlAttribute binds the four a99z setters to XML attributes, and @Length on the getters bounds
 * the values. a0184 links the row to its master record, and a0184n holds the identity-number
 * column.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

public class A99 extends DataEntity<A99> {
	private static final long serialVersionUID = 1L;

	@SysExcel(column="是否考录",type=SysExcel.EnumType.SELECT,dmm="sys_sf")
	private String a99z101;	// 是否考录
	
	@SysExcel(column="录用时间",type=SysExcel.EnumType.DATE)
	private String a99z102;	// 录用时间
	
	@SysExcel(column="是否选调",type=SysExcel.EnumType.SELECT,dmm="sys_sf")
	private String a99z103;	// 是否选调
	
	@SysExcel(column="进入选调生时间",type=SysExcel.EnumType.DATE)
	private String a99z104;	// 进入选调生时间
	
	private String a0115a;	// 成长地
	
	@SysExcel(column="公务员级别",type=SysExcel.EnumType.SELECT,dmm="XZ11")
	private String civilservantlevel;	// 公务员级别
	
	@SysExcel(column="公务员任职资格",type=SysExcel.EnumType.SELECT,dmm="ZB139")
	private String civilservantqualification;	// 公务员任职资格
	
	/**
	 * Named remark, separate from the remarks accessors that DataEntity declares, which A45
	 * overrides. This field has its own 3000-character limit on getRemark.
	 */
	@SysExcel(column="备注")
	private String remark;	// 备注
	
	/**
	 * 用来做主表的关联外键
	 */
	private String a0184;
	
	@SysExcel(column="是否军转",type=SysExcel.EnumType.SELECT,dmm="sys_sf")
	private String isSoldierShift; // 是否军转
	
	@SysExcel(column="批准转业时间",type=SysExcel.EnumType.DATE)
	private String soldierShiftDate; // 批准转业时间
	
	@SysExcel(column="军转时原职位级别",type=SysExcel.EnumType.SELECT,dmm="ZB096")
	private String soldierShiftPostLevel; // 军转时原职位级别
	
	@SysExcel(column="安置时职位级别",type=SysExcel.EnumType.SELECT,dmm="ZB09")
	private String settlePostLevel; // 安置时职位级别
	
	public String getIsSoldierShift() {
		return isSoldierShift;
	}

	public void setIsSoldierShift(String isSoldierShift) {
		this.isSoldierShift = isSoldierShift;
	}

	public String getSoldierShiftDate() {
		return soldierShiftDate;
	}

	public void setSoldierShiftDate(String soldierShiftDate) {
		this.soldierShiftDate = soldierShiftDate;
	}

	public String getSoldierShiftPostLevel() {
		return soldierShiftPostLevel;
	}

	public void setSoldierShiftPostLevel(String soldierShiftPostLevel) {
		this.soldierShiftPostLevel = soldierShiftPostLevel;
	}

	public String getSettlePostLevel() {
		return settlePostLevel;
	}

	public void setSettlePostLevel(String settlePostLevel) {
		this.settlePostLevel = settlePostLevel;
	}

	public A99() {
		super();
	}

	public A99(String id){
		super(id);
	}

	@Length(min=0, max=10, message="是否考录长度必须介于 0 和 10 之间")
	public String getA99z101() {
		return a99z101;
	}

	/**
	 * JAXB fills a99z101 from the XML attribute A99Z101 through this setter. The setters for
	 * a99z102 to a99z104 bind their matching attributes the same way.
	 */
	@XmlAttribute(name="A99Z101")
	public void setA99z101(String a99z101) {
		this.a99z101 = a99z101;
	}
	
	@Length(min=0, max=10, message="录用时间长度必须介于 0 和 10 之间")
	public String getA99z102() {
		return a99z102;
	}

	@XmlAttribute(name="A99Z102")
	public void setA99z102(String a99z102) {
		this.a99z102 = a99z102;
	}
	
	@Length(min=0, max=10, message="是否选调长度必须介于 0 和 10 之间")
	public String getA99z103() {
		return a99z103;
	}

	@XmlAttribute(name="A99Z103")
	public void setA99z103(String a99z103) {
		this.a99z103 = a99z103;
	}
	
	@Length(min=0, max=10, message="进入选调生时间长度必须介于 0 和 10 之间")
	public String getA99z104() {
		return a99z104;
	}

	@XmlAttribute(name="A99Z104")
	public void setA99z104(String a99z104) {
		this.a99z104 = a99z104;
	}
	
	
    /**
     * Allows 64 characters, the widest limit among the coded fields. The others allow 10.
     */
    @Length(min=0, max=64, message="成长地长度必须介于 0 和 64 之间")
	public String getA0115a() {
		return a0115a;
	}

	public void setA0115a(String a0115a) {
		this.a0115a = a0115a;
	}

	@Length(min=0, max=10, message="公务员级别长度必须介于 0 和 10 之间")
	public String getCivilservantlevel() {
		return civilservantlevel;
	}

	public void setCivilservantlevel(String civilservantlevel) {
		this.civilservantlevel = civilservantlevel;
	}
	
	/**
	 * civilservantlevel allows 10 characters, but this field allows up to 200.
	 */
	@Length(min=0, max=200, message="专业技术类公务员任职资格长度必须介于 0 和 200 之间")
	public String getCivilservantqualification() {
		return civilservantqualification;
	}

	public void setCivilservantqualification(String civilservantqualification) {
		this.civilservantqualification = civilservantqualification;
	}
	
	/**
	 * Up to 3000 characters. A 3001-character remark fails validation, while null passes.
	 */
	@Length(min=0, max=3000, message="备注长度必须介于 0 和 3000 之间")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	public String getSoldierShiftPostLevelText(){
		return DictUtils.getDictChname(soldierShiftPostLevel, "ZB096", "");
	}
	
	/**
	 * 用来存放对于的联系子表的值
	 * 识别对应关系的唯一标识 身份证号
	 */
	@SysExcel(column="身份证号")
	private String a0184n;
	
	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}

	/**
	 * Assigns the inherited id directly through super.id.
	 */
	public void setSupId(String id){
		super.id = id;
	}

}

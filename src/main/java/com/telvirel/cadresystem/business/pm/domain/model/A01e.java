/*
 * Holds one cadre registration record as a DataEntity subclass: contact numbers and addresses,
 * proposed appointment and removal text, registration and form dates, and identity codes, all
 * stored as strings apart from an associated A99 object. @SysExcel on the fields binds them to
 * spreadsheet columns, with SELECT columns tied to a code set and DATE columns typed as dates.
 * @PropertyMsg gives labels, and @Length on the getters bounds lengths for Bean Validation. The
 * two Text getters that take a dictionary type turn stored codes into display names through
 * DictUtils.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

/**
 * 干部入库登记基本信息Entity
 */
public class A01e extends DataEntity<A01e> {
	
	/**
	 * Fixed at 1L, so changing it would stop instances serialized under the current value from
	 * deserializing.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The dmm code set and the codeValue getter name must stay in step with
	 * getOrganizationtypeText, which looks up this field in the same ZB135 dictionary.
	 */
	@SysExcel(column = "编制类型", type = SysExcel.EnumType.SELECT, dmm = "ZB135")
	@PropertyMsg(value = "编制类型", codeValue = "getOrganizationtypeText")
	private String organizationtype;		// 编制类型
	@SysExcel(column = "单位电话")
	private String a3707a;		// 单位电话
	@SysExcel(column = "家庭电话")
	private String a3707b;		// 家庭电话
	@SysExcel(column = "移动电话")
	private String a3707c;		// 移动电话
	@SysExcel(column = "移动电话2")
	private String a3707c2;		// 移动电话2
	@SysExcel(column = "传真电话")
	private String a3707d;		// 传真电话
	@SysExcel(column = "其他联系人及联系方式")
	private String othercontactway;		// 其它联系方式
	@SysExcel(column = "秘书电话")
	private String a3707e;		// 秘书通讯方式
	@SysExcel(column = "家庭详细地址")
	private String a3711;		// 家庭通讯地址
	@SysExcel(column = "单位详细地址")
	private String a3701;		// 单位通讯地址
	@SysExcel(column = "电子邮箱")
	private String a3708;		// 电子邮箱
	@SysExcel(column = "单位邮编")
	private String a3704;		// 工作单位邮编
	@SysExcel(column = "家庭邮编")
	private String a3714;		// 家庭邮编
	@SysExcel(column = "公务员登记时间", type = SysExcel.EnumType.DATE)
	private String a2949;		// 公务员登记时间
	@SysExcel(column = "拟任职务")
	@PropertyMsg("拟任职务")
	private String planappointpost;		// 拟任职务
	@SysExcel(column = "拟免职务")
	@PropertyMsg("拟免职务")
	private String planremovepost;		// 拟免职务
	@SysExcel(column = "任免理由")
	@PropertyMsg("任免理由")
	private String appointremovereason;		// 任免理由
	@SysExcel(column = "呈报单位")
	@PropertyMsg("呈报单位")
	private String reportunit;		// 呈报单位
	@SysExcel(column = "计算年龄时间", type = SysExcel.EnumType.DATE)
	@PropertyMsg("计算年龄时间")
	private String calcagedate;		// 计算年龄时间
	@SysExcel(column = "填报人")
	@PropertyMsg("填报人")
	private String fillreport;		// 填报人
	@SysExcel(column = "填表时间", type = SysExcel.EnumType.DATE)
	private String fillreportdate;		// 填表时间
	private String a0184;		// 身份证号
	/**
	 * Stored as a dictionary code and shown through getA0197Text rather than directly.
	 */
	private String a0197;		// 是否具有两年以上基层工作经历
	/**
	 * Has no column, label or length check, and among the unannotated fields only this one and
	 * a0184 appear in toString.
	 */
	private String a0194;
	@SysExcel(column = "审批机关意见")
	@PropertyMsg("审批机关意见")
	private String approveSuggestion;		// 审批机关意见
	@SysExcel(column = "行政任免意见")
	@PropertyMsg("行政任免意见")
	private String appointRemoveSuggestion;		// 行政任免意见
	/**
	 * Neither exported nor validated here, and left out of toString.
	 */
	private A99 a99;
	@SysExcel(column = "身份证号")
	private String a0184n;
	/**
	 * These three flags and jointime have no column, label or validation, so they never pass
	 * through spreadsheet import or export.
	 */
	private String assignmentEvasionFlag;		//是否回避
	private String assignmentEvasionOrg;		//回避单位
	private String assignmentEvasionOrgIds;		//回避单位ids
	private String jointime;//参加工作时间
	
	public String getAssignmentEvasionFlag() {
		return assignmentEvasionFlag;
	}

	public void setAssignmentEvasionFlag(String assignmentEvasionFlag) {
		this.assignmentEvasionFlag = assignmentEvasionFlag;
	}

	public String getAssignmentEvasionOrg() {
		return assignmentEvasionOrg;
	}

	public void setAssignmentEvasionOrg(String assignmentEvasionOrg) {
		this.assignmentEvasionOrg = assignmentEvasionOrg;
	}

	public String getAssignmentEvasionOrgIds() {
		return assignmentEvasionOrgIds;
	}

	public void setAssignmentEvasionOrgIds(String assignmentEvasionOrgIds) {
		this.assignmentEvasionOrgIds = assignmentEvasionOrgIds;
	}

	public String getA0184n() {
		return a0184n;
	}

	public void setA0184n(String a0184n) {
		this.a0184n = a0184n;
	}
	
	public A99 getA99() {
		return a99;
	}

	public void setA99(A99 a99) {
		this.a99 = a99;
	}

	public String getA3707d() {
		return a3707d;
	}

	public void setA3707d(String a3707d) {
		this.a3707d = a3707d;
	}

	public String getA3704() {
		return a3704;
	}

	public void setA3704(String a3704) {
		this.a3704 = a3704;
	}
	
	public String getA0194() {
		return a0194;
	}

	public void setA0194(String a0194) {
		this.a0194 = a0194;
	}

	public A01e() {
		super();
	}

	/**
	 * Hands the key to DataEntity, so the record starts with that id already set.
	 */
	public A01e(String id){
		super(id);
	}

	@Length(min=0, max=10, message="编制类型 选项长度必须介于 0 和 10 之间")
	public String getOrganizationtype() {
		return organizationtype;
	}

	public void setOrganizationtype(String organizationtype) {
		this.organizationtype = organizationtype;
	}
	
	@Length(min=0, max=20, message="单位电话长度必须介于 0 和 20 之间")
	public String getA3707a() {
		return a3707a;
	}

	public void setA3707a(String a3707a) {
		this.a3707a = a3707a;
	}
	
	@Length(min=0, max=20, message="家庭电话长度必须介于 0 和 20 之间")
	public String getA3707b() {
		return a3707b;
	}

	public void setA3707b(String a3707b) {
		this.a3707b = a3707b;
	}
	
	/**
	 * Capped at 11 characters, while the second mobile number's getter carries no limit at all.
	 */
	@Length(min=0, max=11, message="移动电话长度必须介于 0 和 11 之间")
	public String getA3707c() {
		return a3707c;
	}

	public void setA3707c(String a3707c) {
		this.a3707c = a3707c;
	}
	
	@Length(min=0, max=64, message="其他通讯方式长度必须介于 0 和 64 之间")
	public String getOthercontactway() {
		return othercontactway;
	}

	public void setOthercontactway(String othercontactway) {
		this.othercontactway = othercontactway;
	}
	
	@Length(min=0, max=15, message="秘书电话长度必须介于 0 和 15 之间")
	public String getA3707e() {
		return a3707e;
	}

	public void setA3707e(String a3707e) {
		this.a3707e = a3707e;
	}
	
	@Length(min=0, max=250, message="家庭详细地址长度必须介于 0 和 250 之间")
	public String getA3711() {
		return a3711;
	}

	public void setA3711(String a3711) {
		this.a3711 = a3711;
	}
	
	@Length(min=0, max=250, message="工作单位通信地址长度必须介于 0 和 250 之间")
	public String getA3701() {
		return a3701;
	}

	public void setA3701(String a3701) {
		this.a3701 = a3701;
	}
	
	@Length(min=0, max=64, message="电子邮箱长度必须介于 0 和 64 之间")
	public String getA3708() {
		return a3708;
	}

	public void setA3708(String a3708) {
		this.a3708 = a3708;
	}
	
	@Length(min=0, max=6, message="住址邮政编码长度必须介于 0 和 6 之间")
	public String getA3714() {
		return a3714;
	}

	public void setA3714(String a3714) {
		this.a3714 = a3714;
	}
	
	/**
	 * Dates are kept as text, and 10 characters is exactly enough for a yyyy-MM-dd value such as
	 * 2020-01-31.
	 */
	@Length(min=0, max=10, message="公务员登记时间长度必须介于 0 和 10 之间")
	public String getA2949() {
		return a2949;
	}

	public void setA2949(String a2949) {
		this.a2949 = a2949;
	}
	
	/**
	 * Proposed posts and the reason share a 2000-character limit, far above the other fields,
	 * since they hold free text.
	 */
	@Length(min=0, max=2000, message="拟任职务长度必须介于 0 和 2000 之间")
	public String getPlanappointpost() {
		return planappointpost;
	}

	public void setPlanappointpost(String planappointpost) {
		this.planappointpost = planappointpost;
	}
	
	@Length(min=0, max=2000, message="拟免职务长度必须介于 0 和 2000 之间")
	public String getPlanremovepost() {
		return planremovepost;
	}

	public void setPlanremovepost(String planremovepost) {
		this.planremovepost = planremovepost;
	}
	
	@Length(min=0, max=2000, message="任免理由长度必须介于 0 和 2000 之间")
	public String getAppointremovereason() {
		return appointremovereason;
	}

	public void setAppointremovereason(String appointremovereason) {
		this.appointremovereason = appointremovereason;
	}
	
	@Length(min=0, max=500, message="呈报单位长度必须介于 0 和 500 之间")
	public String getReportunit() {
		return reportunit;
	}

	public void setReportunit(String reportunit) {
		this.reportunit = reportunit;
	}
	
	@Length(min=0, max=10, message="计算年龄时间长度必须介于 0 和 10 之间")
	public String getCalcagedate() {
		return calcagedate;
	}

	public void setCalcagedate(String calcagedate) {
		this.calcagedate = calcagedate;
	}
	
	@Length(min=0, max=32, message="填报人长度必须介于 0 和 32 之间")
	public String getFillreport() {
		return fillreport;
	}

	public void setFillreport(String fillreport) {
		this.fillreport = fillreport;
	}
	
	@Length(min=0, max=10, message="填表时间长度必须介于 0 和 10 之间")
	public String getFillreportdate() {
		return fillreportdate;
	}

	public void setFillreportdate(String fillreportdate) {
		this.fillreportdate = fillreportdate;
	}
	
	@Length(min=0, max=20, message="身份证号长度必须介于 0 和 20 之间")
	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	@Length(min=0, max=10, message="是否具有两年以上基层工作经历 1 是 0否长度必须介于 0 和 10 之间")
	public String getA0197() {
		return a0197;
	}

	public void setA0197(String a0197) {
		this.a0197 = a0197;
	}
	
	public String getApproveSuggestion() {
		return approveSuggestion;
	}

	public void setApproveSuggestion(String approveSuggestion) {
		this.approveSuggestion = approveSuggestion;
	}
	
	public String getAppointRemoveSuggestion() {
		return appointRemoveSuggestion;
	}

	public void setAppointRemoveSuggestion(String appointRemoveSuggestion) {
		this.appointRemoveSuggestion = appointRemoveSuggestion;
	}
	/**
	 * Passes the stored code, the sys_sf dictionary type and an empty string to
	 * DictUtils.getDictChname, so what a null or unknown code yields is decided there.
	 */
	public String getA0197Text() {
		return DictUtils.getDictChname(a0197, "sys_sf","");
	}

	/**
	 * Does no dictionary lookup and returns the stored text as it is, so callers can treat every
	 * Text getter alike.
	 */
	public String getReportunitText() {
		return reportunit;//直接返回
	}

	@Override
	public String toString() {
		// Lists only the contact, proposal, date and identity fields; id, a3707c2, a0184n, a99,
		// both opinions, the avoidance fields and jointime are left out, and any null field prints
		// as the word null through string concatenation.
		return "A01e [organizationtype=" + organizationtype + ", a3707a="
				+ a3707a + ", a3707b=" + a3707b + ", a3707c="
				+ a3707c + ", a3707d=" + a3707d
				+ ", othercontactway=" + othercontactway + ", a3707e="
				+ a3707e + ", a3711=" + a3711
				+ ", a3701=" + a3701 + ", a3708=" + a3708
				+ ", a3704=" + a3704 + ", a3714=" + a3714
				+ ", a2949=" + a2949
				+ ", planappointpost=" + planappointpost + ", planremovepost="
				+ planremovepost + ", appointremovereason=" + appointremovereason
				+ ", reportunit=" + reportunit + ", calcagedate="
				+ calcagedate + ", fillreport=" + fillreport
				+ ", fillreportdate=" + fillreportdate + ", a0184=" + a0184
				+ ", a0197=" + a0197 + ", a0194=" + a0194+ "]";
	}

	/**
	 * 直接设置主键id
	 * @param id
	 */
	public void setSupId(String id){
		// Writes the inherited id field directly, which lets a caller set the key on an instance
		// built with the no-argument constructor.
		this.id = id;
	}

	public String getA3707c2() {
		return a3707c2;
	}

	public void setA3707c2(String a3707c2) {
		this.a3707c2 = a3707c2;
	}

	public String getJointime() {
		return jointime;
	}

	public void setJointime(String jointime) {
		this.jointime = jointime;
	}

	public String getOrganizationtypeText() {
		return DictUtils.getDictChname(organizationtype, "ZB135","");
	}
}

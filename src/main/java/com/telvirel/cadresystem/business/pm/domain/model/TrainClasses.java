/*
 * Holds one training class record: its name, category, start and end dates, host and training
 * bodies, abroad flag, age limits, political status and remark. Each field's SysExcel annotation
 * ties it to a spreadsheet column, where SELECT columns name a code dictionary through dmm and
 * DATE columns are marked as dates. Length limits sit on the getters as bean-validation
 * constraints. The category code turns into display text through DictUtils, using the same ZB29
 * dictionary that its column names.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

public class TrainClasses extends DataEntity<TrainClasses> {

	private static final long serialVersionUID = 1L;
	/** 培训班名称 */
	@SysExcel(column = "培训班名称")
	private String name;
	/** 培训类别 */
	@SysExcel(column = "培训类别", type = SysExcel.EnumType.SELECT, dmm = "ZB29")
	private String type;
	/** 培训开始时间 */
	@SysExcel(column = "培训开始日期", type = SysExcel.EnumType.DATE)
	private String startdate;
	/** 培训结束时间 */
	@SysExcel(column = "培训结束日期", type = SysExcel.EnumType.DATE)
	private String enddate;
	/** 培训主办单位 */
	@SysExcel(column = "培训主办单位")
	private String hostunit;
	/** 培训机构名称 */
	@SysExcel(column = "培训机构名称")
	private String trainunit;
	/** 培训机构类别 */
	@SysExcel(column = "培训机构类别", type = SysExcel.EnumType.SELECT, dmm = "ZB31")
	private String trainunittype;
	/** 出国（出境）培训标识 */
	@SysExcel(column = "出国（出境）培训标识", type = SysExcel.EnumType.SELECT, dmm = "sys_sf")
	private String isleavenative;
	/** 年龄限制（最小） */
	@SysExcel(column = "年龄限制\n（最小）")
	private Integer limitminage;
	/** 年龄限制（最大） */
	@SysExcel(column = "年龄限制\n（最大）")
	private Integer limitmaxage;
	/** 政治面貌 */
	@SysExcel(column = "政治面貌", type = SysExcel.EnumType.SELECT, dmm = "GB4762")
	private String politicalstatus;
	/** 备注 */
	@SysExcel(column = "备注")
	private String remark;

	public TrainClasses() {
		super();
	}

	/**
	 * Passes the id up to DataEntity; every training field declared here starts out null until its
	 * setter runs.
	 */
	public TrainClasses(String id) {
		super(id);
	}

	/**
	 * Looks the stored type code up in the ZB29 dictionary through DictUtils.getDictChname,
	 * passing an empty string as the last argument; the raw code stays in type, and only this
	 * method yields the text.
	 */
	public String getTypeText() {
		return DictUtils.getDictChname(type, "ZB29", "");
	}

	@Length(min = 0, max = 500, message = "培训班名称长度必须介于 0 和 500 之间")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * type holds a code rather than its text, since its column is a SELECT whose dmm names ZB29;
	 * the 10-character cap applies to that code.
	 */
	@Length(min = 0, max = 10, message = "培训类别 码值ZB29长度必须介于 0 和 10 之间")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The dates are kept as plain strings capped at 10 characters, and nothing here parses them or
	 * checks that startdate comes before enddate.
	 */
	@Length(min = 0, max = 10, message = "培训开始时间长度必须介于 0 和 10 之间")
	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	@Length(min = 0, max = 10, message = "培训结束时间长度必须介于 0 和 10 之间")
	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	@Length(min = 0, max = 500, message = "培训主办单位长度必须介于 0 和 500 之间")
	public String getHostunit() {
		return hostunit;
	}

	public void setHostunit(String hostunit) {
		this.hostunit = hostunit;
	}

	@Length(min = 0, max = 500, message = "培训机构名称长度必须介于 0 和 500 之间")
	public String getTrainunit() {
		return trainunit;
	}

	public void setTrainunit(String trainunit) {
		this.trainunit = trainunit;
	}

	@Length(min = 0, max = 10, message = "培训机构类别 码值ZB31长度必须介于 0 和 10 之间")
	public String getTrainunittype() {
		return trainunittype;
	}

	public void setTrainunittype(String trainunittype) {
		this.trainunittype = trainunittype;
	}

	@Length(min = 0, max = 10, message = "出国（出境）标识 码值sys_sf长度必须介于 0 和 10 之间")
	public String getIsleavenative() {
		return isleavenative;
	}

	public void setIsleavenative(String isleavenative) {
		this.isleavenative = isleavenative;
	}

	/**
	 * The column names for both age limits contain a newline, so each header reads as two lines;
	 * the Integer bounds carry no range check, and nothing here keeps the minimum at or below the
	 * maximum.
	 */
	public Integer getLimitminage() {
		return limitminage;
	}

	public void setLimitminage(Integer limitminage) {
		this.limitminage = limitminage;
	}

	public Integer getLimitmaxage() {
		return limitmaxage;
	}

	public void setLimitmaxage(Integer limitmaxage) {
		this.limitmaxage = limitmaxage;
	}

	@Length(min = 0, max = 10, message = "政治面貌 码值GB4762长度必须介于 0 和 10 之间")
	public String getPoliticalstatus() {
		return politicalstatus;
	}

	public void setPoliticalstatus(String politicalstatus) {
		this.politicalstatus = politicalstatus;
	}

	@Length(min = 0, max = 3000, message = "备注长度必须介于 0 和 3000 之间")
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Prints only the fields declared in this class, and none of the inherited state such as the
	 * id given to super.
	 */
	@Override
	public String toString() {
		return "TrainClasses [name=" + name + ", type=" + type
				+ ", startdate=" + startdate + ", enddate=" + enddate
				+ ", hostunit=" + hostunit + ", trainunit=" + trainunit
				+ ", trainunittype=" + trainunittype + ", isleavenative="
				+ isleavenative + ", limitminage=" + limitminage
				+ ", limitmaxage=" + limitmaxage + ", politicalstatus="
				+ politicalstatus + ", remark=" + remark + "]";
	}

}

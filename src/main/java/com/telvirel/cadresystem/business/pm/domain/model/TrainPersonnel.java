/*
 * Holds one person's record within a training class: identity, hours, duration, evaluation and
 * current post, plus class and education details carried alongside. Fields tagged with SysExcel
 * name the spreadsheet column each value maps to. The Length annotations on getters bound string
 * sizes for bean validation. The two Text getters turn the stored education and degree codes into
 * display labels through DictUtils, so they follow whatever maxEdu and maxDeg hold when called.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import java.util.List;

import org.hibernate.validator.constraints.Length;

public class TrainPersonnel extends DataEntity<TrainPersonnel> {

	private static final long serialVersionUID = 1L;
	/** 培训班id */
	@SysExcel(column = "培训班名称",type=SysExcel.EnumType.OPTION)
	private String classesid;
	/** 姓名 */
	@SysExcel(column = "培训人员")
	private String name;
	/** 身份证号 */
	@SysExcel(column = "身份证号码")
	private String idcard;
	/** 培训离岗状态 */
	private String leavepoststatus;
	/** 培训学时(小时) */
	@SysExcel(column = "培训学时(小时)")
	private Integer classhour;
	/** 培训时长 */
	@SysExcel(column = "培训时长")
	private String duration;
	/** 培训结果评价 */
	@SysExcel(column = "培训结果评价")
	private String resultevaluate;
	/** 现工作单位及职务全称 */
	@SysExcel(column = "现工作单位及职务全称")
	private String currentpost;
	
	/**
	 * badMsg and the fields below carry no SysExcel tag, so they sit outside the column mapping
	 * and only hold values that callers set.
	 */
	private String badMsg;

	private String className;//培训班名称
	private String classType;//类型
	private String startdate;//开始时间
	private String enddate;//结束时间
	
	private String maxEdu;//最高学历
	private String maxDeg;//最高学位
	private TrainClasses trainClasses;
	private A01 a01;
	private List<String> classesids;
	
	public String getBadMsg() {
		return badMsg;
	}

	public void setBadMsg(String badMsg) {
		this.badMsg = badMsg;
	}

	public TrainClasses getTrainClasses() {
		return trainClasses;
	}

	public void setTrainClasses(TrainClasses trainClasses) {
		this.trainClasses = trainClasses;
	}

	public String getMaxEdu() {
		return maxEdu;
	}

	public void setMaxEdu(String maxEdu) {
		this.maxEdu = maxEdu;
	}

	public String getMaxDeg() {
		return maxDeg;
	}

	public void setMaxDeg(String maxDeg) {
		this.maxDeg = maxDeg;
	}

	public A01 getA01() {
		return a01;
	}

	public void setA01(A01 a01) {
		this.a01 = a01;
	}

	public List<String> getClassesids() {
		return classesids;
	}

	public void setClassesids(List<String> classesids) {
		this.classesids = classesids;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public TrainPersonnel() {
		super();
	}

	/**
	 * Hands the id to DataEntity's constructor rather than storing it here.
	 */
	public TrainPersonnel(String id) {
		super(id);
	}

	/**
	 * The limits sit on getters, so validation reads the property through them; min 0 admits an
	 * empty string, and a null value also passes Hibernate's Length check.
	 */
	@Length(min = 0, max = 64, message = "培训班id长度必须介于 0 和 64 之间")
	public String getClassesid() {
		return classesid;
	}

	public void setClassesid(String classesid) {
		this.classesid = classesid;
	}

	@Length(min = 0, max = 32, message = "姓名长度必须介于 0 和 32 之间")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	/**
	 * The message names code set ZB30, but only the length is checked here, so any value of at
	 * most 10 characters passes.
	 */
	@Length(min = 0, max = 10, message = "培训离岗状态 码值ZB30长度必须介于 0 和 10 之间")
	public String getLeavepoststatus() {
		return leavepoststatus;
	}

	public void setLeavepoststatus(String leavepoststatus) {
		this.leavepoststatus = leavepoststatus;
	}

	/**
	 * classhour is an Integer with no constraint, so these annotations reject neither null nor
	 * negative values.
	 */
	public Integer getClasshour() {
		return classhour;
	}

	public void setClasshour(Integer classhour) {
		this.classhour = classhour;
	}

	@Length(min = 0, max = 20, message = "培训时长长度必须介于 0 和 20 之间")
	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Length(min = 0, max = 3000, message = "培训结果评价长度必须介于 0 和 3000 之间")
	public String getResultevaluate() {
		return resultevaluate;
	}

	public void setResultevaluate(String resultevaluate) {
		this.resultevaluate = resultevaluate;
	}

	@Length(min = 0, max = 500, message = "现工作单位及职务全称长度必须介于 0 和 500 之间")
	public String getCurrentpost() {
		return currentpost;
	}

	public void setCurrentpost(String currentpost) {
		this.currentpost = currentpost;
	}
	
	/**
	 * Looks up the label for maxEdu in dictionary type ZB64 through DictUtils, passing an empty
	 * string as the last argument; the label is recomputed on every call and never stored.
	 */
	public String getMaxEduText() {
		return DictUtils.getDictChname(maxEdu, "ZB64", "");
	}
	
	/**
	 * Same lookup as getMaxEduText, but for maxDeg against dictionary type GB6864.
	 */
	public String getMaxDegText() {
		return DictUtils.getDictChname(maxDeg, "GB6864", "");
	}
}

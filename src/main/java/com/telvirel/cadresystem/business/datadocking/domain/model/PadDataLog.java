/*
 * Entity for one logged data file: build date, file name and relative path, a success flag, error
 * text and department fields. Bean Validation length limits sit on the getters, and Jackson writes
 * builddate as yyyy-MM-dd in GMT+8. builddateStr acts only as a fallback, because a set builddate
 * always supplies its own formatted value instead.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.hibernate.validator.constraints.Length;

/** 
 * PadDataLog Entity
 */
public class PadDataLog extends DataEntity<PadDataLog> {
	
	private static final long serialVersionUID = 1L;
	private Date builddate;		// 创建时间
	private String filename;		// 文件名称
	private String filepath;		// 文件相对路径
	private String issuccess;		// 是否成功
	private String errorlog;		// 错误日志
	private String deptNames;
	private String createdept;
	private String builddateStr;
	
	public String getBuilddateStr() {
		// A non-null date wins and is formatted as yyyy.MM.dd with a new SimpleDateFormat on each
		// call. Only a null date exposes the stored string, which may itself be null.
		if(builddate != null)
			return new SimpleDateFormat("yyyy.MM.dd").format(builddate);
		return builddateStr;
	}

	public void setBuilddateStr(String builddateStr) {
		this.builddateStr = builddateStr;
	}

	public PadDataLog() {
		super();
	}

	/**
	 * Passes the id to the DataEntity constructor; no other field is set.
	 */
	public PadDataLog(String id){
		super(id);
	}

	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	public Date getBuilddate() {
		return builddate;
	}

	public void setBuilddate(Date builddate) {
		this.builddate = builddate;
	}
	
	@Length(min=1, max=64, message="文件名称长度必须介于 1 和 64 之间")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	
	@Length(min=1, max=64, message="文件相对路径长度必须介于 1 和 64 之间")
	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	
	/**
	 * The zero minimum lets an empty string pass, whereas an empty filename or filepath fails its
	 * minimum of 1. A null value passes all three checks.
	 */
	@Length(min=0, max=11, message="是否成功长度必须介于 0 和 11 之间")
	public String getIssuccess() {
		return issuccess;
	}

	public void setIssuccess(String issuccess) {
		this.issuccess = issuccess;
	}
	
	public String getErrorlog() {
		return errorlog;
	}

	public void setErrorlog(String errorlog) {
		this.errorlog = errorlog;
	}

	public String getDeptNames() {
		return deptNames;
	}

	public void setDeptNames(String deptNames) {
		this.deptNames = deptNames;
	}

	public String getCreatedept() {
		return createdept;
	}

	public void setCreatedept(String createdept) {
		this.createdept = createdept;
	}
	
}

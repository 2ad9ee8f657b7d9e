/*
 * Pairs an a0184 value with an a1701 value as a DataEntity; both are plain strings that the
 * no-argument constructor leaves null.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

public class Resume extends DataEntity<Resume> {
	
	private static final long serialVersionUID = -2607173244046177923L;
	
	private String a0184;
	
	private String a1701;

	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}

	public String getA1701() {
		return a1701;
	}

	public void setA1701(String a1701) {
		this.a1701 = a1701;
	}

	@Override
	public String toString() {
		return "Resume [a0184=" + a0184 + ", a1701=" + a1701 + "]";
	}

	/**
	 * Argument order is a0184 then a1701; both are Strings, so a swap compiles.
	 */
	public Resume(String a0184, String a1701) {
		super();
		this.a0184 = a0184;
		this.a1701 = a1701;
	}
	
	public Resume() {}
	
}

/*
 * Carries one cadre's data for an export. It holds the related records named in the field comments
 * (work unit, basic, position, appointment, education, yearly assessment, treatment type), plus
 * flattened strings for the full-time and in-service education entries, age, contact details and a
 * picture URL. The A01, A02, A05, A08, A39 and A01e accessors override CardrePerson's, so reads
 * and writes made through a CardrePerson reference also go to this class's own fields. All other
 * members are plain storage that the caller fills.
 */
package com.telvirel.cadresystem.business.datadocking.domain.model;

import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A01e;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A39;
import com.telvirel.cadresystem.business.pm.domain.model.CardrePerson;

/** 
 * @ClassName: ReportExcelVo 
 * @Description:用于导出干部信息model 
 */
public class ReportExcelVo extends CardrePerson {

	private static final long serialVersionUID = 1L;
	private B01 b01;		// 当前工作单位
	private A01 a01;		// 基本信息
	private A02 a02;		// 干部信息
	private A05 a05;		// 任免信息
	private A08 a08;		// 学历学位信息
	private A39 a39;		// 年度考核信息
	private A01e a01e;		//获取干部待遇类型	
	/**
	 * Primitive, so it reads 0 until setAge is called; nothing in this class computes it from a01.
	 */
	private int age;
	/**
	 * The qrz and zz fields form matching pairs for the full-time and in-service entries named in
	 * their comments: school, degree, education level, major and major degree.
	 */
	private String qrzSchool;	//获取全日制学历毕业学校
	private String zzSchool;	//获取在职学历毕业学校
	private String qrzEduXw;	//全日制-学位名称
	private String qrzEduXl;	//全日制-学历名称
	private String zzEduXw;	//在职-学位名称
	private String zzEduXl;	//在职-学历名称
	private String qrzEduMajor;		//全日制-毕业专业
	private String zzEduMajor;		//在职-毕业专业
	private String qrzEduMajorXw;		//全日制-专业学位
	private String zzEduMajorXw;		//在职-专业学位
	/**
	 * Stored and returned unchanged; it defaults to 0 when never set.
	 */
	private int flag;
	private String address;
	private String phone;
	private String picUrl;

	
	public int getFlag() {
		return flag;
	}


	/**
	 * Calls dispatch here for every caller, so the value returned is whatever was last passed to
	 * setA39, or null before that.
	 */
	@Override
	public A39 getA39() {
		return a39;
	}

	@Override
	public void setA39(A39 a39) {
		this.a39 = a39;
	}


	public void setFlag(int flag) {
		this.flag = flag;
	}


	public B01 getB01() {
		return b01;
	}

	public void setB01(B01 b01) {
		this.b01 = b01;
	}

	@Override
	public A01 getA01() {
		return a01;
	}
	@Override
	public void setA01(A01 a01) {
		this.a01 = a01;
	}

	@Override
	public A02 getA02() {
		return a02;
	}

	@Override
	public void setA02(A02 a02) {
		this.a02 = a02;
	}

	@Override
	public A05 getA05() {
		return a05;
	}

	@Override
	public void setA05(A05 a05) {
		this.a05 = a05;
	}

	@Override
	public A08 getA08() {
		return a08;
	}

	@Override
	public void setA08(A08 a08) {
		this.a08 = a08;
	}

	@Override
	public A01e getA01e() {
		return a01e;
	}

	@Override
	public void setA01e(A01e a01e) {
		this.a01e = a01e;
	}

	/**
	 * Static accessor for the serialization constant; being static, it is not a bean property of
	 * instances.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getQrzSchool() {
		return qrzSchool;
	}

	public void setQrzSchool(String qrzSchool) {
		this.qrzSchool = qrzSchool;
	}

	public String getZzSchool() {
		return zzSchool;
	}

	public void setZzSchool(String zzSchool) {
		this.zzSchool = zzSchool;
	}

	public String getQrzEduXw() {
		return qrzEduXw;
	}

	public void setQrzEduXw(String qrzEduXw) {
		this.qrzEduXw = qrzEduXw;
	}

	public String getQrzEduXl() {
		return qrzEduXl;
	}

	public void setQrzEduXl(String qrzEduXl) {
		this.qrzEduXl = qrzEduXl;
	}

	public String getZzEduXw() {
		return zzEduXw;
	}

	public void setZzEduXw(String zzEduXw) {
		this.zzEduXw = zzEduXw;
	}

	public String getZzEduXl() {
		return zzEduXl;
	}

	public void setZzEduXl(String zzEduXl) {
		this.zzEduXl = zzEduXl;
	}
	
	public String getQrzEduMajor() {
		return qrzEduMajor;
	}

	public void setQrzEduMajor(String qrzEduMajor) {
		this.qrzEduMajor = qrzEduMajor;
	}

	public String getZzEduMajor() {
		return zzEduMajor;
	}

	public void setZzEduMajor(String zzEduMajor) {
		this.zzEduMajor = zzEduMajor;
	}


	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}


	public String getQrzEduMajorXw() {
		return qrzEduMajorXw;
	}


	public void setQrzEduMajorXw(String qrzEduMajorXw) {
		this.qrzEduMajorXw = qrzEduMajorXw;
	}


	public String getZzEduMajorXw() {
		return zzEduMajorXw;
	}


	public void setZzEduMajorXw(String zzEduMajorXw) {
		this.zzEduMajorXw = zzEduMajorXw;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getPicUrl() {
		return picUrl;
	}


	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}

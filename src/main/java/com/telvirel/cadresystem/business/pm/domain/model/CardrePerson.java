/*
 * Holds one person's record as a DataEntity subclass, bundling the A-prefixed sub-objects, list
 * fields and loose string fields together with query parameters such as roleId, orderBy, key,
 * order and deptIds. Most members are plain accessors that store and return references unchanged.
 * A few members derive values. getQrzXLXW and getZzXLXW join two strings from the held A01 with a
 * full-width comma. getRoleId falls back to the current user's role. getLine, getLineEx and
 * getSize turn text lengths and counts into numbers for sizing output.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.business.archives.domain.model.ApiArchivesStatus;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.UserUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CardrePerson extends DataEntity<CardrePerson> {
	
	/**
	 * Fixed serialization version; the static getSerialVersionUID returns the same constant.
	 */
	private static final long serialVersionUID = 1L;

	private String a0184;
	
	private A01 a01;
	
	private A01e a01e;
	
	private A02 a02;
	
	private A05 a05;
	
	private A06 a06;
	
	private A08 a08;
	
	private A11 a11;
	
	private A14 a14;
	
	private A15 a15;
	
	private A17 a17;
	
	private A39 a39;
	
	private A57 a57;
	
	private A88 a88;
	
	private A99 a99;
	
	private A01Orderby a01Orderby;

	private ApiArchivesStatus apiArchivesStatus;
	
	private String b0101;
	
	private String roleId;
	
	private String hasChilds;
	
	private String orderBy;
	
	private String key;
	
	private String order;

	private String a0165;
	
	private String validCode;

	private String tempId;
	
	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	public String getPositiveComments() {
		return positiveComments;
	}

	public void setPositiveComments(String positiveComments) {
		this.positiveComments = positiveComments;
	}

	public String getNegativeComments() {
		return negativeComments;
	}

	public void setNegativeComments(String negativeComments) {
		this.negativeComments = negativeComments;
	}

	private String positiveComments;
	
	private String negativeComments;
	
	private String flag2;
	
	public String getValidCode() {
		return validCode;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}

	public int getRealAge() {
		return realAge;
	}

	public void setRealAge(int realAge) {
		this.realAge = realAge;
	}

	/**
	 * Being an int, realAge reads as 0 until setRealAge is called.
	 */
	private int realAge;
	
	public String getA0165() {
		return a0165;
	}

	public void setA0165(String a0165) {
		this.a0165 = a0165;
	}

	/**
	 * Starts at 0 explicitly, so getIsPunish returns 0 until setIsPunish is called.
	 */
	private int isPunish = 0;
	
	public String getB0101() {
		return b0101;
	}

	public void setB0101(String b0101) {
		this.b0101 = b0101;
	}

	public A01 getA01() {
		return a01;
	}

	public void setA01(A01 a01) {
		this.a01 = a01;
	}

	public A01e getA01e() {
		return a01e;
	}

	public void setA01e(A01e a01e) {
		this.a01e = a01e;
	}

	public A02 getA02() {
		return a02;
	}

	public void setA02(A02 a02) {
		this.a02 = a02;
	}

	public A05 getA05() {
		return a05;
	}

	public void setA05(A05 a05) {
		this.a05 = a05;
	}

	public A06 getA06() {
		return a06;
	}

	public void setA06(A06 a06) {
		this.a06 = a06;
	}

	public A08 getA08() {
		return a08;
	}

	public void setA08(A08 a08) {
		this.a08 = a08;
	}

	public A11 getA11() {
		return a11;
	}

	public void setA11(A11 a11) {
		this.a11 = a11;
	}

	public A14 getA14() {
		return a14;
	}

	public void setA14(A14 a14) {
		this.a14 = a14;
	}

	public A15 getA15() {
		return a15;
	}

	public void setA15(A15 a15) {
		this.a15 = a15;
	}

	public A17 getA17() {
		return a17;
	}

	public void setA17(A17 a17) {
		this.a17 = a17;
	}

	public A39 getA39() {
		return a39;
	}

	public void setA39(A39 a39) {
		this.a39 = a39;
	}

	public A57 getA57() {
		return a57;
	}

	public void setA57(A57 a57) {
		this.a57 = a57;
	}

	public A88 getA88() {
		return a88;
	}

	public void setA88(A88 a88) {
		this.a88 = a88;
	}

	public A99 getA99() {
		return a99;
	}

	public void setA99(A99 a99) {
		this.a99 = a99;
	}

	public A01Orderby getA01Orderby() {
		return a01Orderby;
	}

	public void setA01Orderby(A01Orderby a01Orderby) {
		this.a01Orderby = a01Orderby;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getA0184() {
		return a0184;
	}

	public void setA0184(String a0184) {
		this.a0184 = a0184;
	}
	
	
	/**
	 * The setter keeps the list reference it is given, so later changes made by the caller through
	 * that list show up in getDeptIds.
	 */
	private List<String> deptIds;

	public List<String> getDeptIds() {
		return deptIds;
	}

	public void setDeptIds(List<String> deptIds) {
		this.deptIds = deptIds;
	}

	public ApiArchivesStatus getApiArchivesStatus() {
		return apiArchivesStatus;
	}

	public void setApiArchivesStatus(ApiArchivesStatus apiArchivesStatus) {
		this.apiArchivesStatus = apiArchivesStatus;
	}

	//全日制学历学位
	private String educationFullTimeXLXW;
	//全日制毕业院校系及专业
	private String educationFullTimeYXZY;
	//在职学历学位
	private String educationOnTheJobXLXW;
	//在职毕业院校系及专业
	private String educationOnTheJobYXZY;
	private String appointpost;
	private List<A36> a36List;
	
	public String getEducationFullTimeXLXW() {
		return educationFullTimeXLXW;
	}

	public void setEducationFullTimeXLXW(String educationFullTimeXLXW) {
		this.educationFullTimeXLXW = educationFullTimeXLXW;
	}

	public String getEducationFullTimeYXZY() {
		return educationFullTimeYXZY;
	}

	public void setEducationFullTimeYXZY(String educationFullTimeYXZY) {
		this.educationFullTimeYXZY = educationFullTimeYXZY;
	}

	public String getEducationOnTheJobXLXW() {
		return educationOnTheJobXLXW;
	}

	public void setEducationOnTheJobXLXW(String educationOnTheJobXLXW) {
		this.educationOnTheJobXLXW = educationOnTheJobXLXW;
	}

	public String getEducationOnTheJobYXZY() {
		return educationOnTheJobYXZY;
	}

	public void setEducationOnTheJobYXZY(String educationOnTheJobYXZY) {
		this.educationOnTheJobYXZY = educationOnTheJobYXZY;
	}

	public String getAppointpost() {
		return appointpost;
	}

	public void setAppointpost(String appointpost) {
		this.appointpost = appointpost;
	}

	public List<A36> getA36List() {
		return a36List;
	}

	public void setA36List(List<A36> a36List) {
		this.a36List = a36List;
	}

	public int getIsPunish() {
		return isPunish;
	}

	public void setIsPunish(int isPunish) {
		this.isPunish = isPunish;
	}

	//全日制学历学位
	public String getQrzXLXW() {
		// Joins getA0801aq and getA0901aq of the held A01 with a full-width comma, using
		// StringUtils.isNotBlank so null, empty or whitespace-only parts count as missing. For
		// example, "A" and "B" give "A，B", while "A" and "  " give "A". A null A01 or two blank
		// parts give "", so the result is never null.
		A01 a01 = getA01();
		if(a01!=null) {
			if(StringUtils.isNotBlank(a01.getA0801aq())) {
				if(StringUtils.isNotBlank(a01.getA0901aq())) {
					return a01.getA0801aq()+"，"+a01.getA0901aq();
				}else {
					return a01.getA0801aq();
				}
			}else {
				if(StringUtils.isNotBlank(a01.getA0901aq())) {
					return a01.getA0901aq();
				}else {
					return "";
				}
			}
		}else {
			return "";
		}
	}
	
	//在职学历学位
	public String getZzXLXW() {
		// Same joining rules as getQrzXLXW, but it reads the getA0801a and getA0901a getters
		// instead of the aq-suffixed ones.
		A01 a01 = getA01();
		if(a01!=null) {
			if(StringUtils.isNotBlank(a01.getA0801a())) {
				if(StringUtils.isNotBlank(a01.getA0901a())) {
					return a01.getA0801a()+"，"+a01.getA0901a();
				}else {
					return a01.getA0801a();
				}
			}else {
				if(StringUtils.isNotBlank(a01.getA0901a())) {
					return a01.getA0901a();
				}else {
					return "";
				}
			}
		}else {
			return "";
		}
	}
	
	/**
	 * These four strings start as "" so their getters return "" rather than null unless a caller
	 * sets null explicitly.
	 */
	private String eduqrz = "";//全日制学历
	private String eduzz = "";//在职学历
	
	private String degqrz = "";
	private String degzz = "";
	
	public String getEduqrz() {
		return eduqrz;
	}

	public void setEduqrz(String eduqrz) {
		this.eduqrz = eduqrz;
	}

	public String getEduzz() {
		return eduzz;
	}

	public void setEduzz(String eduzz) {
		this.eduzz = eduzz;
	}

	public String getDegqrz() {
		return degqrz;
	}

	public void setDegqrz(String degqrz) {
		this.degqrz = degqrz;
	}

	public String getDegzz() {
		return degzz;
	}

	public void setDegzz(String degzz) {
		this.degzz = degzz;
	}

	@Override
	public String toString() {
		// Builds the text from a0184, every sub-object except a17 and a01Orderby, deptIds, the
		// four education strings, appointpost, a36List and the four edu/deg strings. Nested
		// objects and lists are rendered through their own toString.
		return "CardrePerson [a0184=" + a0184 + ", a01=" + a01 + ", a01e=" + a01e + ", a02=" + a02 + ", a05=" + a05
				+ ", a06=" + a06 + ", a08=" + a08 + ", a11=" + a11 + ", a14=" + a14 + ", a15=" + a15 + ", a39=" + a39
				+ ", a57=" + a57 + ", a88=" + a88 + ", a99=" + a99 + ", deptIds=" + deptIds + ", educationFullTimeXLXW="
				+ educationFullTimeXLXW + ", educationFullTimeYXZY=" + educationFullTimeYXZY
				+ ", educationOnTheJobXLXW=" + educationOnTheJobXLXW + ", educationOnTheJobYXZY="
				+ educationOnTheJobYXZY + ", appointpost=" + appointpost + ", a36List=" + a36List + ", eduqrz=" + eduqrz
				+ ", eduzz=" + eduzz + ", degqrz=" + degqrz + ", degzz=" + degzz + "]";
	}

	private String color;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	/**
	 * Stored separately from the single a0184 field; nothing in this class links the two.
	 */
	private List<String> a0184s;

	public List<String> getA0184s() {
		return a0184s;
	}

	public void setA0184s(List<String> a0184s) {
		this.a0184s = a0184s;
	}
	

	/**
	 * Returns how many chunks of index characters are needed to hold str, that is, the length
	 * divided by index and rounded up. Length 25 with index 10 gives 2 with remainder 5, so 3,
	 * while length 20 gives exactly 2. Null, empty or whitespace-only text counts as one line.
	 * index must be positive, because a zero index throws ArithmeticException on the modulo for
	 * non-blank text.
	 */
	public int getLine(String str,int index){
		if(StringUtils.isNotBlank(str)){
			int size = str.length()%index==0 ? str.length()/index : str.length()/index+1;
			return size;
		}
		return 1;
	}
	
	/**
	 * Same body as getLine, so both return identical results for every input.
	 */
	public int getLineEx(String str,int index){
		if(StringUtils.isNotBlank(str)){
			int size = str.length()%index==0 ? str.length()/index : str.length()/index+1;
			return size;
		}
		return 1;
	}
	
	// font size for a field, chosen by the length of its content
	public int getSize(String fieldName,int lineCount){
		// Each field name has its own ladder of ceilings, checked in ascending order, that returns
		// a smaller size as lineCount grows. Names match case-sensitively, and fieldName must not
		// be null because equals is called on it. Example: A0196 with 20 gives 18, and with 23
		// gives 15.
		if(fieldName.equals("A0196")){
			if(lineCount<=18){
				return 21;
			}else if(lineCount<=22){
				return 18;
			}else if(lineCount<=24){
				return 15;
			}else if(lineCount<=28){
				return 13;
			}
		}
		if(fieldName.equals("A0187A")){
			if(lineCount<=18){
				return 21;
			}else if(lineCount<=20){
				return 20;
			}else if(lineCount<=22){
				return 18;
			}else if(lineCount<=24){
				return 16;
			}else if(lineCount<=26){
				return 15;
			}else if(lineCount<=30){
				return 13;
			}
		}
		// eduqrz, degqrz, eduzz and degzz share one ladder, from 9 or less for 21 up to 15 for 13.
		if(fieldName.equals("eduqrz")){
			if(lineCount<=9){
				return 21;
			}else if(lineCount<=11){
				return 18;
			}else if(lineCount<=12){
				return 16;
			}else if(lineCount<=13){
				return 15;
			}else if(lineCount<=15){
				return 13;
			}
		}
		if(fieldName.equals("degqrz")){
			if(lineCount<=9){
				return 21;
			}else if(lineCount<=11){
				return 18;
			}else if(lineCount<=12){
				return 16;
			}else if(lineCount<=13){
				return 15;
			}else if(lineCount<=15){
				return 13;
			}
		}
		
		if(fieldName.equals("eduzz")){
			if(lineCount<=9){
				return 21;
			}else if(lineCount<=11){
				return 18;
			}else if(lineCount<=12){
				return 16;
			}else if(lineCount<=13){
				return 15;
			}else if(lineCount<=15){
				return 13;
			}
		}
		
		if(fieldName.equals("degzz")){
			if(lineCount<=9){
				return 21;
			}else if(lineCount<=11){
				return 18;
			}else if(lineCount<=12){
				return 16;
			}else if(lineCount<=13){
				return 15;
			}else if(lineCount<=15){
				return 13;
			}
		}
		
		
		
		// The Sc-suffixed names use the same sizes with ceilings shifted up, from 12 for 21
		// through 19 for 13. So eduqrzSc at 13 gives 18, where eduqrz at 13 gives 15.
		if(fieldName.equals("eduqrzSc")){
			if(lineCount<=12){
				return 21;
			}else if(lineCount<=14){
				return 18;
			}else if(lineCount<=16){
				return 16;
			}else if(lineCount<=17){
				return 15;
			}else if(lineCount<=19){
				return 13;
			}
		}
		if(fieldName.equals("degqrzSc")){
			if(lineCount<=12){
				return 21;
			}else if(lineCount<=14){
				return 18;
			}else if(lineCount<=16){
				return 16;
			}else if(lineCount<=17){
				return 15;
			}else if(lineCount<=19){
				return 13;
			}
		}
		
		if(fieldName.equals("eduzzSc")){
			if(lineCount<=12){
				return 21;
			}else if(lineCount<=14){
				return 18;
			}else if(lineCount<=16){
				return 16;
			}else if(lineCount<=17){
				return 15;
			}else if(lineCount<=19){
				return 13;
			}
		}
		
		if(fieldName.equals("degzzSc")){
			if(lineCount<=12){
				return 21;
			}else if(lineCount<=14){
				return 18;
			}else if(lineCount<=16){
				return 16;
			}else if(lineCount<=17){
				return 15;
			}else if(lineCount<=19){
				return 13;
			}
		}
		
		
		// a0192a is matched in lower case, and planAppointPost and planRemovePost share its
		// ladder. A count of 60 passes 54 and 58 and stops at 64, giving 18.
		if(fieldName.equals("a0192a")||"planAppointPost".equals(fieldName)||"planRemovePost".equals(fieldName)){
			if(lineCount<=54){
				return 21;
			}else if(lineCount<=58){
				return 20;
			}else if(lineCount<=64){
				return 18;
			}else if(lineCount<=72){
				return 16;
			}else if(lineCount<=78){
				return 15;
			}else if(lineCount<=90){
				return 13;
			}
		}
		
		// A14Z101, A15Z101 and appointRemoveReason use the widest ladder, from 140 for 21 up to
		// 225 for 13; for example, 150 passes 140 and 145 and gives 18 at 161.
		if(fieldName.equals("A14Z101")){
			if(lineCount<=140){
				return 21;
			}else if(lineCount<=145){
				return 20;
			}else if(lineCount<=161){
				return 18;
			}else if(lineCount<=185){
				return 16;
			}else if(lineCount<=197){
				return 15;
			}else if(lineCount<=225){
				return 13;
			}
		}
		if(fieldName.equals("A15Z101")){
			if(lineCount<=140){
				return 21;
			}else if(lineCount<=145){
				return 20;
			}else if(lineCount<=161){
				return 18;
			}else if(lineCount<=185){
				return 16;
			}else if(lineCount<=197){
				return 15;
			}else if(lineCount<=225){
				return 13;
			}
		}
		
		if(fieldName.equals("appointRemoveReason")){
			if(lineCount<=140){
				return 21;
			}else if(lineCount<=145){
				return 20;
			}else if(lineCount<=161){
				return 18;
			}else if(lineCount<=185){
				return 16;
			}else if(lineCount<=197){
				return 15;
			}else if(lineCount<=225){
				return 13;
			}
		}
		
		// Reached for names with no ladder and for counts past a ladder's last ceiling, since an
		// over-limit count falls through the remaining name checks without matching. A0196 at 30
		// and eduqrz at 16 both end here with 13.
		return 13;
	}

	public String getRoleId() {
		// An unset or empty roleId is replaced by UserUtils.getCurrentUserRole() on each read, and
		// the fallback is not stored back into the field. A whitespace-only value is not empty
		// under StringUtils.isEmpty, so it is returned as is.
		if(StringUtils.isEmpty(roleId)) {
			return UserUtils.getCurrentUserRole();
		}
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getHasChilds() {
		return hasChilds;
	}

	public void setHasChilds(String hasChilds) {
		this.hasChilds = hasChilds;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	
}

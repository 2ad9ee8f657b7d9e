/*
 * Holds one person's display data in two independent sets of String fields: a01-, a02- and
 * a05-prefixed values filled one by one through setters, and twelve summary fields (name, job,
 * sex, birthday and so on) that the twelve-argument constructor fills in one step. Nothing links
 * the two sets, so setting a01a0104Text leaves sex unchanged. toString prints only the twelve
 * summary fields.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

public class Person {
	
	public String getA01a0101() {
		return a01a0101;
	}

	public void setA01a0101(String a01a0101) {
		this.a01a0101 = a01a0101;
	}

	public String getA01a0104Text() {
		return a01a0104Text;
	}

	public void setA01a0104Text(String a01a0104Text) {
		this.a01a0104Text = a01a0104Text;
	}

	public String getA01a0184n() {
		return a01a0184n;
	}

	public void setA01a0184n(String a01a0184n) {
		this.a01a0184n = a01a0184n;
	}

	public String getA02a0215a() {
		return a02a0215a;
	}

	public void setA02a0215a(String a02a0215a) {
		this.a02a0215a = a02a0215a;
	}

	public String getA01a0107() {
		return a01a0107;
	}

	public void setA01a0107(String a01a0107) {
		this.a01a0107 = a01a0107;
	}

	public String getA01a0111a() {
		return a01a0111a;
	}

	public void setA01a0111a(String a01a0111a) {
		this.a01a0111a = a01a0111a;
	}

	public String getA01a0117Text() {
		return a01a0117Text;
	}

	public void setA01a0117Text(String a01a0117Text) {
		this.a01a0117Text = a01a0117Text;
	}

	public String getA01a0140() {
		return a01a0140;
	}

	public void setA01a0140(String a01a0140) {
		this.a01a0140 = a01a0140;
	}

	public String getA01a0134() {
		return a01a0134;
	}

	public void setA01a0134(String a01a0134) {
		this.a01a0134 = a01a0134;
	}

	public String getA05a0501bTexts() {
		return a05a0501bTexts;
	}

	public void setA05a0501bTexts(String a05a0501bTexts) {
		this.a05a0501bTexts = a05a0501bTexts;
	}

	public String getA01a0243() {
		return a01a0243;
	}

	public void setA01a0243(String a01a0243) {
		this.a01a0243 = a01a0243;
	}

	public String getA01a0504a() {
		return a01a0504a;
	}

	public void setA01a0504a(String a01a0504a) {
		this.a01a0504a = a01a0504a;
	}

	/**
	 * A stored value, unlike CardrePerson.getQrzXLXW which builds its text from A01 on each call;
	 * it is also separate from fullTimeText.
	 */
	public String getQrzXLXW() {
		return qrzXLXW;
	}

	public void setQrzXLXW(String qrzXLXW) {
		this.qrzXLXW = qrzXLXW;
	}

	public String getZzXLXW() {
		return zzXLXW;
	}

	public void setZzXLXW(String zzXLXW) {
		this.zzXLXW = zzXLXW;
	}

	public String getA01a0163Text() {
		return a01a0163Text;
	}

	public void setA01a0163Text(String a01a0163Text) {
		this.a01a0163Text = a01a0163Text;
	}

	/**
	 * Every field is a String with no default, so any getter whose setter was never called returns
	 * null; the twelve-argument constructor sets none of these prefixed fields.
	 */
	private String a01a0101;
	
	private String a01a0104Text;//性别
	
	private String a01a0107;//出生年月
	
	private String a01a0111a;
	
	private String a01maxEdu;//最高学历
	
	private String a01maxEduSch;//最高学历毕业院校
	
	private String a01a0140;
	
	private String a01a0134;
	
	private String a01a0192a;//职务名称
	
	private String a01a0243;
	
	private String a01a0504a;
	
	private String a01a0184n;
	
	private String a02a0215a;

	private String a01a0117Text;
	
	private String a05a0501bTexts;
	
	private String qrzXLXW;//全日制学历学位
	
	private String zzXLXW;//在职学历学位
	
	private String a01a0163Text;//人员管理类型
	
	private String name;//姓名
	
	private String job;//职务
	
	private String sex;//性别
	
	private String birthday;//出生年月
	
	private String nation;//民族
	
	private String place;//籍贯
	
	private String fullTimeText;//全日制学历学位
	
	private String onTheJobText;//在职学历学位
	
	private String rdTime;//入党时间
	
	private String cjgzTime;//参加工作时间
	
	private String rxzTime;//任现职时间
	
	private String rxzjTime;//现职级时间

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getFullTimeText() {
		return fullTimeText;
	}

	public void setFullTimeText(String fullTimeText) {
		this.fullTimeText = fullTimeText;
	}

	public String getOnTheJobText() {
		return onTheJobText;
	}

	public void setOnTheJobText(String onTheJobText) {
		this.onTheJobText = onTheJobText;
	}

	public String getRdTime() {
		return rdTime;
	}

	public void setRdTime(String rdTime) {
		this.rdTime = rdTime;
	}

	public String getCjgzTime() {
		return cjgzTime;
	}

	public void setCjgzTime(String cjgzTime) {
		this.cjgzTime = cjgzTime;
	}

	public String getRxzTime() {
		return rxzTime;
	}

	public void setRxzTime(String rxzTime) {
		this.rxzTime = rxzTime;
	}

	public String getRxzjTime() {
		return rxzjTime;
	}

	public void setRxzjTime(String rxzjTime) {
		this.rxzjTime = rxzjTime;
	}

	/**
	 * The label reads "Person1" and the prefixed fields are left out, so two objects that differ
	 * only there print the same.
	 */
	@Override
	public String toString() {
		return "Person1 [name=" + name + ", job=" + job + ", sex=" + sex + ", birthday=" + birthday + ", nation="
				+ nation + ", place=" + place + ", fullTimeText=" + fullTimeText + ", onTheJobText=" + onTheJobText
				+ ", rdTime=" + rdTime + ", cjgzTime=" + cjgzTime + ", rxzTime=" + rxzTime + ", rxzjTime=" + rxzjTime
				+ "]";
	}

	/**
	 * All twelve parameters are Strings, so passing them in the wrong order compiles without
	 * error; the order must be name, job, sex, birthday, nation, place, fullTimeText,
	 * onTheJobText, rdTime, cjgzTime, rxzTime, rxzjTime.
	 */
	public Person(String name, String job, String sex, String birthday, String nation, String place,
			String fullTimeText, String onTheJobText, String rdTime, String cjgzTime, String rxzTime, String rxzjTime) {
		super();
		this.name = name;
		this.job = job;
		this.sex = sex;
		this.birthday = birthday;
		this.nation = nation;
		this.place = place;
		this.fullTimeText = fullTimeText;
		this.onTheJobText = onTheJobText;
		this.rdTime = rdTime;
		this.cjgzTime = cjgzTime;
		this.rxzTime = rxzTime;
		this.rxzjTime = rxzjTime;
	}
	
	/**
	 * Leaves every field null; callers fill the object through setters.
	 */
	public Person() {}

	public String getA01maxEdu() {
		return a01maxEdu;
	}

	public void setA01maxEdu(String a01maxEdu) {
		this.a01maxEdu = a01maxEdu;
	}

	public String getA01maxEduSch() {
		return a01maxEduSch;
	}

	public void setA01maxEduSch(String a01maxEduSch) {
		this.a01maxEduSch = a01maxEduSch;
	}

	public String getA01a0192a() {
		return a01a0192a;
	}

	public void setA01a0192a(String a01a0192a) {
		this.a01a0192a = a01a0192a;
	}

}

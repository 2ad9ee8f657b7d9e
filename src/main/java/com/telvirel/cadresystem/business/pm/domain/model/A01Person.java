/*
 * Carries one person's personnel record: identity, birth and work dates, education and degree
 * details, unit relations, assessments, and fields for an appointment or removal report. Plain
 * getters and setters hold the values. Bean Validation @Length limits sit on the getters of the
 * core personal fields, so validation reads each value through its getter. Derived *Text getters
 * compute display names on every call rather than storing them. Coded values go through DictUtils
 * with a fixed code set per field, and unit codes go through OfficeUtils. A01Orderby and A01Reward
 * carry the same ID-number field that this record holds.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

import java.util.List;

import org.hibernate.validator.constraints.Length;

/**
 * 人事管理
 */
public class A01Person extends DataEntity<A01Person> {

    /**
     * Fixed at 1, so Java serialization treats instances written before a compatible field change
     * as the same class. New fields come back at their defaults instead of failing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the education fields below, these start as null until set, so callers and the *Text
     * lookups can receive null.
     */
    private  String a0101;//姓名
    /**
     * ID number; the related ordering and reward records hold this same field.
     */
    private  String a0184;//身份证号
    private  String a0104;//性别
    private  String a0117;//民族
    private  String a0107;//出生年月
    /**
     * Age is stored on its own and is never computed from a0107 here, so the two can disagree
     * unless whoever fills them keeps them in step.
     */
    private  String age;//年龄
    private  String a0111a;//籍贯
    private  String a0134;//参加工作时间  精确到月
    private  String a0187a;//熟悉专业 、特长
    private  String a0128;//健康状况
    private  String a0114a;//出生地
    private  String a0140;//入党时间 文字  包括党派信息
    private  String a0160;//人员类别
    private  String a0163;//人员管理状态
    private  String a0165;//管理类别
    private  String a0192;//现工作单位及职务简称
    private  String a0192a;//现工作单位及职务全称
    private  String a0194;//基层工作经历时间(年)
    private  String a0195;//统计关系所在单位代码
    private  String a0157b;//人事关系所在单位代码
    private  String a3261b;//工资关系所在单位代码
    private  String a0196;//专业技术职务
    private  String a0196ShowNum;
    private  String a1701;//上半年年度考核结果
    private  String a14z101;//奖惩综述
    private  String a15z101;//年度考核结果综述
    private  String a15z101ShowNum;
    private  String managementUnitName;//管理单位名称
    private  String statusChangeDate;//身份变化日期



    /**
     * The education and degree strings default to "" rather than null, so their getters return a
     * non-null value even when nothing was loaded. Code that tests for null to detect missing data
     * will miss these fields.
     */
    private String eduqrz = "";  //全日制学历
    private String eduzz = "";   //在职学历
    private  String degqrz = "";   //全日制学位
    private  String degzz = "";    //在职学位

    private String eduqrzSch = "";//全日制学历所在学校
    private String eduqrzSpec="";  //全日制学历所学专业
    private String eduzzSch=""; //在职学历所在学校
    private String eduzzSpec="";  //在职学历所学专业
    private String degqrzSch = "";//全日制学位所在学校
    private String degqrzSpec="";  //全日制学位所学专业
    private String degzzSch=""; //在职学位所在学校
    private String degzzSpec="";  //在职学位所学专业

    private String post;//职务，条件要求使用！
    /**
     * The getter returns this same list reference, so a caller that changes the returned list
     * changes this record's list.
     */
    private List<A36> a36List;//学历学位
    private String img;//头像
    private String planAppointPost;//拟任职务
    private String planRemovePost;//拟免职务
    private String appointRemoveReason;//任免原因
    private String reportunit;//上报单位
    private String fillreport;//填报人
    private String fillreportDate;//填报时间

    public String getEduqrzSch() {
        return eduqrzSch;
    }

    public void setEduqrzSch(String eduqrzSch) {
        this.eduqrzSch = eduqrzSch;
    }

    public String getEduqrzSpec() {
        return eduqrzSpec;
    }

    public void setEduqrzSpec(String eduqrzSpec) {
        this.eduqrzSpec = eduqrzSpec;
    }

    public String getEduzzSch() {
        return eduzzSch;
    }

    public void setEduzzSch(String eduzzSch) {
        this.eduzzSch = eduzzSch;
    }

    public String getEduzzSpec() {
        return eduzzSpec;
    }

    public void setEduzzSpec(String eduzzSpec) {
        this.eduzzSpec = eduzzSpec;
    }

    public String getDegqrzSch() {
        return degqrzSch;
    }

    public void setDegqrzSch(String degqrzSch) {
        this.degqrzSch = degqrzSch;
    }

    public String getDegqrzSpec() {
        return degqrzSpec;
    }

    public void setDegqrzSpec(String degqrzSpec) {
        this.degqrzSpec = degqrzSpec;
    }

    public String getDegzzSch() {
        return degzzSch;
    }

    public void setDegzzSch(String degzzSch) {
        this.degzzSch = degzzSch;
    }

    public String getDegzzSpec() {
        return degzzSpec;
    }

    public void setDegzzSpec(String degzzSpec) {
        this.degzzSpec = degzzSpec;
    }

    public String getPlanAppointPost() {
        return planAppointPost;
    }

    public void setPlanAppointPost(String planAppointPost) {
        this.planAppointPost = planAppointPost;
    }

    public String getPlanRemovePost() {
        return planRemovePost;
    }

    public void setPlanRemovePost(String planRemovePost) {
        this.planRemovePost = planRemovePost;
    }

    public String getAppointRemoveReason() {
        return appointRemoveReason;
    }

    public void setAppointRemoveReason(String appointRemoveReason) {
        this.appointRemoveReason = appointRemoveReason;
    }

    public String getReportunit() {
        return reportunit;
    }

    public void setReportunit(String reportunit) {
        this.reportunit = reportunit;
    }

    public String getFillreport() {
        return fillreport;
    }

    public void setFillreport(String fillreport) {
        this.fillreport = fillreport;
    }

    public String getFillreportDate() {
        return fillreportDate;
    }

    public void setFillreportDate(String fillreportDate) {
        this.fillreportDate = fillreportDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<A36> getA36List() {
        return a36List;
    }

    public void setA36List(List<A36> a36List) {
        this.a36List = a36List;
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

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getA0196ShowNum() {
        return a0196ShowNum;
    }

    public void setA0196ShowNum(String a0196ShowNum) {
        this.a0196ShowNum = a0196ShowNum;
    }

    public String getA15z101ShowNum() {
        return a15z101ShowNum;
    }

    public void setA15z101ShowNum(String a15z101ShowNum) {
        this.a15z101ShowNum = a15z101ShowNum;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    public String getManagementUnitName() {
        return managementUnitName;
    }

    public void setManagementUnitName(String managementUnitName) {
        this.managementUnitName = managementUnitName;
    }

    public String getStatusChangeDate() {
        return statusChangeDate;
    }

    public void setStatusChangeDate(String statusChangeDate) {
        this.statusChangeDate = statusChangeDate;
    }

    /**
     * The no-argument constructor leaves every field at its declared default, which a framework
     * needs when it instantiates the bean by reflection.
     */
    public A01Person() {

    }

    /**
     * Passes the id to the base entity, which owns identity; none of this class's own fields are
     * set.
     */
    public A01Person(String id) {
        super(id);
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    @Length(min = 0, max = 32, message = "姓名长度必须介于 0 和 32 之间")
    public String getA0101() {
        return a0101;
    }

    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    @Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    @Length(min = 0, max = 10, message = "性别长度必须介于 0 和 10 之间")
    public String getA0104() {
        return a0104;
    }

    public void setA0104(String a0104) {
        this.a0104 = a0104;
    }

    @Length(min = 0, max = 10, message = "民族长度必须介于 0 和 10 之间")
    public String getA0117() {
        return a0117;
    }

    public void setA0117(String a0117) {
        this.a0117 = a0117;
    }

    /**
     * A limit of 7 fits a four-digit year, a separator and a two-digit month. A full date with the
     * day added runs to 10 characters and fails validation.
     */
    @Length(min = 0, max = 7, message = "出生年月 精确到月长度必须介于 0 和 7 之间")
    public String getA0107() {
        return a0107;
    }

    public void setA0107(String a0107) {
        this.a0107 = a0107;
    }

    @Length(min = 0, max = 64, message = "籍贯长度必须介于 0 和 64 之间")
    public String getA0111a() {
        return a0111a;
    }

    public void setA0111a(String a0111a) {
        this.a0111a = a0111a;
    }

    /**
     * Same 7-character month precision as the birth date; a full date with the day fails
     * validation.
     */
    @Length(min = 0, max = 7, message = "参加工作日期 精确到月长度必须介于 0 和 7 之间")
    public String getA0134() {
        return a0134;
    }

    public void setA0134(String a0134) {
        this.a0134 = a0134;
    }

    /**
     * Free-text fields such as this one, the reward summary and the assessment summary allow up to
     * 3000 characters. Coded fields allow 10.
     */
    @Length(min = 0, max = 3000, message = "熟悉专业、特长长度必须介于 0 和 3000 之间")
    public String getA0187a() {
        return a0187a;
    }

    public void setA0187a(String a0187a) {
        this.a0187a = a0187a;
    }

    @Length(min = 0, max = 10, message = "健康状况长度必须介于 0 和 10 之间")
    public String getA0128() {
        return a0128;
    }

    public void setA0128(String a0128) {
        this.a0128 = a0128;
    }

    @Length(min = 0, max = 64, message = "出生地长度必须介于 0 和 64 之间")
    public String getA0114a() {
        return a0114a;
    }

    public void setA0114a(String a0114a) {
        this.a0114a = a0114a;
    }

    @Length(min = 0, max = 500, message = "入党时间 文字 包括党派信息长度必须介于 0 和 500 之间")
    public String getA0140() {
        return a0140;
    }

    public void setA0140(String a0140) {
        this.a0140 = a0140;
    }

    /**
     * Limited to 10 characters because the field stores a code, not the display text. getA0160Text
     * resolves the code for display.
     */
    @Length(min = 0, max = 10, message = "人员类别 选项长度必须介于 0 和 10 之间")
    public String getA0160() {
        return a0160;
    }

    public void setA0160(String a0160) {
        this.a0160 = a0160;
    }

    @Length(min = 0, max = 10, message = "人员管理状态 选项长度必须介于 0 和 10 之间")
    public String getA0163() {
        return a0163;
    }

    public void setA0163(String a0163) {
        this.a0163 = a0163;
    }

    @Length(min = 0, max = 10, message = "管理类别 选项长度必须介于 0 和 10 之间")
    public String getA0165() {
        return a0165;
    }

    public void setA0165(String a0165) {
        this.a0165 = a0165;
    }

    /**
     * The short form of the unit and post is limited to 100 characters and the full form to 300.
     * Each is validated on its own, so the two are never checked against each other.
     */
    @Length(min = 0, max = 100, message = "现工作单位及职务简称长度必须介于 0 和 100 之间")
    public String getA0192() {
        return a0192;
    }

    public void setA0192(String a0192) {
        this.a0192 = a0192;
    }

    @Length(min = 0, max = 300, message = "现工作单位及职务全称长度必须介于 0 和 300 之间")
    public String getA0192a() {
        return a0192a;
    }

    public void setA0192a(String a0192a) {
        this.a0192a = a0192a;
    }

    @Length(min = 0, max = 10, message = "基层工作经历时间 (年)长度必须介于 0 和 10 之间")
    public String getA0194() {
        return a0194;
    }

    public void setA0194(String a0194) {
        this.a0194 = a0194;
    }

    /**
     * The three unit-relation codes each allow 32 characters and are turned into names by the
     * matching *Text getters through OfficeUtils.
     */
    @Length(min = 0, max = 32, message = "统计关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA0195() {
        return a0195;
    }

    public void setA0195(String a0195) {
        this.a0195 = a0195;
    }

    @Length(min = 0, max = 32, message = "人事关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA0157b() {
        return a0157b;
    }

    public void setA0157b(String a0157b) {
        this.a0157b = a0157b;
    }

    @Length(min = 0, max = 32, message = "工资关系所在单位 代码长度必须介于 0 和 32 之间")
    public String getA3261b() {
        return a3261b;
    }

    public void setA3261b(String a3261b) {
        this.a3261b = a3261b;
    }

    @Length(min = 0, max = 300, message = "专业技术职务长度必须介于 0 和 300 之间")
    public String getA0196() {
        return a0196;
    }

    public void setA0196(String a0196) {
        this.a0196 = a0196;
    }

    public String getA1701() {
        return a1701;
    }

    public void setA1701(String a1701) {
        this.a1701 = a1701;
    }

    @Length(min = 0, max = 3000, message = "奖惩综述长度必须介于 0 和 3000 之间")
    public String getA14z101() {
        return a14z101;
    }

    public void setA14z101(String a14z101) {
        this.a14z101 = a14z101;
    }

    @Length(min = 0, max = 3000, message = "年度考核结果综述长度必须介于 0 和 3000 之间")
    public String getA15z101() {
        return a15z101;
    }

    public void setA15z101(String a15z101) {
        this.a15z101 = a15z101;
    }



    /**
     * Each *Text getter performs a fresh lookup of the stored code in the named dictionary on
     * every call, and no result is cached. A code that changes through its setter shows its new
     * name on the next call. The result for a null or unknown code depends on DictUtils.
     */
    public String getA0104Text(){
        return DictUtils.getDictChname(this.a0104,  "GB/T2261.1","");
    }

    public String getA0117Text(){
        return DictUtils.getDictChname(this.a0117,  "GB3304","");
    }

    public String getA0128Text(){
        return DictUtils.getDictChname(this.a0128,  "GB/T2261.3","");
    }

    public String getA0160Text(){
        return DictUtils.getDictChname(this.a0160,  "ZB125","");
    }

    public String getA0163Text(){
        return DictUtils.getDictChname(this.a0163,  "ZB126","");
    }

    public String getA0165Text(){
        return DictUtils.getDictChname(this.a0165,  "ZB130","");
    }

    /**
     * The three unit-name getters pass the raw code to OfficeUtils.getOfficeName each time, so the
     * name reflects the current code.
     */
    public String getA0195Text(){
        return OfficeUtils.getOfficeName(this.a0195);
    }

    public String getA0157bText(){
        return OfficeUtils.getOfficeName(this.a0157b);
    }

    public String getA3261bText(){
        return OfficeUtils.getOfficeName(this.a3261b);
    }

    /**
     * Holds only the full-time education level. Its school and major sit in eduqrzSch and
     * eduqrzSpec, and nothing here keeps the three consistent.
     */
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


    public static void main(String[] args) {
        String str = "学校（单位）名称所学专业";
        System.out.println(str.length());
    }
}

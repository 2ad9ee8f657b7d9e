package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;
import com.telvirel.cadresystem.framework.core.utils.OfficeUtils;

import java.util.ArrayList;
import java.util.List;


public class Approve extends DataEntity<Approve>{

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String uid;
    @SysExcel(column="姓名")
    private String a0101; // 姓名
    private String a0101en; // 拼音 姓名
    @SysExcel(column="曾用名")
    private String a3901; // 曾用名
    private String a0184;// 身份证
    @SysExcel(column="身份证号")
    private String a0184n;// 新身份证
    /**
     * For SELECT columns, dmm names the dictionary type for the stored code. The matching
     * get...Text method below passes the same type to DictUtils. Change both together, or the
     * exported label will come from a different table than the one the code was chosen from.
     */
    @SysExcel(column="性别", type= SysExcel.EnumType.SELECT, dmm="GB/T2261.1")
    private String a0104; // 性别
    @SysExcel(column="民族", type= SysExcel.EnumType.SELECT, dmm="GB3304")
    private String a0117; // 民族
    /**
     * Marked DATE for the column, but the value is kept as a String. Nothing in this class parses
     * it, so any date format reaches the field unchanged.
     */
    @SysExcel(column="出生年月", type= SysExcel.EnumType.DATE)
    private String a0107; // 出生年月
    /**
     * Not annotated, so it is not bound to a column. It is not derived from a0107 or calcagedate
     * anywhere in this class.
     */
    private String age;   // 实岁
    @SysExcel(column="籍贯")
    private String a0111a; // 籍贯
    /**
     * Same as the column above: a DATE column kept as text with no check here.
     */
    @SysExcel(column="参加工作日期",  type= SysExcel.EnumType.DATE)
    private String a0134; // 参加工作日期
    @SysExcel(column="熟悉专业、特长")
    private String a0187a; // 熟悉专业特长
    @SysExcel(column="婚姻状况", type= SysExcel.EnumType.SELECT, dmm="GB22612")
    private String a0131; // 婚姻状况
    @SysExcel(column="健康状况", type= SysExcel.EnumType.SELECT, dmm="GB/T2261.3")
    private String a0128; // 健康状况
    @SysExcel(column="出生地")
    private String a0114a; // 出生地
    /**
     * Not annotated, so not bound to a column; unlike the SELECT fields above, it has no
     * dictionary lookup in this class.
     */
    private String a0140; // 外语语种

    @SysExcel(column="人员类别",type= SysExcel.EnumType.SELECT, dmm="ZB125")
    private String a0160; // 人员类别
    @SysExcel(column="人员管理状态",type= SysExcel.EnumType.SELECT, dmm="ZB126")
    private String a0163; // 人员管理状态
    @SysExcel(column="管理类别",type= SysExcel.EnumType.SELECT, dmm="ZB130")
    private String a0165; // 管理类别
    private String a0192;// 现工作单位及职务
    private String a0192a; // 工作单位(名称)及职务

    /**
     * UNIT marks this column as holding a unit reference instead of a dictionary code.
     * getA0195Text below is the only place in this class that turns it into a name.
     */
    @SysExcel(column="统计关系所在单位",type= SysExcel.EnumType.UNIT)
    private String a0195; //  统计关系所在单位
    private String a0196; // 现任职务及时间

    @SysExcel(column="简历")
    private String a1701; // 简历
    /**
     * The picture column is bound to a plain String field. Whatever the import places there is
     * stored as text, with no check on its content.
     */
    @SysExcel(column="照片")
    private String img;  // 照片

    private String a14z101;
    private String a15z101;

    private String organizationtype; // 组织种类
    private String a0801aq;  //最高学历学位最后学历所学专业名称
    private String a0901aq; // 学位所学专业名称
    private String a0814qxl; //最高学历毕业院校系及专业
    private String a0814qxw; //最高学位毕业院校系及专业
    private String a0801a; //最高学历学习形式
    private String a0901a; // 最高学位学习形式
    private String a0814xl; // 第一学历所毕业院校系及专业
    private String a0814xw; //第一学位所毕业院校系及专业
    private String planappointpost; //拟任职务
    private String planremovepost; // 拟免去职务
    private String appointremovereason; // 任免理由
    private String reportunit; // 报告单位
    /**
     * Held as text next to age, and this class never works out age from it. If the two must agree,
     * whoever sets one has to set the other.
     */
    private String calcagedate; // 计算年龄的日期
    private String fillreport; // 填表人
    /**
     * Kept as text like the other dates; no format is enforced when it is set.
     */
    private String fillreportdate; // 填表日期
    private String approveSuggestion; //审批意见
    private String appointRemoveSuggestion; //拟任职务/拟免职务建议
    private String positiveComments; // 个人现实表现的主要优点和突出的不足之处（正面清单）
    private String negativeComments;//负面清单

    @SysExcel(column="级别",type= SysExcel.EnumType.SELECT, dmm="ZB09")
    private String a0221; //  级别
    private String a0243; //这个是掌握核心科技人才或能工巧匠
    private String a0504a2; //这个是干部调配
    private String a0504a; //这个是招考分类
    /**
     * Carried as text with no fixed set of values checked here. Any value the caller sets is kept
     * as given.
     */
    private String assignmentEvasionFlag; //调动、及交流干部回避  标识
    private String assignmentEvasionOrg; //   调动、及交流干部回避
    /**
     * One String for this field; this class does not split or validate its content.
     */
    private String assignmentEvasionOrgIds; //   调动、及交流干部回避
    private String cadreLabel;//干部标签

    private String a0215a;  // 职务层次



    // 配偶工作情况
    private String a0901b; //  申报时配偶相关信息
    private String a0901bz; //  申报时配偶相关信息备注

    private String a0801b; //  申报时子女相关信息
    private String a0801bz; //  申报时子女相关信息备注


    @SysExcel(column="学历",type= SysExcel.EnumType.SELECT, dmm="ZB64")
    private String maxEduSch; //  最高学历与学位学校组合
    @SysExcel(column="学历",type= SysExcel.EnumType.SELECT, dmm="ZB64")
    private String maxEdu; //  最高学历

    /**
     * Not annotated; set and read only through the plain accessors below.
     */
    private String a0141; // 外语水平
    private String a1407; // 计算机水平

    private String communistParty;

    /**
     * Plain text with no fixed set of values checked in this class.
     */
    private String status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getA0901b() {
        return a0901b;
    }

    public void setA0901b(String a0901b) {
        this.a0901b = a0901b;
    }

    public String getA0901bz() {
        return a0901bz;
    }

    public void setA0901bz(String a0901bz) {
        this.a0901bz = a0901bz;
    }



    public String getA0801b() {
        return a0801b;
    }

    public void setA0801b(String a0801b) {
        this.a0801b = a0801b;
    }

    public String getA0801bz() {
        return a0801bz;
    }

    public void setA0801bz(String a0801bz) {
        this.a0801bz = a0801bz;
    }



    public String getMaxEduSch() {
        return maxEduSch;
    }

    public void setMaxEduSch(String maxEduSch) {
        this.maxEduSch = maxEduSch;
    }

    public String getMaxEdu() {
        return maxEdu;
    }

    public void setMaxEdu(String maxEdu) {
        this.maxEdu = maxEdu;
    }

    public String getPositiveComments() {
        return positiveComments;
    }
    public String getA0215a() {
        return a0215a;
    }

    public void setA0215a(String a0215a) {
        this.a0215a = a0215a;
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

    public String getA0221() {
        return a0221;
    }

    public void setA0221(String a0221) {
        this.a0221 = a0221;
    }

    public String getA0243() {
        return a0243;
    }

    public void setA0243(String a0243) {
        this.a0243 = a0243;
    }

    public String getA0504a2() {
        return a0504a2;
    }

    public void setA0504a2(String a0504a2) {
        this.a0504a2 = a0504a2;
    }

    public String getA0504a() {
        return a0504a;
    }

    public void setA0504a(String a0504a) {
        this.a0504a = a0504a;
    }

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

    public String getCadreLabel() {
        return cadreLabel;
    }

    public void setCadreLabel(String cadreLabel) {
        this.cadreLabel = cadreLabel;
    }

    /**
     * Starts as an empty list, so a new instance returns an empty list from getA36List rather than
     * null. The capacity of 0 only holds off allocation until the first add.
     */
    private List<A36> a36List=new ArrayList<>(0);

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    public List<A36> getA36List() {
        return a36List;
    }

    /**
     * Stores the given list itself, with no copy. Later changes the caller makes to that list show
     * through this record, and passing null makes getA36List return null.
     */
    public void setA36List(List<A36> a36List) {
        this.a36List = a36List;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * @return the a0101
     */
    public String getA0101() {
        return a0101;
    }

    /**
     * @param a0101 the a0101 to set
     */
    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }

    /**
     * @return the a0101en
     */
    public String getA0101en() {
        return a0101en;
    }

    /**
     * @param a0101en the a0101en to set
     */
    public void setA0101en(String a0101en) {
        this.a0101en = a0101en;
    }

    /**
     * @return the a3901
     */
    public String getA3901() {
        return a3901;
    }

    /**
     * @param a3901 the a3901 to set
     */
    public void setA3901(String a3901) {
        this.a3901 = a3901;
    }

    /**
     * @return the a0184
     */
    public String getA0184() {
        return a0184;
    }

    /**
     * @param a0184 the a0184 to set
     */
    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    /**
     * @return the a0104
     */
    public String getA0104() {
        return a0104;
    }

    /**
     * @param a0104 the a0104 to set
     */
    public void setA0104(String a0104) {
        this.a0104 = a0104;
    }

    /**
     * @return the a0117
     */
    public String getA0117() {
        return a0117;
    }

    /**
     * @param a0117 the a0117 to set
     */
    public void setA0117(String a0117) {
        this.a0117 = a0117;
    }

    /**
     * @return the a0107
     */
    public String getA0107() {
        return a0107;
    }

    /**
     * @param a0107 the a0107 to set
     */
    public void setA0107(String a0107) {
        this.a0107 = a0107;
    }

    /**
     * @return the age
     */
    public String getAge() {
        return age;
    }

    /**
     * @param age the age to set
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * @return the a0111a
     */
    public String getA0111a() {
        return a0111a;
    }

    /**
     * @param a0111a the a0111a to set
     */
    public void setA0111a(String a0111a) {
        this.a0111a = a0111a;
    }

    /**
     * @return the a0134
     */
    public String getA0134() {
        return a0134;
    }

    /**
     * @param a0134 the a0134 to set
     */
    public void setA0134(String a0134) {
        this.a0134 = a0134;
    }

    /**
     * @return the a0187a
     */
    public String getA0187a() {
        return a0187a;
    }

    /**
     * @param a0187a the a0187a to set
     */
    public void setA0187a(String a0187a) {
        this.a0187a = a0187a;
    }

    /**
     * @return the a0131
     */
    public String getA0131() {
        return a0131;
    }

    /**
     * @param a0131 the a0131 to set
     */
    public void setA0131(String a0131) {
        this.a0131 = a0131;
    }

    /**
     * @return the a0128
     */
    public String getA0128() {
        return a0128;
    }

    /**
     * @param a0128 the a0128 to set
     */
    public void setA0128(String a0128) {
        this.a0128 = a0128;
    }

    /**
     * @return the a0114a
     */
    public String getA0114a() {
        return a0114a;
    }

    /**
     * @param a0114a the a0114a to set
     */
    public void setA0114a(String a0114a) {
        this.a0114a = a0114a;
    }

    /**
     * @return the a0140
     */
    public String getA0140() {
        return a0140;
    }

    /**
     * @param a0140 the a0140 to set
     */
    public void setA0140(String a0140) {
        this.a0140 = a0140;
    }

    /**
     * @return the a0160
     */
    public String getA0160() {
        return a0160;
    }

    /**
     * @param a0160 the a0160 to set
     */
    public void setA0160(String a0160) {
        this.a0160 = a0160;
    }

    /**
     * @return the a0163
     */
    public String getA0163() {
        return a0163;
    }

    /**
     * @param a0163 the a0163 to set
     */
    public void setA0163(String a0163) {
        this.a0163 = a0163;
    }

    /**
     * @return the a0165
     */
    public String getA0165() {
        return a0165;
    }

    /**
     * @param a0165 the a0165 to set
     */
    public void setA0165(String a0165) {
        this.a0165 = a0165;
    }

    /**
     * @return the a0192
     */
    public String getA0192() {
        return a0192;
    }

    /**
     * @param a0192 the a0192 to set
     */
    public void setA0192(String a0192) {
        this.a0192 = a0192;
    }

    /**
     * @return the a0192a
     */
    public String getA0192a() {
        return a0192a;
    }

    /**
     * @param a0192a the a0192a to set
     */
    public void setA0192a(String a0192a) {
        this.a0192a = a0192a;
    }

    /**
     * @return the a0195
     */
    public String getA0195() {
        return a0195;
    }

    /**
     * @param a0195 the a0195 to set
     */
    public void setA0195(String a0195) {
        this.a0195 = a0195;
    }

    /**
     * @return the a0196
     */
    public String getA0196() {
        return a0196;
    }

    /**
     * @param a0196 the a0196 to set
     */
    public void setA0196(String a0196) {
        this.a0196 = a0196;
    }

    /**
     * @return the a1701
     */
    public String getA1701() {
        return a1701;
    }

    /**
     * @param a1701 the a1701 to set
     */
    public void setA1701(String a1701) {
        this.a1701 = a1701;
    }

    /**
     * @return the img
     */
    public String getImg() {
        return img;
    }

    /**
     * @param img the img to set
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * @return the a14z101
     */
    public String getA14z101() {
        return a14z101;
    }

    /**
     * @param a14z101 the a14z101 to set
     */
    public void setA14z101(String a14z101) {
        this.a14z101 = a14z101;
    }

    /**
     * @return the a15z101
     */
    public String getA15z101() {
        return a15z101;
    }

    /**
     * @param a15z101 the a15z101 to set
     */
    public void setA15z101(String a15z101) {
        this.a15z101 = a15z101;
    }

    /**
     * @return the organizationtype
     */
    public String getOrganizationtype() {
        return organizationtype;
    }

    /**
     * @param organizationtype the organizationtype to set
     */
    public void setOrganizationtype(String organizationtype) {
        this.organizationtype = organizationtype;
    }



    /**
     * @return the a0801aq
     */
    public String getA0801aq() {
        return a0801aq;
    }

    /**
     * @param a0801aq the a0801aq to set
     */
    public void setA0801aq(String a0801aq) {
        this.a0801aq = a0801aq;
    }

    /**
     * @return the a0901aq
     */
    public String getA0901aq() {
        return a0901aq;
    }

    /**
     * @param a0901aq the a0901aq to set
     */
    public void setA0901aq(String a0901aq) {
        this.a0901aq = a0901aq;
    }

    /**
     * @return the a0814qxl
     */
    public String getA0814qxl() {
        return a0814qxl;
    }

    /**
     * @param a0814qxl the a0814qxl to set
     */
    public void setA0814qxl(String a0814qxl) {
        this.a0814qxl = a0814qxl;
    }

    /**
     * @return the a0814qxw
     */
    public String getA0814qxw() {
        return a0814qxw;
    }

    /**
     * @param a0814qxw the a0814qxw to set
     */
    public void setA0814qxw(String a0814qxw) {
        this.a0814qxw = a0814qxw;
    }

    /**
     * @return the a0801a
     */
    public String getA0801a() {
        return a0801a;
    }

    /**
     * @param a0801a the a0801a to set
     */
    public void setA0801a(String a0801a) {
        this.a0801a = a0801a;
    }

    /**
     * @return the a0901a
     */
    public String getA0901a() {
        return a0901a;
    }

    /**
     * @param a0901a the a0901a to set
     */
    public void setA0901a(String a0901a) {
        this.a0901a = a0901a;
    }

    /**
     * @return the a0814xl
     */
    public String getA0814xl() {
        return a0814xl;
    }

    /**
     * @param a0814xl the a0814xl to set
     */
    public void setA0814xl(String a0814xl) {
        this.a0814xl = a0814xl;
    }

    /**
     * @return the a0814xw
     */
    public String getA0814xw() {
        return a0814xw;
    }

    /**
     * @param a0814xw the a0814xw to set
     */
    public void setA0814xw(String a0814xw) {
        this.a0814xw = a0814xw;
    }

    /**
     * @return the planappointpost
     */
    public String getPlanappointpost() {
        return planappointpost;
    }

    /**
     * @param planappointpost the planappointpost to set
     */
    public void setPlanappointpost(String planappointpost) {
        this.planappointpost = planappointpost;
    }

    /**
     * @return the planremovepost
     */
    public String getPlanremovepost() {
        return planremovepost;
    }

    /**
     * @param planremovepost the planremovepost to set
     */
    public void setPlanremovepost(String planremovepost) {
        this.planremovepost = planremovepost;
    }

    /**
     * @return the appointremovereason
     */
    public String getAppointremovereason() {
        return appointremovereason;
    }

    /**
     * @param appointremovereason the appointremovereason to set
     */
    public void setAppointremovereason(String appointremovereason) {
        this.appointremovereason = appointremovereason;
    }

    /**
     * @return the reportunit
     */
    public String getReportunit() {
        return reportunit;
    }

    /**
     * @param reportunit the reportunit to set
     */
    public void setReportunit(String reportunit) {
        this.reportunit = reportunit;
    }

    /**
     * @return the calcagedate
     */
    public String getCalcagedate() {
        return calcagedate;
    }

    /**
     * @param calcagedate the calcagedate to set
     */
    public void setCalcagedate(String calcagedate) {
        this.calcagedate = calcagedate;
    }

    /**
     * @return the fillreport
     */
    public String getFillreport() {
        return fillreport;
    }

    /**
     * @param fillreport the fillreport to set
     */
    public void setFillreport(String fillreport) {
        this.fillreport = fillreport;
    }

    /**
     * @return the fillreportdate
     */
    public String getFillreportdate() {
        return fillreportdate;
    }

    /**
     * @param fillreportdate the fillreportdate to set
     */
    public void setFillreportdate(String fillreportdate) {
        this.fillreportdate = fillreportdate;
    }

    /**
     * @return the approveSuggestion
     */
    public String getApproveSuggestion() {
        return approveSuggestion;
    }

    /**
     * @param approveSuggestion the approveSuggestion to set
     */
    public void setApproveSuggestion(String approveSuggestion) {
        this.approveSuggestion = approveSuggestion;
    }

    /**
     * @return the appointRemoveSuggestion
     */
    public String getAppointRemoveSuggestion() {
        return appointRemoveSuggestion;
    }

    /**
     * @param appointRemoveSuggestion the appointRemoveSuggestion to set
     */
    public void setAppointRemoveSuggestion(String appointRemoveSuggestion) {
        this.appointRemoveSuggestion = appointRemoveSuggestion;
    }

    /**
     * The label is looked up on every call and never stored. A changed code therefore shows its
     * new label at once, and there is no setter for the text itself.
     */
    public String getA0104Text(){
        return DictUtils.getDictChname(a0104, "GB/T2261.1", "");
    }

    public String getA0117Text(){
        return DictUtils.getDictChname(a0117, "GB3304", "");
    }

    public String getA0131Text(){
        return DictUtils.getDictChname(a0131, "GB22612", "");
    }

    public String getA0128Text(){
        return DictUtils.getDictChname(a0128, "GB/T2261.3", "");
    }

    /**
     * ZB125, ZB126 and ZB130 here match the dmm on a0160, a0163 and a0165, in that order. Keep
     * each pair in step when either side changes.
     */
    public String getA0160Text(){
        return DictUtils.getDictChname(a0160, "ZB125", "");
    }
    public String getA0163Text(){
        return DictUtils.getDictChname(a0163, "ZB126", "");
    }
    public String getA0165Text(){
        return DictUtils.getDictChname(a0165, "ZB130", "");
    }

    /**
     * Resolved on every call from a0195 through OfficeUtils rather than DictUtils, since this
     * column is typed UNIT and not SELECT. There is no setter, so the name cannot be saved on the
     * record.
     */
    public String getA0195Text(){
        return OfficeUtils.getOfficeName(a0195);
    }

    /**
     * @return the a0141
     */
    public String getA0141() {
        return a0141;
    }

    /**
     * @param a0141 the a0141 to set
     */
    public void setA0141(String a0141) {
        this.a0141 = a0141;
    }

    /**
     * @return the a1407
     */
    public String getA1407() {
        return a1407;
    }

    /**
     * @param a1407 the a1407 to set
     */
    public void setA1407(String a1407) {
        this.a1407 = a1407;
    }

    public String getCommunistParty() {
        return communistParty;
    }

    public void setCommunistParty(String communistParty) {
        this.communistParty = communistParty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one family member of a person: name, relationship, birth date, ethnicity, education,
 * political status, identity, work unit and post, grade, current status, ID number, sort number
 * and an approval-form flag. The same fields are used in three ways. @SysExcel maps them to
 * spreadsheet columns, @PropertyMsg gives some of them a label, and @XmlAttribute on several
 * setters binds them to XML attributes. @Length on the getters bounds values during validation,
 * and the ...Text getters resolve each coded field to its display name through DictUtils, using
 * the dictionary type named in its dmm.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.PropertyMsg;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel.EnumType;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import javax.xml.bind.annotation.XmlAttribute;

import org.hibernate.validator.constraints.Length;

public class A36 extends DataEntity<A36> {

    private static final long serialVersionUID = 1L;

    @SysExcel(column = "家庭成员姓名")
    @PropertyMsg(value = "姓名")
    private String a3601;        // 人员姓名

    @SysExcel(column = "称谓", type = EnumType.SELECT, dmm = "GB4761")
    @PropertyMsg(value = "称谓")
    private String a3604a;        // 人员与该人关系 (称谓)

    @SysExcel(column = "家庭成员出生日期", type = EnumType.DATE)
    @PropertyMsg(value = "出生日期")
    private String a3607;        // 人员出生日期

    @SysExcel(column = "民族", type = EnumType.SELECT, dmm = "GB3304")
    private String a3621;        // 民族 选项

    @SysExcel(column = "学历", type = EnumType.SELECT, dmm = "ZB64")
    private String a3624;        // 学历 选项

    @SysExcel(column = "政治面貌", type = EnumType.SELECT, dmm = "GB4762")
    @PropertyMsg(value = "政治面貌", codeValue = "getA3627Text")
    private String a3627;        // 人员政治面貌

    @SysExcel(column = "人员身份", type = EnumType.SELECT, dmm = "ZB06")
    private String a3631;        // 人员身份

    @SysExcel(column = "工作单位及职务")
    @PropertyMsg(value = "工作单位及职务")
    private String a3611;        // 人员工作单位及职务

    @SysExcel(column = "人员职级", type = EnumType.SELECT, dmm = "ZB09")
    private String a3637;        // 人员职级

    /**
     * Points by name to getA3641Text, which looks up ZB56, the same type as the dmm below.
     */
    @PropertyMsg(value = "现状", codeValue = "getA3641Text")
    @SysExcel(column = "现状", type = EnumType.SELECT, dmm = "ZB56")
    private String a3641;        // 人员现状 代码

    /**
     * Carries both the 家庭成员身份证号 column and the A0000 XML attribute; a0184n separately takes the
     * 身份证号 column.
     */
    @SysExcel(column = "家庭成员身份证号")
    @PropertyMsg(value = "身份证号")
    private String a0184;        // 家庭成员身份证号

    /**
     * Has no annotations or length bound, so it is neither exported nor validated.
     */
    private String parentA0184s;        // 家庭成员父表人员身份证号集合

    /**
     * Kept as a String; the getter allows at most 11 characters, enough for any int value written
     * without a sign.
     */
    private String a3647;        // 人员排序号

    /**
     * A SELECT column over sys_sf, but there is no text getter for it, so only the raw code is
     * available.
     */
    @SysExcel(column = "任免审批表是否使用", type = EnumType.SELECT, dmm = "sys_sf")
    private String approvalused;    // 任免审批表中是否使用

    private String a3681;

    private Integer age;

    @SysExcel(column = "身份证号")
    private String a0184n;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public A36() {
        super();
    }

    public A36(String id) {
        super(id);
    }

    @Length(min = 0, max = 64, message = "人员姓名长度必须介于 0 和 64 之间")
    public String getA3601() {
        return a3601;
    }

    @XmlAttribute(name = "A3601")
    public void setA3601(String a3601) {
        this.a3601 = a3601;
    }

    @Length(min = 0, max = 20, message = "人员与该人关系 (称谓)长度必须介于 0 和 20 之间")
    public String getA3604a() {
        return a3604a;
    }

    @XmlAttribute(name = "A3604A")
    public void setA3604a(String a3604a) {
        this.a3604a = a3604a;
    }

    @Length(min = 0, max = 10, message = "人员出生日期长度必须介于 0 和 10 之间")
    public String getA3607() {
        return a3607;
    }

    @XmlAttribute(name = "A3607")
    public void setA3607(String a3607) {
        this.a3607 = a3607;
    }

    @Length(min = 0, max = 10, message = "民族 选项长度必须介于 0 和 10 之间")
    public String getA3621() {
        return a3621;
    }

    public void setA3621(String a3621) {
        this.a3621 = a3621;
    }

    @Length(min = 0, max = 10, message = "学历 选项长度必须介于 0 和 10 之间")
    public String getA3624() {
        return a3624;
    }

    public void setA3624(String a3624) {
        this.a3624 = a3624;
    }

    @Length(min = 0, max = 32, message = "人员政治面貌长度必须介于 0 和 32 之间")
    public String getA3627() {
        return a3627;
    }

    @XmlAttribute(name = "A3627")
    public void setA3627(String a3627) {
        this.a3627 = a3627;
    }

    @Length(min = 0, max = 10, message = "人员身份长度必须介于 0 和 10 之间")
    public String getA3631() {
        return a3631;
    }

    public void setA3631(String a3631) {
        this.a3631 = a3631;
    }

    @Length(min = 0, max = 300, message = "人员工作单位及职务长度必须介于 0 和 300 之间")
    public String getA3611() {
        return a3611;
    }

    @XmlAttribute(name = "A3611")
    public void setA3611(String a3611) {
        this.a3611 = a3611;
    }

    @Length(min = 0, max = 10, message = "人员职级长度必须介于 0 和 10 之间")
    public String getA3637() {
        return a3637;
    }

    public void setA3637(String a3637) {
        this.a3637 = a3637;
    }

    public String getParentA0184s() {
        return parentA0184s;
    }

    public void setParentA0184s(String parentA0184s) {
        this.parentA0184s = parentA0184s;
    }

    @Length(min = 0, max = 10, message = "人员现状 代码长度必须介于 0 和 10 之间")
    public String getA3641() {
        return a3641;
    }

    public void setA3641(String a3641) {
        this.a3641 = a3641;
    }

    /**
     * Bounded to 20 characters, so an 18-character ID number fits, while 21 characters fail
     * validation.
     */
    @Length(min = 0, max = 20, message = "身份证号长度必须介于 0 和 20 之间")
    public String getA0184() {
        return a0184;
    }

    /**
     * The XML attribute is A0000, not A0184.
     */
    @XmlAttribute(name = "A0000")
    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    /**
     * An empty string or null passes; a value of 12 characters fails.
     */
    @Length(min = 0, max = 11, message = "人员排序号长度必须介于 0 和 11 之间")
    public String getA3647() {
        return a3647;
    }

    @XmlAttribute(name = "A3647")
    public void setA3647(String a3647) {
        this.a3647 = a3647;
    }

    public void setApprovalused(String approvalused) {
        this.approvalused = approvalused;
    }

    public String getApprovalused() {
        return approvalused;
    }

    public String getA3681() {
        return a3681;
    }

    public void setA3681(String a3681) {
        this.a3681 = a3681;
    }

    /**
     * Each ...Text getter passes its field's code, the dictionary type from that field's dmm and
     * an empty string to DictUtils; a code field without a getter here cannot be shown as text.
     */
    public String getA3604aText() {
        return DictUtils.getDictChname(a3604a, "GB4761", "");
    }

    public String getA3621Text() {
        return DictUtils.getDictChname(a3621, "GB3304", "");
    }

    public String getA3624Text() {
        return DictUtils.getDictChname(a3624, "ZB64", "");
    }

    public String getA3627Text() {
        return DictUtils.getDictChname(a3627, "GB4762", "");
    }

    public String getA3631Text() {
        return DictUtils.getDictChname(a3631, "ZB06", "");
    }

    public String getA3637Text() {
        return DictUtils.getDictChname(a3637, "ZB09", "");
    }

    public String getA3641Text() {
        return DictUtils.getDictChname(a3641, "ZB56", "");
    }

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    /**
     * Assigns the inherited id field directly, without going through the id constructor.
     */
    public void setSupId(String id) {
        this.id = id;

    }
    
}

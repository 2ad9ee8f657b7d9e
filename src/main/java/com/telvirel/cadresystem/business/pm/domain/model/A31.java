/*
 * Holds one retirement or departure record of a person as Strings: a category, a date, the grade
 * before leaving, the managing unit afterwards, the highest post held, an early-retirement flag
 * with its reason, and two ID-number fields. Each @SysExcel field names its spreadsheet column
 * and, for SELECT columns, the dictionary type in dmm. @Length on each getter bounds its value
 * during validation, and the ...Text getters resolve three of the codes to display names through
 * DictUtils, using the same dictionary types.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.annotation.SysExcel;
import com.telvirel.cadresystem.framework.core.annotation.SysExcel.EnumType;
import com.telvirel.cadresystem.framework.core.persistence.DataEntity;
import com.telvirel.cadresystem.framework.core.utils.DictUtils;

import org.hibernate.validator.constraints.Length;

/**
 * 离退记录Entity
 */
public class A31 extends DataEntity<A31> {

    private static final long serialVersionUID = 1L;

    @SysExcel(column = "离退类别", type = EnumType.SELECT, dmm = "GB12405")
    private String a3101;        // 1-离休；2-退休 码值sys_retreat_type

    @SysExcel(column = "离退日期", type = EnumType.DATE)
    private String a3104;        // 离退日期

    @SysExcel(column = "离退前级别", type = EnumType.SELECT, dmm = "ZB09A")
    private String a3107;        // 离退前级别 ZB09A

    @SysExcel(column = "离退后现管理单位")
    private String a3117;        // 离退后现管理单位

    @SysExcel(column = "曾任最高职务")
    private String a3118;        // 曾任最高职务

    @SysExcel(column = "离退后管理类别", type = EnumType.SELECT, dmm = "ZB51")
    private String a3131;        // 离退后管理类别 ZB51

    @SysExcel(column = "离退说明")
    private String a3134;        // 离退说明

    /**
     * Marked as a SELECT column over sys_sf, but this class has no text getter for it, so callers
     * get only the raw code.
     */
    @SysExcel(column = "提前退休标识", type = EnumType.SELECT, dmm = "sys_sf")
    private String a3141;        // 提前退休标识 1-是；0-否。使用通用判断标识 码值sys_sf

    @SysExcel(column = "提前退休原因")
    private String a3144;        // 提前退休原因

    /**
     * Not exported as a spreadsheet column; the 身份证号 column binds to a0184n.
     */
    private String a0184;        // 身份证号

    @SysExcel(column = "身份证号")
    private String a0184n;

    public A31() {
        super();
    }

    public A31(String id) {
        super(id);
    }

    @Length(min = 0, max = 10, message = "离退类别 1-离休；2-退休 码值sys_retreat_type长度必须介于 0 和 10 之间")
    public String getA3101() {
        return a3101;
    }

    public void setA3101(String a3101) {
        this.a3101 = a3101;
    }

    /**
     * Allows up to 20 characters, so a date with a time part still passes; an empty string or null
     * is also valid.
     */
    @Length(min = 0, max = 20, message = "离退日期长度必须介于 0 和 20 之间")
    public String getA3104() {
        return a3104;
    }

    public void setA3104(String a3104) {
        this.a3104 = a3104;
    }

    @Length(min = 0, max = 10, message = "离退前级别 ZB09A长度必须介于 0 和 10 之间")
    public String getA3107() {
        return a3107;
    }

    public void setA3107(String a3107) {
        this.a3107 = a3107;
    }

    @Length(min = 0, max = 300, message = "离退后现管理单位长度必须介于 0 和 300 之间")
    public String getA3117() {
        return a3117;
    }

    public void setA3117(String a3117) {
        this.a3117 = a3117;
    }

    @Length(min = 0, max = 300, message = "曾任最高职务长度必须介于 0 和 300 之间")
    public String getA3118() {
        return a3118;
    }

    public void setA3118(String a3118) {
        this.a3118 = a3118;
    }

    @Length(min = 0, max = 10, message = "离退后管理类别 ZB51长度必须介于 0 和 10 之间")
    public String getA3131() {
        return a3131;
    }

    public void setA3131(String a3131) {
        this.a3131 = a3131;
    }

    @Length(min = 0, max = 3000, message = "离退说明长度必须介于 0 和 3000 之间")
    public String getA3134() {
        return a3134;
    }

    public void setA3134(String a3134) {
        this.a3134 = a3134;
    }

    @Length(min = 0, max = 10, message = "提前退休标识 1-是；0-否。使用通用判断标识 码值sys_sf长度必须介于 0 和 10 之间")
    public String getA3141() {
        return a3141;
    }

    public void setA3141(String a3141) {
        this.a3141 = a3141;
    }

    @Length(min = 0, max = 3000, message = "提前退休原因长度必须介于 0 和 3000 之间")
    public String getA3144() {
        return a3144;
    }

    public void setA3144(String a3144) {
        this.a3144 = a3144;
    }

    /**
     * Unlike most fields here, this bound is 32 characters, so an 18-character ID number passes.
     */
    @Length(min = 0, max = 32, message = "身份证号长度必须介于 0 和 32 之间")
    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    /**
     * Passes the stored code, GB12405 and an empty string to DictUtils; the type string must stay
     * in step with the field's dmm.
     */
    public String getA3101Text() {
        return DictUtils.getDictChname(a3101, "GB12405", "");
    }

    public String getA3107Text() {
        return DictUtils.getDictChname(a3107, "ZB09A", "");
    }

    public String getA3131Text() {
        return DictUtils.getDictChname(a3131, "ZB51", "");
    }

    public String getA0184n() {
        return a0184n;
    }

    public void setA0184n(String a0184n) {
        this.a0184n = a0184n;
    }

    /**
     * Assigns the inherited id field directly, without going through a constructor.
     */
    public void setSupId(String id) {
        this.id = id;

    }
}

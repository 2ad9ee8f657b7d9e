/*
 * Holds one unit's post counts, split by rank level and, for the upper levels, by principal or
 * deputy post and by leading or non-leading post. It also holds the unit code and a flag, as a
 * DataEntity typed on itself. Each count is a primitive int defaulting to 0, so a record built
 * with either constructor reports zero posts until its setters run. The Bean Validation
 * constraints sit on the getters, so a validator reads each value through its getter. b02e99 and
 * flag carry no constraint.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

public class B02e extends DataEntity<B02e> {
    private static final long serialVersionUID = 1L;
    /**
     * Each six-digit suffix reads as level, then principal (01) or deputy (02), then leading (01)
     * or non-leading (02). For example, b02e030201 is the county level, a deputy post and a
     * leading post, matching its field comment. The provincial level uses only four digits and no
     * leading split.
     */
    private int b02e0101; // 省部级正职岗位数
    private int b02e0102; // 省部级副职岗位数
    private int b02e020101; // 院级、局（厅、馆、所）级正职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e020102; // 院级、局（厅、馆、所）级非领导人员岗位数（参公管理事业单位管理人员）
    private int b02e020201; // 院级、局（厅、馆、所）级副职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e020202; // 院级、局（厅、馆、所）级副非领导人员岗位数（参公管理事业单位管理人员）
    private int b02e030101; // 县处级正职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e030102; // 县处级非领导人员岗位数（参公管理事业单位管理人员）
    private int b02e030201; // 县处级副职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e030202; // 县处级副非领导人员岗位数（参公管理事业单位管理人员）
    private int b02e040101; // 乡科级正职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e040102; // 乡科级非领导人员岗位数（参公管理事业单位管理人员）
    private int b02e040201; // 乡科级副职领导人员岗位数（参公管理事业单位管理人员）
    private int b02e040202; // 乡科级副非领导人员岗位数（参公管理事业单位管理人员）
    /**
     * The staff-member and clerk levels are single counts with no principal, deputy or leading
     * split.
     */
    private int b02e05; // 科员岗位数（参公管理事业单位管理人员）
    private int b02e06; // 办事员岗位数（参公管理事业单位管理人员）

    // B01
    private String flag;
    private String b0111;  // 单位编码
    private String b0111Text;

    private int b02e99;

    /**
     * Leaves every count at 0 and every string null, so all constrained values pass validation as
     * built.
     */
    public B02e() {
    }

    /**
     * Only the id goes to DataEntity; the counts still start at 0.
     */
    public B02e(String id) {
        super(id);
    }

    @Digits(integer = 11, fraction = 0, message = "省部级正职长度必须介于 0 和 11 之间")
    public int getB02e0101() {
        return b02e0101;
    }

    public void setB02e0101(int b02e0101) {
        this.b02e0101 = b02e0101;
    }

    @Digits(integer = 11, fraction = 0, message = "省部级副职长度必须介于 0 和 11 之间")
    public int getB02e0102() {
        return b02e0102;
    }

    public void setB02e0102(int b02e0102) {
        this.b02e0102 = b02e0102;
    }

    @Digits(integer = 11, fraction = 0, message = "厅局级正职领导长度必须介于 0 和 11 之间")
    public int getB02e020101() {
        return b02e020101;
    }

    public void setB02e020101(int b02e020101) {
        this.b02e020101 = b02e020101;
    }

    /**
     * For the x02 counts, the message wording says principal non-leading, while the field comment
     * says non-leading only.
     */
    @Digits(integer = 11, fraction = 0, message = "厅局级正职非领导长度必须介于 0 和 11 之间")
    public int getB02e020102() {
        return b02e020102;
    }

    public void setB02e020102(int b02e020102) {
        this.b02e020102 = b02e020102;
    }

    @Digits(integer = 11, fraction = 0, message = "厅局级副职领导长度必须介于 0 和 11 之间")
    public int getB02e020201() {
        return b02e020201;
    }

    public void setB02e020201(int b02e020201) {
        this.b02e020201 = b02e020201;
    }

    @Digits(integer = 11, fraction = 0, message = "厅局级副职非领导长度必须介于 0 和 11 之间")
    public int getB02e020202() {
        return b02e020202;
    }

    public void setB02e020202(int b02e020202) {
        this.b02e020202 = b02e020202;
    }

    @Digits(integer = 11, fraction = 0, message = "县处级正职领导长度必须介于 0 和 11 之间")
    public int getB02e030101() {
        return b02e030101;
    }

    public void setB02e030101(int b02e030101) {
        this.b02e030101 = b02e030101;
    }

    @Digits(integer = 11, fraction = 0, message = "县处级正职非领导长度必须介于 0 和 11 之间")
    public int getB02e030102() {
        return b02e030102;
    }

    public void setB02e030102(int b02e030102) {
        this.b02e030102 = b02e030102;
    }

    @Digits(integer = 11, fraction = 0, message = "县处级副职领导长度必须介于 0 和 11 之间")
    public int getB02e030201() {
        return b02e030201;
    }

    public void setB02e030201(int b02e030201) {
        this.b02e030201 = b02e030201;
    }

    @Digits(integer = 11, fraction = 0, message = "县处级副职非领导长度必须介于 0 和 11 之间")
    public int getB02e030202() {
        return b02e030202;
    }

    public void setB02e030202(int b02e030202) {
        this.b02e030202 = b02e030202;
    }

    @Digits(integer = 11, fraction = 0, message = "乡科级正职领导长度必须介于 0 和 11 之间")
    public int getB02e040101() {
        return b02e040101;
    }

    public void setB02e040101(int b02e040101) {
        this.b02e040101 = b02e040101;
    }

    @Digits(integer = 11, fraction = 0, message = "乡科级正职非领导长度必须介于 0 和 11 之间")
    public int getB02e040102() {
        return b02e040102;
    }

    public void setB02e040102(int b02e040102) {
        this.b02e040102 = b02e040102;
    }

    @Digits(integer = 11, fraction = 0, message = "乡科级副职领导长度必须介于 0 和 11 之间")
    public int getB02e040201() {
        return b02e040201;
    }

    public void setB02e040201(int b02e040201) {
        this.b02e040201 = b02e040201;
    }

    @Digits(integer = 11, fraction = 0, message = "乡科级副职非领导长度必须介于 0 和 11 之间")
    public int getB02e040202() {
        return b02e040202;
    }

    public void setB02e040202(int b02e040202) {
        this.b02e040202 = b02e040202;
    }

    @Digits(integer = 11, fraction = 0, message = "科员级长度必须介于 0 和 11 之间")
    public int getB02e05() {
        return b02e05;
    }

    public void setB02e05(int b02e05) {
        this.b02e05 = b02e05;
    }

    @Digits(integer = 11, fraction = 0, message = "办事员长度必须介于 0 和 11 之间")
    public int getB02e06() {
        return b02e06;
    }

    public void setB02e06(int b02e06) {
        this.b02e06 = b02e06;
    }

    /**
     * flag carries no constraint, so null or any string passes validation.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Length(min = 0, max = 32, message = "单位编码长度必须介于 0 和 32 之间")
    public String getB0111() {
        return b0111;
    }

    public void setB0111(String b0111) {
        this.b0111 = b0111;
    }

    /**
     * Neither this getter nor its setter carries a constraint, so any int value passes validation.
     */
    public int getB02e99() {
        return b02e99;
    }

    public void setB02e99(int b02e99) {
        this.b02e99 = b02e99;
    }
}

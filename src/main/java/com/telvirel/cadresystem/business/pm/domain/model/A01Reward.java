/*
 * Holds one reward or punishment entry for a cadre, linked to the person by ID number. It records
 * the category, level, content, the deciding and approving bodies with dates and document numbers,
 * and a group of revocation details. The class only stores strings through plain accessors. It has
 * no validation annotations, so lengths and date formats are not checked at bean level. Identity
 * comes from the shared persistence base class.
 */
package com.telvirel.cadresystem.business.pm.domain.model;

import com.telvirel.cadresystem.framework.core.persistence.DataEntity;

/**
 * 干部的奖惩信息
 */

public class A01Reward extends DataEntity<A01Reward> {

    /**
     * Links the entry to a person through the same ID-number field used in the personnel and
     * ordering records. One person can have many such entries.
     */
    private  String a0184;//身份证号
    private  String a1401;//奖惩类别
    private  String a1401a;//奖惩批准机关
    /**
     * Approval, decision and revocation times are plain strings, so any format is accepted and
     * text comparison of dates only orders correctly if every value uses the same layout.
     */
    private  String a1401b;//奖惩批准时间
    private  String a1401c;//奖惩批准文号
    private  String a1401d;//奖惩内容
    private  String a1401f;//奖惩级别
    private  String a1401g;//决定机关
    private  String a1401h;//批准机关
    /**
     * From here down to the cancellation reason, the fields describe a revocation. They stay null
     * for an entry that was never revoked, so readers must handle null.
     */
    private  String a0229;//撤销批准时间
    private  String a1401i;//撤销类别
    private  String a1401j;//撤销批准机关
    private  String a1401k;//文件文号
    private  String a1401l;//取消原因
    private  String a1401m;//同意档案处置机关
    private  String a1401n;//记录备注信息
    private  String a1401o;//决定时间
    /**
     * Holds only an attachment name as text; the file itself is not referenced from this class.
     */
    private  String a1401p;//附件名称

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }

    public String getA1401() {
        return a1401;
    }

    public void setA1401(String a1401) {
        this.a1401 = a1401;
    }

    public String getA1401a() {
        return a1401a;
    }

    public void setA1401a(String a1401a) {
        this.a1401a = a1401a;
    }

    public String getA1401b() {
        return a1401b;
    }

    public void setA1401b(String a1401b) {
        this.a1401b = a1401b;
    }

    public String getA1401c() {
        return a1401c;
    }

    public void setA1401c(String a1401c) {
        this.a1401c = a1401c;
    }

    public String getA1401d() {
        return a1401d;
    }

    public void setA1401d(String a1401d) {
        this.a1401d = a1401d;
    }

    public String getA1401f() {
        return a1401f;
    }

    public void setA1401f(String a1401f) {
        this.a1401f = a1401f;
    }

    public String getA1401g() {
        return a1401g;
    }

    public void setA1401g(String a1401g) {
        this.a1401g = a1401g;
    }

    public String getA1401h() {
        return a1401h;
    }

    public void setA1401h(String a1401h) {
        this.a1401h = a1401h;
    }

    public String getA0229() {
        return a0229;
    }

    public void setA0229(String a0229) {
        this.a0229 = a0229;
    }

    public String getA1401i() {
        return a1401i;
    }

    public void setA1401i(String a1401i) {
        this.a1401i = a1401i;
    }

    public String getA1401j() {
        return a1401j;
    }

    public void setA1401j(String a1401j) {
        this.a1401j = a1401j;
    }

    public String getA1401k() {
        return a1401k;
    }

    public void setA1401k(String a1401k) {
        this.a1401k = a1401k;
    }

    public String getA1401l() {
        return a1401l;
    }

    public void setA1401l(String a1401l) {
        this.a1401l = a1401l;
    }

    public String getA1401m() {
        return a1401m;
    }

    public void setA1401m(String a1401m) {
        this.a1401m = a1401m;
    }

    public String getA1401n() {
        return a1401n;
    }

    public void setA1401n(String a1401n) {
        this.a1401n = a1401n;
    }

    public String getA1401o() {
        return a1401o;
    }

    public void setA1401o(String a1401o) {
        this.a1401o = a1401o;
    }

    public String getA1401p() {
        return a1401p;
    }

    public void setA1401p(String a1401p) {
        this.a1401p = a1401p;
    }
}

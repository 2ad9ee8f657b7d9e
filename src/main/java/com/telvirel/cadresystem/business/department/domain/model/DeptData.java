/*
 * Carries one row of string fields with plain accessors; b01Id and b0101 are named after the unit
 * model's fields. Equality, hashing and toString use only orderBy. As a result, hash-based
 * collections treat two rows as duplicates whenever their orderBy values match.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import java.util.Objects;

public class DeptData {

    private String id;
    private String type;
    private String a0184;
    private String a0101;
    private String typeCode;
    private String codeRemake;
    private String b01Id;
    private String b0101;
    private String orderBy;
    private String verificationNum;
    private String b01Type;
    private String updateTime;
    private String rankRemark;


    public String getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getA0184() {
        return this.a0184;
    }

    public String getA0101() {
        return this.a0101;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getCodeRemake() {
        return this.codeRemake;
    }

    public String getB01Id() {
        return this.b01Id;
    }

    public String getB0101() {
        return this.b0101;
    }

    public String getOrderBy() {
        return this.orderBy;
    }

    public String getVerificationNum() {
        return this.verificationNum;
    }

    public String getB01Type() {
        return this.b01Type;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getRankRemark() {
        return this.rankRemark;
    }

    // equality is based on orderBy only
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeptData deptData = (DeptData) o;
        return Objects.equals(orderBy, deptData.orderBy);
    }

    /**
     * Hashes only orderBy to stay consistent with equals. Changing orderBy on a row already held
     * in a hash set, or used as a map key, leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderBy);
    }

    /**
     * Shows only orderBy, so logged rows that share an orderBy cannot be told apart.
     */
    @Override
    public String toString() {
        return "DeptData{" +
                "orderBy='" + orderBy + '\'' +
                '}';
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setA0184(final String a0184) {
        this.a0184 = a0184;
    }

    public void setA0101(final String a0101) {
        this.a0101 = a0101;
    }

    public void setTypeCode(final String typeCode) {
        this.typeCode = typeCode;
    }

    public void setCodeRemake(final String codeRemake) {
        this.codeRemake = codeRemake;
    }

    public void setB01Id(final String b01Id) {
        this.b01Id = b01Id;
    }

    public void setB0101(final String b0101) {
        this.b0101 = b0101;
    }

    public void setOrderBy(final String orderBy) {
        this.orderBy = orderBy;
    }

    public void setVerificationNum(final String verificationNum) {
        this.verificationNum = verificationNum;
    }

    public void setB01Type(final String b01Type) {
        this.b01Type = b01Type;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    public void setRankRemark(final String rankRemark) {
        this.rankRemark = rankRemark;
    }
}

/*
 * Holds one relation record as twelve mutable string fields, filled either through the
 * twelve-argument constructor or one field at a time through setters. Equality and hashing are
 * value-based over all twelve fields, with a null field matching only a null field. Two instances
 * that carry identical values therefore collapse to one entry in a hash set or map, and toString
 * prints every field in declaration order.
 */
package com.telvirel.cadresystem.business.department.domain.model;

public class PersonRelationData {
    private String id;
    private String type;
    private String a0184;
    private String a0101;
    private String typeCode;
    private String codeRemake;
    private String b01Id;
    private String b0101;
    private String b01Type;
    private String updateNumType;
    private String orderBy;
    private String updateTime;


    /**
     * Leaves every field null; because equals and hashCode treat null as an ordinary value, two
     * freshly built instances compare equal and share a hash code.
     */
    public PersonRelationData() {
    }

    /**
     * Stores each argument as given, with no null check or trimming. Every parameter is a String
     * in field-declaration order, so swapping two arguments still compiles but silently files
     * values under the wrong fields.
     */
    public PersonRelationData(String id, String type, String a0184, String a0101, String typeCode, String codeRemake, String b01Id, String b0101, String b01Type, String updateNumType, String orderBy, String updateTime) {
        this.id = id;
        this.type = type;
        this.a0184 = a0184;
        this.a0101 = a0101;
        this.typeCode = typeCode;
        this.codeRemake = codeRemake;
        this.b01Id = b01Id;
        this.b0101 = b0101;
        this.b01Type = b01Type;
        this.updateNumType = updateNumType;
        this.orderBy = orderBy;
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getA0184() {
        return a0184;
    }

    public String getA0101() {
        return a0101;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getCodeRemake() {
        return codeRemake;
    }

    public String getB01Id() {
        return b01Id;
    }

    public String getB0101() {
        return b0101;
    }

    public String getB01Type() {
        return b01Type;
    }

    public String getUpdateNumType() {
        return updateNumType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters replace fields without validation. Changing a field on an instance already used as a
     * HashMap key or HashSet member changes its hash code, so that entry can no longer be found by
     * lookup.
     */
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

    public void setB01Type(final String b01Type) {
        this.b01Type = b01Type;
    }

    public void setUpdateNumType(final String updateNumType) {
        this.updateNumType = updateNumType;
    }

    public void setOrderBy(final String orderBy) {
        this.orderBy = orderBy;
    }

    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Checks identity first, then type, then compares the twelve fields in declaration order,
     * returning false at the first mismatch. It uses the same fields as hashCode, so equal
     * instances always produce equal hashes.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof PersonRelationData)) return false;
        final PersonRelationData other = (PersonRelationData) o;
        // Asking the other object whether it accepts this one lets a subclass that narrows
        // canEqual refuse equality in both directions, which keeps equals symmetric between a
        // subclass and this class.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$id = this.getId();
        final java.lang.Object other$id = other.getId();
        // Null-safe comparison: two nulls match, null against a value does not, and otherwise
        // String.equals decides. Every field below repeats this pattern.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final java.lang.Object this$type = this.getType();
        final java.lang.Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final java.lang.Object this$a0184 = this.getA0184();
        final java.lang.Object other$a0184 = other.getA0184();
        if (this$a0184 == null ? other$a0184 != null : !this$a0184.equals(other$a0184)) return false;
        final java.lang.Object this$a0101 = this.getA0101();
        final java.lang.Object other$a0101 = other.getA0101();
        if (this$a0101 == null ? other$a0101 != null : !this$a0101.equals(other$a0101)) return false;
        final java.lang.Object this$typeCode = this.getTypeCode();
        final java.lang.Object other$typeCode = other.getTypeCode();
        if (this$typeCode == null ? other$typeCode != null : !this$typeCode.equals(other$typeCode)) return false;
        final java.lang.Object this$codeRemake = this.getCodeRemake();
        final java.lang.Object other$codeRemake = other.getCodeRemake();
        if (this$codeRemake == null ? other$codeRemake != null : !this$codeRemake.equals(other$codeRemake))
            return false;
        final java.lang.Object this$b01Id = this.getB01Id();
        final java.lang.Object other$b01Id = other.getB01Id();
        if (this$b01Id == null ? other$b01Id != null : !this$b01Id.equals(other$b01Id)) return false;
        final java.lang.Object this$b0101 = this.getB0101();
        final java.lang.Object other$b0101 = other.getB0101();
        if (this$b0101 == null ? other$b0101 != null : !this$b0101.equals(other$b0101)) return false;
        final java.lang.Object this$b01Type = this.getB01Type();
        final java.lang.Object other$b01Type = other.getB01Type();
        if (this$b01Type == null ? other$b01Type != null : !this$b01Type.equals(other$b01Type)) return false;
        final java.lang.Object this$updateNumType = this.getUpdateNumType();
        final java.lang.Object other$updateNumType = other.getUpdateNumType();
        if (this$updateNumType == null ? other$updateNumType != null : !this$updateNumType.equals(other$updateNumType))
            return false;
        final java.lang.Object this$orderBy = this.getOrderBy();
        final java.lang.Object other$orderBy = other.getOrderBy();
        if (this$orderBy == null ? other$orderBy != null : !this$orderBy.equals(other$orderBy)) return false;
        final java.lang.Object this$updateTime = this.getUpdateTime();
        final java.lang.Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        return true;
    }

    /**
     * Hook called from equals on the other object; a subclass that adds state can override it to
     * return true only for its own type.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof PersonRelationData;
    }

    /**
     * Folds each field in the order equals uses, as result = result * 59 + fieldHash, with 43
     * standing in for a null field. With id and type both null, result goes 1 → 1*59+43 = 102 →
     * 102*59+43 = 6061. Int overflow over twelve fields wraps silently, which only changes the
     * hash value.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final java.lang.Object $a0184 = this.getA0184();
        result = result * PRIME + ($a0184 == null ? 43 : $a0184.hashCode());
        final java.lang.Object $a0101 = this.getA0101();
        result = result * PRIME + ($a0101 == null ? 43 : $a0101.hashCode());
        final java.lang.Object $typeCode = this.getTypeCode();
        result = result * PRIME + ($typeCode == null ? 43 : $typeCode.hashCode());
        final java.lang.Object $codeRemake = this.getCodeRemake();
        result = result * PRIME + ($codeRemake == null ? 43 : $codeRemake.hashCode());
        final java.lang.Object $b01Id = this.getB01Id();
        result = result * PRIME + ($b01Id == null ? 43 : $b01Id.hashCode());
        final java.lang.Object $b0101 = this.getB0101();
        result = result * PRIME + ($b0101 == null ? 43 : $b0101.hashCode());
        final java.lang.Object $b01Type = this.getB01Type();
        result = result * PRIME + ($b01Type == null ? 43 : $b01Type.hashCode());
        final java.lang.Object $updateNumType = this.getUpdateNumType();
        result = result * PRIME + ($updateNumType == null ? 43 : $updateNumType.hashCode());
        final java.lang.Object $orderBy = this.getOrderBy();
        result = result * PRIME + ($orderBy == null ? 43 : $orderBy.hashCode());
        final java.lang.Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Concatenates all twelve getters; a null field appears as the text "null", so an unset
        // field and a field holding that word look alike here.
        return "PersonRelationData(id=" + this.getId() + ", type=" + this.getType() + ", a0184=" + this.getA0184() + ", a0101=" + this.getA0101() + ", typeCode=" + this.getTypeCode() + ", codeRemake=" + this.getCodeRemake() + ", b01Id=" + this.getB01Id() + ", b0101=" + this.getB0101() + ", b01Type=" + this.getB01Type() + ", updateNumType=" + this.getUpdateNumType() + ", orderBy=" + this.getOrderBy() + ", updateTime=" + this.getUpdateTime() + ")";
    }
}

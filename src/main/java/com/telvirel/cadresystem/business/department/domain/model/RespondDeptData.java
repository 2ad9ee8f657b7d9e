/*
 * Bundles the string settings numType and codeType with one B01 entity, two string-to-integer maps
 * and two sort values. initSort derives both sort values from the B01's order value, so a B01 must
 * be attached before it runs. Equality, hashing and toString cover all eight fields, including the
 * B01's own equals and the maps' contents.
 */
package com.telvirel.cadresystem.business.department.domain.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Optional;

/**
 * 领导班子-总职数维度-班子数据结构
 */
public class RespondDeptData implements Serializable {
    /**
     * 维度
     */
    private String numType;
    /**
     * 类型
     */
    private String codeType;
    /**
     * 对应数据库查询的数据实体
     */
    private B01 b01;
    /**
     * Holds the caller's map reference without copying, so later changes by the caller show
     * through here and also change equals and hashCode.
     */
    private Map<String, Integer> map;
    /**
     * Shares the caller's map reference the same way as map; the two maps are compared
     * independently in equals.
     */
    private Map<String, Integer> fixMap;
    private String codeRemake;
    /**
     * Filled by initSort from the B01's order value, or by its setter; it stays null until one of
     * them runs.
     */
    private String currentOrderBy;
    private String currentInnerOrderBy;

    /**
     * Leaves b01 null, so setB01 must be called before initSort; otherwise getOrderBy is invoked
     * on null and throws NullPointerException.
     */
    public RespondDeptData() {
    }

    /**
     * Sets only the two strings and the entity; the maps, codeRemake and both sort fields stay
     * null until set separately.
     */
    public RespondDeptData(String numType, String codeType, B01 b01) {
        this.numType = numType;
        this.codeType = codeType;
        this.b01 = b01;
    }

    /**
     * Both sort fields start from b01.getOrderBy(), falling back to "0" when that is null. A B01
     * whose order value is "7" gives "7" for each field, and a null order gives "0" for each.
     */
    public void initSort() {
        this.currentOrderBy = Optional.ofNullable(this.b01.getOrderBy()).orElse("0");
        this.currentInnerOrderBy = Optional.ofNullable(this.b01.getOrderBy()).orElse("0");
    }

    public String getNumType() {
        return numType;
    }

    public String getCodeType() {
        return codeType;
    }

    public B01 getB01() {
        return b01;
    }

    public Map<String, Integer> getMap() {
        return map;
    }

    public Map<String, Integer> getFixMap() {
        return fixMap;
    }

    public String getCodeRemake() {
        return codeRemake;
    }

    public String getCurrentOrderBy() {
        return currentOrderBy;
    }

    public String getCurrentInnerOrderBy() {
        return currentInnerOrderBy;
    }

    public void setNumType(final String numType) {
        this.numType = numType;
    }

    public void setCodeType(final String codeType) {
        this.codeType = codeType;
    }

    public void setB01(final B01 b01) {
        this.b01 = b01;
    }

    /**
     * Stores the reference as passed; a null map is kept as null and counts as equal only to
     * another null map.
     */
    public void setMap(final Map<String, Integer> map) {
        this.map = map;
    }

    public void setFixMap(final Map<String, Integer> fixMap) {
        this.fixMap = fixMap;
    }

    public void setCodeRemake(final String codeRemake) {
        this.codeRemake = codeRemake;
    }

    public void setCurrentOrderBy(final String currentOrderBy) {
        this.currentOrderBy = currentOrderBy;
    }

    public void setCurrentInnerOrderBy(final String currentInnerOrderBy) {
        this.currentInnerOrderBy = currentInnerOrderBy;
    }

    /**
     * Compares all eight fields in declaration order and stops at the first difference. b01 is
     * compared by B01.equals and the maps by Map.equals, which matches on entries regardless of
     * the map implementation.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof RespondDeptData)) return false;
        final RespondDeptData other = (RespondDeptData) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$numType = this.getNumType();
        final java.lang.Object other$numType = other.getNumType();
        if (this$numType == null ? other$numType != null : !this$numType.equals(other$numType)) return false;
        final java.lang.Object this$codeType = this.getCodeType();
        final java.lang.Object other$codeType = other.getCodeType();
        if (this$codeType == null ? other$codeType != null : !this$codeType.equals(other$codeType)) return false;
        final java.lang.Object this$b01 = this.getB01();
        final java.lang.Object other$b01 = other.getB01();
        if (this$b01 == null ? other$b01 != null : !this$b01.equals(other$b01)) return false;
        final java.lang.Object this$map = this.getMap();
        final java.lang.Object other$map = other.getMap();
        if (this$map == null ? other$map != null : !this$map.equals(other$map)) return false;
        final java.lang.Object this$fixMap = this.getFixMap();
        final java.lang.Object other$fixMap = other.getFixMap();
        if (this$fixMap == null ? other$fixMap != null : !this$fixMap.equals(other$fixMap)) return false;
        final java.lang.Object this$codeRemake = this.getCodeRemake();
        final java.lang.Object other$codeRemake = other.getCodeRemake();
        if (this$codeRemake == null ? other$codeRemake != null : !this$codeRemake.equals(other$codeRemake))
            return false;
        final java.lang.Object this$currentOrderBy = this.getCurrentOrderBy();
        final java.lang.Object other$currentOrderBy = other.getCurrentOrderBy();
        if (this$currentOrderBy == null ? other$currentOrderBy != null : !this$currentOrderBy.equals(other$currentOrderBy))
            return false;
        final java.lang.Object this$currentInnerOrderBy = this.getCurrentInnerOrderBy();
        final java.lang.Object other$currentInnerOrderBy = other.getCurrentInnerOrderBy();
        if (this$currentInnerOrderBy == null ? other$currentInnerOrderBy != null : !this$currentInnerOrderBy.equals(other$currentInnerOrderBy))
            return false;
        return true;
    }

    /**
     * Called on the other object from equals, so a subclass can override it to stay unequal to
     * plain instances and keep equality symmetric.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof RespondDeptData;
    }

    /**
     * Uses the same result * 59 + fieldHash fold as equals' field order, with 43 for null. A map's
     * hash is the sum of its entry hashes, so adding or removing an entry in a shared map changes
     * this object's hash as well.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $numType = this.getNumType();
        result = result * PRIME + ($numType == null ? 43 : $numType.hashCode());
        final java.lang.Object $codeType = this.getCodeType();
        result = result * PRIME + ($codeType == null ? 43 : $codeType.hashCode());
        final java.lang.Object $b01 = this.getB01();
        result = result * PRIME + ($b01 == null ? 43 : $b01.hashCode());
        final java.lang.Object $map = this.getMap();
        result = result * PRIME + ($map == null ? 43 : $map.hashCode());
        final java.lang.Object $fixMap = this.getFixMap();
        result = result * PRIME + ($fixMap == null ? 43 : $fixMap.hashCode());
        final java.lang.Object $codeRemake = this.getCodeRemake();
        result = result * PRIME + ($codeRemake == null ? 43 : $codeRemake.hashCode());
        final java.lang.Object $currentOrderBy = this.getCurrentOrderBy();
        result = result * PRIME + ($currentOrderBy == null ? 43 : $currentOrderBy.hashCode());
        final java.lang.Object $currentInnerOrderBy = this.getCurrentInnerOrderBy();
        result = result * PRIME + ($currentInnerOrderBy == null ? 43 : $currentInnerOrderBy.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Embeds b01's own toString and the maps' printed contents; a large map makes this string
        // long.
        return "RespondDeptData(numType=" + this.getNumType() + ", codeType=" + this.getCodeType() + ", b01=" + this.getB01() + ", map=" + this.getMap() + ", fixMap=" + this.getFixMap() + ", codeRemake=" + this.getCodeRemake() + ", currentOrderBy=" + this.getCurrentOrderBy() + ", currentInnerOrderBy=" + this.getCurrentInnerOrderBy() + ")";
    }
}

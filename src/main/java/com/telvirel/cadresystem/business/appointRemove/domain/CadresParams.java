/*
 * Bundles an int includeChildren, a unitId and an a0101 string, with plain accessors that store
 * and return values unchanged and validate nothing.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class CadresParams {

    /**
     * The field is an int rather than a boolean, so any value can be set, and an instance that
     * never sets it holds 0.
     */
    private int includeChildren;
    private String unitId;
    private String a0101;

    public int getIncludeChildren() {
        return includeChildren;
    }

    public void setIncludeChildren(int includeChildren) {
        this.includeChildren = includeChildren;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getA0101() {
        return a0101;
    }

    public void setA0101(String a0101) {
        this.a0101 = a0101;
    }
}

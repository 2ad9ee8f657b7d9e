/*
 * Plain mutable holder of three string fields with getters and setters; it keeps Object's
 * identity-based equals and hashCode, so two instances with the same values are not equal.
 */
package com.telvirel.cadresystem.business.department.domain.model;

public class PositionMap {
    private String id;
    private String b0127;
    private String a0221;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB0127() {
        return b0127;
    }

    public void setB0127(String b0127) {
        this.b0127 = b0127;
    }

    public String getA0221() {
        return a0221;
    }

    public void setA0221(String a0221) {
        this.a0221 = a0221;
    }
}

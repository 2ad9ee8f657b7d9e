package com.telvirel.cadresystem.business.pm.domain.model;

/**
 * A person (a0184) of a temporary group (tempId), parsed from the client's JSON.
 */
public class TempA0184 {
    private String tempId;
    private String a0184;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }
}

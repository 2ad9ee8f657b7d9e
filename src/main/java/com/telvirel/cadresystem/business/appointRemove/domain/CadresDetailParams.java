/*
 * Wraps one a0184 string, stored and returned unchanged; the field name is lower-case here, unlike
 * the A0184 fields in the other classes.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class CadresDetailParams {

    private String a0184;


    public String getA0184() {
        return a0184;
    }

    public void setA0184(String a0184) {
        this.a0184 = a0184;
    }
}

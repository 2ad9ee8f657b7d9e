/*
 * Holds a political-status record as an id, an A0184 value, a status code and the status text.
 * Every getter returns the raw field rather than going through StringUtils, so any value that was
 * never set reads back as null.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class A15Data {

    private String id;
    private String A0184;
    //政治面貌状态代码
    private String A1521;

    //政治面貌状态
    private String A1517;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA0184() {
        return A0184;
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }

    public String getA1521() {
        return A1521;
    }

    public void setA1521(String a1521) {
        A1521 = a1521;
    }

    public String getA1517() {
        return A1517;
    }

    public void setA1517(String a1517) {
        A1517 = a1517;
    }
}

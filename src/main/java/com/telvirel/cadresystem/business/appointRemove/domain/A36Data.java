/*
 * Holds one record of travel abroad: an id, an A0184 value, and six strings. They give the
 * departure time, the public and private reasons, the private reason code, the country or region,
 * and the approval document. Every getter returns the raw field, so unset values read back as
 * null, and the time stays a String with no parsing.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class A36Data {

    private String id;
    private String A0184;
    //出国（出境）时间
    private String A3601;
    //出国（出境）事由【因公出国（境）】
    private String A3604A;
    //出国（出境）事由【因私出国（境）】
    private String A3607;
    //出国（出境）事由【因私出国（境）代码】
    private String A3611;
    //获取国家或地区
    private String A3627;
    //出国（出境）批件名称及文号
    private String A3647;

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

    public String getA3601() {
        return A3601;
    }

    public void setA3601(String a3601) {
        A3601 = a3601;
    }

    /**
     * Public and private reasons live in separate fields (A3604A here, A3607 and its code A3611
     * below), and nothing in the class keeps them exclusive, so both can be set on the same
     * record.
     */
    public String getA3604A() {
        return A3604A;
    }

    public void setA3604A(String a3604A) {
        A3604A = a3604A;
    }

    public String getA3607() {
        return A3607;
    }

    public void setA3607(String a3607) {
        A3607 = a3607;
    }

    public String getA3611() {
        return A3611;
    }

    public void setA3611(String a3611) {
        A3611 = a3611;
    }

    public String getA3627() {
        return A3627;
    }

    public void setA3627(String a3627) {
        A3627 = a3627;
    }

    public String getA3647() {
        return A3647;
    }

    public void setA3647(String a3647) {
        A3647 = a3647;
    }
}

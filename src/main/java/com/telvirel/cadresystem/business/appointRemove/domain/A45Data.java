/*
 * Holds a disciplinary record: an A0184 value, an id, and three strings for the fine amount, the
 * decision document and the document lifting it. Every getter returns the raw field.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class A45Data {
    private String A0184;
    private String id;
    //罚款金额
    private String A4503;
    //被处理决定／通报〔受撤职处分决定的名称及文号
    private String A4504;
    //解除处分决定名称及文号
    private String A4505;


    public String getA0184() {
        return A0184;
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }

    /**
     * The fine amount is a String, so no numeric format or sign is checked here, and callers must
     * parse it before doing arithmetic.
     */
    public String getA4503() {
        return A4503;
    }

    public void setA4503(String a4503) {
        A4503 = a4503;
    }

    public String getA4504() {
        return A4504;
    }

    public void setA4504(String a4504) {
        A4504 = a4504;
    }

    public String getA4505() {
        return A4505;
    }

    public void setA4505(String a4505) {
        A4505 = a4505;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

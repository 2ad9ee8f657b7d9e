/*
 * Wraps a single ethnicity code string, whose getter returns the stored value without any
 * StringUtils.ifNull step.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

public class A14Data {

    //民族代码
    private String A1404B;

    public String getA1404B() {
        return A1404B;
    }

    public void setA1404B(String a1404B) {
        A1404B = a1404B;
    }
}

package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

/**
 * A unit of the person's detail answer (the unit of a post held).
 */
public class B01Data {
    private String A0184;
    private String id;
    // 单位名称
    private String B0101;

    public String getA0184() {
        return StringUtils.ifNull(A0184);
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }

    public String getId() {
        return StringUtils.ifNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getB0101() {
        return StringUtils.ifNull(B0101);
    }

    public void setB0101(String b0101) {
        B0101 = b0101;
    }
}

/*
 * Holds a cadre's name, the A0184 key and an A0184N value. Each is read through StringUtils.ifNull
 * and written unchanged.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class CadresData {

    // 姓名
    private String A0101;

    // 主键
    private String A0184;

    /**
     * A0184N sits beside the key with no label, and its getter treats it the same as the other two
     * fields.
     */
    private String  A0184N;

    public String getA0101() {
        return StringUtils.ifNull(A0101);
    }

    public void setA0101(String a0101) {
        A0101 = a0101;
    }

    public String getA0184() {
        return StringUtils.ifNull(A0184);
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }

    public String getA0184N() {
        return StringUtils.ifNull(A0184N);
    }
    public void setA0184N(String a0184n) {
        A0184N = a0184n;
    }
}

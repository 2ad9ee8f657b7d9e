/*
 * Carries four strings for a currently held qualification. Every getter passes the stored value
 * through StringUtils.ifNull, and every setter stores its argument as given.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class A06Data {
    //７．1. 现领技术资格（职业资格）＃
    private String A0601;
    //７．2. 现领技术资格（职业资格）等级＃
    private String A0602;
    //７．4. 现领技术资格（职业资格）名称
    private String A0604;
    //７．3. 现领技术资格（职业资格）类别代码
    private String A0601B;

    /**
     * Like A05Data and A08Data, the class has no id or A0184 field, so an instance carries no link
     * to a person on its own and depends on the CadresDetail list that holds it.
     */
    public String getA0601B() {
        return StringUtils.ifNull(A0601B);
    }

    public void setA0601B(String a0601B) {
        A0601B = a0601B;
    }

    public String getA0601() {
        return StringUtils.ifNull(A0601);
    }

    public void setA0601(String a0601) {
        A0601 = a0601;
    }

    public String getA0602() {
        return StringUtils.ifNull(A0602);
    }

    public void setA0602(String a0602) {
        A0602 = a0602;
    }

    public String getA0604() {
        return StringUtils.ifNull(A0604);
    }

    public void setA0604(String a0604) {
        A0604 = a0604;
    }
}

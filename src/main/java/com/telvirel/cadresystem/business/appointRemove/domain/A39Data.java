/*
 * Holds one reward or punishment record as strings alongside an A0184 value. Every getter except
 * getA0184 passes its field through StringUtils.ifNull, while getA0184 returns the field as
 * stored. Setters store whatever they receive, null included.
 */
package com.telvirel.cadresystem.business.appointRemove.domain;

import com.telvirel.cadresystem.framework.core.utils.StringUtils;

public class A39Data {

    /**
     * A0184 is the one field in this class whose getter skips StringUtils.ifNull, so it alone can
     * read back as null.
     */
    private String   A0184;
    /**
     * A0141 and A0144 carry no label of their own and are read through StringUtils.ifNull like the
     * record fields below.
     */
    private String A0141;
    private String A0144 ;
    // A3921	A3921	code
    // 奖惩时间
    private String A3921;
    // A3924	A3924	text
    // 奖惩决定机关及文号
    private String A3924;
    // A3927	A3927	text
    // 批准机关及文号
    private String A3927;
    // A3930	A3930	text
    private String A3930;
    // A0140	A0140	code
    // 奖惩类别
    private String A0140;
    

    public String getA0141() {
        return  StringUtils.ifNull(A0141);
    }

    public void setA0141(String a0141) {
        A0141 = a0141;
    }

    public String getA0144() {
        return StringUtils.ifNull(A0144);
    }

    public void setA0144(String a0144) {
        A0144 = a0144;
    }

    /**
     * The comment above the A3921 field marks it as a code, but it is held and returned as a plain
     * String like every other field.
     */
    public String getA3921() {
        return StringUtils.ifNull(A3921);
    }

    public void setA3921(String a3921) {
        A3921 = a3921;
    }

    public String getA3924() {
        return StringUtils.ifNull(A3924);
    }

    public void setA3924(String a3924) {
        A3924 = a3924;
    }

    public String getA3927() {
        return StringUtils.ifNull(A3927);
    }

    public void setA3927(String a3927) {
        A3927 = a3927;
    }

    public String getA3930() {
        return StringUtils.ifNull(A3930);
    }

    public void setA3930(String a3930) {
        A3930 = a3930;
    }

    /**
     * CadresDetail also declares a field named A0140 with a different label, so the name alone
     * does not say which value a caller holds.
     */
    public String getA0140() {
        return StringUtils.ifNull(A0140);
    }

    public void setA0140(String a0140) {
        A0140 = a0140;
    }
    /**
     * Placed after the other accessors, this getter differs from them by returning A0184 without
     * StringUtils.ifNull.
     */
    public String getA0184() {
        return A0184;
    }

    public void setA0184(String a0184) {
        A0184 = a0184;
    }
}

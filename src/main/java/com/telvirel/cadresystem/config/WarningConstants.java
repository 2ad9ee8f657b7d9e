/*
 * Age-range and education-level code groups for warnings. age_range_key and age_range_value are
 * parallel arrays, so index 0 pairs key 1 with the 35-and-under label and index 6 pairs key 7 with
 * the 60-and-over label. The education arrays group string codes by level.
 */
package com.telvirel.cadresystem.config;

public class WarningConstants {


    /**
     * 年龄区间key值
     */
    public static final int[] age_range_key = {1,2,3,4,5,6,7};
    /**
     * 年龄区间value值
     */
    public static final String[] age_range_value = {"35岁及以下","36-40岁","41-45岁","46-50岁","51-55岁","56-59岁","60岁及以上"};


    /**
     * 学历研究生
     */
    public final static String[] edu_postgraduate = {"1","11","13","1A","1B"};
    /**
     * 高职
     */
    public final static String[] edu_bigSchool_high = {"2","21","2A","2B"};
    /**
     * 专科
     */
    public final static String[] edu_bigSchool_low = {"3","31","34","37","3B"};
    /**
     * 高中
     */
    public final static String[] edu_middleSchool = {"41","47"};
    /**
     * 初中及以下
     */
    public final static String[] edu_middleSchool_below = {"61","71","81","91"};


}

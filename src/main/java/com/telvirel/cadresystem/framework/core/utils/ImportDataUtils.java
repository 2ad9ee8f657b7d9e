/*
 * Normalizes free-text school names to one of three fixed labels by matching a fragment. When
 * several fragments match, the later check wins; blank or unmatched input comes back unchanged.
 */
package com.telvirel.cadresystem.framework.core.utils;

public class ImportDataUtils {

    public static String SimilarStr(String str) {
        String returnStr = str;
        if (org.apache.commons.lang3.StringUtils.isNotBlank(str)) {
            if (str.contains("委党校研究生")) {
                returnStr= "省委党校研究生";
            }
            if (str.contains("委党校大学")) {
                returnStr= "省委党校大学";
            }
            if (str.contains("委党校大专")){
                returnStr="省委党校大专";
            }
        }
        return returnStr;
    }

}

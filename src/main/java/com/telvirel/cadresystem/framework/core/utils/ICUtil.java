/*
 * Stateless converter between 15- and 18-digit ID numbers, reached through one shared instance.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.util.IdcardUtil;

/**
 * 身份证号 15 位与 18 位互转
 */
public class ICUtil {

    private static final ICUtil INSTANCE = new ICUtil();

    public static ICUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 15 位转 18 位(补世纪 19 和校验位)
     */
    public String get18Ic(String ic) {
        return IdcardUtil.convert15To18(ic);
    }

    /**
     * 18 位转 15 位(去掉世纪两位和校验位)
     */
    public String get15Ic(String ic) {
        // Keeps the 6-digit area code and the 9 digits after the century, e.g. 12345619900101123X
        // gives 123456900101123; input shorter than 17 characters throws.
        return ic.substring(0, 6) + ic.substring(8, 17);
    }
}

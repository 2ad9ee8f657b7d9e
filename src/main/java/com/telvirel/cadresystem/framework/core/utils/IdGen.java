/*
 * Produces random identifiers as hyphen-free hex UUID strings.
 */
package com.telvirel.cadresystem.framework.core.utils;

import cn.hutool.core.util.IdUtil;

public class IdGen {

    /**
     * 32 位无 - 的 UUID
     */
    public static String uuid() {
        return IdUtil.simpleUUID();
    }
}

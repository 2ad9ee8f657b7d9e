package com.telvirel.cadresystem.framework.core.utils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Signing of requests to the archive system.
 */
public class Encript {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        return DigestUtils.md5Hex(text);
    }
}

/*
 * Builds license codes from a project name, this host's name and dates, and encrypts or decrypts
 * them with AES under a key derived from an MD5 digest. Both directions carry Base64 text. Since
 * commas separate the fields, no value may contain one.
 */
package com.telvirel.cadresystem.framework.core.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.hutool.core.io.FileUtil;

/**
 * 证书工具: 申请码, 授权码与证书文本的加密和解密
 * 明文为逗号分隔: 项目编码, 项目名称, 机器名, 申请日期[, 授权结束日期]
 */
public class LicenseUtils {

    private static final String ALGORITHM = "AES";

    /**
     * MD5 gives 16 bytes, so the cipher runs as AES-128.
     */
    private static final byte[] KEY = digest("cadresystem-license");

    /**
     * 项目编码: 项目名称的摘要
     */
    public static String getBaseCode(String projectName) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest(projectName)) {
            // Two upper-case hex digits per byte, 32 characters in all.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static String getApplicationCode(String projectName, String startDate) {
        // The host name makes the code differ from machine to machine.
        return getBaseCode(projectName) + "," + projectName + "," + getMachineName() + "," + startDate;
    }

    public static String getCompleteCode(String projectName, String startDate, String endDate) {
        return getApplicationCode(projectName, startDate) + "," + endDate;
    }

    /**
     * 授权结束日期(yyyy-MM-dd)未过返回 true
     */
    public static boolean authorize_date(String endDate) {
        // The end date itself still counts as valid; the text must be ISO yyyy-MM-dd, else parse
        // throws.
        return !LocalDate.now().isAfter(LocalDate.parse(endDate.trim()));
    }

    public static String licenseFileRead(File file) {
        return FileUtil.readUtf8String(file);
    }

    public static String getCiphertext(String plaintext) {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, plaintext.getBytes(StandardCharsets.UTF_8)));
    }

    public static String getPlaintext(String ciphertext) {
        // The basic decoder rejects line breaks inside the text; trim removes them only at the
        // ends.
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(ciphertext.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            // Plain "AES" uses the provider's default mode and padding, which must match on both
            // sides.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, new SecretKeySpec(KEY, ALGORITHM));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A wrong key or damaged ciphertext, e.g. bad padding, is reported as
            // IllegalArgumentException.
            throw new IllegalArgumentException("证书内容不正确", e);
        }
    }

    private static String getMachineName() {
        try {
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (java.net.UnknownHostException e) {
            // If the host cannot be resolved, the name falls back to localhost, which changes the
            // application code.
            return "localhost";
        }
    }

    private static byte[] digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return md5;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.telvirel.cadresystem.framework.core.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the appoint/remove interface: bodies arrive Base64-encoded,
 * encrypted with a 16-character key.
 */
public class AESPlus {

    public static String decode(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(text.trim()));
        return new String(plain, StandardCharsets.UTF_8);
    }
}

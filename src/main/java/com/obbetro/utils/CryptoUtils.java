/*
 * One static helper that Base64-decodes text, decrypts it with AES under a key made from key's
 * UTF-8 bytes, and reads the result as UTF-8. Any exception along the way returns the fixed string
 * "invalid". Such exceptions include a null text or key, malformed Base64, a key length that AES
 * rejects, and bad padding.
 */
package com.obbetro.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts scanned codes: Base64 text of AES (ECB, PKCS5 padding) under a 16-character key.
 */
public class CryptoUtils {

    /** The plain text, or "invalid" when text does not decrypt with key. */
    public static String decrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "invalid";
        }
    }
}

package com.evtetro.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing and ciphers: MD5 hex, AES with a passphrase (Base64 text), DES with the app key.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static final class MD5 {
        private MD5() {
        }

        /**
         * 32-character lowercase hex MD5 of the UTF-8 text.
         */
        public static String toMd532(String text) {
            return com.evtetro.android.utils.MD5.toMD5(text);
        }
    }

    /**
     * AES/ECB/PKCS5Padding; the 128-bit key is the MD5 digest of the passphrase, so any passphrase
     * length works. Cipher text is Base64 without line breaks.
     */
    public static final class AES {
        private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

        private AES() {
        }

        private static SecretKeySpec key(String passphrase) throws Exception {
            byte[] digest = MessageDigest.getInstance("MD5").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(digest, "AES");
        }

        public static String encrypt(String passphrase, String plainText) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(passphrase));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
        }

        public static String decrypt(String passphrase, String cipherText) throws Exception {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(passphrase));
            byte[] decrypted = cipher.doFinal(android.util.Base64.decode(cipherText.trim(), android.util.Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        }
    }

    /**
     * DES/ECB/PKCS5Padding with the key shared with the server (its first 8 bytes are used).
     */
    public static final class DES {
        private static final String KEY = "DES_KEY_PLACEHOLDER";

        private DES() {
        }

        public static String decrypt(byte[] data) throws Exception {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        }
    }

    public static final class Base64 {
        private Base64() {
        }

        public static byte[] fromBase64String(String text) {
            return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
        }
    }
}

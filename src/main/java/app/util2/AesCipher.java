/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, and carries ciphertext as
 * Base64 without line breaks (flag 2 is NO_WRAP). Both directions build the key with deriveKey and
 * use the shared IV array, so text round-trips only when both sides are given the same key string.
 * Encoding and security failures return an empty string instead of throwing.
 */
package app.util2;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static final byte[] IV = new byte[16];

    public static String decrypt(String encryptedText, String key) {
        try {
            SecretKeySpec secretKeySpec = deriveKey(key);
            byte[] encrypted = Base64.decode(encryptedText, 2);
            byte[] iv = IV;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the mode 1 used in encrypt is ENCRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "UTF-8");
        } catch (UnsupportedEncodingException | GeneralSecurityException ignored) {
            return "";
        }
    }

    /**
     * Takes the key as the first argument, while decrypt takes it as the second.
     */
    public static String encrypt(String key, String plainText) {
        try {
            SecretKeySpec secretKeySpec = deriveKey(key);
            byte[] iv = IV;
            byte[] plain = plainText.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain);
            return Base64.encodeToString(encrypted, 2);
        } catch (UnsupportedEncodingException | GeneralSecurityException ignored) {
            return "";
        }
    }

    public static SecretKeySpec deriveKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] keyBytes = key.getBytes("UTF-8");
        digest.update(keyBytes, 0, keyBytes.length);
        // SHA-256 of the UTF-8 key bytes is 32 bytes, so every key string, even a one-character
        // one, becomes a valid AES-256 key.
        byte[] hash = digest.digest();
        return new SecretKeySpec(hash, "AES");
    }
}

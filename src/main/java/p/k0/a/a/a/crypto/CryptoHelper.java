/*
 * Builds AES/CBC/PKCS7 ciphers over keys kept in the Android Keystore under a caller-chosen alias,
 * and decrypts stored strings. Encryption creates the key on first use; the stored form that
 * decryption expects is the Base64 IV, then FIELD_SEPARATOR, then the Base64 ciphertext. Every
 * keystore access goes through getKeyStore, which loads a fresh AndroidKeyStore instance each
 * time.
 */
package p.k0.a.a.a.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import lombok.SneakyThrows;

public class CryptoHelper {
    /**
     * Base64 output never contains this character, so splitting on it separates the IV from the
     * ciphertext unambiguously.
     */
    public static final String FIELD_SEPARATOR = "]";

    public static Cipher createEncryptCipher(String tag, boolean isRequiedBio)
            throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        KeyStore keyStore = getKeyStore();
        try {
            // A KeyStoreException from this check is only printed, and the method goes on to fetch
            // the key.
            if (!keyStore.containsAlias(tag)) {
                createKey(tag, isRequiedBio);
            }
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        SecretKey secretKey = (SecretKey) keyStore.getKey(tag, null);
        // No IV is passed, so the cipher generates one; the caller must take it from
        // cipher.getIV() and store it ahead of the ciphertext for decryption.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher;
    }

    public static Cipher createDecryptCipher(String tag, String data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, NoSuchPaddingException {
        // Only the IV part is used here; the caller feeds the ciphertext to the returned cipher.
        // For an absent alias getEntry returns null, and the getSecretKey call then throws.
        String dataFrag[] = data.split(FIELD_SEPARATOR);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        KeyStore.SecretKeyEntry secret = (KeyStore.SecretKeyEntry) getKeyStore().getEntry(tag, null);

        IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(dataFrag[0], Base64.DEFAULT));
        cipher.init(Cipher.DECRYPT_MODE, secret.getSecretKey(), ivParameterSpec);
        return cipher;
    }

    public static boolean createKey(String tag, boolean isRequiredBio) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // The key allows encryption and decryption with CBC and PKCS7 only; when isRequiredBio
            // is true, the Keystore lets it be used only after the user authenticates.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(tag, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(isRequiredBio)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // For keys that require authentication, enrolling a new biometric on API 24 and
                // later permanently invalidates the key.
                builder = builder.setInvalidatedByBiometricEnrollment(true);
            }
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean containsKey(String tag) throws KeyStoreException {
        KeyStore keyStore = getKeyStore();
        try {
            return keyStore.containsAlias(tag);
        } catch (KeyStoreException e) {
            e.printStackTrace();
            // The exception is printed and then rethrown unchanged, as deleteKey also does.
            throw e;
        }
    }

    public static void deleteKey(String tag) throws KeyStoreException {
        KeyStore keyStore = getKeyStore();
        try {
            keyStore.deleteEntry(tag);
        } catch (KeyStoreException e) {
            e.printStackTrace();
            throw e;
        }
    }

    @SneakyThrows
    public static KeyStore getKeyStore() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded with a null parameter before use;
            // @SneakyThrows lets its checked exceptions escape without a throws clause.
            keyStore.load(null);
            return keyStore;
        } catch (Exception e) {
            throw e;
        }
    }

    // data holds the Base64 IV and the Base64 ciphertext, separated by FIELD_SEPARATOR
    public static String decrypt(String keyAlis, String data) {
        // Input without the separator makes dataFrag[1] throw ArrayIndexOutOfBoundsException here,
        // outside the try, so that case propagates instead of returning null. Example: "iv]ct"
        // splits into "iv" and "ct".
        String[] dataFrag = data.split(FIELD_SEPARATOR);
        String ivText = dataFrag[0];
        String encryptedText = dataFrag[1];
        String result = null;
        try {
            byte[] iv = Base64.decode(ivText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            KeyStore keyStore = getKeyStore();
            KeyStore.SecretKeyEntry secret = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlis, null);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secret.getSecretKey(), ivParameterSpec);
            byte[] encrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            result = new String(encrypted, "UTF-8");
        } catch (Exception e) {
            // Every failure inside the try, such as a missing key, a wrong key or bad padding, is
            // printed and leaves result null.
            e.printStackTrace();
        }
        return result;
    }
}

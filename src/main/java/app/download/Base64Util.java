/*
 * Converts between bytes and a Base64 text that uses '-' and '_' in place of '+' and '/', with '='
 * padding. Hex strings and protobuf ByteStrings become bytes and pass through encodeBase64.
 * decodeBase64 reverses it, and parseBase64 wraps the result in a ByteString, turning bad input
 * into null.
 */
package app.download;

import com.google.protobuf.ByteString;
import app.util.AppHelper;

import java.util.Arrays;

public class Base64Util {
    /**
     * Uppercase hex digits indexed by nibble value, so HEX_DIGITS[10] is 'A'.
     */
    public final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Reads two hex digits per byte, high digit first, so "4D61" gives {0x4D, 0x61} and then
     * "TWE=".
     */
    public static String hexToBase64(String hexString) {
        int len = hexString.length();
        byte[] data;

        data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        // Encode into Base64
        return encodeBase64(data);
    }

    /**
     * Base64 text of an id that arrives as bytes (the protobuf ids), the same text as
     * encodeBase64Object gives.
     */
    public static String hexToBase64(ByteString bytes) {
        return encodeBase64Object(bytes);
    }

    public static String encodeByteString(ByteString bytes) {
        return encodeBase64Object(bytes);
    }

    /**
     * A null ByteString gives null rather than throwing.
     */
    public static String encodeBase64Object(ByteString bytes) {
        if (bytes == null) {
            return null;
        }
        return encodeBase64(bytes.toByteArray());
    }

    /*Base64 Text Encoder*/
    public static String encodeBase64(byte[] data) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < data.length; i += 3) {
            result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt((data[i] & 0xFC) >> 2));
            if ((i + 1) < data.length) {
                result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(((data[i] & 0x03) << 4) | ((data[i + 1] & 0xF0) >> 4)));
                if ((i + 2) < data.length) {
                    result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(((data[i + 1] & 0x0F) << 2) | ((data[i + 2] & 0xC0) >> 6)));
                    result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt((data[i + 2] & 0x3F)));
                } else {
                    result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(((data[i + 1] & 0x0F) << 2)));
                    result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(64));
                }
            } else {
                result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(((data[i] & 0x03) << 4)));
                result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(64));
                result.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".charAt(64));
            }
        }
        return result.toString();
    }

    public static byte[] decodeBase64(String text) {
        if ((text == null) || (text.length() == 0)) {
            return null;
        }
        // Sized from the unpadded length plus one spare group, which covers the bytes the padded
        // last group can add.
        byte[] buf = new byte[(text.length() / 4) * 3 + 3];
        // Missing padding is restored, so "TWE" decodes the same as "TWE=".
        for (; (text.length() % 4) != 0; ) {
            text = AppHelper.concatTwoStrings(text, "=");
        }
        int n = 0;
        int i = 0;
        while (i < text.length()) {
            int a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".indexOf(text.charAt(i));
            int b = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".indexOf(text.charAt(i + 1));
            int c = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".indexOf(text.charAt(i + 2));
            int d = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".indexOf(text.charAt(i + 3));
            // Any character outside the alphabet, including '+' and '/', makes indexOf return -1
            // and the OR negative.
            if ((a | b | c | d) < 0) {
                throw new IllegalArgumentException("invalid input: base64 text");
            }

            // index 64 is the padding character, which adds no byte
            buf[n++] = ((byte) ((a << 2) | (b >> 4)));
            // For "TWE=", c is 4 and d is 64, so two bytes come out: (19<<2)|(22>>4) = 0x4D and
            // the low byte of (22<<4)|1 = 0x61.
            if (c < 64) {
                buf[n++] = ((byte) ((b << 4) | (c >> 2)));
                if (d < 64) {
                    buf[n++] = ((byte) ((c << 6) | d));
                }
            }
            i += 4;
        }
        // Trims the buffer to the bytes actually written.
        return Arrays.copyOf(buf, n);
    }

    /**
     * Returns null for null, empty or undecodable text instead of throwing.
     */
    public static ByteString parseBase64(String text) {
        byte[] data = null;
        try {
            data = decodeBase64(text);
        } catch (IllegalArgumentException ex) {
        }
        if (data == null) {
            return null;
        }
        return ByteString.copyFrom(data);
    }
}

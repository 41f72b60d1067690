/*
 * Produces random 21-character strings, each character drawn independently by SecureRandom from
 * the CHARSET letters and digits.
 */
package app.util2;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import app.util.AppHelper;

public class RandomStringGenerator {
    public static final String CHARSET = AppHelper.concat("ABCDEFGHIJKLMNOPQRSTUVWXYZ",
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT), "0123456789");
    public final Random random;
    public final char[] symbols;
    public final char[] buffer;

    public RandomStringGenerator() {
        SecureRandom secureRandom = new SecureRandom();
        if (CHARSET.length() < 2) {
            throw new IllegalArgumentException();
        }
        this.random = secureRandom;
        this.symbols = CHARSET.toCharArray();
        // Every nextString call refills this one buffer, so concurrent calls on the same instance
        // can mix characters; each call copies the buffer into a new String.
        this.buffer = new char[21];
    }

    public String nextString() {
        for (int idx = 0; idx < this.buffer.length; ++idx)
            this.buffer[idx] = symbols[random.nextInt(symbols.length)];
        return new String(buffer);
    }
}

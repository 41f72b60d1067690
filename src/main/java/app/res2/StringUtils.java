package app.res2;

/**
 * Null-safe text helpers for setting labels.
 */
public final class StringUtils {
    /**
     * Returns the text itself, or "" where it is null, so a label never shows "null".
     */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}

package app.text;

import java.util.Locale;

/**
 * Null-safe text helpers. The many wrapper names (normalize, toText, toDisplayText, decode ...) all
 * hand the text through unchanged, with null turned into "": they decode nothing, so a blank
 * literal stays blank.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String toDisplayText(String text) {
        return orEmpty(text);
    }

    public static String toText(String text) {
        return orEmpty(text);
    }

    public static String normalize(String text) {
        return orEmpty(text);
    }

    public static String nullToEmpty(String text) {
        return orEmpty(text);
    }

    public static String decode(String text) {
        return orEmpty(text);
    }

    public static String safeText(String text) {
        return orEmpty(text);
    }

    public static String format(String text) {
        return orEmpty(text);
    }

    public static String safeString(String text) {
        return orEmpty(text);
    }

    public static String getOrEmpty(String text) {
        return orEmpty(text);
    }

    public static String formatText(String text) {
        return orEmpty(text);
    }

    public static String translate(String text) {
        return orEmpty(text);
    }

    public static String toSafeString(String text) {
        return orEmpty(text);
    }

    public static String getText(String text) {
        return orEmpty(text);
    }

    public static String resolve(String text) {
        return orEmpty(text);
    }

    public static String localize(String text) {
        return orEmpty(text);
    }

    public static String emptyIfNull(String text) {
        return orEmpty(text);
    }

    public static String a(String text) {
        return orEmpty(text);
    }

    public static String toCharSequence(String text) {
        return orEmpty(text);
    }

    public static String normalizeText(String text) {
        return orEmpty(text);
    }

    public static String nonNull(String text) {
        return orEmpty(text);
    }

    public static String toNonNullString(String text) {
        return orEmpty(text);
    }

    public static String fromString(String text) {
        return orEmpty(text);
    }

    public static String formatLabel(String text) {
        return orEmpty(text);
    }

    public static String getString(String text) {
        return orEmpty(text);
    }

    public static String formatTitle(String text) {
        return orEmpty(text);
    }

    public static String resolveText(String text) {
        return orEmpty(text);
    }

    public static CharSequence fromHtml(String text) {
        return android.text.Html.fromHtml(orEmpty(text));
    }

    /** The text without Vietnamese diacritics (as the wallet's search compares names). */
    public static String removeDiacritics(String text) {
        return app.util2.WalletUtils.removeDiacritics(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Size in bytes as text: B, KB, MB, GB (base 1000 when si, else 1024). */
    public static String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp - 1) + (si ? "" : "");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}

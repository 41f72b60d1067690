package app.electric.detail;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

/**
 * An {@link InputFilter} for the customer ID. Input that is not made only
 * of ASCII letters and digits is replaced by the result of
 * {@link AppHelper#subSequenceTrimmed}.
 */
public class AlphanumericInputFilter implements InputFilter {

    /**
     * @param source      the text to insert (may be empty for a deletion)
     * @param start       inclusive start offset in {@code source}
     * @param end         exclusive end offset in {@code source}
     * @param dest        the current destination text being edited
     * @param dstart      inclusive start offset in {@code dest}
     * @param dend        exclusive end offset in {@code dest}
     * @return {@code null} to accept the input unchanged,
     *         otherwise the replacement text
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        /* Deletions require no filtering */
        if ("".equals(source.toString())) {
            // An empty source is a deletion, which always passes unchanged.
            return null;
        }

        // The pattern is tested on all of source, not only start to end. One disallowed character
        // sends the whole chunk to the replacement.
        if (!AppHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return AppHelper.subSequenceTrimmed(source, end, 0);
        }
        // Returning null keeps the input as typed.
        return null;
    }
}

/*
 * Input filter that drops characters failing WalletUtils.isLetterOrSpace from typed or pasted
 * text, while keeping spans on the characters that remain. filter builds the kept text in one
 * pass. For Spanned input it moves each span's bounds through keptBefore, so every offset shrinks
 * by the number of dropped characters before it.
 */
package app.promotion.ui;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import app.common.log.WalletUtils;

/**
 * Keeps only the characters WalletUtils.isLetterOrSpace accepts. Returns null, meaning
 * accept unchanged, when all pass. Otherwise returns the kept characters, with spans when the
 * source is Spanned.
 */
public class ValidCharsFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder filteredStringBuilder = new StringBuilder(end - start);
        boolean keepOriginal = true;
        // Scans the inserted range [start, end); end is exclusive.
        int inputLength = end;
        for (int i = start; i < inputLength; i++) {
            char currentChar = source.charAt(i);
            if (WalletUtils.isLetterOrSpace(currentChar)) filteredStringBuilder.append(currentChar);
            else keepOriginal = false;
        }
        if (keepOriginal) return null;
        else {
            if (source instanceof Spanned) {
                SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                Spanned spanned = (Spanned) source;
                for (Object span : spanned.getSpans(start, end, Object.class)) {
                    // Clips spans that reach outside the inserted range to its edges before
                    // remapping.
                    int spanStart = Math.max(spanned.getSpanStart(span), start);
                    int spanEnd = Math.min(spanned.getSpanEnd(span), end);
                    // Example: source "a1b" with start 0 and a span over "b" (2..3). keptBefore
                    // gives 1 for 2 and 2 for 3, so in the kept text "ab" the span sits at 1..2.
                    filteredSpannableString.setSpan(span, keptBefore(source, start, spanStart), keptBefore(source, start, spanEnd), spanned.getSpanFlags(span));
                }
                return filteredSpannableString;
            } else
                return filteredStringBuilder;
        }
    }

    /**
     * Counts accepted characters in [start, pos), which is where pos lands in the filtered text.
     * It rescans from start on each call, so the cost grows with span count times range length.
     */
    private static int keptBefore(CharSequence source, int start, int pos) {
        int count = 0;
        for (int i = start; i < pos; i++) if (WalletUtils.isLetterOrSpace(source.charAt(i))) count++;
        return count;
    }
}

/*
 * An input filter that keeps typed text unchanged (returns null) for empty input or when the
 * AppHelper check matches, and otherwise substitutes AppHelper.subSequenceTrimmed's result.
 */
package app.billing.inquire;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class InputCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString()) || AppHelper.containsNormalized("", source.toString())) {
            return null;
        }
        return AppHelper.subSequenceTrimmed(source, end, 0);
    }
}

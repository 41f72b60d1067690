/*
 * Input filter that lets deletions and text made only of ASCII letters and digits through
 * unchanged.
 */
package app.promotion.ui;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class AlphanumericFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion. Any other character makes the filter return
        // AppHelper.subSequenceTrimmed(source, end, 0) in place of the typed text.
        if (!"".equals(source.toString()) && !AppHelper.matchesPattern("^[a-zA-Z0-9]+$", source)) {
            return AppHelper.subSequenceTrimmed(source, end, 0);
        }
        return null;
    }

}

/*
 * Input filter like the letters-and-digits one, except that spaces and other whitespace are also
 * allowed. A non-matching insertion is replaced by the result of AppHelper.subSequenceTrimmed, and
 * null keeps the insertion.
 */
package app.signup.info;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class AlphanumericSpaceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!"".equals(source.toString())) {
            if (!AppHelper.matchesPattern("^[a-zA-Z0-9 \\s]+$", source)) {
                return AppHelper.subSequenceTrimmed(source, end, 0);
            }
        }
        return null;
    }
}

/*
 * Returns null, which keeps the edit, when the whole inserted text matches the allowed characters;
 * otherwise the replacement comes from AppHelper.subSequenceTrimmed.
 */
package app.flight.ticket.widget;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

/**
 * InputFilter for e-mail input: letters, digits, '@' and '.'.
 */
public class EmailCharsInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if ("".equals(source.toString())) // for backspace
            return null;

        // The pattern is tested against all of source, so one bad character in a paste fails the
        // whole insertion.
        if (!AppHelper.matchesPattern("^[a-zA-Z0-9\\@\\.]+$", source)) {
            return AppHelper.subSequenceTrimmed(source, end, 0);
        }
        return null;
    }
}

/*
 * Same check as EmailCharsInputFilter: null keeps the edit, and a failing insertion is replaced by
 * the result of AppHelper.subSequenceTrimmed.
 */
package app.flight.ticket.widget;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

/**
 * InputFilter for e-mail input: letters, digits, '@' and '.'.
 */
public class EmailInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Deletions arrive as an empty source and always pass.
        if ("".equals(source.toString())) // for backspace
            return null;

        if (!AppHelper.matchesPattern("^[a-zA-Z0-9\\@\\.]+$", source))
            return AppHelper.subSequenceTrimmed(source, end, 0);

        return null;
    }


}

/*
 * Passes an insertion only when all of it is ASCII letters or whitespace, so accented letters
 * fail. Deletions pass, and any other input is replaced by the result of
 * AppHelper.subSequenceTrimmed.
 */
package app.flight.ticket.widget;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppHelper;

public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if ("".equals(source.toString())) // for backspace
            return null;

        if (!AppHelper.matchesPattern("^[a-zA-Z \\s]+$", source))
            return AppHelper.subSequenceTrimmed(source, end, 0);

        return null;
    }
}

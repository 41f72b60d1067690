package vn.briveren.ott.utils.widget.dialpad;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import java.util.Locale;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class VNPhoneNumberFormattingTextWatcher implements TextWatcher {
    /**
     * Set to true while a self-made change is applied, so that the resulting
     * afterTextChanged event is ignored.
     */
    public boolean mSelfChange = false;
    /**
     * This field is set to true to make the formatter stop formatting the user's input.
     */
    public boolean mStopFormatting;
    /**
     * Formatter that builds the formatted number digit by digit.
     */
    public AsYouTypeFormatter mFormatter;

    public VNPhoneNumberFormattingTextWatcher() {
        this(Locale.getDefault().getCountry());
    }

    /**
     * A null country code is rejected before the formatter is built; the no-arg constructor passes
     * the default locale's country.
     */
    public VNPhoneNumberFormattingTextWatcher(String countryCode) {
        if (countryCode == null) {
            throw new IllegalArgumentException();
        }
        mFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);
    }

    /**
     * Returns true if any character in the given range is not a dialable
     * character, which means formatting should stop.
     */
    private boolean hasSeparator(CharSequence s, int start, int count) {
        // Checks the range [start, start + count); any character PhoneNumberUtils counts as a
        // separator (such as a space or '-') returns true.
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            if (!PhoneNumberUtils.isNonSeparator(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reformats the user's input number.
     *
     * @param editable the editable string that contains the user's input
     * @param cursorPos represents the desired position of cursor in the editable string
     * @return the reformatted result of editable
     */
    private String reformat(CharSequence editable, int cursorPos) {
        // The index of char to the leftward of the cursor.
        int curIndex = cursorPos - 1;
        String formatted = null;
        mFormatter.clear();

        int len = editable.length();
        char lastNonSeparator = 0;
        boolean seenIndex = false;

        // Only non-separator characters reach the formatter, each one step late, once the next one
        // or the end is found. seenIndex then tells whether the cursor fell at or after that
        // character but before the next. Example: "09 1" with the cursor at 3 feeds '9' with true,
        // so the cursor stays after '9'.
        for (int i = 0; i < len; i++) {
            char c = editable.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = getFormattedNumber(lastNonSeparator, seenIndex);
                    seenIndex = false;
                }
                lastNonSeparator = c;
            }

            // Checked after the feed, so a cursor on a non-separator belongs to that character,
            // not the previous one.
            if (i == curIndex) seenIndex = true;
        }
        // The last non-separator is fed here; if none was found, null is returned and the text is
        // left as it is.
        if (lastNonSeparator != 0) {
            formatted = getFormattedNumber(lastNonSeparator, seenIndex);
        }

        return formatted;
    }

    /**
     * <code>getFormattedNumber</code> returns the current state of the phone number
     * during reformatting while accounting for the desired position of the cursor.
     *
     * @param lastNonSeparator the last nonSeparator in the current input.
     * @param seenIndex if the index of the cursor has been seen yet in the iteration
     */
    private String getFormattedNumber(char lastNonSeparator, boolean seenIndex) {
        String phoneNumber = "";
        if (seenIndex) {
            phoneNumber = mFormatter.inputDigitAndRememberPosition(lastNonSeparator);
        } else {
            phoneNumber = mFormatter.inputDigit(lastNonSeparator);
        }
        return phoneNumber;
    }

    /**
     * stopFormatting sets mStopFormatting to true which prevents the number
     * from being reformatted.
     */
    private void stopFormatting() {
        mStopFormatting = true;
        mFormatter.clear();
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // Once stopped, the text is never reformatted until it is cleared; the first empty text
        // turns formatting back on.
        if (mStopFormatting) {
            // Restart the formatting when all texts are clear.
            mStopFormatting = (s.length() != 0);
            return;
        }
        // Skips the event raised by the replace below, which would otherwise reformat its own
        // output again.
        if (mSelfChange) return;

        int selectionEnd =  Selection.getSelectionEnd(s);
        String formatted = reformat(s, selectionEnd);
        if (formatted != null) {
            // Map the remembered cursor position onto the formatted output.
            int rememberedPos = mFormatter.getRememberedPosition();

            // The flag covers the nested callbacks that the replace triggers. The cursor moves
            // only if the Editable really holds the formatted text, since input filters can change
            // a replace.
            mSelfChange = true;
            s.replace(0, s.length(), formatted, 0, formatted.length());
            if (formatted.equals(s.toString())) {
                Selection.setSelection(s, rememberedPos);
            }
            mSelfChange = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Before a change this checks the text about to be removed, and after it onTextChanged
        // checks the text inserted. A separator typed or deleted by hand stops formatting in both
        // cases.
        if (!mSelfChange && !mStopFormatting
                && count > 0 && hasSeparator(s, start, count)) {
            stopFormatting();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!mSelfChange && !mStopFormatting
                && count > 0 && hasSeparator(s, start, count)) {
            stopFormatting();
        }
    }
}

/*
 * Validates an expiry date as it is typed into an AutoCompleteTextView, taking the length of
 * input.getFormat() as the complete length. Only onTextChanged acts. It may append a slash after
 * the month, checks the year at full length, and sets or clears the field's error.
 */
package app.bank.cashin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;

import java.util.Calendar;

public class  ExpiryDateTextWatcher
        implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        boolean valid;
        boolean correctDate;
        String editText;
        valid = false;
        correctDate = true;
        editText = s.toString();
        try {
            int expectedLength = this.input.getFormat().length();
            // before == 0 means nothing was removed. Typing "05" therefore becomes "05/", but
            // deleting back to two characters does not add the slash again.
            if (editText.length() == 2 && before == 0) {
                if (Integer.parseInt(editText) >= 1 && Integer.parseInt(editText) <= 12) {
                    String origin = editText + "/";
                    // setText calls this watcher again with "05/"; that inner call sets the format
                    // error, and this outer call's final setError(null) then clears it.
                    this.view.setText(origin);
                    this.view.setSelection(origin.length());
                    valid = true;
                }
            } else if (editText.length() == expectedLength && before == 0) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // substring(3) skips the "mm/" part, and the rest is compared with the four-digit
                // Calendar year; a later year selects the date message.
                String yearin = editText.substring(3);
                if (Integer.parseInt(yearin) > currentYear) {
                    correctDate = false;
                } else {
                    valid = true;

                }
            } else if (editText.length() == expectedLength) {
                valid = true;
            }

        } catch (Exception ex) {
        }
        // A null message clears the error. Every other length, such as "0" or "05/2", keeps an
        // error until the text is complete.
        String errorMessage = null;
        if (!valid) {
            if (!correctDate) {
                errorMessage = "Ngày phải nhỏ hơn hiện tại";
            } else {
                errorMessage = "Định dạng mm/yy";
            }
        }
        this.view.setError(errorMessage);
    }
    final Input input;
    final AutoCompleteTextView view;


    public ExpiryDateTextWatcher(Input input, AutoCompleteTextView view)
    {
        this.input = input;
        this.view = view;
}
}

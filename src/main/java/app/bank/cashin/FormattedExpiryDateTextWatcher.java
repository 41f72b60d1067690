/*
 * Checks expiry-date text as it is typed into an AutoCompleteTextView, taking the length of
 * input.getFormat() as the complete length. A valid two-digit month gets a slash appended.
 * Full-length text has its year checked against the current calendar year. The result sets or
 * clears the field's error.
 */
package app.bank.cashin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.Input;

import java.util.Calendar;

/**
 * Works like ExpiryDateTextWatcher, but the format error quotes input.getFormat(), and
 * non-numeric input shows that format error.
 */
public class  FormattedExpiryDateTextWatcher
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
        String editText = s.toString();

        // input.getFormat() is read on every change, so a null format throws here; only
        // NumberFormatException is caught below.
        final int expectedLength = this.input.getFormat().length();

        final int editTextLength = editText.length();
        valid = false;
        correctDate = true;
        // before == 0 means nothing was removed. Typing "05" yields "05/", while backspacing from
        // "05/" to "05" (before is 1) leaves the text alone.
        if (editTextLength == 2 && before == 0)
        {
            try
            {
                if (Integer.parseInt(editText) >= 1 && Integer.parseInt(editText) <= 12)
                {
                    valid = true;

                    editText = editText + "/";
                    // setText re-enters this method with "05/" (length 3, before 2), and that
                    // inner call sets the format error; this outer call then ends with
                    // setError(null), which clears it.
                    this.view.setText(editText);
                    // Moves the cursor after the slash so typing continues at the end.
                    this.view.setSelection(editText.length());
                }
            }
            catch (NumberFormatException e)
            {
                // Not a numeric month; the format error below is shown.
            }
        }
        else if (editText.length() == expectedLength && before == 0)
        {
            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

            String yearin = editText.substring(3);
            try
            {
                // The year part is compared with the four-digit Calendar.YEAR value. A later year
                // sets correctDate to false, which picks the date message instead of the format
                // one.
                if (Integer.parseInt(yearin) > currentYear)
                {
                    correctDate = false;
                }
                else
                {
                    valid = true;
                }
            }
            catch (NumberFormatException e)
            {
                // Not a numeric year; the format error below is shown.
            }
        }
        else if (editText.length() == expectedLength)
        {
            // Full length reached by deleting or replacing text is accepted without any month or
            // year check.
            valid = true;
        }

        // A null message clears the error. Any other length, such as "0" or "05/2", shows the
        // format message until the text is complete.
        String errorMessage = null;
        if (!valid)
        {
            if (!correctDate)
            {
                errorMessage = "Ngày phải nhỏ hơn hiện tại";
            }
            else
            {
                errorMessage = new StringBuilder().append("Định dạng ").append(this.input.getFormat()).toString();
            }
        }
        this.view.setError(errorMessage);
    }

    final Input input;
    final AutoCompleteTextView view;

    public FormattedExpiryDateTextWatcher(Input input, AutoCompleteTextView view)
    {
        this.input = input;
        this.view = view;
    }
}

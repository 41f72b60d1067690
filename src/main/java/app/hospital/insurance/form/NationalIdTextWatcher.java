package app.hospital.insurance.form;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import app.res2.AppResources.StringIds;

/**
 * Checks the phone field's prefix and length and toggles the form's phone error.
 */
public class NationalIdTextWatcher implements TextWatcher {
    public final InsuredPersonForm item;

    public NationalIdTextWatcher(InsuredPersonForm item) {
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && !s.toString().isEmpty()) {
            // Only text starting with 0 or 8 passes. Anything else is marked invalid at once.
            if (!s.toString().startsWith("0") && !s.toString().startsWith("8") && !s.toString().startsWith("84")) {
                item.phoneInvalid = true;
                item.phoneErrorText.setVisibility(View.VISIBLE);
                item.phoneErrorText.setText(StringIds.pvi_alert_enter_correct);
                return;
            }
            // Local numbers start with 0 and have 10 digits, international ones start with 84 and have 11
            if (s.toString().startsWith("0")) {
                item.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // A wrong length marks the number invalid but leaves the error text as it is.
                if (s.toString().length() != 10) {
                    item.phoneInvalid = true;
                    return;
                }
            } else {
                // Text starting with 8 but not 84 is invalid; the error shows once a second digit is typed.
                if (!s.toString().startsWith("84")) {
                    item.phoneInvalid = true;
                    if (s.toString().length() > 1) {
                        item.phoneErrorText.setVisibility(View.VISIBLE);
                        item.phoneErrorText.setText(StringIds.pvi_alert_enter_correct);
                    }
                    return;
                }
                // The length filter constrains later input; it does not trim what is already
                // typed.
                item.phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                if (s.toString().length() != 11) {
                    item.phoneInvalid = true;
                    return;
                }
            }
        }
        // Empty text also ends up here and clears the error.
        item.phoneInvalid = false;
        item.phoneErrorText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Checks a phone field while the user types. It writes the verdict into the owning
 * PersonInfoView's hasPhoneError flag and phoneError label. It also narrows the field's length
 * filter to the length expected for the detected prefix. Only onTextChanged does any work.
 */
package app.personinfo.pvi;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import app.res2.AppResources;

public class PhoneTextWatcher implements TextWatcher {
    public final PersonInfoView step;

    public PhoneTextWatcher(PersonInfoView step) {
        this.step = step;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Empty or null text clears the error instead of flagging it, so a blank field is not
        // reported here.
        if (s != null && !s.toString().isEmpty()) {
            // A "0" prefix caps input at 10 characters and "84" at 11, and the error clears only
            // at exactly that length. A lone "8" matches neither, so state is
            // left unchanged, as it is for shorter input.
            if (s.toString().startsWith("0") || s.toString().equals("8") || s.toString().startsWith("84")) {
                if (s.toString().startsWith("0")) {
                    // setFilters replaces the whole filter array, so any filter set earlier on
                    // this field is dropped.
                    step.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    if (s.toString().length() == 10) {
                        step.hasPhoneError = false;
                        step.phoneError.setVisibility(View.GONE);
                    }
                } else if (s.toString().startsWith("84")) {
                    step.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    if (s.toString().length() == 11) {
                        step.hasPhoneError = false;
                        step.phoneError.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other start is flagged at once, for example "9" or "85", because none of the
                // three prefix tests match it.
                step.hasPhoneError = true;
                step.phoneError.setVisibility(View.VISIBLE);
                step.phoneError.setText(AppResources.StringIds.pvi_alert_enter_correct);
            }
        } else {
            // Clearing the field hides any earlier error.
            step.hasPhoneError = false;
            step.phoneError.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

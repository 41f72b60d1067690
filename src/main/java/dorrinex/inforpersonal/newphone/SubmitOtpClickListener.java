/*
 * Handles the submit tap on the OTP input fragment. Blank input is rejected with a short snackbar;
 * otherwise the listener records the fragment state and asks the presenter to verify the trimmed
 * code against the fragment's new phone number.
 */
package dorrinex.inforpersonal.newphone;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.core2.ResourceIds;

import com.google.android.material.snackbar.Snackbar;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneInputOTPFragment;

public class SubmitOtpClickListener implements View.OnClickListener {
    public final DorriNexNewPhoneInputOTPFragment fragment;
    public final AppCompatEditText editText;

    public SubmitOtpClickListener(DorriNexNewPhoneInputOTPFragment fragment, AppCompatEditText editText){
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces, such as "   ", counts as empty.
        if (editText.getText().toString().trim().isEmpty()){
            Snackbar.make(fragment.llBackgroudInputOtp, ResourceIds.dorrinex_str_input_captcha_empty, Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The state is set before the request starts; blank input returns earlier and leaves it
        // unchanged.
        fragment.state = 2;
        ((OtpPresenterImpl) fragment.presenter).submitOtp(editText.getText().toString().trim(), fragment.newPhoneNumber);
    }
}

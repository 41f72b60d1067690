/*
 * Click handler that closes the captcha dialog held by the OTP input fragment.
 */
package dorrinex.inforpersonal.newphone;

import android.view.View;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone.DorriNexNewPhoneInputOTPFragment;

public class DismissClickListener implements View.OnClickListener {
    public final DorriNexNewPhoneInputOTPFragment fragment;

    public DismissClickListener(DorriNexNewPhoneInputOTPFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is looked up when the click happens, so the fragment must have created it by
        // then.
        fragment.captchaDialog.dismiss();
    }
}

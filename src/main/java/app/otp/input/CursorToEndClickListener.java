/*
 * Moves the caret to the end of the wrapped OTP input view on each tap, then forwards the click to
 * the view's own clickListener if one is set.
 */
package app.otp.input;

import android.view.View;

import com.briveren.egov.dorrinex.sdk.util.custom.DorriNexInforOtpInputView;

public class CursorToEndClickListener implements View.OnClickListener {

    public final DorriNexInforOtpInputView otpView;

    public CursorToEndClickListener(DorriNexInforOtpInputView otpView) {
        this.otpView = otpView;
    }

    @Override
    public void onClick(View v) {

        otpView.setSelection(otpView.getText().length());

        // This runs after the selection move, so the forwarded listener sees the caret already at
        // the end.
        if (otpView.clickListener != null) otpView.clickListener.onClick(v);

    }
}

package app.lanritia.ui;

import android.util.Pair;
import android.view.View;

/**
 * "Continue" on the new-device notice after the password step: opens the OTP step for moving the
 * account to this device, with the reply of the check.
 */
public class ChangeDeviceContinueListener implements View.OnClickListener {
    public final PasswordFragment fragment;
    public final Pair<String, String> result;

    public ChangeDeviceContinueListener(PasswordFragment fragment, Pair<String, String> result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        fragment.openOtpForChangeDevice(result);
    }
}

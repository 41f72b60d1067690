package app.dorrinex.biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

/**
 * Dialog handler that checks the fragment's biometric switch. It neither touches a key nor closes
 * the dialog itself.
 */
public class BiometricEnableClickListener implements DialogInterface.OnClickListener {

    public final DorriNexBiometricTouchFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the switch state changes here.
        DorriNexBiometricTouchFragment.setSwitchChecked(this.fragment, true);
    }

    public BiometricEnableClickListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }
}

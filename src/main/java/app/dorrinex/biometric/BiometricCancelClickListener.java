/*
 * Dialog handler for backing out of biometric setup. It deletes the fragment's stored key,
 * unchecks the switch, then cancels the dialog. A failed key deletion is printed and still lets
 * the switch and dialog be reset.
 */
package app.dorrinex.biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import p.k0.a.a.a.crypto.CryptoHelper;

public class BiometricCancelClickListener implements DialogInterface.OnClickListener {

    public final DorriNexBiometricTouchFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            CryptoHelper.deleteKey(this.fragment.keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try block, so the switch is unchecked even when deleteKey throws.
        DorriNexBiometricTouchFragment.setSwitchChecked(this.fragment, false);
        dialog.cancel();
    }

    public BiometricCancelClickListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }

}

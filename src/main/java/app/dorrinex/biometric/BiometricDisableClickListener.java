/*
 * Dialog handler that turns biometric login off by unchecking the fragment's switch, then deleting
 * its key. Both steps share one try block, so if unchecking throws, the key is left in place. This
 * handler does not close the dialog itself.
 */
package app.dorrinex.biometric;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchFragment;

import p.k0.a.a.a.crypto.CryptoHelper;

public class BiometricDisableClickListener implements DialogInterface.OnClickListener {

    public final DorriNexBiometricTouchFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            DorriNexBiometricTouchFragment.setSwitchChecked(this.fragment, false);
            CryptoHelper.deleteKey(this.fragment.keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BiometricDisableClickListener(DorriNexBiometricTouchFragment fragment) {
        this.fragment = fragment;
    }

}

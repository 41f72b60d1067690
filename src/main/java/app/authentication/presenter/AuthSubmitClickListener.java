/*
 * On click, restarts biometric setup through the fragment's static helper, then deletes the key
 * stored under the fragment's key alias.
 */
package app.authentication.presenter;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

import p.k0.a.a.a.crypto.CryptoHelper;

public class AuthSubmitClickListener implements DialogInterface.OnClickListener {
    public final DorriNexAuthenticationFragment fragment;

    public AuthSubmitClickListener(DorriNexAuthenticationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DorriNexAuthenticationFragment.retryBiometricSetup(fragment);
        // Only the key deletion is guarded: any exception there is printed and swallowed, so the
        // handler returns normally. A failure in retryBiometricSetup still propagates.
        try {
            CryptoHelper biometricHelper = fragment.biometricHelper;
            CryptoHelper.deleteKey(fragment.keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Dialog click handler whose onClick body is empty, so clicking does nothing; the constructor
 * drops the fragment it receives.
 */
package app.authentication.presenter;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

public class AuthDismissClickListener implements DialogInterface.OnClickListener {

    public AuthDismissClickListener(DorriNexAuthenticationFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

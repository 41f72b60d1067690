/*
 * Dialog click handler with an empty onClick; a click changes nothing, and the fragment argument
 * is not stored.
 */
package app.authentication.presenter;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationFragment;

public class AuthRetryClickListener implements DialogInterface.OnClickListener {

    public AuthRetryClickListener(DorriNexAuthenticationFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

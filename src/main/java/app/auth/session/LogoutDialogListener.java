/*
 * Ties a dialog to a DorriNexAccountFragment and delegates clicks to that fragment's listener.
 */
package app.auth.session;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountFragment;

/**
 * Shows the login screen when the dialog button is clicked.
 */
public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final DorriNexAccountFragment fragment;

    public LogoutDialogListener(DorriNexAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed, so every button of the dialog acts the same; the
        // fragment's listener must be set by then.
        this.fragment.listener.showLoginScreen();
    }
}

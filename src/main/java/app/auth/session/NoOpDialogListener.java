/*
 * Takes an account fragment like LogoutDialogListener does, but keeps no reference to it.
 */
package app.auth.session;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountFragment;

/**
 * Dialog click listener that does nothing.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(DorriNexAccountFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /* DO NOTHING */
    }
}

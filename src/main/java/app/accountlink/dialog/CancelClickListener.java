/*
 * Cancels the dialog on click, which dismisses it and runs any cancel listener set on it; the
 * fragment argument is not stored.
 */
package app.accountlink.dialog;

import android.content.DialogInterface;

import com.briveren.egov.dorrinex.sdk.accountlink.fragment.DorriNexAccountLinkAddFragment;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener(DorriNexAccountLinkAddFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Listener for the eKYC success dialog that ignores the activity it is given and does nothing when
 * continue is pressed.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.EkycSuccessDialogFragment;

public class ConfirmProfileEmptyCallback implements EkycSuccessDialogFragment.EkycSuccessListener {
    public ConfirmProfileEmptyCallback(ConfirmProfileActivity activity) {
    }

    @Override
    public void onContinue() {
    }
}

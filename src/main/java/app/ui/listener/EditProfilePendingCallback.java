/*
 * Profile-confirm dialog listener for the confirm-profile screen: only cancel acts, and it either
 * submits the profile or shows an error toast.
 */
package app.ui.listener;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.ProfileConfirmDialog;

import es.dmoral.toasty.Toasty;

public class EditProfilePendingCallback implements ProfileConfirmDialog.ProfileConfirmListener {
    public final ConfirmProfileActivity activity;

    public EditProfilePendingCallback(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // canEdit is read at the moment the dialog is cancelled, so its value then decides between
        // submitting and showing the have_info_pending error.
        if (activity.canEdit) {
            activity.submitProfile();
        } else {
            Toasty.error(activity, activity.getResources().getString(R.string.have_info_pending)).show();
        }
    }
}

package app.ui.listener;

import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.ProfileConfirmDialog;

import notify.message.toast.Toaster;

public class EditProfilePendingCallback implements ProfileConfirmDialog.ProfileConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfilePendingCallback(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    /**
     * canUpdateInfo is read at click time. When true the update starts; otherwise only a
     * have_info_pending toast is shown.
     */
    @Override
    public void onCancel() {
        if (activity.canUpdateInfo) {
            activity.startUpdateInfo();
        } else {
            Toaster.makeToast(activity, activity.getResources().getString(R.string.have_info_pending)).show();
        }
    }
}

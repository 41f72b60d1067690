/*
 * Confirm-dialog listener used after a login request from EditProfileLocationCallback2: cancel
 * requests youth branches again through that observer's activity fragment, and confirm does
 * nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileRetryCallback2 implements ConfirmListener {
    public final EditProfileLocationCallback2 holder;

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        holder.activity.fragment.requestYouthBranches();
    }

    public EditProfileRetryCallback2(EditProfileLocationCallback2 holder) {
        this.holder = holder;
    }
}

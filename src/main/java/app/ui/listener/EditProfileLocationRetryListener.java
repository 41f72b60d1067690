/*
 * Login-prompt callback made by EditProfileLocationRefreshHandler on a "-999" status; onCancel
 * requests districts again through the handler's activity fragment, and onConfirm does nothing.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileLocationRetryListener implements ConfirmListener {
    public final EditProfileLocationRefreshHandler owner;

    public EditProfileLocationRetryListener(EditProfileLocationRefreshHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.owner.activity.fragment.requestDistricts();
    }
}

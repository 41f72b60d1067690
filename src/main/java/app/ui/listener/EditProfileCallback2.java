/*
 * Login-prompt callback whose cancel path makes the edit-profile activity's fragment call
 * requestWards.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileCallback2 implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileCallback2(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.fragment.requestWards();
    }
}

/*
 * Login-prompt callback whose cancel path calls requestAssociations on the edit-profile activity's
 * fragment, which is read at call time.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

public class EditProfileSaveCallback2 implements ConfirmListener {
    public final EditProfileNewActivity activity;

    public EditProfileSaveCallback2(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.fragment.requestAssociations();
    }
}

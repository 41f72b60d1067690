/*
 * ConfirmListener for an EditProfileFragment whose only effect is on the cancel path: onCancel
 * reloads the student provinces, and onConfirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileRefreshCallback implements ConfirmListener {
    public final EditProfileFragment fragment;

    public EditProfileRefreshCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    // region ConfirmListener
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        fragment.refreshStudentProvinces();
    }
    // endregion
}

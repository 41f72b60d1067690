/*
 * ConfirmListener for EditProfileFragment whose cancel action calls submitUserInfo on the
 * fragment, while confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileSaveCallback2 implements ConfirmListener {
    private final EditProfileFragment fragment;

    public EditProfileSaveCallback2(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {
        fragment.submitUserInfo();
    }
}

/*
 * ConfirmListener for EditProfileFragment whose cancel action calls refreshUnionDistricts on the
 * fragment, while confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileLogoutCallback2 implements ConfirmListener {
    private final EditProfileFragment fragment;

    public EditProfileLogoutCallback2(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {}

    @Override
    public void onCancel() {
        fragment.refreshUnionDistricts();
    }
}

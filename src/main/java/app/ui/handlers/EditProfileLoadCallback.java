/*
 * Confirm/cancel callback for EditProfileFragment whose cancel path calls refreshUnionWards.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileLoadCallback implements ConfirmListener {
    public final EditProfileFragment fragment;

    public EditProfileLoadCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Empty: only onCancel triggers any work.
     */
    @Override
    public void onConfirm() { }

    @Override
    public void onCancel() {
        fragment.refreshUnionWards();
    }
}

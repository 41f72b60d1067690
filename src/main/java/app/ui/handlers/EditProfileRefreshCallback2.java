/*
 * Confirm/cancel callback for EditProfileFragment: onCancel calls refreshYouthProvinces and
 * onConfirm is empty.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileRefreshCallback2 implements ConfirmListener {
    public final EditProfileFragment fragment;

    public EditProfileRefreshCallback2(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() { }

    @Override
    public void onCancel() {
        fragment.refreshYouthProvinces();
    }
}

package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * On cancel, dismisses the progress dialog if it is showing and clears the login state.
 */
public class EditProfileDialogListener implements ConfirmListener {
    public final EditProfileNewFragment fragment;

    public EditProfileDialogListener(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    /**
     * Dismisses the dialog only if it is showing, but always clears the login state. Confirming
     * does nothing.
     */
    @Override
    public void onCancel() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.tokenViewModel.clearLoginState();
    }
}

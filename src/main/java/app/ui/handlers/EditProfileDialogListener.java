package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

/**
 * On cancel, dismisses the progress dialog if it is showing and fetches the IT token again.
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
     * Dismisses the dialog only if it is showing, but always fetches the IT token again. Confirming
     * does nothing.
     */
    @Override
    public void onCancel() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.tokenViewModel.fetchItToken();
    }
}

/*
 * Login-request callback created by EditProfileLocationResultHandler for status "-999". On cancel
 * it reloads the district list for that handler's fragment, and confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import app.ui.callback.ConfirmListener;

public class EditProfileLocationRetryCallback implements ConfirmListener {
    public final EditProfileLocationResultHandler handler;

    public EditProfileLocationRetryCallback(EditProfileLocationResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() { }

    @Override
    public void onCancel() {
        EditProfileNewFragment.reloadDistricts(handler.fragment);
    }
}

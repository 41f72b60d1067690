package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Built by EditProfileAltLocationResponseHandler for status "-999". Cancel reloads location data
 * for that handler's activity.
 */
public class EditProfileAltLocationDialogListener implements ConfirmListener {
    public final EditProfileAltLocationResponseHandler parent;

    public EditProfileAltLocationDialogListener(EditProfileAltLocationResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onConfirm() {
        // không xử lý khi confirm
    }

    @Override
    public void onCancel() {
        // gọi phương thức static của Activity gốc
        parent.activity.fragment.requestFederationBranches();
    }
}

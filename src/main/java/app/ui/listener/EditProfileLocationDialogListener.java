package app.ui.listener;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.ui.callback.ConfirmListener;

/**
 * Built by EditProfileLocationResponseHandler for status "-999". Cancel reaches the activity
 * through that handler's activity field.
 */
public class EditProfileLocationDialogListener implements ConfirmListener {
    public final EditProfileLocationResponseHandler parent;

    public EditProfileLocationDialogListener(EditProfileLocationResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onConfirm() {
        // không làm gì khi xác nhận
    }

    @Override
    public void onCancel() {
        // gọi phương thức static trong activity gốc
        parent.activity.fragment.requestFederations();
    }
}

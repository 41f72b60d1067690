package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Retry dialog of ConfirmProfileActivity: "Thử lại" (onCancel) sends the request again.
 */
public class StudentLevel1RetryListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public StudentLevel1RetryListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadStudentLevel1(activity);
    }
}

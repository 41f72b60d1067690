package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Retry dialog of ConfirmProfileActivity: "Thử lại" (onCancel) sends the request again.
 */
public class UnionLevel3RetryListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public UnionLevel3RetryListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel3(activity);
    }
}

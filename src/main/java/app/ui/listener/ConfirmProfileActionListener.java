package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog action listener for ConfirmProfileActivity (reloadUnionLevel2).
 */
public class ConfirmProfileActionListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileActionListener(ConfirmProfileActivity activity) { this.activity = activity; }

    /**
     * Cancel is a no-op. Only confirming triggers reloadUnionLevel2 on the held activity.
     */
    @Override public void onCancel() {}

    @Override
    public void onConfirm() {
        ConfirmProfileActivity.accessLoadUnionLevel2(activity);
    }
}

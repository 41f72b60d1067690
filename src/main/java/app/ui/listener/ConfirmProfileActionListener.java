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
     * Cancel and confirm both trigger reloadUnionLevel2 on the held activity.
     */
    @Override public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel2(activity);
    }

    @Override
    public void onConfirm() {
        ConfirmProfileActivity.accessLoadUnionLevel2(activity);
    }
}

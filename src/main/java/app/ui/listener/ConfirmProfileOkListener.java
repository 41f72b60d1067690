/*
 * Dialog callback whose onConfirm is empty. onCancel calls ConfirmProfileActivity's static
 * accessLoadUnionLevel7 with the held activity, so only cancelling starts any work.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileOkListener implements ConfirmListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileOkListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() { }
    @Override
    public void onCancel() {
        ConfirmProfileActivity.accessLoadUnionLevel7(activity);
    }
}

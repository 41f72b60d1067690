/*
 * Confirm-dialog listener that takes its activity from a ConfirmProfileLocationCallback3 parent;
 * confirm does nothing and cancel calls accessLoadProvinces with that activity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.ui.callback.ConfirmListener;

public class ConfirmProfileSaveListener implements ConfirmListener {
    public final ConfirmProfileLocationCallback3 parent;

    /**
     * Keeps the parent rather than the activity, so parent.activity is looked up each time cancel
     * runs.
     */
    public ConfirmProfileSaveListener(ConfirmProfileLocationCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // không làm gì
    }

    @Override
    public void onCancel() {
        // gọi đến phương thức static của Activity gốc
        ConfirmProfileActivity.accessLoadProvinces(parent.activity);
    }
}

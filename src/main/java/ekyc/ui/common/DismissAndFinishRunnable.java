/*
 * Runnable that first dismisses the portrait activity's loading dialog and then calls its
 * returnResult, so the dialog is gone before the result is returned.
 */
package ekyc.ui.common;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

public class DismissAndFinishRunnable implements Runnable {
    public final VnptPortraitActivity activity;

    public DismissAndFinishRunnable(VnptPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        activity.returnResult();
    }
}

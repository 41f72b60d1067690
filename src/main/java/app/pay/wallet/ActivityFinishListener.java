/*
 * Holds an init-card task and, when its dialog action fires, reaches through the task's fragment
 * to end the hosting activity.
 */
package app.pay.wallet;

import app.callback.ActionCallback;
/**
 * Dialog action that finishes the host activity.
 */
public class ActivityFinishListener implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask activityHost;

    public ActivityFinishListener(PaymentDetailFragment.InitCardTask activityHost) {
        this.activityHost = activityHost;
    }
    @Override
    public void onAction() {
        // Requires the task's fragment to still be attached, since getActivity() returns null once
        // it is detached.
        activityHost.fragment.getActivity().finish();
    }
}

/*
 * Action callback that closes the activity hosting a HomeFragment2 receiver-loading task.
 */
package app.billing.inquire;

import app.callback.ActionCallback;

public class FinishActivityCallback implements ActionCallback {
    public final HomeFragment2.LoadReceiversTask task;

    public FinishActivityCallback(HomeFragment2.LoadReceiversTask loadReceiversTask) {
        this.task = loadReceiversTask;
    }

    @Override
    public void onAction() {
        // Finishes the whole activity, not only the fragment, so every fragment it holds goes with
        // it.
        this.task.outer.getActivity().finish();
    }
}

/*
 * Dialog action used by CheckSubTypeTask for session-expiry error codes; it starts the home
 * activity with the boolean extra "sessionTimeOut" set to true, from the activity of the task's
 * owning fragment.
 */
package app.autopay.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;
public class AutoPaySessionTimeoutCallback implements ActionCallback {
    public final AutoPayFragment.CheckSubTypeTask task;

    public AutoPaySessionTimeoutCallback(AutoPayFragment.CheckSubTypeTask task) {
        this.task = task;
    }

    /**
     * Navigates to the main activity with a session timeout flag.
     */
    @Override
    public void onAction() {
        Intent intent = new Intent(task.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        task.fragment.getActivity().startActivity(intent);
    }
}

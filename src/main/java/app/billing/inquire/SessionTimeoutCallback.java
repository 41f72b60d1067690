/*
 * Action callback that, for a HomeFragment2 receiver-loading task, opens ActivityHome with a
 * sessionTimeOut flag set to true.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class SessionTimeoutCallback implements ActionCallback {
    public final HomeFragment2.LoadReceiversTask task;

    @Override
    public void onAction() {
        Intent intent = new Intent(this.task.outer.getActivity(), ActivityHome.class);
        // The extra marks the launch as a session timeout; unlike FinishActivityCallback, the
        // current activity is left open.
        intent.putExtra("sessionTimeOut", true);
        this.task.outer.getActivity().startActivity(intent);
    }

    public SessionTimeoutCallback(HomeFragment2.LoadReceiversTask loadReceiversTask) {
        this.task = loadReceiversTask;
    }
}

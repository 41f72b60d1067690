/*
 * On action, opens ActivityHome from the delete-receiver task's fragment with a boolean
 * sessionTimeOut extra set to true.
 */
package app.billing.inquire;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutCallback2 implements app.callback.ActionCallback {
    public final HomeFragment2.DeleteReceiverTask parent;

    public SessionTimeoutCallback2(HomeFragment2.DeleteReceiverTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(parent.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        // No intent flags are set and the current activity is left running.
        parent.fragment.getActivity().startActivity(intent);
    }
}

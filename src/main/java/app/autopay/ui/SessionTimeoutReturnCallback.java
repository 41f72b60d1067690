/*
 * Dialog action that opens the home activity with the boolean extra "sessionTimeOut" set to true,
 * started from the activity of the fragment held by the given RegisterTask.
 */
package app.autopay.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;
public class SessionTimeoutReturnCallback implements ActionCallback {
    public final app.recharge.buycard.AutoPayListFragment.RegisterTask owner;

    public SessionTimeoutReturnCallback(app.recharge.buycard.AutoPayListFragment.RegisterTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.fragment.getActivity(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        owner.fragment.getActivity().startActivity(intent);
    }
}

/*
 * Callback that opens ActivityHome with a sessionTimeOut flag set to true, started from the given
 * payment fragment, which must still be attached to supply a context.
 */
package app.payment.ui;

import app.callback.ActionCallback;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutAction implements ActionCallback {

    public final FlightPaymentFragment fragment;

    public SessionTimeoutAction(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {

        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        fragment.startActivity(intent);
    }
}

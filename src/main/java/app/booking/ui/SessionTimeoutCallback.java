/*
 * Action callback that starts the home activity from the payment detail fragment it holds, with
 * the boolean extra "sessionTimeOut" set to true and no intent flags.
 */
package app.booking.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutCallback implements app.callback.ActionCallback {
    public final BusPaymentDetailFragment host;

    public SessionTimeoutCallback(BusPaymentDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        host.startActivity(intent);
    }
}

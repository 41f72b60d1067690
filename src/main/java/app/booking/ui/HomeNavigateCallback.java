/*
 * Action callback that starts the home activity from the payment detail fragment it holds; the
 * intent carries no extras and no flags.
 */
package app.booking.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class HomeNavigateCallback implements app.callback.ActionCallback {
    public final BusPaymentDetailFragment host;

    public HomeNavigateCallback(BusPaymentDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(host.getContext(), ActivityHome.class);
        host.startActivity(intent);
    }
}

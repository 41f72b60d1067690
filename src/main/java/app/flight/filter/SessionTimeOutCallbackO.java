/*
 * When run, opens the home activity with the sessionTimeOut extra set to true, using the held
 * payment fragment for the context and to start it.
 */
package app.flight.filter;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeOutCallbackO implements app.callback.ActionCallback {

    public final FlightPaymentFragment paymentFragment;

    @Override
    public void onAction() {
        final Intent intent = new Intent(paymentFragment.getContext(), ActivityHome.class);
        // The extra carries the timeout signal to the home activity.
        intent.putExtra("sessionTimeOut", true);
        paymentFragment.startActivity(intent);
    }

    public SessionTimeOutCallbackO(FlightPaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }
}

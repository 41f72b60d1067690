/*
 * Action callback that opens the home activity, using the payment fragment's context. It sets no
 * intent flags, so the launch follows the home activity's declared launch mode.
 */
package app.payment.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

public class GoHomeAction implements ActionCallback {

    public final FlightPaymentFragment fragment;

    public GoHomeAction(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        fragment.startActivity(intent);
    }

}

/*
 * Dialog action that opens the home screen with the sessionTimeOut extra set, launched from the
 * owning PaymentDetailFragment's context.
 */
package app.mytv.payment;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class SessionTimeoutListener implements app.callback.ActionCallback {

    public final PaymentDetailFragment fragment;

    public SessionTimeoutListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The fragment must still be attached, since its getContext() is the launch context.
        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        intent.putExtra("sessionTimeOut", true);
        fragment.startActivity(intent);
    }
}

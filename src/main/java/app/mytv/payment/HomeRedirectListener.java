/*
 * Dialog action that opens the home screen from a PaymentDetailFragment and flags the launch as a
 * session timeout.
 */
package app.mytv.payment;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

public class HomeRedirectListener implements app.callback.ActionCallback {

    public final PaymentDetailFragment fragment;

    public HomeRedirectListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        // No task flags are set, so home opens above the current back stack.
        intent.putExtra("sessionTimeOut", true);
        fragment.startActivity(intent);
    }
}

package app.payment.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

/**
 * Opens the home screen. The fragment must be attached when this runs, or starting fails.
 */
public class GoHomeAction implements ActionCallback {

    public final PaymentDetailFragment fragment;

    public GoHomeAction(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(fragment.getContext(), ActivityHome.class);
        fragment.startActivity(intent);
    }

}

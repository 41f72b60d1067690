package app.cashin.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.callback.ActionCallback;

/**
 * "Về trang chủ": clears the task and opens the wallet home as its only activity.
 */
public class CashInHomeListener implements ActionCallback {
    public final CashInOtpFragment.CashInTask owner;

    public CashInHomeListener(CashInOtpFragment.CashInTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Intent homeIntent = new Intent(owner.outer.getActivity(), ActivityHome.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.outer.startActivity(homeIntent);
    }
}

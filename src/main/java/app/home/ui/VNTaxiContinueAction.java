package app.home.ui;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.ali.AliActivity;

import app.callback.ActionCallback;

/**
 * "Continue" of the partner consent dialog: opens the partner page (redirectURL) in AliActivity,
 * as the wallet tab does for the same reply.
 */
public class VNTaxiContinueAction implements ActionCallback {
    public final HomeFragment2.VNTaxiRedirectTask owner;
    public final UrlResponseData redirectData;

    public VNTaxiContinueAction(HomeFragment2.VNTaxiRedirectTask owner, UrlResponseData redirectData) {
        this.owner = owner;
        this.redirectData = redirectData;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(owner.outer.getActivity(), AliActivity.class);
        intent.putExtra("url", redirectData.redirectURL);
        owner.outer.startActivity(intent);
    }
}

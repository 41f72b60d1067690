package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

/**
 * Click listener that re-runs the home screen's onResume through the bill inquiry task it holds.
 */
public class HomeResumeClickF implements View.OnClickListener {
    public final UIV3QRScanningHome.InquireBillTask owner;

    public HomeResumeClickF(UIV3QRScanningHome.InquireBillTask inquireBillTask) {
        this.owner = inquireBillTask;
    }

    @Override
    public void onClick(View v) {
        this.owner.home.onResume();
    }
}

package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

/**
 * Click listener that re-runs the home screen's onResume through the bill inquiry task it holds.
 */
public class HomeResumeClickH implements View.OnClickListener {
    public final UIV3QRScanningHome.InquireBillTask owner;

    public HomeResumeClickH(UIV3QRScanningHome.InquireBillTask inquireBillTask) {
        this.owner = inquireBillTask;
    }

    @Override
    public void onClick(View v) {
        this.owner.home.onResume();
    }
}

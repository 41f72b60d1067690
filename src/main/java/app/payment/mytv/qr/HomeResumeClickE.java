/*
 * Click listener that calls onResume on the bill inquiry task's home directly, re-running its
 * resume logic outside the normal lifecycle.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrcode.UIV3FullScannerFragment;

public class HomeResumeClickE implements View.OnClickListener {
    public final UIV3FullScannerFragment.InquireBillTask owner;

    public HomeResumeClickE(UIV3FullScannerFragment.InquireBillTask inquireBillTask) {
        this.owner = inquireBillTask;
    }

    @Override
    public void onClick(View v) {
        this.owner.home.onResume();
    }
}

/*
 * Click listener that calls onResume on the voucher task's home screen directly, re-running its
 * resume logic outside the normal lifecycle.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class HomeResumeClickK implements View.OnClickListener {
    public final UIV3QRScanningHome.SendVoucherTask owner;

    public HomeResumeClickK(UIV3QRScanningHome.SendVoucherTask sendVoucherTask) {
        this.owner = sendVoucherTask;
    }

    @Override
    public void onClick(View v) {
        this.owner.home.onResume();
    }
}

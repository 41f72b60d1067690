/*
 * Click listener that calls onResume on the decode task's home screen directly, re-running its
 * resume logic outside the normal lifecycle.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class HomeResumeClickA implements View.OnClickListener {
    public final UIV3QRScanningHome.QrImageDecodeTask owner;

    public HomeResumeClickA(UIV3QRScanningHome.QrImageDecodeTask qrImageDecodeTask) {
        this.owner = qrImageDecodeTask;
    }

    @Override
    public void onClick(View v) {
        this.owner.home.onResume();
    }
}

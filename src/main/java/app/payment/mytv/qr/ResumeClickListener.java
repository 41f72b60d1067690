/*
 * Click listener that, whatever view is tapped, calls onResume() on the home object of the
 * ScanResultCallback it was given.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class ResumeClickListener implements View.OnClickListener {
    public final UIV3QRScanningHome.ScanResultCallback host;

    public ResumeClickListener(UIV3QRScanningHome.ScanResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.home.onResume();
    }
}

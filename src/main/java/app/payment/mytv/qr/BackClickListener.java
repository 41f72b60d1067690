/*
 * Click listener that, for a tap on any view, calls onResume() on the home object held by the
 * scan-result callback it was built with.
 */
package app.payment.mytv.qr;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

public class BackClickListener implements View.OnClickListener {
    public final UIV3QRScanningHome.ScanResultCallback host;

    public BackClickListener(UIV3QRScanningHome.ScanResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.home.onResume();
    }
}

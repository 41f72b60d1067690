/*
 * Opens the system share chooser with a plain-text ACTION_SEND intent, launched from the home
 * screen of the wallet lookup task.
 */
package app.payment.mytv.qr;

import android.content.Intent;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;

// Opens a share chooser with a plain-text message
public class ShareQrClickListener implements View.OnClickListener {
    public final UIV3QRScanningHome.WalletLookupTask owner;

    public ShareQrClickListener(UIV3QRScanningHome.WalletLookupTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        StringBuilder infoQr = new StringBuilder();
        infoQr.append("");
        intent.putExtra(Intent.EXTRA_TEXT, infoQr.toString());
        String title = "";
        // createChooser wraps the intent so the user picks the receiving app each time instead of
        // a remembered default.
        this.owner.home.startActivity(Intent.createChooser(intent, title));
    }
}

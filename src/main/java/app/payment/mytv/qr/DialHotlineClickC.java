/*
 * Click listener that opens the phone dialer prefilled with a fixed hotline number, started from
 * the owning task's fragment.
 */
package app.payment.mytv.qr;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class DialHotlineClickC implements View.OnClickListener {
    public final QrDetailFragment4.InquireTask owner;

    public DialHotlineClickC(QrDetailFragment4.InquireTask inquireTask) {
        this.owner = inquireTask;
    }

    @Override
    public void onClick(View v) {
        // DIAL only prefills the number, and the user still places the call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "18000000"));
        this.owner.fragment.startActivity(intent);
    }
}

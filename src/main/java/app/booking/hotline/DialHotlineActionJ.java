/*
 * Opens the phone dialer prefilled with a fixed hotline number when the callback fires, using the
 * activity held by the wrapped inquiry task to start it.
 */
package app.booking.hotline;

import android.content.Intent;
import android.net.Uri;

import app.callback.ActionCallback;

public class DialHotlineActionJ implements ActionCallback {
    public final QrDetailFragment.ElectricInquireTask inquireTask;

    public DialHotlineActionJ(QrDetailFragment.ElectricInquireTask electricInquireTask) {
        this.inquireTask = electricInquireTask;
    }

    @Override
    public void onAction() {
        // ACTION_DIAL only shows the dialer with the number filled in, so the user still has to
        // press call and no call permission is needed.
        inquireTask.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "18005555")));
    }
}

package app.lanritia.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Call" on the password screen's hotline notice: opens the dialer, as the phone screen's
 * hotline notice does.
 */
public class OwnerClickListener implements View.OnClickListener {
    public final PasswordFragment fragment;

    public OwnerClickListener(PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse(""));
        fragment.startActivity(callIntent);
    }
}

/*
 * Closes a bottom sheet dialog and opens the system dialer when clicked.
 */
package app.api.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialPhoneClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final Context context;

    public DialPhoneClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        // The dialog is dismissed first, then an ACTION_DIAL intent is started from the stored
        // context, which opens the dialer without placing a call.
        dialog.dismiss();
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse(""));
        context.startActivity(call);
    }
}

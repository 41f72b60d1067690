/*
 * Dialog button listener that dismisses the dialog, then reports onCancel.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final ActionCallback listener;

    public CancelClickListener(final ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // Runs after dismiss; the listener is not null-checked, so it must be supplied.
        this.listener.onCancel();
    }
}

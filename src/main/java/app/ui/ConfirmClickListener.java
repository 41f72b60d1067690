/*
 * Dialog button listener that dismisses the dialog, then reports onConfirm.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ActionCallback listener;

    public ConfirmClickListener(final ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        // The listener has no null check, so a null one throws after the dialog has closed.
        this.listener.onConfirm();
    }
}

/*
 * Closes a bottom sheet dialog on click and reports acceptance to an optional TransferCallback.
 */
package app.api.listener;

import android.view.View;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final TransferCallback callback;

    public DialogConfirmClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null callback is allowed; the dialog still closes but nothing is reported.
        if (callback != null) {
            callback.onAccept();
        }
    }
}

package app.api.listener;

import android.view.View;

/**
 * Click listener that closes a bottom sheet, then reports rejection through
 * TransferCallback.onReject.
 */
public final class DismissAndInvokeSecondaryListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final TransferCallback callback;

    public DismissAndInvokeSecondaryListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        TransferCallback cb = callback;
        // A null callback is allowed: the sheet is still dismissed and nothing else happens.
        if (cb != null) {
            cb.onReject();
        }
    }
}

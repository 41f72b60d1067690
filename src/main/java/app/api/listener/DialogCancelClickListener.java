/*
 * Click handler for a bottom sheet's cancel button. It dismisses the sheet first, then calls
 * onReject on the transfer callback if one was given. With a null callback, the tap only closes
 * the sheet.
 */
package app.api.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final TransferCallback callback;

    public DialogCancelClickListener(BottomSheetDialog dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onReject();
        }
    }
}

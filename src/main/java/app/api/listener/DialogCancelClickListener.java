package app.api.listener;

import android.view.View;

import app.drawable.BottomSheetDialog2;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;
    public final TransferCallback callback;

    public DialogCancelClickListener(BottomSheetDialog2 dialog, TransferCallback callback) {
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

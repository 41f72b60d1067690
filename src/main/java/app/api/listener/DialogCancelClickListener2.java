package app.api.listener;

import android.view.View;

public final class DialogCancelClickListener2 implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;
    public final TransferCallback callback;

    public DialogCancelClickListener2(p.o.a.e.s.c dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onReject();
        }
    }
}

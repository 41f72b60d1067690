package app.api.listener;

import android.view.View;

public final class DismissAndInvokeSecondaryListener implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;
    public final TransferCallback callback;

    public DismissAndInvokeSecondaryListener(p.o.a.e.s.c dialog, TransferCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        TransferCallback cb = callback;
        if (cb != null) {
            cb.onReject();
        }
    }
}

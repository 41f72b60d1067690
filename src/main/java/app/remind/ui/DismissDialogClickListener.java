package app.remind.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final p.o.a.e.s.c dialog;

    public DismissDialogClickListener(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

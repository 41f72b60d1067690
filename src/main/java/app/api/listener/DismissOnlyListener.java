package app.api.listener;

import android.view.View;

public final class DismissOnlyListener implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;

    public DismissOnlyListener(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

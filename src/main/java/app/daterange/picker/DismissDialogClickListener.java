package app.daterange.picker;

import android.view.View;

/**
 * Dismisses the dialog it was built with, whichever view was clicked.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final p.o.a.e.s.c dialog;

    public DismissDialogClickListener(p.o.a.e.s.c dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View it) {
        this.dialog.dismiss();
    }
}

package app.ui;

import android.view.View;

import j.b.k.h_2;

/**
 * Dismisses the dialog, then terminates the whole process with status 0.
 */
public class ExitClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public ExitClickListener(final h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        System.exit(0);
    }
}

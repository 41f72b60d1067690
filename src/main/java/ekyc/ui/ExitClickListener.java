/*
 * Click handler for the button in showDialog. It closes the given dialog, then ends the whole
 * process with exit status 0.
 */
package ekyc.ui;

import android.view.View;

/**
 * Dismisses the dialog and terminates the process.
 */
public class ExitClickListener implements View.OnClickListener{
    public final androidx.appcompat.app.AlertDialog dialog;

    public ExitClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        System.exit(0);
    }
}

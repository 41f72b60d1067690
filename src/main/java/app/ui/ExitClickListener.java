/*
 * Button listener that closes a dialog and then ends the whole process.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ExitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitClickListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        // Exits the process with status 0 right away, so later activity lifecycle callbacks do not
        // run.
        System.exit(0);
    }
}

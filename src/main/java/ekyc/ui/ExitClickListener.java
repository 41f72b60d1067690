package ekyc.ui;

import android.view.View;

/**
 * Dismisses the dialog and terminates the process.
 */
public class ExitClickListener implements View.OnClickListener{
    public final j.b.k.h_2 dialog;

    public ExitClickListener(j.b.k.h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Ends the whole process right after dismissing, not just the activity.
        System.exit(0);
    }
}

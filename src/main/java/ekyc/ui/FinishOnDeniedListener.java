/*
 * Finishes the activity captured when the dialog was built; the permission denial dialog uses it
 * for OK.
 */
package ekyc.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class FinishOnDeniedListener implements DialogInterface.OnClickListener { public final Activity activity;

    public FinishOnDeniedListener(Activity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

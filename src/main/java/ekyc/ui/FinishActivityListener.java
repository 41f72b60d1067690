/*
 * Finishes the activity that hosts the given fragment when a dialog button is pressed. If the
 * fragment has no activity by then, nothing happens.
 */
package ekyc.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class FinishActivityListener implements DialogInterface.OnClickListener { public final Fragment fragment;

    public FinishActivityListener(Fragment f) {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}

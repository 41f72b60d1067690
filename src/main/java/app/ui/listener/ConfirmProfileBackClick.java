/*
 * Sends a debounced tap on the confirm-profile screen's back control to the activity's
 * onBackPressed, the same method the system calls for the back key.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.DebouncedClickListener;

public class ConfirmProfileBackClick extends DebouncedClickListener {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileBackClick(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}

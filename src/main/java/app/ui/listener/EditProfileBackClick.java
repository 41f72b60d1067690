/*
 * Sends a debounced tap on the edit-profile screen's back control to the activity's onBackPressed,
 * the same method the system calls for the back key.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.DebouncedClickListener;

public class EditProfileBackClick extends DebouncedClickListener {
    public final EditProfileNewActivity activity;

    public EditProfileBackClick(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Debounced click handler that turns a click into a call to the held EditProfileNewActivity's
 * onBackPressed, the same entry point the system back action uses.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.DebouncedClickListener;

public class EditProfileBackClickListener extends DebouncedClickListener {
    public final EditProfileNewActivity activity;

    public EditProfileBackClickListener(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}

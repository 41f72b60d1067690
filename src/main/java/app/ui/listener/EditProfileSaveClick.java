/*
 * Save-button handler. Its onDebouncedClick override ignores the clicked view and forwards to
 * submitProfile on the EditProfileNewActivity's fragment.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.DebouncedClickListener;

public class EditProfileSaveClick extends DebouncedClickListener {
    public final EditProfileNewActivity activity;
    public EditProfileSaveClick(EditProfileNewActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View v) {
        activity.fragment.submitProfile();
    }
}

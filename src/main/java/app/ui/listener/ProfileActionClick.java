/*
 * Click handler for ProfileNewActivity whose onDebouncedClick calls requestStoragePermissions on
 * the held activity.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener in {@link ProfileNewActivity} that calls
 * {@link ProfileNewActivity#requestStoragePermissions()}.
 */
public class ProfileActionClick extends DebouncedClickListener {

    public final ProfileNewActivity activity;

    public ProfileActionClick(ProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // DebouncedClickListener decides when this override runs.
        activity.requestStoragePermissions();
    }
}

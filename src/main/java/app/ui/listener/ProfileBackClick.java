/*
 * Closes the profile screen on a debounced back tap by calling finish directly, rather than going
 * through onBackPressed as the confirm and edit back listeners do.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.DebouncedClickListener;

public class ProfileBackClick extends DebouncedClickListener {
    public final ProfileNewActivity activity;

    public ProfileBackClick(ProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}

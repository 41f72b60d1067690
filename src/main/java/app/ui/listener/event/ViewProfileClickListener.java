/*
 * Opens the profile screen in its information mode, then runs the activity's slide-in animation.
 */
package app.ui.listener.event;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.ui.activity.ProfileNewActivity;
import com.briveren.tnvn.ui.activity.event.ProfilePaperSubmissionActivity;

import app.dialog.DebouncedClickListener;

public class ViewProfileClickListener extends DebouncedClickListener {

    public final ProfilePaperSubmissionActivity activity;

    public ViewProfileClickListener(ProfilePaperSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        final Intent intent = new Intent(activity, ProfileNewActivity.class);
        // The receiving screen must read the same key and value to choose this mode.
        intent.putExtra("PROFILE_TYPE", "THONG_TIN");
        activity.startActivity(intent);
        // This is called after startActivity, so it runs while the new screen is launching.
        activity.animateSlideIn();
    }
}

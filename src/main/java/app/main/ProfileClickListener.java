/*
 * Debounced click handler that sends users without a login token to the login screen and otherwise
 * starts ProfileNewActivity with PROFILE_TYPE set to THONG_TIN, followed by the slide-in
 * animation.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;

public class ProfileClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (AppSession.loginToken.equalsIgnoreCase("")) {
            activity.openLoginScreen();
            // Returning here means no profile intent and no animation when logged out; only
            // openLoginScreen runs.
            return;
        }
        Intent intent = new Intent(activity, ProfileNewActivity.class);
        // This key and value must match ProfileAltClickListener, which opens the same screen the
        // same way.
        intent.putExtra("PROFILE_TYPE", "THONG_TIN");
        activity.startActivity(intent);
        // Called only after startActivity, so the profile screen is already requested when
        // the slide-in animation runs.
        activity.animateSlideIn();
    }
}

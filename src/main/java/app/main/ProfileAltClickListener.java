/*
 * Debounced click handler that opens ProfileNewActivity with PROFILE_TYPE set to THONG_TIN, or the
 * login screen when the session has no login token.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;

/**
 * Same flow as ProfileClickListener, and it also ends with the slide-in animation.
 */
public class ProfileAltClickListener extends DebouncedClickListener {
    public final MainActivity activity;

    public ProfileAltClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Comparing with "" ignoring case is a plain emptiness test; a null loginToken would throw
        // NullPointerException here instead of opening the login screen.
        if (AppSession.loginToken.equalsIgnoreCase("")) {
            activity.openLoginScreen();
            return;
        }
        Intent intent = new Intent(activity, ProfileNewActivity.class);
        // The extra key and value are plain strings, so the profile activity must read them with
        // exactly this spelling.
        intent.putExtra("PROFILE_TYPE", "THONG_TIN");
        activity.startActivity(intent);
        activity.animateSlideIn();
    }
}

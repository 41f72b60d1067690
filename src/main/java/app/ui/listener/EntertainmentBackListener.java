/*
 * Handles the back arrow for EntertainmentActivity by unwinding its fragment back stack one entry
 * per click before leaving the screen.
 */
package app.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.briveren.tnvn.ui.activity.EntertainmentActivity;

import app.dialog.DebouncedClickListener;

/**
 * Click listener for the back arrow in EntertainmentActivity.
 */
public class EntertainmentBackListener extends DebouncedClickListener {
    public final EntertainmentActivity activity;

    public EntertainmentBackListener(EntertainmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The activity finishes only when no fragment entries remain; otherwise the header is
        // refreshed through updateHeader with the same FragmentManager.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            activity.updateHeader(fm);
        } else {
            activity.finish();
        }
    }
}

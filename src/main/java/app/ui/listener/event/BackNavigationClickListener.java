package app.ui.listener.event;

import android.view.View;

import com.briveren.tnvn.ui.activity.event.EventActivity;

import androidx.fragment.app.FragmentManager;

import app.dialog.DebouncedClickListener;

/**
 * Navigation Click Listener
 * Handles back navigation based on fragment stack state: pops the back stack
 * when it has entries, otherwise finishes the activity.
 */
public class BackNavigationClickListener extends DebouncedClickListener {
    public final EventActivity activity;

    public BackNavigationClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // u() runs before handleBackStackChangedFor, so the handler sees the stack after the
        // change. When m() is zero, the activity is finished instead.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            EventActivity.handleBackStackChangedFor(activity, fragmentManager);
        } else {
            activity.finish();
        }
    }
}

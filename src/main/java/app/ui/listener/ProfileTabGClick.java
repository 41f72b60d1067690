/*
 * Switches ProfileNewActivity to TAB_INFO by passing that constant to selectTab; its siblings,
 * ProfileTabHClick and ProfileTabIClick, pass other tabs.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.ui.activity.ProfileNewActivity;

import app.dialog.DebouncedClickListener;

/**
 * Selects {@code TAB_INFO} in {@link ProfileNewActivity}.
 */
public class ProfileTabGClick extends DebouncedClickListener {

    public final ProfileNewActivity activity;

    public ProfileTabGClick(ProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        activity.selectTab(activity.TAB_INFO);
    }
}

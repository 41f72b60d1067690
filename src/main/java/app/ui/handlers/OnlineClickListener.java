/*
 * Debounced click for OnlineFragment that routes a guest to login and a logged-in user to the tab
 * 3 status fetch.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.fragments.OnlineFragment;

import app.dialog.AppSession;
import app.dialog.DebouncedClickListener;

public class OnlineClickListener extends DebouncedClickListener {
    public final OnlineFragment fragment;

    public OnlineClickListener(OnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // An empty loginToken counts as logged out. loginToken must be non-null, and the
        // fragment's activity must be a MainActivity for the casts below.
        if (AppSession.loginToken.length() <= 0) {
            ((MainActivity) fragment.getActivity()).openLoginScreen();
            ((MainActivity) fragment.getActivity()).pendingGuestTab = 7;
            return;
        }
        fragment.selectedTab = 3;
        OnlineFragment.fetchOlympicStatus(fragment);
    }
}

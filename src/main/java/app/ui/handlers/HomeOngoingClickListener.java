/*
 * On a debounced click, asks HomeFragment, through its static openEventFromCallback, to open
 * events with the fixed code "DANG_DIEN_RA".
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeOngoingClickListener extends DebouncedClickListener {
    public final HomeFragment homeFragment;

    public HomeOngoingClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.openEventFromCallback(homeFragment, "DANG_DIEN_RA");
    }
}

/*
 * Passes the fixed section code "MUSIC" to HomeFragment's static opener, using the fragment
 * captured at construction. Debouncing comes from the DebouncedClickListener base class.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click that opens the MUSIC entertainment section from HomeFragment.
 */
public class HomeMusicClickListener extends DebouncedClickListener {

    public final HomeFragment homeFragment;

    public HomeMusicClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.openEntertainmentFromCallback(homeFragment, "MUSIC");
    }
}

/*
 * Passes the fixed section code "CLIP" to HomeFragment's static opener, using the fragment
 * captured at construction. Debouncing comes from the DebouncedClickListener base class.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click that opens the CLIP entertainment section from HomeFragment.
 */
public class HomeClipClickListener2 extends DebouncedClickListener {

    public final HomeFragment homeFragment;

    public HomeClipClickListener2(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        HomeFragment.openEntertainmentFromCallback(homeFragment, "CLIP");
    }
}

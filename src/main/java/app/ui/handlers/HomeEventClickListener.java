/*
 * Click handler that opens the detail for HomeFragment's selectedEvent, read at click time rather
 * than when the listener is created, passing 0 as the second argument.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeEventClickListener extends DebouncedClickListener {
    public final HomeFragment fragment;

    public HomeEventClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openEventDetail(fragment.selectedEvent, 0);
    }
}

/*
 * Debounced click handler that opens the detail of the home fragment's selectedEvent, passing 1 as
 * the second argument of openEventDetail.
 */
package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

public class HomeTabClick extends DebouncedClickListener {
    public final HomeFragment fragment;

    public HomeTabClick(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openEventDetail(fragment.selectedEvent, 1);
    }
}

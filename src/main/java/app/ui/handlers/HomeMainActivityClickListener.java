package app.ui.handlers;

import android.view.View;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.dialog.DebouncedClickListener;

/**
 * Debounced click on a home section header that opens the news screen from MainActivity.
 */
public class HomeMainActivityClickListener extends DebouncedClickListener {

    public final HomeFragment homeFragment;

    public HomeMainActivityClickListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Precondition: the fragment is attached to a MainActivity. Any other host throws
        // ClassCastException, and a detached fragment yields null.
        MainActivity activity = (MainActivity) homeFragment.getActivity();
        activity.openNews();
    }
}

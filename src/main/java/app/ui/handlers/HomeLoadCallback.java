/*
 * ConfirmListener for HomeFragment. Cancelling reloads all submissions for the fragment's
 * selectedEvent through homeViewModel, and is skipped when no view model is set.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeLoadCallback implements ConfirmListener {
    public final HomeFragment fragment;
    public HomeLoadCallback(HomeFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.homeViewModel != null) fragment.homeViewModel.loadAllSubmissions(fragment.selectedEvent);
    }
}

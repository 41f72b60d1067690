/*
 * Confirm listener whose cancel action calls loadHome on the home view model if it has been
 * created; confirming has no effect.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeVideoStop implements ConfirmListener {
    public final HomeFragment fragment;

    public HomeVideoStop(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.homeViewModel != null) {
            fragment.homeViewModel.loadHome();
        }
    }
}

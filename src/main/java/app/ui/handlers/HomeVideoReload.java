/*
 * Confirm listener whose cancel action calls loadMain on the home view model, skipped while the
 * model is null; confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeVideoReload implements ConfirmListener {
    public final HomeFragment fragment;

    public HomeVideoReload(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (fragment.homeViewModel != null) {
            fragment.homeViewModel.loadMain();
        }
    }
}

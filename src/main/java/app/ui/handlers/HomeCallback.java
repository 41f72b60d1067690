/*
 * ConfirmListener whose cancel action reloads banners through the HomeFragment's homeViewModel,
 * skipped while that is null; confirm does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;
import app.viewmodel.HomeViewModel;

public class HomeCallback implements ConfirmListener {
    private final HomeFragment fragment;

    @Override
    public void onCancel() {
        HomeViewModel vm = fragment.homeViewModel;
        if (vm != null) {
            vm.loadBanners();
        }
    }

    public HomeCallback(HomeFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onConfirm() {}
}

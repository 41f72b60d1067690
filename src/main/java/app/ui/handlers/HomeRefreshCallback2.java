/*
 * ConfirmListener for HomeFragment. Cancelling calls loadHomeSubmissions on homeViewModel when it
 * is set; confirming does nothing.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeRefreshCallback2 implements ConfirmListener {
    public final HomeFragment fragment;
    public HomeRefreshCallback2(HomeFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.homeViewModel != null) fragment.homeViewModel.loadHomeSubmissions();
    }
}

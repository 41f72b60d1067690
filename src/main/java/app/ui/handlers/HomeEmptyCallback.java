/*
 * ConfirmListener for HomeFragment whose confirm and cancel both leave the fragment and its view
 * model unchanged.
 */
package app.ui.handlers;

import com.briveren.tnvn.ui.fragments.HomeFragment;

import app.ui.callback.ConfirmListener;

public class HomeEmptyCallback implements ConfirmListener {
    public final HomeFragment fragment;
    public HomeEmptyCallback(HomeFragment fragment) { this.fragment = fragment; }
    @Override public void onConfirm() { }
    @Override public void onCancel()  {
        if (fragment.homeViewModel != null) { } 
    }
}

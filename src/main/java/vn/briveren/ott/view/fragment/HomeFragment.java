/*
 * Home screen fragment that connects its scroll view to the host activity and routes
 * floating-button taps to onFABClick. Scroll callbacks and touch interception are set only when
 * the activity implements ObservableScrollViewCallbacks.
 */
package vn.briveren.ott.view.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import vn.briveren.ott.R;
import vn.briveren.ott.utils.widget.OnSingleClickListener;
import vn.briveren.ott.view.BaseActionFragment;

public class HomeFragment extends BaseActionFragment {

    public ObservableScrollView scrollView;
    public AppCompatImageView imvFloatingButton;

    /**
     * Returns null, so no scrollable view is exposed to callers.
     */
    public View getScrollableView() {
        return null;
    }

    public void init(View root) {
        this.scrollView = (ObservableScrollView) root.findViewById(R.id.scroll);
        Activity parentActivity = getActivity();
        if (parentActivity instanceof ObservableScrollViewCallbacks) {
            // Touches are intercepted through the activity's root view group, so that activity is
            // expected to have an R.id.root view.
            this.scrollView.setTouchInterceptionViewGroup((ViewGroup) parentActivity.findViewById(R.id.root));
            this.scrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
        }

        this.imvFloatingButton = (AppCompatImageView) root.findViewById(R.id.imvFloatingButton);
        this.imvFloatingButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onFABClick();
            }
        });
    }

    /**
     * Called on each single click of the floating button; its body is empty here.
     */
    public void onFABClick() {

    }
}

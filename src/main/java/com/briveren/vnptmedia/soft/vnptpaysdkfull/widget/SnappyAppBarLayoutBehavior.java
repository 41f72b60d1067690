package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that never stops half-way: when a nested scroll ends, the bar snaps to
 * fully expanded or fully collapsed, whichever is nearer.
 */
public class SnappyAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout,
                                   @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
        int range = appBarLayout.getTotalScrollRange();
        if (range == 0) return;
        int offset = -getTopAndBottomOffset();
        if (offset > 0 && offset < range) {
            appBarLayout.setExpanded(offset < range / 2, true);
        }
    }
}

/*
 * A horizontal LinearLayoutManager whose smooth scrolls run at a speed that can be tuned.
 * smoothScrollToPosition builds a new LinearSmoothScroller on each call, and that scroller reads
 * millisPerInch whenever it computes its speed, so a value set through setMillisPerInch applies to
 * later scrolls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.horizontalcalendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalLayoutManager extends LinearLayoutManager {
    public float millisPerInch = 90f;

    public HorizontalLayoutManager(Context context, boolean reverseLayout) {
        super(context, HORIZONTAL, reverseLayout);
    }

    public float getMillisPerInch() {
        return millisPerInch;
    }

    public void setMillisPerInch(float millisPerInch) {
        this.millisPerInch = millisPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel, computed in float: at the default 90 on a 420 dpi
                // screen, 90 / 420 ≈ 0.214 ms per pixel, and a larger millisPerInch slows the
                // scroll.
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

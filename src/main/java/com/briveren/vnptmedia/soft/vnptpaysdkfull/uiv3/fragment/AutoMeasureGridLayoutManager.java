package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Keeps auto-measuring on, so a grid inside a WRAP_CONTENT RecyclerView sizes to its items.
 */
public class AutoMeasureGridLayoutManager extends GridLayoutManager {
    /**
     * spanCount is the column count of the default vertical grid. Values below one are rejected.
     */
    public AutoMeasureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Important!
        // Setting `false`, will make the RecyclerView defaulted to
        // MATCH_PARENT if its width or height is set to WRAP_CONTENT
        return true;
    }
}

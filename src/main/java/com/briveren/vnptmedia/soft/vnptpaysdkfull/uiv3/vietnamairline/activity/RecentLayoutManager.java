/*
 * Linear layout manager for the recent-location list that reports auto-measure as enabled, so
 * RecyclerView measures it from its children.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RecentLayoutManager extends LinearLayoutManager {

    public RecentLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

}

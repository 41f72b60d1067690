package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class AutoMeasureGridLayoutManager extends GridLayoutManager {
    public AutoMeasureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

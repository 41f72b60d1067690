package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class AutoMeasureLayoutManagerOne extends LinearLayoutManager {

    public AutoMeasureLayoutManagerOne(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

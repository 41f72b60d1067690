package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChartValueListener implements OnChartValueSelectedListener {
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // Do nothing
    }

    @Override
    public void onNothingSelected() {
        // Do nothing
    }
}

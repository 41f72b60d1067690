// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(single(dataSet));
    }

    private static List<PieDataSet> single(PieDataSet dataSet) {
        List<PieDataSet> list = new ArrayList<>();
        if (dataSet != null) list.add(dataSet);
        return list;
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}

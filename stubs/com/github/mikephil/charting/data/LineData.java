// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }

    public LineData(ILineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (ILineDataSet s : mDataSets) if (s.getEntryCount() > 0) max = Math.max(max, s.getYMax());
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (ILineDataSet s : mDataSets) if (s.getEntryCount() > 0) min = Math.min(min, s.getYMin());
        return min == Float.MAX_VALUE ? 0f : min;
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/** Turns values into the texts drawn on a chart. */
public abstract class ValueFormatter {
    private static final DecimalFormat PLAIN = new DecimalFormat("###,###,##0.##");

    public String getFormattedValue(float value) {
        return PLAIN.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}

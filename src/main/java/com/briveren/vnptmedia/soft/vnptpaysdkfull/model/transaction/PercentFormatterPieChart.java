/*
 * Formats pie-chart values from MPAndroidChart as whole numbers. getFormattedValue truncates to a
 * long and appends " %". getPieLabel uses that percent form only when a chart is attached and its
 * percent values are enabled; otherwise it returns the bare whole number. For example, 42.7
 * becomes "42 %" in the first case and "42" in the second.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.text.DecimalFormat;

public class PercentFormatterPieChart extends PercentFormatter {
    public DecimalFormat mFormat;
    public PieChart pieChart;

    public PercentFormatterPieChart() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public PercentFormatterPieChart(PieChart pieChart) {
        // Runs the no-argument constructor first, so mFormat is set before the chart is stored.
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero instead of rounding, so 99.9 shows as "99 %" and -0.5 as
        // "0 %".
        return String.format("%d", (long) value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // With no chart attached, as after the no-argument constructor, this test fails, so labels
        // never get the " %" suffix.
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        } else {
            return String.format("%d", (long) value);
        }
    }
}

// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its range (fixed or from the data), label step, labels and grid lines. */
public abstract class AxisBase extends ComponentBase {
    private Float customMin;
    private Float customMax;
    private float granularity = 0f;
    private boolean drawGridLines = true;
    private DashPathEffect gridDashPathEffect;
    private ValueFormatter valueFormatter;
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setAxisMinimum(float min) {
        customMin = min;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = max;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data where no fixed minimum / maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        mAxisMinimum = customMin != null ? customMin : dataMin;
        mAxisMaximum = customMax != null ? customMax : dataMax;
        if (mAxisMaximum <= mAxisMinimum) mAxisMaximum = mAxisMinimum + 1f;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this)
                : new java.text.DecimalFormat("###,###,##0.##").format(value);
    }
}

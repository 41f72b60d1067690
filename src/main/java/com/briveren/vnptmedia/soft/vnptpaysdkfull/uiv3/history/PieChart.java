/*
 * Extends the MPAndroidChart pie chart with setters that change paints on its renderer. Each paint
 * setter casts mRenderer to ChartPaintRenderer, so they only work when the renderer is of that
 * type. The constructors defer to the library and then create a RectF and an MPPointF that are not
 * kept. Several setters have empty bodies and change nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import app.transaction.history.ChartPaintRenderer;

public class PieChart extends com.github.mikephil.charting.charts.PieChart {
    public PieChart(Context context) {
        super(context);
        new RectF();
        MPPointF.getInstance(0.0F, 0.0F);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RectF();
        MPPointF.getInstance(0.0F, 0.0F);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new RectF();
        MPPointF.getInstance(0.0F, 0.0F);
    }

    public void a(CharSequence text) {
    }

    public void b(float value) {
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    /**
     * Changes only the alpha of the transparent circle paint, leaving its colour as it is.
     */
    public void c(int alpha) {
        ((ChartPaintRenderer) this.mRenderer).transparentCirclePaint.setAlpha(alpha);
    }

    public void b(int color) {
        ((ChartPaintRenderer) this.mRenderer).holePaint.setColor(color);
    }

    /**
     * setColor also overwrites alpha, so the old alpha is saved and restored; for example, alpha
     * 100 stays 100 after a colour change.
     */
    public void d(int color) {
        Paint paint = ((ChartPaintRenderer) this.mRenderer).transparentCirclePaint;
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void a(int color) {
        ((ChartPaintRenderer) this.mRenderer).entryLabelsPaint.setColor(color);
    }

    /**
     * The size is taken in dp and converted to pixels, so 12 becomes 12 times the screen density.
     */
    public void a(float size) {
        ((ChartPaintRenderer) this.mRenderer).entryLabelsPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public void a(Typeface typeface) {
        ((ChartPaintRenderer) this.mRenderer).entryLabelsPaint.setTypeface(typeface);
    }

    public void c(float value) {
    }

    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }
}

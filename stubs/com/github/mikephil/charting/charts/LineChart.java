// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
// Draws line data sets over an x / y grid with axis labels; a tap selects the nearest point and
// shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    private void computeAxes() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
        float left = Utils.convertDpToPixel(8f) + mExtraLeftOffset;
        if (mAxisLeft.isEnabled()) {
            left += mTextPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.getAxisMaximum()));
        }
        float right = Utils.convertDpToPixel(12f) + mExtraRightOffset;
        float top = Utils.convertDpToPixel(12f) + mExtraTopOffset;
        float bottom = Utils.convertDpToPixel(8f) + mTextPaint.getTextSize() * 1.5f + mExtraBottomOffset;
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * c.width();
    }

    private float py(float y) {
        RectF c = mViewPortHandler.getContentRect();
        float phased = y * mAnimator.getPhaseY();
        return c.bottom - (phased - mAxisLeft.getAxisMinimum()) / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * c.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) return;
        computeAxes();
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            gridPaint.setStyle(Paint.Style.FILL);
            gridPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(c, gridPaint);
        }
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(Utils.convertDpToPixel(0.7f));

        // y axis labels and grid
        int steps = 5;
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= steps; i++) {
            float v = mAxisLeft.getAxisMinimum() + (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * i / steps;
            float y = c.bottom - c.height() * i / steps;
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(mAxisLeft.getFormattedLabel(v), c.left - Utils.convertDpToPixel(4f),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
                if (mAxisLeft.isDrawGridLinesEnabled()) canvas.drawLine(c.left, y, c.right, y, gridPaint);
            }
        }
        // x axis labels and grid
        if (mXAxis.isEnabled()) {
            float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity()
                    : (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / 5f;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            gridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float labelY = top ? c.top - Utils.convertDpToPixel(4f) : c.bottom + mTextPaint.getTextSize() * 1.3f;
            for (float v = mXAxis.getAxisMinimum(); v <= mXAxis.getAxisMaximum() + 1e-3f; v += step) {
                float x = px(v);
                if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, c.top, x, c.bottom, gridPaint);
                canvas.drawText(mXAxis.getFormattedLabel(v), x, labelY, mTextPaint);
            }
            gridPaint.setPathEffect(null);
        }
        canvas.drawLine(c.left, c.bottom, c.right, c.bottom, gridPaint);

        // lines and points
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            if (count == 0) continue;
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            linePaint.setPathEffect(set instanceof LineDataSet ? ((LineDataSet) set).getDashPathEffect() : null);
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
                else path.lineTo(px(e.getX()), py(e.getY()));
            }
            canvas.drawPath(path, linePaint);
            linePaint.setPathEffect(null);
            float r = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), r, linePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    linePaint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), r / 2f, linePaint);
                }
            }
        }
        // selected value and marker
        if (valuesToHighlight()) {
            Highlight h = mIndicesToHighlight[0];
            Entry e = getEntryForHighlight(h);
            if (e != null) {
                float x = px(e.getX()), y = py(e.getY());
                ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                if (!(set instanceof LineDataSet) || ((LineDataSet) set).isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(x, c.top, x, c.bottom, gridPaint);
                }
                if (mMarker != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, x, y);
                }
            }
        }
        drawDescription(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - x, dy = py(e.getY()) - y;
                float d = dx * dx + dy * dy;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData == null) return null;
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }
}

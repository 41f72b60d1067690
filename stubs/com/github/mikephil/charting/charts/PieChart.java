// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served by Maven Central.
// Draws a pie (or ring, with a hole) of the data set's slices with their value texts, the centre
// text and the selected slice pulled out; a tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = Utils.convertDpToPixel(13f);
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float cx, cy, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = Utils.convertDpToPixel(sizeDp);
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private PieDataSet dataSet() {
        return mData == null ? null : mData.getDataSet();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) return;
        PieDataSet set = dataSet();
        float shift = Utils.convertDpToPixel(set.getSelectionShift());
        float w = getWidth() - mExtraLeftOffset - mExtraRightOffset;
        float h = getHeight() - mExtraTopOffset - mExtraBottomOffset;
        cx = mExtraLeftOffset + w / 2f;
        cy = mExtraTopOffset + h / 2f;
        radius = Math.max(0f, Math.min(w, h) / 2f - shift);
        float total = set.getYValueSum();
        float angle = rotationAngle;
        float sweepPhase = mAnimator.getPhaseY();
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(mData.getValueTextColor());
        valuePaint.setTextSize(Utils.convertDpToPixel(mData.getValueTextSize()));
        if (mData.getValueTypeface() != null) valuePaint.setTypeface(mData.getValueTypeface());
        Paint linePaint = new Paint(valuePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(entryLabelColor);
        labelPaint.setTextSize(entryLabelTextSize);
        if (entryLabelTypeface != null) labelPaint.setTypeface(entryLabelTypeface);
        ValueFormatter formatter = mData.getValueFormatter();
        int highlighted = valuesToHighlight() ? (int) mIndicesToHighlight[0].getX() : -1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total > 0 ? e.getValue() / total * 360f * sweepPhase : 0f;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float off = i == highlighted ? shift : 0f;
            float ox = (float) Math.cos(mid) * off, oy = (float) Math.sin(mid) * off;
            oval.set(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (set.getSliceSpace() > 0) {
                slicePaint.setStyle(Paint.Style.STROKE);
                slicePaint.setColor(holeColor);
                slicePaint.setStrokeWidth(Utils.convertDpToPixel(set.getSliceSpace()));
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
            }
            if (set.isDrawValuesEnabled() && sweep > 0) {
                float value = usePercentValues && total > 0 ? e.getValue() / total * 100f : e.getValue();
                String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
                float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
                if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius + radius * set.getValueLinePart1Length();
                    float x1 = cx + cos * r1, y1 = cy + sin * r1;
                    float x2 = cx + cos * r2, y2 = cy + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                    linePaint.setColor(set.getColor(i));
                    canvas.drawLine(x1, y1, x2, y2, linePaint);
                    canvas.drawLine(x2, y2, x3, y2, linePaint);
                    valuePaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? 4 : -4), y2 + valuePaint.getTextSize() / 3f, valuePaint);
                } else {
                    float r = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + cos * r, cy + sin * r, valuePaint);
                }
            }
            if (drawEntryLabels && e.getLabel() != null && e.getLabel().length() > 0 && sweep > 0) {
                float r = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
                canvas.drawText(e.getLabel(), cx + (float) Math.cos(mid) * r,
                        cy + (float) Math.sin(mid) * r + labelPaint.getTextSize(), labelPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            Paint p = new Paint(mTextPaint);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(centerText.toString(), cx, cy + p.getTextSize() / 3f, p);
        }
        drawDescription(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = dataSet();
        if (set == null || radius <= 0) return null;
        float dx = x - cx, dy = y - cy;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > radius || (drawHole && distance < radius * holeRadiusPercent / 100f)) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touchAngle - rotationAngle) % 360f + 360f) % 360f;
        float total = set.getYValueSum();
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total > 0 ? set.getEntryForIndex(i).getValue() / total * 360f : 0f;
            if (relative >= start && relative < start + sweep) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = dataSet();
        int index = (int) h.getX();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}

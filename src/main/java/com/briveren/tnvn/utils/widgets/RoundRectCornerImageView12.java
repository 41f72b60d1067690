/*
 * An image view clipped to 15-pixel rounded corners. Its measured width is reduced by 30, while
 * its height is one third of the untrimmed width. The path made at construction is reused for
 * clipping on every draw.
 */
package com.briveren.tnvn.utils.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView12 extends androidx.appcompat.widget.AppCompatImageView {
    public RectF bounds;
    public Path clipPath;
    /**
     * A slightly larger radius, in pixels, than the other rounded views in this package.
     */
    public float cornerRadius = 15;

    public RoundRectCornerImageView12(Context context) {
        super(context);
        initPath();
    }

    public RoundRectCornerImageView12(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RoundRectCornerImageView12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
    }

    /**
     * The annotation silences the lint warning about allocating during drawing, since a new RectF
     * is built on each pass.
     */
    @SuppressLint("DrawAllocation")
    @Override public void onDraw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - 30;
        // Height uses the width before trimming: measured 900 gives 870 wide by 300 tall, so the
        // shape comes out a little under 3:1.
        setMeasuredDimension(width, getMeasuredWidth() * 1 / 3);
    }
}

/*
 * An image view clipped to rounded corners and measured 30 pixels narrower than its measured
 * width, with the height set to 9/16 of that reduced width. The clip path is made once and drawn
 * against bounds rebuilt on each pass.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectCornerImageView extends androidx.appcompat.widget.AppCompatImageView {
    public RectF bounds;
    public Path clipPath;
    /**
     * Radius in pixels for each corner of the clip.
     */
    public float cornerRadius = 12;

    public RoundRectCornerImageView(Context context) {
        super(context);
        initPath();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
    }

    @Override public void onDraw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        // Bounds follow the current width and height, so the rounding tracks the trimmed size that
        // measuring produced.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The 30-pixel trim comes before the ratio: measured 1080 becomes 1050 wide and 590 tall,
        // since 1050 times 9 over 16 is 590.625 truncated.
        int width = getMeasuredWidth() - 30;
        setMeasuredDimension(width, width * 9 / 16);
    }
}

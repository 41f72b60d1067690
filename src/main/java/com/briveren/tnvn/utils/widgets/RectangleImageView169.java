/*
 * An image view drawn inside a rounded-rectangle clip and measured to a 16:9 box from its width.
 * The clip path is created once at construction and reused on every draw, while the bounds are
 * recomputed each time from the current size.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class RectangleImageView169 extends AppCompatImageView {

    public RectF bounds;
    public Path clipPath;
    /**
     * Corner radius in pixels, applied to both axes of every corner.
     */
    public float cornerRadius = 12;

    public RectangleImageView169(Context context) {
        super(context);
        initPath();
    }

    public RectangleImageView169(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    public RectangleImageView169(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    public final void initPath() {
        clipPath = new Path();
    }

    @Override public void onDraw(Canvas canvas) {
        bounds = new RectF(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw means the image is painted only inside the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width 640 gives height 360; odd products truncate toward zero.
        setMeasuredDimension(width, width * 9 / 16);
    }
}

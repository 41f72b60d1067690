package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * Camera preview surface that keeps the preview's aspect ratio (width:height as given to
 * setAspectRatio, measured with the long side vertical) and can be pushed down by a top margin.
 */
public class AutoFitTextureViewV2 extends TextureView {

    public int ratioWidth;
    public int ratioHeight;

    public AutoFitTextureViewV2(Context context) {
        this(context, null);
    }

    public AutoFitTextureViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setTopMargin(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = margin;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            // the preview is landscape (ratioWidth > ratioHeight) shown in portrait
            setMeasuredDimension(width, width * Math.max(ratioWidth, ratioHeight) / Math.min(ratioWidth, ratioHeight));
        }
    }
}

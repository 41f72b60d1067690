/*
 * A rounded image view that forces a square shape by giving its height the width it was measured
 * at.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class RectangleImageView11 extends RoundedImageView {
    public RectangleImageView11(Context context) {
        super(context);
    }

    public RectangleImageView11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width 250 yields 250 by 250; the height that came from the height spec is discarded.
        setMeasuredDimension(width, width);
    }
}

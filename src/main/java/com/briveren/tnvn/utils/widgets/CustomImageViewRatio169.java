/*
 * An image view whose height is locked to nine sixteenths of its measured width, giving a 16:9 box
 * whatever the height spec allows.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class CustomImageViewRatio169 extends AppCompatImageView {

    public CustomImageViewRatio169(Context context) {
        super(context);
    }

    public CustomImageViewRatio169(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer math truncates, so width 1080 gives height 607 rather than 607.5.
        setMeasuredDimension(width, width * 9 / 16);
    }
}

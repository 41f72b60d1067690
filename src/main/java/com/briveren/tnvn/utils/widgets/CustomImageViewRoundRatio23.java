/*
 * A rounded image view that measures itself at a 3:2 width-to-height shape, taking its height from
 * whatever width the parent allows.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomImageViewRoundRatio23 extends RoundedImageView {

    public CustomImageViewRoundRatio23(Context context) {
        super(context);
    }

    public CustomImageViewRoundRatio23(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomImageViewRoundRatio23(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Multiplying before dividing keeps integer precision: width 300 gives 200, and width 100
        // gives 66 after truncation.
        setMeasuredDimension(width, width * 2 / 3);
    }
}

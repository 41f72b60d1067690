/*
 * A rounded image view that always renders square: the parent measures it normally, then the
 * height is forced to match the measured width.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomImageView11 extends RoundedImageView {

    public CustomImageView11(Context context) {
        super(context);
    }

    public CustomImageView11(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomImageView11(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height copies width, so a view measured 300 pixels wide ends up 300 by 300 whatever the
        // height spec or image shape.
        setMeasuredDimension(width, width);
    }
}

/*
 * A ViewPager whose height follows its tallest child instead of filling the parent. onMeasure
 * measures the children with no height limit, forces the pager to the largest height found, then
 * lets ViewPager measure. It finally sets the measured size itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerCustom extends ViewPager {
    public ViewPagerCustom(Context context) {
        super(context);
    }

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int count;
        View view = null;
        for (count = 0; count < getChildCount(); ++count) {
            view = getChildAt(count);
            // Measuring with UNSPECIFIED height makes each child report its natural height. For
            // example, children of 120, 300 and 200 px give an EXACTLY spec of 300.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            if (h > height) height = h;
        }
        if(height != 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h = 0;
        // Reached only when no child reported a height and the incoming spec was not EXACTLY. view
        // is then the last child, or null with no children, giving 0; AT_MOST caps h at the
        // parent's limit.
        if(heightMode != MeasureSpec.EXACTLY) {
            if (view != null) h = view.getMeasuredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(h, heightSize);
            } else {
                heightSize = h;
            }
        }

        this.setMeasuredDimension(width, heightSize);

    }
}

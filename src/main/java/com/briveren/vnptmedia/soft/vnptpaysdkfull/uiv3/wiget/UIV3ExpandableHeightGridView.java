package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class UIV3ExpandableHeightGridView extends GridView {

    public boolean expanded = false;

    public UIV3ExpandableHeightGridView(Context context) {
        super(context);
    }

    public UIV3ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.

            int newHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, newHeightSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Collapses or expands this grid view.
     *
     * @param expanded
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

    }
}

/*
 * Relative layout from the rey material library that keeps itself square. Its height always
 * follows the width the parent offers, so it suits cells sized by column width.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        this(context, null);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
        // The width spec is passed as both specs, so super measures children in a square. For
        // example, an exact 300 px width gives a 300 by 300 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

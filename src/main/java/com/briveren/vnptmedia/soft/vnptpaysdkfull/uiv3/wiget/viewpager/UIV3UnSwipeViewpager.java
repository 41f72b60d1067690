/*
 * A ViewPager whose swipe handling is off by default: while pagingEnabled is false, both touch
 * callbacks return false without calling the superclass, so touches never turn pages, while
 * setCurrentItem can still change pages from code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class UIV3UnSwipeViewpager extends ViewPager {
    public boolean pagingEnabled = false;
    public UIV3UnSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled ? super.onTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}

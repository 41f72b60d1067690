/*
 * A ViewPager whose swiping can be switched off and whose page changes animate for a fixed,
 * settable duration. At construction it uses reflection to replace the pager's private scroller
 * with a DurationScroller, which ignores any duration passed in. Both touch handlers are gated by
 * the enabled flag.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    public boolean enabled;
    public void setScrollDuration(int p)
    {
        // Only works once init has installed the scroller, and takes effect on the next page
        // change; if the reflection failed, the field is still null.
        mScroller.scrollDuration = p;
    }
    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views inflated from a layout start with swiping allowed.
        enabled = true;
        init();
    }

    public DurationScroller mScroller = null;

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private void init() {
        try {
            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            mScroller = new DurationScroller(getContext(),
                    new DecelerateInterpolator());
            // Swapping the field routes every scroll the pager starts through DurationScroller; if
            // reflection fails, the error is swallowed and the stock scroller stays.
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }

    }

    public class DurationScroller extends Scroller {

        public int scrollDuration = 500; // default duration

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Both overloads call the five-argument super method with scrollDuration, so every
            // page animation lasts that long, 500 ms unless changed.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
    public boolean isPagingEnabled() {
        return this.enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, the pager neither intercepts nor consumes touches, so they pass on
        // to children or parents.
        return this.enabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.enabled && super.onTouchEvent(event);

    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}

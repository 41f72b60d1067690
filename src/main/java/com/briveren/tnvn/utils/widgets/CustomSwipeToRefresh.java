/*
 * A swipe-to-refresh layout that stops claiming a gesture once it has moved sideways more than the
 * touch slop, so horizontal scrolling children keep it. It also posts an event when a downward
 * drag ends while refreshing is disabled. Only the press position is kept between calls, so an
 * ACTION_DOWN must arrive before the move and release checks mean anything.
 */
package com.briveren.tnvn.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    /**
     * Position of the last ACTION_DOWN, used as the origin for both the sideways and the downward
     * distance checks.
     */
    public float downX, downY;
    public int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration config = ViewConfiguration.get(context);
        // Scaled slop in pixels; sideways travel above it makes the layout stop intercepting.
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = MotionEvent.obtain(ev).getX();
                downY = MotionEvent.obtain(ev).getY();
                break;
            case MotionEvent.ACTION_MOVE:

                final float xDiff = Math.abs(ev.getX() - downX);
                // Only handle operations below the touch slop, leaving more intentional operations
                // (such as up, down, left, right) to propagate up the hierarchy.
                return !(xDiff > touchSlop) && super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release more than 50 pixels below the press point while the layout is disabled
                // sends event code 106 instead of starting a refresh.
                if (ev.getY() - downY > 50 && !isEnabled()) {
                    AppHelper.sendSeatEvent(106, EventBus.getDefault());
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

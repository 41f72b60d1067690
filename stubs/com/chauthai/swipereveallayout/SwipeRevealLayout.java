// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout), not served by Maven Central.
// Holds two children: the first (secondary, e.g. buttons) lies at the end under the second (main);
// dragging the main view sideways reveals the secondary one.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpened() {
        View main = mainView();
        return main != null && main.getTranslationX() != 0;
    }

    public void open(boolean animation) {
        move(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        move(0, animation);
    }

    private void move(float x, boolean animation) {
        View main = mainView();
        if (main == null) return;
        if (animation) {
            main.animate().translationX(x).setDuration(150).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View secondary = getChildAt(0);
            int w = secondary.getMeasuredWidth();
            int width = right - left;
            secondary.layout(width - w - getPaddingRight(), secondary.getTop(), width - getPaddingRight(), secondary.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                View main = mainView();
                startTranslation = main != null ? main.getTranslationX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    float x = startTranslation + ev.getX() - downX;
                    main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean open = -main.getTranslationX() > revealWidth() / 2f;
                    move(open ? -revealWidth() : 0, true);
                    dragging = false;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

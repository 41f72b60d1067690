/*
 * Makes an image view draggable by finger. A quick tap counts as a click. A longer gesture moves
 * the view and, on release, snaps it to the nearer left or right edge and pulls it back inside the
 * top and bottom limits. The offsets captured on ACTION_DOWN are what ACTION_MOVE uses to keep the
 * view under the finger.
 */
package com.briveren.media.congress.ui.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import ui.decoration.SpacingDecoration;
import app.data.local.prefs.JsonUtils;

public class SupportView extends AppCompatImageView {
    /**
     * Subtracted from the screen width and height, so a snapped view stays fully on screen.
     */
    public static final int viewSize = SpacingDecoration.dpToPx(80.0F);

    /**
     * Extra bottom margin: it is subtracted from the screen height along with viewSize, which
     * lowers the bottom limit.
     */
    public static final int snapX = SpacingDecoration.dpToPx(130.0F);

    public SupportView(Context context) {
        super(context);
    }

    public SupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Distance from the finger's raw screen position to the view's position, set on ACTION_DOWN.
     * For example, view x 100 and finger x 150 give -50, so moving the finger to x 300 places the
     * view at 250.
     */
    public float dragOffsetX;
    public float dragOffsetY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        int action = event.getAction();

        // Measured from the initial ACTION_DOWN, so on ACTION_UP it is the length of the whole
        // gesture.
        long eventDuration = event.getEventTime() - event.getDownTime();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = getX() - event.getRawX();
                dragOffsetY = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A zero duration makes the view jump straight to the finger on each move event.
                animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY)
                        .setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // Anything released within 100 ms of touching down is treated as a tap, however
                // far the finger moved.
                if (eventDuration < 100) {
                    performClick();
                } else {
                    //snap to screen edges
                    float maxScreenX = JsonUtils.getScreenWidth(getContext()) - viewSize;

                    Context context = getContext();
                    DisplayMetrics displayMetrics = new DisplayMetrics();

                    WindowManager windowManager =
                            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    int maxScreenY = 0;
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                        maxScreenY = displayMetrics.heightPixels;
                    }

                    // For example, a 2000 px tall display with viewSize 200 px and snapX 325 px
                    // leaves 1475 px as the lowest allowed y. The height starts from 0 when no
                    // WindowManager is returned.
                    maxScreenY = maxScreenY - viewSize - snapX;

                    if (getX() < 0) {//outside left
                        animate().x(0).setDuration(0).start();
                    }
                    // The horizontal snap picks the closer edge. With maxScreenX 800, a release at
                    // x 300 animates to 0 and a release at x 500 animates to 800, both over 250
                    // ms. Positions already off screen jump back with no animation.
                    if (getX() >= 0 && getX() <= maxScreenX / 2) {//inside left
                        animate().x(0).setDuration(250).start();
                    }
                    if (getX() > maxScreenX / 2 && getX() <= maxScreenX) {//inside right
                        animate().x(maxScreenX).setDuration(250).start();
                    }
                    if (getX() > maxScreenX) {//outside right
                        animate().x(maxScreenX).setDuration(0).start();
                    }
                    // Vertically the view is only clamped back into range; any y inside the range
                    // is left where it was released.
                    if (getY() < 0) {//outside top
                        animate().y(0).setDuration(0).start();
                    }
                    if (getY() > maxScreenY) {//outside bottom
                        animate().y(maxScreenY).setDuration(0).start();
                    }
                }
                break;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
        }
        return true;
    }
}

package app.guide.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with the finger. A touch that stays still and lasts under one second becomes a
 * click.
 */
public class FloatTouchListener implements View.OnTouchListener {

    public boolean moved = false;
    public float downRawX;
    public float downRawY;
    public float offsetX;
    public float offsetY;
    public long downTime;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = motionEvent.getRawX();
                this.downRawY = motionEvent.getRawY();
                // Gap between the view's position and the finger, in raw screen coordinates, so
                // the view keeps its grab point while following the finger.
                this.offsetX = view.getX() - this.downRawX;
                this.offsetY = view.getY() - this.downRawY;
                this.moved = false;
                this.downTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = motionEvent.getRawX() - this.downRawX;
                float dy = motionEvent.getRawY() - this.downRawY;

                // Comparing squares is the same as |dx| > 5 px. The down point is kept until the
                // touch counts as moved, so this measures the total drag, not each step.
                if (Math.pow((double) dx, 2.0d) > Math.pow((double) 5, 2.0d) || Math.pow((double) dy, 2.0d) > Math.pow((double) 5, 2.0d)) {
                    this.moved = true;
                }

                if (this.moved) {
                    this.downRawX = motionEvent.getRawX();
                    this.downRawY = motionEvent.getRawY();
                }
                view.setY(motionEvent.getRawY() + this.offsetY);
                view.setX(motionEvent.getRawX() + this.offsetX);
                return true;

            case MotionEvent.ACTION_UP:
                // Tap rule: under 1000 ms since down, with no drift over 5 px from the down point.
                if ((System.currentTimeMillis() - this.downTime) < 1000 && !this.moved) {
                    view.performClick();
                    return false;
                }
                return true;
        }
        return true;
    }
}

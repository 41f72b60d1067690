/*
 * Draws a filled bar across the bottom of the frame while a pressed flag is set. The bar height
 * comes from a layout attribute, the color from an app color resource, and setPressedState stores
 * the flag and requests a redraw so that onDraw paints the bar or leaves it out.
 */
package vn.briveren.ott.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import vn.briveren.ott.R;

public class FrameWithBottomBorder extends FrameLayout {

    public Paint borderPaint;
    public Rect borderRect;
    public boolean pressed = false;
    /**
     * This stays 4 only if reading the styled attributes throws; when the attribute is simply
     * absent, the lookup below supplies 0 and the bar has no height.
     */
    public int bottomBorder = 4;

    public FrameWithBottomBorder(Context context) {
        this(context, null);
    }

    public FrameWithBottomBorder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameWithBottomBorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        try {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.FrameLayoutWithBorderBottom, defStyleAttr, 0);
            bottomBorder = a.getDimensionPixelSize(R.styleable.FrameLayoutWithBorderBottom_bottomBorderHeight, 0);
            a.recycle();
        } catch (Exception ignored) {
        }
        initConfig();
    }

    private void initConfig() {
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.app_color));
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pressed) {
            borderRect = new Rect(0, getBottom() - bottomBorder, getWidth(), getBottom());
            canvas.drawRect(borderRect, borderPaint);
        }
    }

    public void setPressedState(boolean isPressed) {
        pressed = isPressed;
        // postInvalidate queues the redraw, so this may be called off the UI thread.
        postInvalidate();
    }
}

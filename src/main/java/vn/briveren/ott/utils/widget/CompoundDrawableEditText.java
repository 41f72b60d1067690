package vn.briveren.ott.utils.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells a listener when its left or right compound drawable is tapped.
 */
public class CompoundDrawableEditText extends AppCompatEditText {

    public interface OnDrawableListener {
        void onLeftDrawableClicked();

        void onRightDrawableClicked();
    }

    public OnDrawableListener onDrawableListener;

    public CompoundDrawableEditText(Context context) {
        super(context);
    }

    public CompoundDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundDrawableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDrawableListener(OnDrawableListener listener) {
        this.onDrawableListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onDrawableListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                onDrawableListener.onRightDrawableClicked();
                return true;
            }
            if (left != null && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
                onDrawableListener.onLeftDrawableClicked();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

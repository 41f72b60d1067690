package vn.briveren.ott.utils.widget.dialpad;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A class that contains Digits EditText.
 */
public class DigitsEditText extends EditText {

    /**
     * Create a new instance of digits edit text
     *
     * @param context The context used to create digits edit text.
     * @param attrs AttributeSet used to instance digits edit text.
     *
     */
    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR-ing the flag keeps the input type set from XML and only turns suggestions off, so no
        // suggestion bar shows over the dialed digits.
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    /**
     * Override onFocusChanged()
     */
    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The soft keyboard is hidden on every focus change, gained or lost, but only when the
        // input method is serving this view; the null check covers a missing service.
        final InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    /**
     * Override onTouchEvent()
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the cursor still moves and its result is returned; the keyboard a
        // tap would raise is then hidden again.
        boolean res = super.onTouchEvent(event);
        final InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
        return res;
    }
}

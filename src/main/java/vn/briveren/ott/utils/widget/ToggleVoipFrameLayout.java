/*
 * Frame layout that shows one of two backgrounds, chosen by a pressed flag that callers set.
 */
package vn.briveren.ott.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import vn.briveren.ott.R;

public class ToggleVoipFrameLayout extends FrameLayout {

    public boolean pressed = false;

    public ToggleVoipFrameLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attributes and
        // style 0.
        this(context, null);
    }

    public ToggleVoipFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleVoipFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only setPressedState calls this, so the layout keeps whatever background it was inflated
     * with until that first call.
     */
    private void updateUI() {
        int resId = R.drawable.bg_ott_button_voip_action_normal;

        if (pressed) {
            resId = R.drawable.bg_ott_button_voip_action_checked;
        }

        setBackgroundResource(resId);
    }

    public void setPressedState(boolean pressed) {
        this.pressed = pressed;
        updateUI();
    }

    public void setPressedState(boolean pressed, int checkedResId, int uncheckedResId) {
        this.pressed = pressed;
        // This overload sets the flag but uses the caller's drawables instead of the defaults in
        // updateUI.
        int mResId = (pressed) ? checkedResId : uncheckedResId;
        setBackgroundResource(mResId);
    }

}

/*
 * A Button that loads the bold Open Sans font from the app assets in every constructor and applies
 * it with bold style.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {
    public CustomButton(Context context) {
        super(context);
        applyFont();
    }
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyFont();
    }

    /**
     * Final, so the constructors never dispatch to a subclass override; it is skipped in the
     * layout editor preview, and each call loads the font file from assets again.
     */
    public final void applyFont() {
        if (isInEditMode()) return;
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
        setTypeface(typeface, Typeface.BOLD);
    }
}

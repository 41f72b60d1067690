/*
 * An EditText that reads the regular Open Sans font from the app assets in every constructor and
 * sets it with normal style, doing nothing in the layout editor preview.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEdittext extends EditText {

    public CustomEdittext(Context context) {
        super(context);
        applyFont();
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Each call builds a new Typeface from the asset file.
     */
    public final void applyFont() {
        if (isInEditMode()) return;
        Typeface typeface = Typeface.createFromAsset(
                getContext().getAssets(),
                "OpenSans-Regular.ttf"
        );
        setTypeface(typeface, Typeface.NORMAL);
    }
}

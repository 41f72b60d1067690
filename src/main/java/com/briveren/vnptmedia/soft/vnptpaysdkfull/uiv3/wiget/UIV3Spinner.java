package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner of the v3 screens (profile sex picker); it keeps the plain spinner behaviour.
 */
public class UIV3Spinner extends AppCompatSpinner {
    public UIV3Spinner(Context context) {
        super(context);
    }

    public UIV3Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIV3Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the uiv3 widget set (icons such as the clear button of the amount inputs).
 */
public class UIV3ImageView extends AppCompatImageView {

    public UIV3ImageView(Context context) {
        super(context);
    }

    public UIV3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

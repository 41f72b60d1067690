package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line search box of the bank pickers; the screen filters its list as the text changes.
 */
public class UIV3SearchView extends AppCompatEditText {

    public UIV3SearchView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public UIV3SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}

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

    public void setHintText(String hint) {
        setHint(hint);
    }

    /** Tap on the end icon of the box (its right compound drawable). */
    public void setImageOnClick(final OnClickListener listener) {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                android.graphics.drawable.Drawable end = getCompoundDrawables()[2];
                if (event.getAction() == android.view.MotionEvent.ACTION_UP && end != null
                        && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
                    listener.onClick(v);
                    return true;
                }
                return false;
            }
        });
    }
}

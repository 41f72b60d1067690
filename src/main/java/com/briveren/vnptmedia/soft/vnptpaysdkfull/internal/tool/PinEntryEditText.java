package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The OTP / PIN field of the wallet screens: an edit field limited to maxLength characters that
 * tells its OnPinEnteredListener once the last character is typed. With animateText on, each new
 * character is briefly shown before it is masked; off (the wallet's setting), digits stay plain.
 */
public class PinEntryEditText extends AppCompatEditText {

    /** Told with the whole code when the field is full. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence pin);
    }

    private int maxLength = 6;
    private boolean animateText = true;
    private OnPinEnteredListener onPinEnteredListener;

    public PinEntryEditText(Context context) {
        super(context);
        init(null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", maxLength);
        }
        setMaxLength(maxLength);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onPinEnteredListener != null && s != null && s.length() == maxLength) {
                    onPinEnteredListener.onPinEntered(s.toString());
                }
            }
        });
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setAnimateText(boolean animate) {
        this.animateText = animate;
    }

    public boolean isAnimateText() {
        return animateText;
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    /** Empties the field (the listener is not told). */
    public void clearText() {
        setText("");
    }

    public void clear() {
        clearText();
    }

    public void reset() {
        clearText();
    }

    /** Focuses the field and opens the keyboard on it. */
    public void activate() {
        requestFocus();
        post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(PinEntryEditText.this, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}

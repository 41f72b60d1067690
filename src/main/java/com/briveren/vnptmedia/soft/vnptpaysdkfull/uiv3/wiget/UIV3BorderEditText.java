/*
 * Wraps a UIV3EditText from a bordered layout and exposes both its text and the inner field
 * itself.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BorderEditText extends RelativeLayout {
    public UIV3EditText editText;

    public UIV3BorderEditText(Context context) {
        super(context);
        initView();
    }

    public UIV3BorderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3BorderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.uiv3_layout_boder_edittext, this);
        editText = rootView.findViewById(ViewIds.edit_text);
    }

    public String getText() {
        // Returns "" rather than null when the inner field's getText is null.
        if (editText.getText() != null){
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Gives callers direct access to the inner field for any setting this wrapper does not pass
     * through.
     */
    public UIV3EditText getUiv3EditText() {
        return editText;
    }
}

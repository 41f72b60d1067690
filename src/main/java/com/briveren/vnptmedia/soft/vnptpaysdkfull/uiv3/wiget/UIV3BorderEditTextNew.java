/*
 * Wraps a UIV3EditText in an inflated layout whose root view shows a border that follows focus.
 * Each constructor inflates the layout into this widget and installs a focus listener on the edit
 * text. That listener swaps the root's background between the focused and default drawables, and
 * the accessors read and write through the inner edit text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BorderEditTextNew extends RelativeLayout {
    public UIV3EditText editText;
    public View root;

    public UIV3BorderEditTextNew(Context context) {
        super(context);
        initView();
    }

    public UIV3BorderEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3BorderEditTextNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor; inflate attaches the layout to this widget, so both ids are
     * found among its children.
     */
    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_boder_edittext_new, this);
        root = view.findViewById(ViewIds.root);
        editText = view.findViewById(ViewIds.edit_text);

        // This replaces any focus listener already on the edit text, and a caller that sets its
        // own through getUiv3EditText stops the border swap.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                root.setBackground(getContext().getResources().getDrawable(hasFocus ? DrawableResources.uiv3_money_boder_focus_new : DrawableResources.uiv3_money_boder_default_new));
            }
        });
    }

    public String getText() {
        // Returns an empty string rather than null when the edit text has no Editable.
        if (editText.getText() != null) {
            return editText.getText().toString();
        } else {
            return  "";
        }
    }

    public UIV3EditText getUiv3EditText() {
        return editText;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }
}

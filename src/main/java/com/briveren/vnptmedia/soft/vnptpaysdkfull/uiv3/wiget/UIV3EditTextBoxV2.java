/*
 * Combines a title and an input box into one bordered field whose look follows the input box's
 * focus. initView inflates the layout and keeps the root and both children. It then sets the
 * default typeface on the input and registers a focus listener that swaps the root background and
 * the title color. The other methods pass text, hints, filters, watchers and input types straight
 * to the UIV3InputBoxView. resetStyle restores the unfocused look and replaces the listener with
 * one whose unfocused title color is neural_900 instead of neural_600.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EditTextBoxV2 extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3InputBoxView inputBox;

    public View rootView;
    public UIV3EditTextBoxV2(Context context) {
        super(context);
        initView();
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3EditTextBoxV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_edittext_box_v2, this);
        // With this widget as parent and attachment on, inflate returns this widget, so background
        // changes on rootView apply to the whole field.
        rootView = view;
        // Lets the wrapper itself take focus in touch mode.
        setFocusableInTouchMode(true);
        titleView = findViewById(ViewIds.text_tittle);
        inputBox = findViewById(ViewIds.text_content);
        inputBox.setTextStyle(Typeface.DEFAULT);
        // When focused, the field uses gradient_edt_focused and a text_main title; when not, it
        // uses gradient_edt_default and a neural_600 title.
        inputBox.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean isFocusing) {
                if (isFocusing) {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(ColorResources.neural_600));
                }
            }
        });
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        inputBox.addTextWatcher(textWatcher);
    }

    public void setTextTittle(String text) {
        titleView.setText(text);
    }

    public void setTittleColor(int colorRes) {
        titleView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /**
     * getText and getContent both return the input box text and can be used interchangeably.
     */
    public String getText(){
        return inputBox.getText();
    }

    public EditText getEdittext() {
        return inputBox.getEditText();
    }

    public void setContent(String text) {
        inputBox.setText(text);
    }

    public String getContent(){
        return inputBox.getText();
    }

    public String getHint() {
        return inputBox.getHintText();
    }

    /**
     * Applies the unfocused look at once, without waiting for a focus change, then replaces the
     * listener so later losses of focus also use neural_900 for the title.
     */
    public void resetStyle() {
        rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
        titleView.setTextColor(getResources().getColor(ColorResources.neural_900));
        inputBox.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean isFocusing) {
                if (isFocusing) {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(ColorResources.neural_900));
                }
            }
        });
    }

    /**
     * Routes through the input box's phone-number listener setter rather than through
     * addTextWatcher.
     */
    public void addPhoneNumberWatcher(TextWatcher textWatcher){
        inputBox.setOnTextChangeListennerForPhoneNumber(textWatcher);
    }

    public void setContentColor(int colorRes) {
        inputBox.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setFilter(InputFilter[] inputFilter) {
        inputBox.setFilter(inputFilter);
    }

    /**
     * Passes a single maximum length; setFilter above takes a full filter array instead.
     */
    public void setFilters(int maxLength) {
        inputBox.setFilters(maxLength);
    }

    /**
     * This is not an override, because RelativeLayout has no setInputType; the call only forwards
     * to the input box.
     */
    public void setInputType(int type) {
        inputBox.setInputType(type);
    }

    public void setHint(String hint) {
        inputBox.setHintText(hint);
    }
}

/*
 * A titled input box: a title text above an autocomplete input, both inflated from one layout.
 * Most methods pass straight through to the inner views. A focus listener on the input swaps the
 * box's background and the title colour between a default look and a focused look.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import java.util.ArrayList;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * EditText có một nội dung chú thích ở trên
 */
public class UIV3AutocompleteEditTextBox extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3AutocompleteInputBoxView contentView;
    public View rootView;

    public UIV3AutocompleteEditTextBox(Context context) {
        super(context);
        initView();
    }

    public UIV3AutocompleteEditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3AutocompleteEditTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // When a root is given, inflate attaches the layout to this box and returns the box
        // itself. So rootView is this view, and its background is the box's own background.
        rootView = inflater.inflate(LayoutRes.uiv3_layout_autocomplete_edittext_box, this);
        rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
        setFocusableInTouchMode(true);
        titleView = findViewById(ViewIds.text_tittle);
        contentView = findViewById(ViewIds.text_content);
        contentView.setTextStyle(Typeface.DEFAULT);
        contentView.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean focus) {
                // Gaining focus shows gradient_edt_focused with a text_main title. Losing it
                // restores gradient_edt_default with a neural_600 title, the same background set
                // at startup.
                if (focus) {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    rootView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(ColorResources.neural_600));
                }
            }
        });
    }

    public void setInputType(int type) {
        contentView.setInputType(type);
    }

    /**
     * getText and getContent both return the input's current text.
     */
    public String getText() {
        return contentView.getText();
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    public void setTextTittle(String tittle) {
        this.titleView.setText(tittle);
    }

    public String getHint() {
        return this.contentView.getHintText();
    }

    /**
     * setFilter passes InputFilter objects through as given, while setFilters passes an int type
     * and leaves the choice of filters to the input.
     */
    public void setFilter(InputFilter[] filter) {
        this.contentView.setFilter(filter);
    }

    public void setFilters(int type) {
        this.contentView.setFilters(type);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the resources;
     * setTittleColor works the same way.
     */
    public void setContentColor(int color) {
        this.contentView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleColor(int color) {
        this.titleView.setTextColor(getContext().getResources().getColor(color));
    }

    public String getContent() {
        return this.contentView.getText();
    }

    public void setHint(String hint) {
        this.contentView.setHintText(hint);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        this.contentView.setOnTextChangeListennerForPhoneNumber(textWatcher);
    }

    public void setAutoCompleteList(ArrayList<String> autoCompleteList) {
        this.contentView.setAutoCompleteList(autoCompleteList);
    }
}

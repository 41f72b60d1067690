/*
 * A title-plus-input field like the V2 box, with an extra state icon area that can be hidden and a
 * way to lock the input. initView inflates the layout and wires the focus listener that swaps the
 * root background and title color. It also colors the input text neural_900 and applies
 * UIV3EditText style 25, which is Roboto-Regular at 18dp. Other methods forward to the
 * UIV3InputBoxView or its inner EditText. The casts in initView and applyFontStyle need that inner
 * EditText to be a UIV3EditText, or they throw ClassCastException.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EditTextBoxWithIcon extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3InputBoxView inputBox;

    public View rootView;
    public View iconLayout;

    public UIV3EditTextBoxWithIcon(Context context) {
        super(context);
        initView();
    }

    /**
     * Locks input on two levels: the input box's own editable flag, and the inner EditText's
     * enabled and focus flags. The field can then neither be typed into nor focused by touch.
     */
    public void disableInput() {
        inputBox.setEditable(false);
        inputBox.getEditText().setEnabled(false);
        inputBox.getEditText().setFocusable(false);
        inputBox.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * Style numbers follow UIV3EditText.applyFontStyle; for example, 4 gives Roboto-Bold at 18dp.
     * The number is not stored in fontStyle, so a later setInputType on that edit text reverts it.
     */
    public void applyFontStyle(int fontStyle) {
        UIV3EditText editText = (UIV3EditText) inputBox.getEditText();
        editText.applyFontStyle(fontStyle);
    }

    public UIV3EditTextBoxWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3EditTextBoxWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        inputBox.addTextWatcher(textWatcher);
    }

    /**
     * GONE removes the icon area together with its space. This relies on initView having found
     * llState, which every constructor guarantees.
     */
    public void hideIcon() {
        iconLayout.setVisibility(GONE);
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_edittext_box_with_icon, this);
        rootView = view;
        titleView = findViewById(ViewIds.text_tittle);
        inputBox = findViewById(ViewIds.text_content);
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
        inputBox.getEditText().setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
        UIV3EditText editText = (UIV3EditText) inputBox.getEditText();
        // Style 25 selects Roboto-Regular at 18dp. It is not stored in the edit text's fontStyle,
        // so a later setInputType on that UIV3EditText re-applies its XML style instead.
        editText.applyFontStyle(25);
        ImageView imgState = rootView.findViewById(ViewIds.ivState);
        // Kept so hideIcon can collapse the whole icon area rather than only the image.
        iconLayout = rootView.findViewById(ViewIds.llState);
    }

    /**
     * Clearing is left to the input box; the focus styling is not reset here.
     */
    public void clearInput() {
        inputBox.clearText();
    }

    public void setTextTittle(String text) {
        titleView.setText(text);
    }

    public String getText() {
        return inputBox.getText();
    }

    public EditText getEdittext() {
        return inputBox.getEditText();
    }

    public void setContent(String text) {
        inputBox.setText(text);
    }

    /**
     * Returns the same value as getText.
     */
    public String getContent() {
        return inputBox.getText();
    }

    public String getHint() {
        return inputBox.getHintText();
    }

    /**
     * Applies the default background and a neural_900 title at once. It then swaps in a listener
     * whose title color when focus is lost is neural_900 instead of neural_600.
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

    public void setFilter(InputFilter[] inputFilter) {
        inputBox.setFilter(inputFilter);
    }

    public void setFilters(int maxLength) {
        inputBox.setFilters(maxLength);
    }

    /**
     * Forwards to the input box, since RelativeLayout has no setInputType of its own.
     */
    public void setInputType(int type) {
        inputBox.setInputType(type);
    }

    public void setHint(String hint) {
        inputBox.setHintText(hint);
    }
}

/*
 * A labelled input field that puts a title over a UIV3InputBoxView on a framed background. A focus
 * listener on the input box repaints the background gradient and the title colour whenever focus
 * changes. resetStyle puts back the default look and installs a second listener whose unfocused
 * title colour is neural_900 instead of neural_600. The remaining methods forward text, hints,
 * filters, listeners and enabled state to the input box, or colour and text to the title.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EditTextBox extends RelativeLayout {
    /**
     * This field holds the widget itself, not a child, because inflate returns the root it
     * attaches to.
     */
    public View boxBackgroundView;
    public UIV3TextView titleView;
    public UIV3InputBoxView inputBox;

    public UIV3EditTextBox(Context context) {
        super(context);
        initView();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3EditTextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        boxBackgroundView = layoutInflater.inflate(LayoutRes.uiv3_layout_edittext_box, this);
        // The background is set on the whole widget, so the gradient frames both the title and the
        // input.
        boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
        // This lets the container itself take focus on touch.
        setFocusableInTouchMode(true);
        titleView = findViewById(ViewIds.text_tittle);
        inputBox = findViewById(ViewIds.text_content);
        // Focus on the input box drives the frame: focused shows the focused gradient with a
        // text_main title, and unfocused shows the default gradient with a neural_600 title.
        inputBox.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean isFocus) {
                if (isFocus) {
                    boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(ColorResources.neural_600));
                }
            }
        });

    }

    /**
     * After this call, losing focus leaves the title at neural_900 rather than neural_600, and the
     * frame still follows focus as before.
     */
    public void resetStyle() {
        boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
        titleView.setTextColor(getResources().getColor(ColorResources.neural_900));
        inputBox.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean isFocus) {
                if (isFocus) {
                    boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    titleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    boxBackgroundView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    titleView.setTextColor(getResources().getColor(ColorResources.neural_900));
                }
            }
        });

    }

    /**
     * Each add*TextChangeListener method forwards the watcher to a different setter on the input
     * box, so what happens to the text depends on which one is called.
     */
    public void addTextChangeListener(TextWatcher valueTextWatcher) {
        inputBox.setOnTextChangeListenner(valueTextWatcher);
    }

    public void clear() {
        inputBox.clear();
    }

    public void addMoneyTextChangeListener(TextWatcher valueTextWatcher) {
        inputBox.setOnTextChangeListennerForMoney(valueTextWatcher);
    }

    /**
     * This method takes a ready-made InputFilter array, while setFilters passes a type code to the
     * input box.
     */
    public void setFilter(InputFilter[] inputFilters) {
        inputBox.setFilter(inputFilters);
    }

    public void addPhoneNumberTextChangeListener(TextWatcher valueTextWatcher) {
        inputBox.setOnTextChangeListennerForPhoneNumber(valueTextWatcher);
    }

    public void addMemberShipTextChangeListener(TextWatcher valueTextWatcher) {
        inputBox.setOnTextChangeListennerForVNAMemberShip(valueTextWatcher);
    }

    public void addSurnameTextChangeListener(TextWatcher valueTextWatcher) {
        inputBox.setOnTextChangeListennerForVNASurname(valueTextWatcher);
    }

    /**
     * getContent and getText both return the input box text, and setContent and setText both write
     * it.
     */
    public String getContent() {
        return inputBox.getText();
    }

    public EditText getEditText() {
        return inputBox.getEditText();
    }

    public String getHint() {
        return inputBox.getHintText();
    }

    public String getText() {
        return inputBox.getText();
    }

    public UIV3TextView getTextTittle() {
        return titleView;
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        inputBox.setAdapter(adapter);
    }

    public void setContent(String content) {
        inputBox.setText(content);
    }

    /**
     * The argument is a colour resource id that is resolved through Resources, and it is not a
     * packed colour value.
     */
    public void setContentColor(int color) {
        inputBox.setTextColor(getContext().getResources().getColor(color));
    }

    public void setEnable(boolean enable) {
        // All three flags change together, so a disabled box can neither take focus nor receive
        // clicks.
        inputBox.setFocusable(enable);
        inputBox.setEnabled(enable);
        inputBox.setClickable(enable);
    }

    public void setFilters(int type) {
        inputBox.setFilters(type);
    }

    public void setHint(String content) {
        inputBox.setHintText(content);
    }

    public void setHintColor(int color) {
        // Unlike setContentColor, this passes the value unchanged to the input box.
        inputBox.setHintColor(color);
    }

    public void setInputType(int type) {
        inputBox.setInputType(type);
    }

    public void setText(String content) {
        inputBox.setText(content);
    }

    public void setTextTittle(String tittle) {
        titleView.setText(tittle);
    }

    /**
     * setTittleColor expects a colour resource id, while setTittleCorlor applies a packed colour
     * value directly.
     */
    public void setTittleColor(int color) {
        titleView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTittleCorlor(int color) {
        titleView.setTextColor(color);
    }
}

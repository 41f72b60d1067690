package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * Ô nhập một dòng của màn hình ví: bọc một UIV3EditText, với gợi ý, giới hạn độ dài, kiểu nhập và
 * lắng nghe thay đổi nội dung.
 */
public class UIV3InputNormalView extends LinearLayout {

    public UIV3EditText editText;

    public UIV3InputNormalView(Context context) {
        super(context);
        setupView();
    }

    public UIV3InputNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public UIV3InputNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /** Tạo ô nhập bên trong (chỉ một lần). */
    public void setupView() {
        if (editText != null) {
            return;
        }
        setOrientation(VERTICAL);
        editText = new UIV3EditText(getContext());
        editText.setSingleLine(true);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupInput() {
        setupView();
    }

    public void init() {
        setupView();
    }

    public UIV3EditText getEditext() {
        return editText;
    }

    public UIV3EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text == null ? "" : text);
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /** Giới hạn số ký tự nhập. */
    public void setFilters(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setEditable(boolean editable) {
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
    }

    public void setOnTextChangeListenner(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setOnTextChangeListennerForPhoneNumber(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setTextColor(int colorRes) {
        editText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void applyTextStyle(UIV3EditText.TextWeight weight, int fontSizeSp, int textColorRes) {
        editText.applyTextStyle(weight, fontSizeSp, textColorRes);
    }

    public void applyFontStyle(int fontStyle) {
        editText.applyFontStyle(fontStyle);
    }

    public void setStyle(int fontStyle) {
        editText.applyFontStyle(fontStyle);
    }

    public void setTextSize(float sp) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Ô nhập mật khẩu (ký tự ẩn); dùng chung các hàm của UIV3InputNormalView.
 */
public class UIV3PasswordInputView extends UIV3InputNormalView {

    public UIV3PasswordInputView(Context context) {
        super(context);
        setupPassword();
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPassword();
    }

    public UIV3PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPassword();
    }

    private void setupPassword() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}

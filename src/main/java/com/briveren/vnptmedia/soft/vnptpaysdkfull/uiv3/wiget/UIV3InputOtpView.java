package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Ô nhập mã OTP (chữ số, căn giữa); dùng chung các hàm của UIV3InputNormalView.
 */
public class UIV3InputOtpView extends UIV3InputNormalView {

    public UIV3InputOtpView(Context context) {
        super(context);
        setupOtp();
    }

    public UIV3InputOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupOtp();
    }

    public UIV3InputOtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupOtp();
    }

    private void setupOtp() {
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}

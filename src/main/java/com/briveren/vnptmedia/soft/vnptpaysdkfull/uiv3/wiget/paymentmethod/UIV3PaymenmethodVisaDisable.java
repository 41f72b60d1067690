/*
 * View for an unavailable card payment method, showing one line that states the minimum
 * transaction amount it applies to. initViews inflates the layout and writes a default threshold
 * of "300.000". setMoneyThreshole rebuilds the line for any other amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.util.AppHelper;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymenmethodVisaDisable extends RelativeLayout {

    public UIV3TextView bottomText;

    public UIV3PaymenmethodVisaDisable(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymenmethodVisaDisable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uvi3_layout_paymentmethod_visa_disable, this);
        bottomText = view.findViewById(ViewIds.text_bottom);
        setMoneyThreshole("300.000");

    }

    /**
     * Builds the text from the prefix, " trên ", the amount and "đ" through AppHelper's concat
     * helpers. It then colours from offset prefix.length() to the end with primary_500 and a
     * NORMAL style span. Each call replaces the whole text, so only the latest amount is shown.
     */
    public void setMoneyThreshole(String thresholdMoney) {
        String separator = " trên ";
        String currency = "đ";
        String prefix = "Chỉ áp dụng cho giao dịch";
        SpannableStringBuilder styledText = new SpannableStringBuilder(AppHelper.concatTwoStrings(prefix, AppHelper.concatThreeStrings(separator, thresholdMoney, currency)));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        styledText.setSpan(foregroundColorSpan, prefix.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(styleSpan, prefix.length(), styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bottomText.setText(styledText);
    }

}

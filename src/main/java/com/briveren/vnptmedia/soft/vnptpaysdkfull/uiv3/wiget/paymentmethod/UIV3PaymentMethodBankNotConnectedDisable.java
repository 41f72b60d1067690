/*
 * Shows a notice whose bottom text line states a minimum transaction amount. setMoneyThreshole
 * builds that line as a styled string, with the amount part in the primary_500 colour.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentMethodBankNotConnectedDisable extends RelativeLayout {

    public UIV3TextView bottomText;

    public UIV3PaymentMethodBankNotConnectedDisable(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentMethodBankNotConnectedDisable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews(){
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_paymentmethod_banknotconnected, this);
        bottomText = view.findViewById(ViewIds.text_bottom);
    }

    /**
     * Builds "Chỉ áp dụng cho giao dịch" + " trên " + banggiao + "đ". For banggiao "100.000" the
     * text ends in " trên 100.000đ". The spans run from index 25, the end of the 25-character
     * fixed prefix, to the end, so only that tail is coloured. A null argument is concatenated as
     * the word null.
     */
    public void setMoneyThreshole(String banggiao){
        String va = " trên " + banggiao + "đ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch"+va);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
        // Typeface.NORMAL gives the tail the regular style, not bold.
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        spannableStringBuilder.setSpan(foregroundColorSpan ,25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(boldSpan , 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        bottomText.setText(spannableStringBuilder);
    }
}

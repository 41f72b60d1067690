/*
 * Displays a disabled bank entry: a title, content text, a bank icon loaded from a URL and drawn
 * in grayscale, and a bottom line with a minimum-amount notice. Callers fill each part through its
 * setter after construction. The setters only write into the views found in initViews.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.res2.ColorResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentMethodLocalBankDisable extends RelativeLayout {

    public UIV3TextView titleText;
    public UIV3TextView contentText;
    public ImageView bankIcon;

    public UIV3TextView bottomText;

    /**
     * Glide loads the URL asynchronously as a bitmap cropped to a circle. The zero-saturation
     * filter is set on the ImageView itself, so it also greys the bitmap that arrives later and
     * any later image in this view.
     */
    public void setBankIcon(String url){
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(bankIcon);

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        bankIcon.setColorFilter(filter);
    }

    public UIV3PaymentMethodLocalBankDisable(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentMethodLocalBankDisable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the four view fields are set before any setter can run.
     */
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_payment_method_local_bank_disalbe, this);
        titleText = view.findViewById(ViewIds.text_tittle);
        contentText = view.findViewById(ViewIds.text_content);
        bottomText = view.findViewById(ViewIds.text_bottom);
        bankIcon = view.findViewById(ViewIds.image_bank_icon);
    }


    public void setContentText(String text) {
        contentText.setText(text);
    }


    /**
     * Same text and styling as the not-connected notice. The spans start at index 25, right after
     * the fixed prefix, and colour " trên " plus the amount and "đ" in primary_500; a null amount
     * shows as null.
     */
    public void setMoneyThreshole(String banggiao) {
        String va = " trên " + banggiao + "đ";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Chỉ áp dụng cho giao dịch"+va);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(ColorResources.primary_500));
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        spannableStringBuilder.setSpan(foregroundColorSpan ,25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(boldSpan , 25, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        bottomText.setText(spannableStringBuilder);
    }


    public void setTittle(String tittle){
        titleText.setText(tittle);
    }

}

/*
 * Shows a wallet row with an icon, a title, an amount and an arrow, inflated into this view by
 * initViews, which every constructor calls before any setter can run. The two show methods differ
 * only in how the icon is loaded. setData replaces just the amount text with a styled value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import p.o.c.w.JsonUtils;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3WalletPanel extends RelativeLayout {

    public ImageView arrowImage;
    public ImageView iconImage;
    public UIV3TextView amountText;
    public UIV3TextView titleText;

    public UIV3WalletPanel(Context context) {
        super(context);
        initViews();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3WalletPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_wallet, this);
        amountText = root.findViewById(ViewIds.text_money);
        iconImage = root.findViewById(ViewIds.image_view);
        arrowImage = root.findViewById(ViewIds.arrow);
        titleText = root.findViewById(ViewIds.text);
    }

    public void showIconTitleAmount(int imageSource, String title, String amount) {
        iconImage.setImageResource(imageSource);
        titleText.setText(title);
        amountText.setText(amount);
        arrowImage.setVisibility(VISIBLE);
    }

    public void showRemoteIconTitleAmount(int imageSource, String title, String amount) {
        // The int is a resource id that is boxed and loaded through Glide so it can be cropped to
        // a circle, instead of being set directly as in showIconTitleAmount.
        Glide.with(getContext()).load(Integer.valueOf(imageSource)).apply(RequestOptions.circleCropTransform()).into(iconImage);
        titleText.setText(title);
        amountText.setText(amount);
        arrowImage.setVisibility(VISIBLE);
    }

    public void setData(String value) {
        // Builds the amount text through JsonUtils.buildSpannable, passing an empty first argument
        // and the value. The title, icon and arrow are left as they were.
        SpannableStringBuilder ssBuilder = JsonUtils.buildSpannable(getContext(), "", value);
        amountText.setText(ssBuilder);
    }
}

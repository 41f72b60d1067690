/*
 * Shows a wallet source entry with an icon, a title and an optional amount, inflated by initViews
 * from every constructor. The two icon-and-title methods hide the amount. showTitleAmountAndColors
 * fills the amount, makes it visible again and tints both texts, so alternating between these
 * methods toggles the amount line.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3WalletSource extends RelativeLayout {

    public UIV3TextView amountText;
    public UIV3TextView titleText;
    public ImageView iconImage;

    public UIV3WalletSource(Context context) {
        super(context);
        initViews();
    }


    public UIV3WalletSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public UIV3WalletSource(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_wallet_source, this);
        amountText = root.findViewById(ViewIds.text_money);
        iconImage = root.findViewById(ViewIds.image_view);
        titleText = root.findViewById(ViewIds.text);
    }

    public void showLocalIconAndTitle(int imageIcon, String title) {
        iconImage.setImageResource(imageIcon);
        titleText.setText(title);
        // GONE removes the amount's space from the layout. Only showTitleAmountAndColors makes it
        // visible again.
        amountText.setVisibility(GONE);
    }

    public void showRemoteIconAndTitle(int remoteImage, String title) {
        // The resource id is boxed and loaded through Glide so it can be cropped to a circle,
        // unlike the direct setImageResource in showLocalIconAndTitle.
        Glide.with(getContext()).load(Integer.valueOf(remoteImage)).apply(RequestOptions.circleCropTransform()).into(iconImage);
        titleText.setText(title);
        amountText.setVisibility(GONE);
    }

    public void showTitleAmountAndColors(String title, String amount, int iconRemoteDrawable, int colorRes) {
        titleText.setText(title);
        amountText.setText(amount);
        Glide.with(getContext()).load(Integer.valueOf(iconRemoteDrawable)).apply(RequestOptions.circleCropTransform()).into(iconImage);
        // colorRes is a color resource id, and the same resolved colour is applied to both the
        // title and the amount.
        titleText.setTextColor(getContext().getResources().getColor(colorRes));
        amountText.setTextColor(getContext().getResources().getColor(colorRes));
        amountText.setVisibility(VISIBLE);
    }

    /**
     * Changes only the title and keeps the icon, amount and colours.
     */
    public void setTittle(String title) {
        titleText.setText(title);
    }
}

/*
 * Money-source picker with two child panels that swap visibility: a default panel that prompts the
 * user to pick, and a picked panel that shows an avatar, bank name, balance and a change action.
 * The showSource family fills the picked panel, wires the change action and hides the default
 * panel. setPanelMode switches between the two panels directly, and it or setNotPickedListenner
 * attaches the pick action. Avatar loads go through Glide with a circular crop, except in
 * showSourceIcon, which sets a drawable resource directly. A separate mobile-money row is revealed
 * by showWallet or showMobileMoney.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PickMoneySourcePanel extends RelativeLayout {
    public UIV3PickMoneySourcePanel(Context context) {
        super(context);
        initView();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3PickMoneySourcePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ImageView avatarImage;
    public ImageView mobileMoneyIcon;
    public UIV3TextView titleText;
    public UIV3TextView moneyText;
    public UIV3TextView changeText;
    public UIV3TextView labelText;
    public LinearLayout mobileMoneyContainer;
    public UIV3TextView mobileMoneyText;
    public ConstraintLayout defaultPanel, pickedPanel;

    /**
     * Only the default panel accepts the pick tap. Once a source is shown, that panel is hidden
     * and this listener receives no taps.
     */
    public void setNotPickedListenner(View.OnClickListener onClickListener) {
        defaultPanel.setOnClickListener(onClickListener);
    }

    /**
     * Only looks up views and sets no listeners or visibility, so both panels start as the layout
     * defines them.
     */
    public void initView() {
        View mRootView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_chose_money_source, this);
        avatarImage = mRootView.findViewById(ViewIds.image_view);
        titleText = mRootView.findViewById(ViewIds.text);
        moneyText = mRootView.findViewById(ViewIds.text_money);
        changeText = mRootView.findViewById(ViewIds.text_change);
        defaultPanel = mRootView.findViewById(ViewIds.panel1);
        pickedPanel = mRootView.findViewById(ViewIds.panel2);
        labelText = mRootView.findViewById(ViewIds.text1);
        mobileMoneyContainer= mRootView.findViewById(ViewIds.textMobileMoneyContainer);
        mobileMoneyText= mRootView.findViewById(ViewIds.textMobileMoney);
        mobileMoneyIcon= mRootView.findViewById(ViewIds.imageMMIcon);

    }

    /**
     * Changes the default panel's prompt text and forces the dark text color.
     */
    public void setTextPick(String content) {
        labelText.setText(content);
        labelText.setTextColor(ContextCompat.getColor(getContext(), ColorResources.neural_900));
    }

    /**
     * Glide ties the load to the context's lifecycle and decodes the image as a bitmap before the
     * circle crop. Text and listener are set at once, while the image arrives asynchronously.
     */
    public void showSource(String imageUrl, String bankName, String moneyValue, OnClickListener changeTextClick) {
        ((RequestBuilder) Glide.with(getContext()).
                asBitmap().
                load(imageUrl).
                dontAnimate()).apply(RequestOptions.circleCropTransform()).
                into(avatarImage);
        titleText.setText(bankName);
        moneyText.setText(moneyValue);
        changeText.setOnClickListener(changeTextClick);
        pickedPanel.setVisibility(VISIBLE);
        defaultPanel.setVisibility(GONE);
    }

    /**
     * Same panel switch as showSource, but it sets a local drawable synchronously and applies no
     * circular crop.
     */
    public void showSourceIcon(int resid, String bankName, String moneyValue, OnClickListener changeTextClick) {
        avatarImage.setImageResource(resid);
        titleText.setText(bankName);
        moneyText.setText(moneyValue);
        changeText.setOnClickListener(changeTextClick);
        pickedPanel.setVisibility(VISIBLE);
        defaultPanel.setVisibility(GONE);
    }

    public void showSourceWithMoney(String imageUrl, String bankName, String moneyValue, int moneyColor, OnClickListener changeTextClick) {
        ((RequestBuilder) Glide.with(getContext()).
                asBitmap().
                load(imageUrl).
                dontAnimate()).apply(RequestOptions.circleCropTransform()).
                into(avatarImage);
        titleText.setText(bankName);
        moneyText.setText(moneyValue);
        // moneyColor is finally resolved as a color resource id through ContextCompat.getColor,
        // which overrides the value set on the line above, so callers pass a resource id.
        moneyText.setTextColor(moneyColor);
        moneyText.setTextColor(ContextCompat.getColor(getContext(), moneyColor));
        changeText.setOnClickListener(changeTextClick);
        pickedPanel.setVisibility(VISIBLE);
        defaultPanel.setVisibility(GONE);
    }

    /**
     * Updates only the balance and leaves the avatar, name and panel state as they are.
     */
    public void setDataContent(String moneyValue) {
        moneyText.setText(moneyValue);
    }

    /**
     * The int overload loads a drawable resource through Glide without asBitmap. The String
     * overload below loads its argument as a bitmap.
     */
    public void setAvatarOnly(int res) {
        ((RequestBuilder) Glide.with(getContext()).
                load(Integer.valueOf(res)).
                dontAnimate()).apply(RequestOptions.circleCropTransform()).
                into(avatarImage);
    }

    public void setAvatarOnly(String res) {
        ((RequestBuilder) Glide.with(getContext()).
                asBitmap().
                load(res).
                dontAnimate()).apply(RequestOptions.circleCropTransform()).
                into(avatarImage);
    }

    /**
     * Performs the same steps as showSource.
     */
    public void showAvatarSource(String imageUrl, String bankName, String moneyValue, OnClickListener changeTextClick) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).
                asBitmap().
                load(imageUrl).
                dontAnimate()).dontAnimate()).apply(RequestOptions.circleCropTransform()).
                into(avatarImage);
        titleText.setText(bankName);
        moneyText.setText(moneyValue);
        changeText.setOnClickListener(changeTextClick);
        pickedPanel.setVisibility(VISIBLE);
        defaultPanel.setVisibility(GONE);
    }

    /**
     * Always rebinds the default panel's click listener, even in pick mode when that panel is
     * hidden, so the listener is ready when the mode switches back.
     */
    public void setPanelMode(boolean isPickMode, OnClickListener pickClickListenner) {
        if(isPickMode){
            pickedPanel.setVisibility(VISIBLE);
            defaultPanel.setVisibility(GONE);
        } else {
            pickedPanel.setVisibility(GONE);
            defaultPanel.setVisibility(VISIBLE);
        }
        defaultPanel.setOnClickListener(pickClickListenner);
    }

    /**
     * Hides the change action, and none of the show methods make it visible again.
     */
    public void hideChange(){
        changeText.setVisibility(GONE);
    }

    /**
     * Shows the mobile-money row with a fixed label and the wallet icon. showMobileMoney below
     * reveals the row without changing its text or icon.
     */
    public void showWallet() {
        mobileMoneyContainer.setVisibility(VISIBLE);
        mobileMoneyText.setText("Ví Example");
        mobileMoneyIcon.setImageResource(DrawableResources.ic_wallet_my_wallet);

    }

    public void showMobileMoney() {
        mobileMoneyContainer.setVisibility(VISIBLE);
    }
}

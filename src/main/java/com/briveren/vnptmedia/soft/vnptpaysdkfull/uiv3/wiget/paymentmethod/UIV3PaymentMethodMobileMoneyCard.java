/*
 * A tappable payment-method card that inflates its own layout, caches its child views, and then
 * fills them through either bind overload. Each overload sets a title, styled or plain content, a
 * drawable icon loaded by Glide, the button text, and a click handler on the root layout. The card
 * starts in its unlocked state because initView hides the lock layout. showLock switches it to the
 * locked state, and nothing in the class switches it back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import com.bumptech.glide.Glide;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class UIV3PaymentMethodMobileMoneyCard extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public View lockLayout;
    public View unlockLayout;
    public UIV3TextButton textButton ;
    public ImageView bankIconView ;
    public RelativeLayout rootLayout ;
    public UIV3PaymentMethodMobileMoneyCard(Context context) {
        super(context);
        initView();
    }

    public UIV3PaymentMethodMobileMoneyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3PaymentMethodMobileMoneyCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout to the card, so the returned view
        // is the card itself and the lookups below search its children.
        View view = inflater.inflate(LayoutRes.uiv3_payment_method_mm_enable , this);
         titleView = view.findViewById(ViewIds.tittle);
         contentView = view.findViewById(ViewIds.content);
         bankIconView = view.findViewById(ViewIds.image_bank_icon);
         rootLayout = view.findViewById(ViewIds.root);
         textButton = view.findViewById(ViewIds.text_button);
         unlockLayout = view.findViewById(ViewIds.rlUnLock);
        lockLayout = view.findViewById(ViewIds.rlLock);
        // Only the lock layout is hidden here, so the unlock layout keeps the visibility the
        // layout file gives it until showLock runs.
        lockLayout.setVisibility(GONE);
    }
    public void bind(String title, SpannableStringBuilder spannableStringBuilder, int imgBank , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(spannableStringBuilder);
        // The id is boxed to Integer so Glide treats it as a drawable resource id rather than
        // another kind of model.
        Glide.with(getContext()).load(Integer.valueOf(imgBank)).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
    }
    public void bind(String title, String content, int imgBank , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(content);
        Glide.with(getContext()).load(Integer.valueOf(imgBank)).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
    }
    public void showLock(){
        lockLayout.setVisibility(VISIBLE);
        unlockLayout.setVisibility(GONE);
    }

}

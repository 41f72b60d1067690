/*
 * A tappable payment-method card that inflates its layout once, caches its child views, and offers
 * four ways to fill them. Two bind overloads load a drawable id, bindUrl loads the icon from a URL
 * string as a bitmap, and bindError also colors the button text with the error color. Each of them
 * sets the title, content, icon, button text and a click handler on the root layout, so a later
 * call rebinds the same card.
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

import app.res2.AppResources.ColorResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class UIV3PaymentMethodWalletCard extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;

    public UIV3TextButton textButton ;
    public ImageView bankIconView ;
    public RelativeLayout rootLayout ;
    public UIV3PaymentMethodWalletCard(Context context) {
        super(context);
        initView();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3PaymentMethodWalletCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uiv3_payment_method_wallet_enable , this);
        titleView = view.findViewById(ViewIds.tittle);
        contentView = view.findViewById(ViewIds.content);
        bankIconView = view.findViewById(ViewIds.image_bank_icon);
        rootLayout = view.findViewById(ViewIds.root);
        // No lock or unlock views are looked up here, so this card has no locked state.
        textButton = view.findViewById(ViewIds.text_button);
    }
    /**
     * The parameter textButton shadows the field of the same name, which is why the button is
     * reached through this.textButton below.
     */
    public void bind(String title, SpannableStringBuilder spannableStringBuilder, int imgBank , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(spannableStringBuilder);
        Glide.with(getContext()).load(Integer.valueOf(imgBank)).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
        // Only this overload forces the button visible; the other three leave its visibility as
        // the layout or an earlier call set it.
        this.textButton.setVisibility(VISIBLE);

    }
    public void bind(String title, String content, int imgBank , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(content);
        Glide.with(getContext()).load(Integer.valueOf(imgBank)).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
    }

    public void bindUrl(String title, String content, String imgBankUrl , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(content);
        // asBitmap makes Glide decode the image to a single bitmap, so an animated source shows as
        // a still frame.
        Glide.with(getContext()).asBitmap().load(imgBankUrl).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
    }

    public void bindError(String title, String content, int imgBank , String textButton , View.OnClickListener onClickListener){
        titleView.setText(title);
        contentView.setText(content);
        Glide.with(getContext()).load(Integer.valueOf(imgBank)).into(bankIconView);
        rootLayout.setOnClickListener(onClickListener);
        this.textButton.setTextContent(textButton);
        // The error color stays after this call, because no other method in this class sets the
        // button's text color back.
        this.textButton.setTextColor(ColorResources.sematic_error_500);
    }


}

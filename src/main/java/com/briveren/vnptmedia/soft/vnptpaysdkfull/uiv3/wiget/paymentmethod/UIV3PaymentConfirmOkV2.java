/*
 * A second payment-result card, built on a different layout. Construction inflates it, caches the
 * header icon, header text, header container, row container and fail section, hides the fail
 * section and sets the failure header. Callers change the header with setStatus and append rows
 * with addSplitRow or addTwoTextRow. Each call adds one new row at the end of
 * containerContentView, in call order. This class has no setPaymentResult, so the fail section
 * stays hidden unless a caller changes the public failLayout field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentConfirmOkV2 extends RelativeLayout {

    public View failLayout;

    public ImageView icon;

    public RelativeLayout top_view_container;
    public LinearLayout containerContentView;

    public UIV3TextView textSuccess;

    /**
     * All constructors run initViews, so the fields are set for creation both in code and from
     * XML.
     */
    public UIV3PaymentConfirmOkV2(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentConfirmOkV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentConfirmOkV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View layoutView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_payment_confirm_ok_v2, this);
        textSuccess = layoutView.findViewById(ViewIds.text_success);
        icon = layoutView.findViewById(ViewIds.icon_ok);
        top_view_container = layoutView.findViewById(ViewIds.top_content_container);
        containerContentView = layoutView.findViewById(ViewIds.container_content);
        failLayout = layoutView.findViewById(ViewIds.llFail);
        View viewSuccess = layoutView.findViewById(ViewIds.viewSuccess);
        UIV3TextView tvReason = layoutView.findViewById(ViewIds.tvReason);
        // The fail section starts hidden.
        failLayout.setVisibility(GONE);

        // The header shows the failure icon, text and background until setStatus is called again.
        setStatus(DrawableResources.ic_uiv3_confirm_failed, "Thanh toán thất bại", DrawableResources.uiv3_payment_faile_top_background);
    }

    /**
     * Only the header changes; the rows and the fail section are untouched.
     */
    public void setStatus(@DrawableRes int drawableId, String text, @DrawableRes int backgroundResId) {
        icon.setImageResource(drawableId);
         textSuccess.setText(text);
        top_view_container.setBackgroundResource(backgroundResId);
    }


    /**
     * Unlike the first card's version, this row is a RelativeLayout. The left view wraps its
     * content and is vertically centred; the right view wraps its content and sits against the end
     * edge. Neither view gets a fixed share of the width. Both must not already have a parent.
     */
    public void addSplitRow(UIV3TextView leftText, UIV3TextView rightText) {
        RelativeLayout layout = new RelativeLayout(getContext());

        RelativeLayout.LayoutParams layoutParamsLeftText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLeftText.addRule(RelativeLayout.CENTER_VERTICAL);
        leftText.setLayoutParams(layoutParamsLeftText);
        layout.addView(leftText);

        RelativeLayout.LayoutParams layoutParamsRightText = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsRightText.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightText.setLayoutParams(layoutParamsRightText);
        layout.addView(rightText);

        // The row needs LinearLayout params because it goes into containerContentView, a
        // LinearLayout. The margins are 10 raw pixels above and below.
        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }


    /**
     * Horizontal LinearLayout row whose children have match_parent widths weighted 3 and 2. This
     * leaves the label about two fifths of the width and the value about three fifths. The value
     * is end-aligned in neural_900.
     */
    public void addTwoTextRow(String normalText, String blackText) {
        LinearLayout layout = new LinearLayout(getContext());

        LinearLayout.LayoutParams layoutParamsLeftText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        UIV3TextView textView = new UIV3TextView(getContext());
        textView.setText(normalText);
        textView.setLayoutParams(layoutParamsLeftText);
        textView.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_600);
        layout.addView(textView);

        LinearLayout.LayoutParams layoutParamsRightText = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        layoutParamsRightText.setMargins(10, 0, 0, 0);
        UIV3TextView tvRightText = new UIV3TextView(getContext());
        tvRightText.setText(blackText);
        tvRightText.setFontStyle(UIV3TextView.FontWeight.REGULAR, 14, ColorResources.neural_900);
        tvRightText.setLayoutParams(layoutParamsRightText);

        tvRightText.setGravity(Gravity.END);
        layout.addView(tvRightText);

        LinearLayout.LayoutParams layoutParamsLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLayout.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(layoutParamsLayout);

        containerContentView.addView(layout);
    }
}

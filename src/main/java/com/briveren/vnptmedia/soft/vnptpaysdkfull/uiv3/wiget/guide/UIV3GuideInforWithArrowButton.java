/*
 * Shows a guide card with a content text, inflated from its layout by initViews in each
 * constructor. The whole card is one click target, set through setClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3GuideInforWithArrowButton extends RelativeLayout {
    public UIV3TextView contentText;

    public UIV3GuideInforWithArrowButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideInforWithArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideInforWithArrowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        final View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_info_with_arrow, this);
        contentText = root.findViewById(ViewIds.text_content);
    }

    public void setClick(OnClickListener onClickListener) {
        // The listener is registered on this view itself, so it replaces any listener set earlier
        // through setClick or setOnClickListener.
        setOnClickListener(onClickListener);
    }

    public void setTextContent(String textContent) {
        // Only contentText is cached by initViews, so this is the only text this class can change.
        contentText.setText(textContent);
    }
}

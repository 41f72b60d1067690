/*
 * Shows a warning card with a single title text, inflated from its layout by initViews in each
 * constructor. setTextTitle fills the title, and setClick makes the whole card one click target.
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

public class UIV3GuideWarningContent extends RelativeLayout {
    public UIV3TextView titleText;

    public UIV3GuideWarningContent(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideWarningContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideWarningContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_warning_content, this);
        titleText = root.findViewById(ViewIds.textTitle);
    }

    public void setClick(OnClickListener onClickListener) {
        // The listener is set on this view itself and replaces any earlier one.
        setOnClickListener(onClickListener);
    }

    public void setTextTitle(String textTitle) {
        // titleText comes from the textTitle id of the inflated layout, so this throws if the
        // layout lacks that id.
        titleText.setText(textTitle);
    }
}

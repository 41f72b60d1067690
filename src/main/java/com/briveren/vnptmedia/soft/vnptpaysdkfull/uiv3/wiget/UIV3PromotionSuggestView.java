/*
 * Inflates a fixed promotion suggestion layout into this LinearLayout and keeps no references to
 * its children. Every constructor, including the one that takes a default style resource, calls
 * initViews, so the content is in place right after construction. Callers that need the children
 * must look them up themselves.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res2.LayoutRes;

public class UIV3PromotionSuggestView extends LinearLayout{

    public UIV3PromotionSuggestView(Context context) {
        super(context);
        initViews();
    }

    public UIV3PromotionSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PromotionSuggestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public UIV3PromotionSuggestView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * The layout is attached as children of this LinearLayout, so its orientation and attributes
     * govern how they are placed.
     */
    public final void initViews(){

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutRes.view_promotion_suggest, this);
    }



}

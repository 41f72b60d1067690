/*
 * A top bar with a back icon, a title and a right-hand icon row, inflated into this RelativeLayout
 * by initViews from every constructor. The divider is hidden during construction, and callers
 * append right icons with their own size and padding.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import p.o.c.w.JsonUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3NavigationBarV3 extends RelativeLayout{


    public ImageView ivBack;
    public UIV3TextView tvTittle;
    public LinearLayout linearRight;



    public UIV3NavigationBarV3(Context context) {
        super(context);
        initViews();
    }

    public UIV3NavigationBarV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3NavigationBarV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }



    /**
     * size and padding are dp values that go through JsonUtils.dpToPx, and width and height are
     * equal. The left margin is a raw 16 pixels. For example, a call with size 24 and padding 4
     * gives a square icon whose padding is one sixth of its side. Each call appends one more icon
     * in call order.
     */
    public void addRightIcon(int imageDrawable, OnClickListener listener, int size, int padding) {

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(imageDrawable);
        int paddingPx = JsonUtils.dpToPx(padding, getContext());
        imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        int widthInPx = JsonUtils.dpToPx(size, getContext());
        int heightInPx = widthInPx;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                widthInPx, heightInPx);
        layoutParams.setMargins(16, 0, 0, 0); // marginLeft=16px
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(listener);
        linearRight.addView(imageView);

    }



    /**
     * The divider is only a local variable here and is hidden at once, so no method of this class
     * can show it again. The right row is kept in a field because addRightIcon adds icons to it.
     */
    public final void initViews(){

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.layout_uiv3_navigation_bar_v3, this);
        ivBack = rootView.findViewById(ViewIds.ivBack);
        tvTittle = rootView.findViewById(ViewIds.text_tittle);
        UIV3TextView tvSubTittle = rootView.findViewById(ViewIds.text_sub_tittle);

        linearRight = rootView.findViewById(ViewIds.linear_right);
        View vDivide = rootView.findViewById(ViewIds.vDivide);
        vDivide.setVisibility(GONE);

    }


    public void setBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }


    public void setTittle(String tittle) {
        tvTittle.setText(tittle);
    }
}

/*
 * A smaller top bar with only a back icon and a title, both bound by initViews from every
 * constructor. Callers set the back listener, the title text and a tint for the back icon.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3NavigationBarV2 extends RelativeLayout{




    public ImageView ivBack;
    public UIV3TextView tvTittle;


    public UIV3NavigationBarV2(Context context) {
        super(context);
        initViews();
    }

    public UIV3NavigationBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3NavigationBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Final and run by each constructor, so ivBack and tvTittle are set before any setter uses
     * them.
     */
    public final void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.layout_uiv3_navigation_bar_v2, this);
        ivBack = rootView.findViewById(ViewIds.ivBack);
        tvTittle = rootView.findViewById(ViewIds.text_tittle);
        UIV3TextView tvSubTittle = rootView.findViewById(ViewIds.text_sub_tittle);

        LinearLayout linearRight = rootView.findViewById(ViewIds.linear_right);
    }

    public void setBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * color is a color resource id that ContextCompat resolves to ARGB. MULTIPLY scales each
     * channel of the icon, so white areas take the color, black stays black, and transparent
     * pixels stay transparent.
     */
    public void setTintImage(int color) {
        ivBack.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.MULTIPLY);
    }

    public void setTittle(String tittle) {
        tvTittle.setText(tittle);
    }
}

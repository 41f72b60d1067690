/*
 * A top bar with a back icon, a title and a text action view, bound by initViews from every
 * constructor. Callers attach listeners to the back icon and to the text action, set both texts,
 * tint the back icon, and show or hide the action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3NavigationBarWithText extends RelativeLayout{




    public ImageView ivBack;
    public UIV3TextView tvTittle;
    public UIV3TextView tvEdit;


    public UIV3NavigationBarWithText(Context context) {
        super(context);
        initViews();
    }

    public UIV3NavigationBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3NavigationBarWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.layout_uiv3_navigation_bar_with_text, this);
        ivBack = rootView.findViewById(ViewIds.ivBack);
        tvTittle = rootView.findViewById(ViewIds.text_tittle);
        tvEdit = rootView.findViewById(ViewIds.tvEdit);
    }

    public void setBackClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * Clicks go to the text action view itself; the back icon keeps its own separate listener.
     */
    public void setOnClickForEdit(OnClickListener listener) {
        tvEdit.setOnClickListener(listener);
    }

    /**
     * Resolves a color resource id, then applies it with MULTIPLY, which keeps the icon's
     * transparent pixels transparent.
     */
    public void setTintImage(int color) {
        ivBack.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.MULTIPLY);
    }

    public void setTittle(String tittle) {
        tvTittle.setText(tittle);
    }

    public void setTvEdit(String tvEdit) {
        this.tvEdit.setText(tvEdit);
    }
    /**
     * Does nothing when the layout produced no tvEdit view. When hidden, GONE also frees the
     * view's space in the bar.
     */
    public void setTvEditVisible(boolean isVisible) {
        if (tvEdit != null) {
            tvEdit.setVisibility(isVisible? View.VISIBLE : View.GONE);
        }
    }
}

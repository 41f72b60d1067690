/*
 * Shows a titled service selector row with a content text and an arrow. After the layout is
 * inflated, setChosen writes the chosen name and switches the row between two looks: the
 * bkg_inquire_new background with the arrow visible, or bkg_inquire_disable with the arrow gone.
 * setTextTitle changes only the title, and until setChosen runs the row keeps whatever look the
 * layout declares.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ChoseServiceBox extends LinearLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;

    public ImageView arrowImage;
    public View rootView;
    public UIV3ChoseServiceBox(Context context) {
        super(context);
        initView();
    }

    public UIV3ChoseServiceBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3ChoseServiceBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_chose_service_box, this);
        titleView = view.findViewById(ViewIds.textTitle);
        ImageView img = view.findViewById(ViewIds.image);
        contentView = view.findViewById(ViewIds.text);
        arrowImage = view.findViewById(ViewIds.image_arrow);
        rootView = view.findViewById(ViewIds.root);
    }

    /**
     * The name is written in both branches, so passing false still shows it, but on the disabled
     * background; GONE also removes the arrow's space from the row.
     */
    public void setChosen(String name, boolean isChosed) {
        contentView.setText(name);
        if (isChosed) {
            rootView.setBackgroundResource(DrawableResources.bkg_inquire_new);
            arrowImage.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundResource(DrawableResources.bkg_inquire_disable);
            arrowImage.setVisibility(View.GONE);
        }

    }

    /**
     * Writes only the title view and leaves the chosen state and background as they are.
     */
    public void setTextTitle(String tittle) {
        titleView.setText(tittle);
    }
}

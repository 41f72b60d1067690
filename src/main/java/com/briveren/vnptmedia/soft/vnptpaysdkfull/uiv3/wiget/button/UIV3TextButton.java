/*
 * Clickable text row with an optional icon, both inflated from a layout into this RelativeLayout
 * by each constructor. The inner views are exposed as public fields and through setters for text,
 * icon visibility, colour and click handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3TextButton extends RelativeLayout {

    public UIV3TextView textView;
    public ImageView iconView;
    public UIV3TextButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.uiv3_layout_text_button, this);

        textView = (UIV3TextView) rootView.findViewById(ViewIds.text);
        iconView = (ImageView) rootView.findViewById(ViewIds.image);
    }

    public void setClick(OnClickListener onClickListener){
        setOnClickListener(onClickListener);
    }

    /**
     * GONE also removes the icon's space from the layout, so the text can shift when the icon is
     * hidden.
     */
    public void setImageVisible(boolean visible){
        if(visible) {
            iconView.setVisibility(VISIBLE);
        }else {
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and applies the resolved colour to the text
     * and as a background tint on the icon.
     */
    public void setTextColor(int input){
        textView.setTextColor(getResources().getColor(input));
        iconView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(input)));
    }

    public void setTextContent(String content){
        textView.setText(content);
    }
}

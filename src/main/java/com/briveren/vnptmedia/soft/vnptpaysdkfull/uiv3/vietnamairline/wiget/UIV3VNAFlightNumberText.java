/*
 * Wraps a single inflated text view so that a flight number can sit in a layout as its own
 * component; setText forwards to that inner view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VNAFlightNumberText extends RelativeLayout {

    public UIV3TextView textView;

    public UIV3VNAFlightNumberText(Context context) {
        super(context);
        initView();
    }

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3VNAFlightNumberText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor runs this, so textView is already set before setText can be called.
     */
    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_flight_number_text, this);
        textView = view.findViewById(ViewIds.text);
    }

    public void setText(String text){
        this.textView.setText(text);
    }

}

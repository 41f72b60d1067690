/*
 * A read-only labelled value that inflates a layout with a title text view and a content text view
 * into this widget. Its setters write text or a resource-resolved colour to one of those two
 * views.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3TextBox extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;

    public UIV3TextBox(Context context) {
        super(context);
        initView();
    }

    public UIV3TextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3TextBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The root is `this`, so both findViewById lookups below search the inflated children.
        layoutInflater.inflate(LayoutRes.uiv3_layout_text_box, this);
        titleView = findViewById(ViewIds.text_tittle);
        contentView = findViewById(ViewIds.text_content);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentColor(int color) {
        // `color` is a resource id; Resources.getColor throws NotFoundException for an id it
        // cannot resolve, such as a raw colour value.
        contentView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setTextTittle(String tittle) {
        titleView.setText(tittle);
    }

    public void setTittleColor(int color) {
        // As with setContentColor, the argument is a colour resource id that is resolved before it
        // is applied.
        titleView.setTextColor(getContext().getResources().getColor(color));
    }
}

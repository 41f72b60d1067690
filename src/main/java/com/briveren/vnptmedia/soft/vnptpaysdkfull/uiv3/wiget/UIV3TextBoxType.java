/*
 * A labelled text box that inflates a fixed layout into this RelativeLayout and keeps its title
 * and content views. Each constructor runs initViews, so the getters and setters always find both
 * fields bound. Callers read and write the content as a string and set the title text and color.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3TextBoxType extends RelativeLayout {
    public UIV3TextView tvTittle;
    public UIV3TextView tvContent;

    public UIV3TextBoxType(Context context) {
        super(context);
        initViews();
    }

    public UIV3TextBoxType(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TextBoxType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * inflate attaches the layout to this, which is why findViewById on the widget itself finds
     * the title and content.
     */
    public void initViews(){
        // Set nội dung cho widget
        LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_edittext_box_type, this);
        tvTittle = findViewById(ViewIds.text_tittle);
        tvContent = findViewById(ViewIds.text_content);
    }

    /**
     * Returns the displayed text as a String, whatever setContent or the layout last put there.
     */
    public String getContent() {
        return tvContent.getText().toString();
    }

    public void setContent(String content) {
        this.tvContent.setText(content);
    }

    public void setTextTittle(String textTittle) {
        this.tvTittle.setText(textTittle);
    }

    /**
     * color must be a color resource id, since it is resolved through Resources.getColor.
     */
    public void setTittleColor(int color) {
        this.tvTittle.setTextColor(getContext().getResources().getColor(color));
    }
}

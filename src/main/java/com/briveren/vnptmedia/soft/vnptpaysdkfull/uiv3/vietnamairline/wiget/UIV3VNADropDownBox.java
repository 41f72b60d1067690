/*
 * Wraps a titled drop-down box made of a title, a content text, an icon and a container that holds
 * the background and click handling. The setters and getters just forward to those inner views.
 * Callers read the current value back as plain text through getText.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VNADropDownBox extends RelativeLayout {

    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public ImageView imageView;
    public RelativeLayout container;

    public UIV3VNADropDownBox(Context context) {
        super(context);
        initView();
    }

    public UIV3VNADropDownBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3VNADropDownBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_vna_dropdow, this);
        titleView = convertView.findViewById(ViewIds.tittle);
        contentView = convertView.findViewById(ViewIds.content);
        imageView = convertView.findViewById(ViewIds.image);
        container = convertView.findViewById(ViewIds.container);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the content view's current text as a String, whether it was set by setTextContent or
     * directly on the view from getTextContent.
     */
    public String getText(){
        return this.contentView.getText().toString();
    }

    public UIV3TextView getTextContent(){
        return this.contentView;
    }

    public UIV3TextView getTextTittle(){
        return  this.titleView;
    }

    /**
     * Takes a drawable resource id and resolves it through the context; Context.getDrawable(int)
     * needs API level 21 or higher.
     */
    public void setBackGround(int backGround){
        container.setBackground(getContext().getDrawable(backGround));
    }

    public void setImageResource(int res){
        this.imageView.setImageResource(res);
    }

    /**
     * The listener is attached to the inner container view, not to this box itself.
     */
    public void setOnClick(OnClickListener event){
        this.container.setOnClickListener(event);
    }

    public void setTextContent(String text){
        this.contentView.setText(text);
    }

    public void setTextTittle(String text){
        this.titleView.setText(text);
    }
}

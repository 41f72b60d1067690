/*
 * Presents a dropdown-style row: a title, a content text and an image inside a clickable
 * container. Each constructor inflates the layout once and keeps its four child views in public
 * fields. Every other method reads from or writes to one of those views, so none of them may run
 * before initView. Clicks and background changes both go to the container rather than to this
 * widget.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3DropDownBox extends RelativeLayout {
    public UIV3TextView titleView;
    public UIV3TextView contentView;
    public ImageView imageView;
    public RelativeLayout container;

    public UIV3DropDownBox(Context context) {
        super(context);
        initView();
    }

    public UIV3DropDownBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3DropDownBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * GONE removes the title's space from the layout as well as hiding it.
     */
    public void hideTitle(){
        titleView.setVisibility(GONE);
    }
    /**
     * Declared final so a subclass cannot replace the method the constructors call.
     */
    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_dropdow, this);
        titleView = view.findViewById(ViewIds.tittle);
        contentView = view.findViewById(ViewIds.content);
        imageView = view.findViewById(ViewIds.image);
        container = view.findViewById(ViewIds.container);
    }

    public String getText(){
        return contentView.getText().toString();
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Takes a drawable resource id and replaces the container's background, not the background of
     * this widget.
     */
    public void setBackGround(int res){
        container.setBackground(getContext().getDrawable(res));
    }

    public void setImageResource(int res){
        imageView.setImageResource(res);
    }

    /**
     * The listener is set on the container, so a setOnClickListener call on this widget itself
     * registers a separate listener.
     */
    public void setOnClick(OnClickListener listener){
        container.setOnClickListener(listener);
    }

    public void setTextContent(String text){
        contentView.setText(text);
    }

    public void setTextTittle(String text){
        titleView.setText(text);
    }
}

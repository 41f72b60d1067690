/*
 * Compound button made of a text view and an icon, inflated from a layout into this RelativeLayout
 * by every constructor, which then starts it in the clickable confirm style. Later calls swap the
 * background, text and icon, and setEnableState toggles only clickability together with the
 * background.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3IconButton extends RelativeLayout {

    public UIV3TextView textView;
    public ImageView iconView;
    public UIV3IconButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Uses a different drawable from setEnableState(true), so the two enabled looks are not
     * interchangeable.
     */
    public void hideIconWithBackground(){
        iconView.setVisibility(GONE);
        setBackground(getResources().getDrawable(DrawableResources.uiv3_button_enable_state));
    }


    /**
     * The icon's visibility is left alone, so after hideIcon the reload image stays hidden.
     */
    public void setLabelAndReloadIcon(String label){
        setText(label);
        iconView.setImageResource(DrawableResources.ic_reload_payment);

        setBackground(getResources().getDrawable(DrawableResources.uiv3_button_enable_state));
    }

    public void hideIcon(){
        iconView.setVisibility(GONE);
    }

    /**
     * Inflating with this as the parent attaches the layout's children to this view, so the
     * lookups search them; both casts assume the layout holds those ids with matching view types.
     */
    public void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.layout_uiv3_button_icon, this);

        textView = (UIV3TextView) rootView.findViewById(ViewIds.text);
        iconView = (ImageView) rootView.findViewById(ViewIds.image);
        setEnableState(true);

    }

    /**
     * Returns the inner text view, not its string.
     */
    public UIV3TextView getText(){
        return textView;
    }
    public void setEnableState(boolean state ){
        if(state){
            setBackground(getResources().getDrawable(DrawableResources.uiv3_button_confirm_ok));
        }else{
            setBackground(getResources().getDrawable(DrawableResources.uiv3_button_continue_background_disable));
        }
        setClickable(state);
    }

    public void setIcon(int resId){
        iconView.setImageResource(resId);
    }

    public void setText(String content){
        textView.setText(content);
    }
}

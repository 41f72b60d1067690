/*
 * Shows a line of text beside a status icon, inflated from a layout into this RelativeLayout. A
 * CheckState picks both the icon and a text color: success, neutral or error. The set*(int)
 * variants keep the same icons but take a caller's color resource. The two public fields are
 * filled by initViews, so every other method needs it to have run, which each constructor does.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3TextViewCheck extends RelativeLayout {
    /**
     * Public and null until initViews runs. They come from an id lookup, so the layout must hold a
     * UIV3TextView with text_content and an ImageView with image_check.
     */
    public UIV3TextView textView;
    public ImageView checkIcon;

    public UIV3TextViewCheck(Context context) {
        super(context);
        initViews();
    }

    public UIV3TextViewCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TextViewCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With this as the root, the layout is attached as a child and the returned view is this
        // itself, so the id lookups search this container; calling initViews again adds a second
        // copy of the layout.
        View view = inflater.inflate(LayoutRes.uiv3_layout_textview_check, this);
        textView = view.findViewById(ViewIds.text_content);
        checkIcon = view.findViewById(ViewIds.image_check);

    }

    /**
     * The text is set before the state switch, so a null state throws NullPointerException after
     * the text has already changed. The three cases cover every CheckState value.
     */
    public void setStateAndText(CheckState state, String text) {
        textView.setText(text);
        // Thay đổi state để thay đổi icon và màu
        switch (state) {
            case ERROR:
                showError();
                break;
            case ACTIVE:
                showActive();
                break;
            case DEACTIVE:
                showDeactive();
                break;
        }
    }


    public void showActive() {
        checkIcon.setImageResource(DrawableResources.ic_verify_password_ok);
        textView.setTextColor(getContext().getResources().getColor(ColorResources.sematic_success_700));
    }

    public void showDeactive() {
        checkIcon.setImageResource(DrawableResources.icon_verify_pass_warning);
        textView.setTextColor(getContext().getResources().getColor(ColorResources.neural_500));

    }

    public void showError() {
        checkIcon.setImageResource(DrawableResources.icon_veryfy_password_error);
        textView.setTextColor(getContext().getResources().getColor(ColorResources.sematic_error_500));
    }
    /**
     * Same icons as showActive, showDeactive and showError, but the text color comes from the
     * given color resource ID; a raw ARGB value is not a valid ID for getColor.
     */
    public void setActive(int colorCustom){
        checkIcon.setImageResource(DrawableResources.ic_verify_password_ok);
        textView.setTextColor(getContext().getResources().getColor(colorCustom));
    }


    public void setDeActive(int colorCustom){
        checkIcon.setImageResource(DrawableResources.icon_verify_pass_warning);
        textView.setTextColor(getContext().getResources().getColor(colorCustom));

    }

    public void setError(int colorCustom){
        checkIcon.setImageResource(DrawableResources.icon_veryfy_password_error);
        textView.setTextColor(getContext().getResources().getColor(colorCustom));
    }
    public void setMovementMethod(MovementMethod linkify) {
        textView.setMovementMethod(linkify);
    }

    /**
     * Changes only the icon and text color; the text is left as it was.
     */
    public void setState(CheckState state) {
        // Thay đổi state để thay đổi icon và màu
        switch (state) {
            case ERROR:
                showError();
                break;
            case ACTIVE:
                showActive();
                break;
            case DEACTIVE:
                showDeactive();
                break;
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }


    public enum CheckState {
        ACTIVE,
        DEACTIVE,
        ERROR
    }
}

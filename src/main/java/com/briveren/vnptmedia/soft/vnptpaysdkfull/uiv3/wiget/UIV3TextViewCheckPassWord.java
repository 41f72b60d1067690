/*
 * Same icon-plus-text status line as UIV3TextViewCheck, with its own CheckPassWordState and a
 * different layout resource. A state maps to an icon and a color; setStateAndTextColor keeps the
 * state's icon but applies a caller's color resource. Text can be plain or a SpannableString.
 * initViews, run by each constructor, fills the two public fields that every other method uses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.SpannableString;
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

public class UIV3TextViewCheckPassWord extends RelativeLayout {
    /**
     * Null until initViews; the password layout must also give text_content as a UIV3TextView and
     * image_check as an ImageView.
     */
    public UIV3TextView textView;
    public ImageView checkIcon;

    public UIV3TextViewCheckPassWord(Context context) {
        super(context);
        initViews();
    }

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TextViewCheckPassWord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A different layout from UIV3TextViewCheck, but the code looks up the same two ids, so
        // both must be present in it.
        View view = inflater.inflate(LayoutRes.uiv3_layout_textview_new_password_check, this);
        textView = view.findViewById(ViewIds.text_content);
        checkIcon = view.findViewById(ViewIds.image_check);

    }

    /**
     * Text first, then state; a null state throws NullPointerException with the new text already
     * shown.
     */
    public void setStateAndText(CheckPassWordState state, String text) {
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
    /**
     * colorCustom is applied whatever the state, so only the icon tells the states apart. For
     * example, ERROR with neural_500 shows the error icon beside gray text.
     */
    public void setStateAndTextColor(CheckPassWordState state, String text,int colorCustom) {
        textView.setText(text);
        // Thay đổi state để thay đổi icon và màu
        switch (state) {
            case ERROR:
                setError(colorCustom);
                break;
            case ACTIVE:
                setActive(colorCustom);
                break;
            case DEACTIVE:
                setDeActive(colorCustom);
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
     * colorCustom is a color resource ID, passed to Resources.getColor.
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
     * Changes only the icon and text color, not the text.
     */
    public void setState(CheckPassWordState state) {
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
    /**
     * This overload keeps the spans; with a LinkMovementMethod set through setMovementMethod,
     * clickable spans respond to taps.
     */
    public void setText(SpannableString text) {
        textView.setText(text);
    }
    public void setText(String text) {
        textView.setText(text);
    }


    public enum CheckPassWordState {
        ACTIVE,
        DEACTIVE,
        ERROR
    }
}

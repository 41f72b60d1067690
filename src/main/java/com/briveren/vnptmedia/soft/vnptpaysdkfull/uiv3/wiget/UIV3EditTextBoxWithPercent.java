/*
 * Builds a titled input box with a percent label by inflating a layout into this RelativeLayout
 * and binding its title, input box and percent views in init, which every constructor runs. Focus
 * changes reported by the input box swap the background of the inflated layout and the title
 * color, so the frame highlights while the field is being edited. The remaining methods pass text,
 * hint, filters, input type and colors straight through to the bound child views.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.UIV3InputBoxView;

import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EditTextBoxWithPercent extends RelativeLayout {
    public View layoutView;
    public UIV3TextView tittleView;
    public UIV3InputBoxView inputBox;
    public UIV3TextView percentView;

    public UIV3EditTextBoxWithPercent(Context context) {
        super(context);
        init();
    }

    public UIV3EditTextBoxWithPercent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3EditTextBoxWithPercent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Inflating with this as root attaches the layout to this view and returns this, so
        // layoutView is the widget itself and the focus backgrounds below apply to the whole box.
        layoutView = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_edittext_box_with_percent, this);
        tittleView = layoutView.findViewById(ViewIds.text_tittle);
        inputBox = layoutView.findViewById(ViewIds.text_content);
        ProgressBar progressBar = layoutView.findViewById(ViewIds.progressBar);
        ProgressBar progressBarError = layoutView.findViewById(ViewIds.progressBarError);
        // The listener toggles between exactly two states, focused and default, so a background or
        // title color set from outside is overwritten on the next focus change.
        inputBox.setOnFocusListener(new UIV3InputBoxView.OnFocusListener() {
            @Override
            public void onFocusChanged(boolean isFocused) {
                if (isFocused) {
                    layoutView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_focused));
                    tittleView.setTextColor(getResources().getColor(ColorResources.text_main));
                } else {
                    layoutView.setBackground(getResources().getDrawable(DrawableResources.gradient_edt_default));
                    tittleView.setTextColor(getResources().getColor(ColorResources.neural_600));
                }
            }
        });
        percentView = layoutView.findViewById(ViewIds.tvPercent);
    }


    /**
     * Reads the same input box text as getText.
     */
    public String getContent() {
        return inputBox.getText();
    }

    public String getHint() {
        return inputBox.getHintText();
    }

    public String getText() {
        return inputBox.getText();
    }

    public void setContent(String content) {
        inputBox.setText(content);
    }

    public void setFilter(InputFilter[] inputFilters) {
        inputBox.setFilter(inputFilters);
    }

    public void setFilters(int maxLengthText) {
        inputBox.setFilters(maxLengthText);
    }

    public void setHint(String hint) {
        inputBox.setHintText(hint);
    }

    public void setInputType(int inputType) {

        inputBox.setInputType(inputType);
    }

    public void setTextTittle(String title) {
        this.tittleView.setText(title);
    }

    /**
     * Takes a color resource ID, not a packed ARGB value: the int is resolved through
     * Resources.getColor, which throws Resources.NotFoundException for an unknown ID.
     * setTittleColor and setPercentColor follow the same rule.
     */
    public void setContentColor(int color) {
        inputBox.setTextColor(getContext().getResources().getColor(color));
    }


    public void setTittleColor(int color) {
        this.tittleView.setTextColor(getContext().getResources().getColor(color));
    }

    public void setPercentColor(int color) {
        this.percentView.setTextColor(getContext().getResources().getColor(color));
    }

    public EditText getEdittext(){
        return inputBox.getEditText();
    }
}

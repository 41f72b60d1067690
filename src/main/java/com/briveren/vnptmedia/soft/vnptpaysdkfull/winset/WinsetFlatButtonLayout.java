/*
 * Inflates a bar holding a next button and a previous button into this LinearLayout, with setters
 * that attach click handlers, set the next label and show each button. The constructor finds the
 * child views once and keeps them in public fields, and every setter works on those stored views.
 * setNextButton puts the listener on the whole next row, while setNextLabel puts it only on the
 * next image. Both setters make the row visible.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class WinsetFlatButtonLayout extends LinearLayout {

    public Context context;

    public LinearLayout flatButtonBackground;

    public LinearLayout nextButton;

    public UIV3Button nextImage;

    public TextView nextText;

    public LinearLayout previousButton;

    /**
     * Passes null attrs, so instances created in code get the same inflation and view lookups.
     */
    public WinsetFlatButtonLayout(Context context) {
        this(context, null);
    }

    public WinsetFlatButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false so layout params are generated from this parent, then
        // attached explicitly by addView.
        View flatButtonLayout = inflater.inflate(LayoutRes.winset_flat_button_layout,
                this, false);

        addView(flatButtonLayout);

        flatButtonBackground = (LinearLayout) flatButtonLayout.findViewById(
                ViewIds.flat_button_background);

        nextButton = (LinearLayout) flatButtonLayout.findViewById(ViewIds.btn_next);
        previousButton = (LinearLayout) flatButtonLayout.findViewById(ViewIds.btn_previous);

        nextText = (TextView) flatButtonLayout.findViewById(ViewIds.btn_next_text);
        UIV3TextView previousText =
            (UIV3TextView) flatButtonLayout.findViewById(ViewIds.btn_previous_text);

        nextImage = (UIV3Button) flatButtonLayout.findViewById(ViewIds.btn_next_image);
        nextImage.updateState(true, true);
    }

    public void setNextButton(int textIds, OnClickListener onClickListener) {
        // textIds is a string resource id, resolved by TextView.setText(int).
        nextText.setText(textIds);
        nextButton.setOnClickListener(onClickListener);
        nextButton.setVisibility(VISIBLE);
    }
    
    public void setPreviousButton( OnClickListener onClickListener) {
        previousButton.setOnClickListener(onClickListener);
        previousButton.setVisibility(VISIBLE);
    }

    public void setNextLabel(String textContent, OnClickListener onClickListener) {
        nextText.setText(textContent);
        // Unlike setNextButton, the listener goes on the image and not on the row around it.
        nextImage.setOnClickListener(onClickListener);
        nextButton.setVisibility(VISIBLE);
    }
    
    public LinearLayout getNextButton() {
        return nextButton;
    }

    public LinearLayout getPreviousButton() {
        return previousButton;
    }

    public void setLayoutBackgroundColor(int resId) {
        // resId must be a color resource id, resolved through the context stored at construction;
        // a raw ARGB value is not accepted here.
        flatButtonBackground.setBackgroundColor(ContextCompat.getColor(context, resId));
    }
}

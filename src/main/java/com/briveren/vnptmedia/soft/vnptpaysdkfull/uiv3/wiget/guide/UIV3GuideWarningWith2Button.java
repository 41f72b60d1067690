/*
 * Shows a warning card with content text and two text buttons separated by a divider, and forwards
 * taps to a ButtonActionListener. initViews inflates the layout and wires both buttons to call
 * whatever listener is current when they are clicked. It then resets every text to empty and
 * installs EmptyButtonActionListener, so taps before setTexts do nothing. setTexts replaces all
 * three texts and the listener together, and hideButtons and showButtons toggle the second button
 * along with its divider.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3GuideWarningWith2Button extends RelativeLayout {
    public UIV3TextView contentText;
    public UIV3TextView buttonOneText;
    public UIV3TextView buttonTwoText;
    public View divider;
    public UIV3GuideWarningWith2Button.ButtonActionListener actionListener;

    public UIV3GuideWarningWith2Button(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideWarningWith2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideWarningWith2Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void showButtons() {
        buttonTwoText.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
    }


    /**
     * GONE removes the second button and the divider from the layout, leaving a single-button
     * card. No method here hides the first button.
     */
    public void hideButtons() {
        buttonTwoText.setVisibility(GONE);
        divider.setVisibility(GONE);
    }

    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_guide_with_two_button, this);
        contentText = root.findViewById(ViewIds.text_content);
        buttonOneText = root.findViewById(ViewIds.text_button_one);
        buttonTwoText = root.findViewById(ViewIds.text_button_two);
        buttonOneText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UIV3GuideWarningWith2Button.this.actionListener.onFirstButtonClick();
            }
        });
        buttonTwoText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UIV3GuideWarningWith2Button.this.actionListener.onSecondButtonClick();
            }
        });
        this.divider = root.findViewById(ViewIds.vDivide);
        // This call runs after the button fields are assigned, so setTexts can use them. The empty
        // listener keeps the click handlers from calling a null field.
        this.setTexts("", "", "", new EmptyButtonActionListener());
    }

    public void setTexts(String contentText, String firstButtonText, String secondButtonText, UIV3GuideWarningWith2Button.ButtonActionListener listener) {
        this.buttonOneText.setText(firstButtonText);
        this.buttonTwoText.setText(secondButtonText);
        this.contentText.setText(contentText);
        // Passing null here makes the next tap on either button throw, because the handlers call
        // the listener without a check.
        this.actionListener = listener;
    }

    public void setTextTittle(String title) {
        this.contentText.setText(title);
    }

    public interface ButtonActionListener {
        void onFirstButtonClick();

        void onSecondButtonClick();
    }
}

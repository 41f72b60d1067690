/*
 * Warning row that inflates its layout into itself and exposes a content text and a button-styled
 * text for callers to fill. Each constructor runs initViews, so both text fields are set before
 * any setter is called. The click handler goes on the whole row rather than on the button text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3GuideWarningWithTextButton extends RelativeLayout  {
    public UIV3TextView contentText;
    public UIV3TextView buttonText;

    public UIV3GuideWarningWithTextButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideWarningWithTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(LayoutRes.uiv3_guide_warning_with_textbutton, this);
        contentText = rootView.findViewById(ViewIds.text_content);
        buttonText = rootView.findViewById(ViewIds.text_button);
    }

    public void setClick(OnClickListener onClick) {
        // Attaches to the whole row, so a tap anywhere in it, not only on the button text,
        // triggers the listener.
        setOnClickListener(onClick);
    }

    public void setTextButton(String txt) {
        buttonText.setText(txt);
    }

    public void setTextContent(SpannableString txt) {
        contentText.setText(txt);
    }

    public void setTextContent(String txt) {
        contentText.setText(txt);
    }
}

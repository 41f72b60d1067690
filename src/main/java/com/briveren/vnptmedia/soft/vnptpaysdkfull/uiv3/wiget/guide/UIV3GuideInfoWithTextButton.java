/*
 * Shows an informational guide card with a content text and a button label. Both texts are filled
 * through setters after initViews inflates the layout in each constructor.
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

public class UIV3GuideInfoWithTextButton extends RelativeLayout {

    public UIV3TextView contentText;
    public UIV3TextView buttonText;

    public UIV3GuideInfoWithTextButton(Context context) {
        super(context);
        initViews();
    }

    public UIV3GuideInfoWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3GuideInfoWithTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_guide_info_with_text_button, this);
        contentText = root.findViewById(ViewIds.text_content);
        buttonText = root.findViewById(ViewIds.text_button);
    }

    public void setClick(OnClickListener onClickListener) {
        // The listener is set on this view itself, not on buttonText, so the button label gets no
        // separate handler from this class.
        setOnClickListener(onClickListener);
    }

    public void setTextButton(String textButton) {
        buttonText.setText(textButton);
    }

    /**
     * contentText comes from the text_content id of the inflated layout, so this throws if the
     * layout lacks that id.
     */
    public void setTextContent(String textContent) {
        contentText.setText(textContent);
    }
}

/*
 * Lays out a label-and-value row from a layout with two UIV3TextView children, filled by initViews
 * in each constructor. setLeftText and setRightText set each side's text and then pass the weight,
 * size and color to UIV3TextView.setFontStyle. The setData* methods apply a fixed default look,
 * regular at 14dp.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.ColorResources;
import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3TransactionInfoText extends RelativeLayout {
    public UIV3TextView leftText;
    public UIV3TextView rightText;

    public UIV3TransactionInfoText(Context context) {
        super(context);
        initViews();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3TransactionInfoText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uiv3_layout_transaction_text, this);
        leftText = view.findViewById(ViewIds.textView1);
        rightText = view.findViewById(ViewIds.textView2);
    }

    /**
     * Parameters arrive in a different order from setFontStyle, which takes weight, size, color;
     * the text is set first and is not changed by the style call.
     */
    public void setLeftText(String text, int colorResId, UIV3TextView.FontWeight fontWeight, int fontSize) {
        leftText.setText(text);
        leftText.setFontStyle(fontWeight, fontSize, colorResId);
    }

    public void setRightText(String text, int colorResId, UIV3TextView.FontWeight fontWeight, int fontSize) {
        rightText.setText(text);
        rightText.setFontStyle(fontWeight, fontSize, colorResId);
    }

    public void setDataTextLeft(String dataLeft) {
        setLeftText(dataLeft, ColorResources.neural_600, UIV3TextView.FontWeight.REGULAR, 14);
    }
    public void setDataTextRight(String dataRight) {
        setRightText(dataRight, ColorResources.neural_900, UIV3TextView.FontWeight.REGULAR, 14);
    }
    /**
     * For example, setDataText("Amount", "100") shows both in regular 14dp, the left in neural_600
     * and the right in neural_900.
     */
    public void setDataText(String dataLeft, String dataRight) {
        setDataTextLeft(dataLeft);
        setDataTextRight(dataRight);
    }

}

/*
 * A payment-method view that inflates its layout into itself and sets a fixed label on its
 * continue button. It keeps no field references, so the button can only be reached by looking it
 * up again in the view tree.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3TextButton;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

public class UIV3PaymentMethodVisa extends RelativeLayout {
    public UIV3PaymentMethodVisa(Context context) {
        super(context);
        initView();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3PaymentMethodVisa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public void initView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uiv3_layout_payment_method_visa, this);
        UIV3TextButton uiv3TextButton = view.findViewById(ViewIds.text_button_continue);
        // Every constructor runs this, so any text the layout file gives this button is always
        // replaced.
        uiv3TextButton.setTextContent("Chọn thẻ");
    }
}

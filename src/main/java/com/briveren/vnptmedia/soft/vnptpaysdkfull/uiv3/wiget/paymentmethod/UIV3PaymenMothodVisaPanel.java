/*
 * Panel holding two overlapping payment-method views for card payment, an enabled one and a
 * disabled one, with exactly one of them visible at a time. It starts in the disabled state.
 * setEnable and setDisable switch between the two, each hiding one view and showing the other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymenMothodVisaPanel extends RelativeLayout {

    public UIV3PaymentMethodVisa visaEnable;
    public UIV3PaymenmethodVisaDisable visaDisable;

    public UIV3PaymenMothodVisaPanel(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymenMothodVisaPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.uiv3_layout_visa_panel, this);
        visaEnable = (UIV3PaymentMethodVisa) view.findViewById(ViewIds.visa_enable);
        visaDisable = (UIV3PaymenmethodVisaDisable) view.findViewById(ViewIds.visa_disable);

        // This runs after the disabled child's own initViews has written "300.000", so "5.000"
        // replaces that default as the first threshold shown.
        setDisable("5.000");
    }

    public void setDisable(String thresholdMoney) {
        visaDisable.setVisibility(View.VISIBLE);
        visaEnable.setVisibility(View.GONE);
        this.visaDisable.setMoneyThreshole(thresholdMoney);
    }

    /**
     * Only the enabled view gets the listener. Switching back with setDisable hides it but leaves
     * the listener attached.
     */
    public void setEnable(View.OnClickListener onClickListener) {
        this.visaDisable.setVisibility(View.GONE);
        this.visaEnable.setVisibility(View.VISIBLE);
        this.visaEnable.setOnClickListener(onClickListener);
    }

}

/*
 * Wraps one inflated layout and exposes its root view, so callers can make the whole block
 * tappable through setClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentMethodBankConnect extends RelativeLayout {

    public RelativeLayout rootLayout;

    public UIV3PaymentMethodBankConnect(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentMethodBankConnect(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentMethodBankConnect(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * rootLayout is found by id inside the inflated layout. setClick dereferences it, so the
     * layout must contain that id.
     */
    public void initViews(){
        LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_payment_method_bank_connect, this);
        rootLayout = findViewById(ViewIds.root);
    }


    /**
     * A null listener clears the handler. Per View.setOnClickListener, a non-null listener also
     * marks the root clickable.
     */
    public void setClick(@Nullable View.OnClickListener l) {
        rootLayout.setOnClickListener(l);
    }
}

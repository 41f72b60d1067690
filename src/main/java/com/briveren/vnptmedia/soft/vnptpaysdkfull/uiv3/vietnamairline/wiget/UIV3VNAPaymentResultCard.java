package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

/**
 * Card under the VNA payment result: status, message, transaction number and passenger, with a
 * main button and a "view invoice" button (hidden when no listener is given).
 */
public class UIV3VNAPaymentResultCard extends LinearLayout {
    public UIV3TextView statusText, messageText, transactionText, passengerText;
    public UIV3Button actionButton, invoiceButton;

    public UIV3VNAPaymentResultCard(Context context) {
        super(context);
        initView();
    }

    public UIV3VNAPaymentResultCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UIV3VNAPaymentResultCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        setOrientation(VERTICAL);
        statusText = new UIV3TextView(getContext());
        messageText = new UIV3TextView(getContext());
        transactionText = new UIV3TextView(getContext());
        passengerText = new UIV3TextView(getContext());
        actionButton = new UIV3Button(getContext());
        invoiceButton = new UIV3Button(getContext());
        addView(statusText);
        addView(messageText);
        addView(transactionText);
        addView(passengerText);
        addView(actionButton);
        addView(invoiceButton);
    }

    public void showResult(String status, String message, String transitionNumber, String passenger, View.OnClickListener clickListener, View.OnClickListener clickListenerViewInvoice) {
        statusText.setText(status);
        messageText.setText(message);
        messageText.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        transactionText.setText("Mã giao dịch: " + (transitionNumber == null ? "" : transitionNumber));
        transactionText.setVisibility(TextUtils.isEmpty(transitionNumber) ? GONE : VISIBLE);
        passengerText.setText(passenger);
        passengerText.setVisibility(TextUtils.isEmpty(passenger) ? GONE : VISIBLE);
        actionButton.setText("Về trang chủ");
        actionButton.setOnClickListener(clickListener);
        invoiceButton.setText("Xem hóa đơn");
        invoiceButton.setOnClickListener(clickListenerViewInvoice);
        invoiceButton.setVisibility(clickListenerViewInvoice == null ? GONE : VISIBLE);
    }
}

/*
 * Switches one slot between four child views from its inflated layout: bankNotConnectedView,
 * bankConnectView, localBankDisableView and walletCardView. Every show or set method except
 * hideNotConnected makes exactly one child visible and hides the other three before passing data
 * to the visible one. The last such call decides what shows.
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

public class UIV3PaymentMethodBankConnectedPanel extends RelativeLayout {


    public UIV3PaymentMethodBankNotConnectedDisable bankNotConnectedView;
    public UIV3PaymentMethodBankConnect bankConnectView;

    public UIV3PaymentMethodLocalBankDisable localBankDisableView;
    public UIV3PaymentMethodWalletCard walletCardView;


    public UIV3PaymentMethodBankConnectedPanel(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentMethodBankConnectedPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The field names and view ids pair up crosswise: bankConnectView is
     * view_bank_not_connect_enable, localBankDisableView is view_bank_connected_disable, and
     * walletCardView is view_bank_connected_enable.
     */
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_layout_payment_method_bank_connected_panel, this);
        bankNotConnectedView = view.findViewById(ViewIds.view_bank_not_connected);
        bankConnectView = view.findViewById(ViewIds.view_bank_not_connect_enable);

        localBankDisableView = view.findViewById(ViewIds.view_bank_connected_disable);
        walletCardView = view.findViewById(ViewIds.view_bank_connected_enable);

    }

    /**
     * Shows only walletCardView and hands all five arguments to its bindUrl.
     */
    public void showConnected(String cardInfo, String title, String getBy, String imageWallet,   @Nullable View.OnClickListener onClickListener) {
        bankNotConnectedView.setVisibility(View.GONE);
        bankConnectView.setVisibility(View.GONE);

        localBankDisableView.setVisibility(View.GONE);
        walletCardView.setVisibility(View.VISIBLE);

        walletCardView.bindUrl(cardInfo, title, getBy, imageWallet,onClickListener);
    }


    /**
     * Hides only bankNotConnectedView and leaves the other three as they were. If that view was
     * the visible one, nothing remains shown.
     */
    public void hideNotConnected() {
        bankNotConnectedView.setVisibility(View.GONE);
    }

    /**
     * The threshold string is passed through unformatted; setMoneyThreshole appends it to its
     * fixed notice text.
     */
    public void setBankConnectedDisable(String thresole) {
        bankNotConnectedView.setVisibility(View.GONE);
        bankConnectView.setVisibility(View.GONE);

        localBankDisableView.setVisibility(View.VISIBLE);
        walletCardView.setVisibility(View.GONE);

        localBankDisableView.setMoneyThreshole(thresole);
    }

    public void setBankNotConnectedDisable(String thresole) {
        bankNotConnectedView.setVisibility(View.VISIBLE);
        bankConnectView.setVisibility(View.GONE);

        localBankDisableView.setVisibility(View.GONE);
        walletCardView.setVisibility(View.GONE);

        bankNotConnectedView.setMoneyThreshole(thresole);
    }


    /**
     * Shows only bankConnectView and routes clicks on its root to l; null clears the handler.
     */
    public void setBankNotConnectedEnable(@Nullable OnClickListener l) {
        bankNotConnectedView.setVisibility(View.GONE);
        bankConnectView.setVisibility(View.VISIBLE);

        localBankDisableView.setVisibility(View.GONE);
        walletCardView.setVisibility(View.GONE);

        bankConnectView.setClick(l);
    }

    /**
     * Shows the not-connected notice asking the user to log in first.
     */
    public void showLoginRequired() {
        bankNotConnectedView.setVisibility(View.VISIBLE);
        bankConnectView.setVisibility(View.GONE);
        localBankDisableView.setVisibility(View.GONE);
        walletCardView.setVisibility(View.GONE);
        // Overwrites any threshold text set earlier by setBankNotConnectedDisable. A later
        // setBankNotConnectedDisable call replaces this text in turn.
        bankNotConnectedView.bottomText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
    }
}

/*
 * Toggles one slot between two child views from its inflated layout. showEnabled makes
 * walletCardView visible and binds it; setLocalBankDisable makes localBankDisableView visible with
 * a threshold notice. Each call hides the other view, so the last call decides which one shows.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3PaymentMethodLocalBankPanel extends RelativeLayout {

    public UIV3PaymentMethodLocalBankDisable localBankDisableView;
    public UIV3PaymentMethodWalletCard walletCardView;


    public UIV3PaymentMethodLocalBankPanel(Context context) {
        super(context);
        initViews();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UIV3PaymentMethodLocalBankPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.uiv3_local_bank_panel, this);
        localBankDisableView = view.findViewById(ViewIds.local_bank_disable);
        walletCardView = view.findViewById(ViewIds.local_bank_enable);
    }


    /**
     * Hides the disabled view, shows walletCardView and passes the title, card info, drawable id,
     * link info and listener to its bind. tittle is annotated non-null.
     */
    public void showEnabled(@NonNull String tittle, String cardInfo, int imageWalletId,  String linkInfo,
                            @Nullable View.OnClickListener onClickListener
    ) {
        localBankDisableView.setVisibility(View.GONE);
        walletCardView.setVisibility(View.VISIBLE);

        walletCardView.bind(tittle, cardInfo, imageWalletId, linkInfo, onClickListener);
    }

    /**
     * The threshold string goes unformatted into the notice; for example, "100.000" gives a line
     * ending in " trên 100.000đ".
     */
    public void setLocalBankDisable(String thresole) {
        localBankDisableView.setVisibility(View.VISIBLE);
        walletCardView.setVisibility(View.GONE);

        localBankDisableView.setMoneyThreshole(thresole);
    }
}

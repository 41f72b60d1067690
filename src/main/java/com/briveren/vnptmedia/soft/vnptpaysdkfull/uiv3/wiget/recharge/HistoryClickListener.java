/*
 * Handles a history-tab click by casting the bar's callback to TabClickHandler and asking its
 * activity to show history or login for tab index 2.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.recharge;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity.TabClickHandler;

public class HistoryClickListener implements View.OnClickListener{
    public final UIV4RechargeBottomBar.TabClickCallback tabCallback;

    public HistoryClickListener(UIV4RechargeBottomBar.TabClickCallback tabCallback) {
        this.tabCallback = tabCallback;
    }

    public void onClick(View v){
        TabClickHandler handler = (TabClickHandler) tabCallback;
        handler.getActivity().showHistoryOrLogin(2);
        // currentTab changes only after showHistoryOrLogin returns, so that call still sees the
        // earlier tab.
        handler.getActivity().currentTab = 2;
    }
}

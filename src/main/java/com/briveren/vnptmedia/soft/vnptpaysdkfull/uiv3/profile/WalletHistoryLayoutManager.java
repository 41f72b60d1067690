/*
 * LinearLayoutManager whose isAutoMeasureEnabled always returns true, so the history RecyclerView
 * sizes itself to its content.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WalletHistoryLayoutManager  extends LinearLayoutManager {

    public WalletHistoryLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

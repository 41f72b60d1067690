/*
 * Grid layout manager with its column count set by the constructor; it reports auto-measure as
 * enabled, so the RecyclerView sizes itself from its laid-out children.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class CardGridLayoutManager extends GridLayoutManager {

    public CardGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}

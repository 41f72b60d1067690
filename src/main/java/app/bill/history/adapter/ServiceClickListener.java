/*
 * Forwards a tile click to the grid adapter's listener, passing the item captured at bind time.
 * The listener field is read on each click, not at construction.
 */
package app.bill.history.adapter;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

public class ServiceClickListener implements View.OnClickListener {
    public final AllServiceAdapter.ServiceGridAdapter gridAdapter;
    public final HomeItem item;

    public ServiceClickListener(AllServiceAdapter.ServiceGridAdapter gridAdapter, HomeItem item) {
        this.gridAdapter = gridAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.gridAdapter.listener.onServiceSelected(this.item);
    }
}

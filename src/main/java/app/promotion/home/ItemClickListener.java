/*
 * Turns a tap on a home row into a callback: reads the position HomeAdapter stored as the view
 * tag, fetches that item and passes it to the adapter's listener, if one is set.
 */
package app.promotion.home;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

public class ItemClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;

    public ItemClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (adapter.listener != null) {
            HomeItem homeItem = adapter.items.get(position);
            adapter.listener.onItemClick(homeItem);
        }
    }
}

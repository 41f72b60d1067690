/*
 * Flips the expanded flag of the transaction at the position held in the view tag, then asks the
 * adapter to rebind only that row.
 */
package app.history.topup.ui;

import android.view.View;

public class ExpandToggleClickListener implements View.OnClickListener {
    public final BuyCardHistoryAdapter adapter;

    public ExpandToggleClickListener(BuyCardHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        boolean isExpand = adapter.items.get(position).isExpanded();
        adapter.items.get(position).setExpanded(!isExpand);
        adapter.notifyItemChanged(position);
    }
}

/*
 * Click handler that sets one remind row's amount to "0" and redraws the list.
 */
package app.remind.adapter;

import android.view.View;

public class ResetAmountAdapterListener implements View.OnClickListener {
    public final RemindAdapter.ElectricRefreshTask holder;

    @Override
    public void onClick(View view) {
        // The holder's retryCount is used as the row index, so it must be within items.
        holder.adapter.items.get(holder.retryCount).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }

    public ResetAmountAdapterListener(RemindAdapter.ElectricRefreshTask holder) {
        this.holder = holder;
    }
}

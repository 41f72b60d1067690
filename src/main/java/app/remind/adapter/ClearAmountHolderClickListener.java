/*
 * Click handler taking an ElectricCompanyTask holder: it zeroes the amount of the item at
 * holder.retryCount, then has holder.outer redraw every row.
 */
package app.remind.adapter;

import android.view.View;

public class ClearAmountHolderClickListener implements View.OnClickListener {
    public final RemindAdapter.ElectricCompanyTask holder;

    public ClearAmountHolderClickListener(RemindAdapter.ElectricCompanyTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.outer.items.get(holder.retryCount).setAmount("0");
        holder.outer.notifyDataSetChanged();
    }
}

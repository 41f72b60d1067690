/*
 * Sets the amount of the item at the holder's type index to "0", then notifies the adapter so
 * every visible row rebinds.
 */
package app.remind.adapter;

import android.view.View;

public class ClearAmountClickListener implements View.OnClickListener {
    public final RemindAdapter2.WaterInquireTask holder;
    public ClearAmountClickListener(RemindAdapter2.WaterInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View u) {
        holder.adapter.items.get(holder.type).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }
}

/*
 * Sets the amount of the reminder at the holder's position in the adapter's list to "0", then asks
 * the adapter to redraw every row.
 */
package app.remind.ui;

import android.view.View;

public class ClearAmountClickListener implements View.OnClickListener {
    public final RemindAdapter.WaterInquireTask holder;

    @Override
    public void onClick(View v) {
        RemindAdapter.WaterInquireTask viewHolder = this.holder;
        viewHolder.adapter.reminders.get(viewHolder.position).setAmount("0");
        this.holder.adapter.notifyDataSetChanged();
    }

    public ClearAmountClickListener(RemindAdapter.WaterInquireTask holder) {
        this.holder = holder;
    }
}

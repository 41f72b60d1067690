/*
 * On click, sets the amount of the holder's reminder to "0" and then redraws the whole list
 * through the holder's adapter, so every visible row is bound again.
 */
package app.remind.ui;

import android.view.View;

public class ClearAmountClickListener2 implements View.OnClickListener {

    public final RemindAdapter.ElectricInquireTask holder;

    public ClearAmountClickListener2(RemindAdapter.ElectricInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //clear amount
        holder.adapter.reminders.get(holder.position).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }
}

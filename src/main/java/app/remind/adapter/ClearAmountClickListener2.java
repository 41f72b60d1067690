package app.remind.adapter;

import android.view.View;

/**
 * Clears the amount of one row and redraws the list. The row index comes from the task.
 */
public class ClearAmountClickListener2 implements View.OnClickListener {
    public final RemindAdapter2.ElectricInquireTask holder;

    public ClearAmountClickListener2(RemindAdapter2.ElectricInquireTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.type is the row index, so it must be within items' bounds when clicked.
        holder.outer.items.get(holder.type).setAmount("0");
        holder.outer.notifyDataSetChanged();
    }
}

package app.remind.adapter;

import android.view.View;

public class ResetAmountClickListener implements View.OnClickListener {
    public final RemindAdapter2.ElectricRetryTask holder;

    @Override
    public void onClick(View view) {
        // Sets the amount at holder.type to "0" and redraws the whole list. The position must
        // still be in range.
        holder.adapter.items.get(holder.type).setAmount("0");
        holder.adapter.notifyDataSetChanged();
    }

    public ResetAmountClickListener(RemindAdapter2.ElectricRetryTask holder) {
        this.holder = holder;
    }
}

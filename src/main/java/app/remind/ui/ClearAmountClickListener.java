package app.remind.ui;

import android.view.View;

public class ClearAmountClickListener implements View.OnClickListener {
    public final RemindAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        RemindAdapter.ViewHolder viewHolder = this.holder;
        viewHolder.adapter.reminders.get(viewHolder.position).setAmount("0");
        this.holder.adapter.notifyDataSetChanged();
    }

    public ClearAmountClickListener(RemindAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}

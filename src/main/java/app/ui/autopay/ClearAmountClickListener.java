/*
 * Resets one remind row's amount to "0" when tapped, using the row position carried by the inquiry
 * task.
 */
package app.ui.autopay;

import android.view.View;

public class ClearAmountClickListener implements View.OnClickListener
{
    public final RemindAdapter.PartnerItemInquireTask state;

    public ClearAmountClickListener(RemindAdapter.PartnerItemInquireTask state)
    {
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        // the adapter that owns the task
        state.adapter.remindItems.get(state.position).setAmount("0");
        // Redraws every row so the cleared amount appears on screen.
        state.adapter.notifyDataSetChanged();
    }
}

/*
 * For the water inquiry task, sets the amount of the row at the owner's index to "0" and then
 * calls notifyDataSetChanged so every row is redrawn.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class ResetAmountActionFourth implements ActionCallback {
    public final RemindAdapter.WaterInquireTask owner;

    public ResetAmountActionFourth(RemindAdapter.WaterInquireTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.adapter.data.get(this.owner.index).setAmount("0");
        this.owner.adapter.notifyDataSetChanged();
    }
}

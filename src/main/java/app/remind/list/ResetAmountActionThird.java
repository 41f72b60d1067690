/*
 * For the electric inquiry task, sets the amount of the row at the owner's index to "0" and then
 * refreshes the whole adapter with notifyDataSetChanged.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class ResetAmountActionThird implements ActionCallback {
    public final RemindAdapter.ElectricInquireTask owner;

    public ResetAmountActionThird(RemindAdapter.ElectricInquireTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.adapter.data.get(this.owner.index).setAmount("0");
        this.owner.adapter.notifyDataSetChanged();
    }
}

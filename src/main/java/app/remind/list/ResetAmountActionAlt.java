/*
 * Same as ResetAmountAction: the bill row at the owner's position gets the amount "0", and then
 * the whole adapter is refreshed.
 */
package app.remind.list;

import app.callback.ActionCallback;
public class ResetAmountActionAlt implements ActionCallback {
    public final RemindAdapter.BillInquireTask owner;

    public ResetAmountActionAlt(RemindAdapter.BillInquireTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.adapter.data.get(this.owner.position).setAmount("0");
        this.owner.adapter.notifyDataSetChanged();
    }
}

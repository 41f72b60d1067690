/*
 * Callback that, when run, finishes the activity of the outer object belonging to the given
 * CashOutSubmitTask.
 */
package app.cashout;

import app.callback.ActionCallback;
public class CashOutCancelAction implements ActionCallback {
    public final CashOutFragment2.CashOutSubmitTask owner;

    public CashOutCancelAction(CashOutFragment2.CashOutSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.getActivity().finish();
    }
}

package app.cashout;

import app.callback.ActionCallback;
/**
 * Callback that, when run, finishes the activity of the outer object belonging to the given
 * CashOutTask.
 */
public class FinishActivityAction implements ActionCallback {
    public final CashOutOtpFragment.CashOutTask owner;

    public FinishActivityAction(CashOutOtpFragment.CashOutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        this.owner.outer.getActivity().finish();
    }
}

/*
 * Callback that, when run, sends a back press to the activity of the outer object reached through
 * the given CreateTransactionTask.
 */
package app.payment;

import app.callback.ActionCallback;
public class BackPressAction5 implements ActionCallback {
    public final TopupPaymentDetailFragment.CreateTransactionTask host;

    public BackPressAction5(TopupPaymentDetailFragment.CreateTransactionTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        this.host.outer.getActivity().onBackPressed();
    }
}

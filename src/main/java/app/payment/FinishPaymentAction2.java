package app.payment;

import app.callback.ActionCallback;
/**
 * Callback that, when run, finishes the activity of the outer object reached through the given
 * InitLocalCardTask.
 */
public class FinishPaymentAction2 implements ActionCallback {
    public final TopupPaymentDetailFragment.InitLocalCardTask host;

    public FinishPaymentAction2(TopupPaymentDetailFragment.InitLocalCardTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        this.host.outer.getActivity().finish();
    }
}

/*
 * Callback that, when run, sends a back press to the activity of the outer object reached through
 * the given DebitTask.
 */
package app.payment;

import app.callback.ActionCallback;
public class BackPressAction1 implements ActionCallback {
    public final TopupPaymentDetailFragment.DebitTask host;

    public BackPressAction1(TopupPaymentDetailFragment.DebitTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        this.host.outer.getActivity().onBackPressed();
    }
}

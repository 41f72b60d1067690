/*
 * Callback that, when run, sends a back press to the activity of the outer object reached through
 * the given CreatePaymentTask.
 */
package app.payment;

import app.callback.ActionCallback;
public class BackPressAction3 implements ActionCallback {
    public final TopupPaymentDetailFragment.CreatePaymentTask host;

    public BackPressAction3(TopupPaymentDetailFragment.CreatePaymentTask host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        this.host.outer.getActivity().onBackPressed();
    }
}

/*
 * Action callback that closes the payment detail fragment's activity via finish, reaching the
 * fragment through its InitLocalCardTask.
 */
package app.mytv.payment;

import app.callback.ActionCallback;

public class FinishActivityCallbackR implements ActionCallback {

    public final PaymentDetailFragment.InitLocalCardTask outerFragment;

    public FinishActivityCallbackR(PaymentDetailFragment.InitLocalCardTask outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onAction() {
        outerFragment.paymentDetailFragment.getActivity().finish();
    }
}

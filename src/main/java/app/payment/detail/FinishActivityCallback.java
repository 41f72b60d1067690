/*
 * When triggered, closes the activity that hosts the InitCardTask owner's fragment by calling
 * finish on it.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class FinishActivityCallback implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask owner;

    public FinishActivityCallback(PaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }

}

/*
 * Action callback that, when fired, finishes whatever activity the owning InitLocalWithCardTask's
 * paymentDetail currently returns from getActivity().
 */
package app.payment.detail.fragments;

import app.callback.ActionCallback;
public class FinishActivityAction implements ActionCallback {
    public final PaymentDetailFragment.InitLocalWithCardTask owner;

    public FinishActivityAction(PaymentDetailFragment.InitLocalWithCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.paymentDetail.getActivity().finish();
    }
}

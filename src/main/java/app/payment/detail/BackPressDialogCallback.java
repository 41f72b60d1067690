/*
 * Action callback that, when triggered, forwards a back press to the activity hosting the fragment
 * of its DebitTask owner.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class BackPressDialogCallback implements ActionCallback {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressDialogCallback(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}

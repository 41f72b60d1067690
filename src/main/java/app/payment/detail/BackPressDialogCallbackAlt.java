/*
 * Action callback that dispatches a back press to the activity holding the fragment of its
 * DebitTask owner.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class BackPressDialogCallbackAlt implements ActionCallback {
    public final PaymentDetailFragment.DebitTask owner;

    public BackPressDialogCallbackAlt(PaymentDetailFragment.DebitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().onBackPressed();
    }
}

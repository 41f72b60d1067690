/*
 * Action callback that finishes the activity hosting the fragment of its InitCardTask owner when
 * triggered.
 */
package app.payment.detail;

import app.callback.ActionCallback;

public class FinishActivityAltCallback implements ActionCallback {
    public final PaymentDetailFragment.InitCardTask owner;

    public FinishActivityAltCallback(PaymentDetailFragment.InitCardTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.fragment.getActivity().finish();
    }
}

package app.payment.result2;

import app.dialog.listener.ActionCallback;

/** Button action for DebitResultCallback's error dialogs: it sends a back press to the host activity. */
public class TopupBackClickListener implements ActionCallback {

    public final DebitResultCallback debitResultCallback;

    public TopupBackClickListener(DebitResultCallback debitResultCallback) {
        this.debitResultCallback = debitResultCallback;
    }

    @Override
    public void goBack() {
        debitResultCallback.confirmClickListener.paymentFragment.getActivity().onBackPressed();
    }
}

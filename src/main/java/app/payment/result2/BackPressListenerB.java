/*
 * Dialog button action for TransferResultHandler.onFailure when a result is present. A click
 * forwards a back press to the payment fragment's activity.
 */
package app.payment.result2;

import app.dialog.MessageDialog.OnButtonClickListener;

class BackPressListenerB implements OnButtonClickListener {
    private final TransferResultHandler handler;

    public BackPressListenerB(TransferResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        handler.listener.paymentFragment.getActivity().onBackPressed();
    }
}

/*
 * Dialog button action that presses back on the activity of the payment fragment reached through
 * the handler's listener field; nothing is cached at construction.
 */
package app.payment.result2;

import app.dialog.listener.ActionCallback;

public class SecondaryBackListenerC implements ActionCallback {

    public final TransactionResponseHandler transactionResponseHandler;

    public SecondaryBackListenerC(TransactionResponseHandler transactionResponseHandler) {
        this.transactionResponseHandler = transactionResponseHandler;
    }

    @Override
    public void goBack() {
        transactionResponseHandler.listener.paymentFragment.getActivity().onBackPressed();
    }

}

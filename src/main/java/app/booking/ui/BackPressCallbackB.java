/*
 * Action callback that, when fired, makes the activity hosting the wallet debit task's fragment
 * handle a back press.
 */
package app.booking.ui;

public class BackPressCallbackB implements app.callback.ActionCallback {
    public BackPressCallbackB(BusPaymentDetailFragment.WalletDebitTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        task.host.getActivity().onBackPressed();
    }

    public final BusPaymentDetailFragment.WalletDebitTask task;
}

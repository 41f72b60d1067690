/*
 * Action callback that, when fired, makes the activity hosting the create-transaction task's
 * fragment handle a back press.
 */
package app.booking.ui;

public class BackPressCallbackD implements app.callback.ActionCallback {
    public BackPressCallbackD(BusPaymentDetailFragment.CreateTransactionTask task) {
        this.task = task;
    }

    public final BusPaymentDetailFragment.CreateTransactionTask task;

    @Override
    public void onAction() {
        task.host.getActivity().onBackPressed();
    }
}

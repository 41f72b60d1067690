/*
 * Action callback that, when fired, makes the activity hosting the token payment task's fragment
 * handle a back press.
 */
package app.booking.ui;

public class BackPressCallbackH implements app.callback.ActionCallback {
    public BackPressCallbackH(BusPaymentDetailFragment.TokenPaymentTask task) {
        this.task = task;
    }

    public final BusPaymentDetailFragment.TokenPaymentTask task;

    @Override
    public void onAction() {
        task.host.getActivity().onBackPressed();
    }
}

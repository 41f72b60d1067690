/*
 * Action callback that, when fired, makes the activity hosting the token payment task's fragment
 * handle a back press.
 */
package app.booking.ui;

public class BackPressCallbackE implements app.callback.ActionCallback {
    public BackPressCallbackE(BusPaymentDetailFragment.TokenPaymentTask task) {
        this.task = task;
    }

    public final BusPaymentDetailFragment.TokenPaymentTask task;

    @Override
    public void onAction() {
        task.host.getActivity().onBackPressed();
    }
}

/*
 * Action callback that replaces the host fragment's resendTask with a new ResendOtpTask for its
 * phone number, passing false, and executes it.
 */
package app.booking.ui;

public class ResendPaymentCallbackB implements app.callback.ActionCallback {
    public final BusPaymentDetailFragment.ConfirmDebitTask task;

    public ResendPaymentCallbackB(BusPaymentDetailFragment.ConfirmDebitTask task) {
        this.task = task;
    }

    @Override
    public void onAction() {
        task.host.resendTask = task.host.new ResendOtpTask(task.host.phoneNumber, false);
        task.host.resendTask.execute();
    }
}

/*
 * Confirm-dialog listener that calls the static SendQuestionActivity.submitQuestionOf with the
 * held activity, so no question is sent unless the dialog is confirmed.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import app.ui.callback.ConfirmListener;

/**
 * Dialog confirmation -> fire the actual send.
 */
public class SendQuestionSubmitListener implements ConfirmListener {
    public final SendQuestionActivity activity;

    public SendQuestionSubmitListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // cancel: do nothing
    }

    @Override
    public void onConfirm() {
        SendQuestionActivity.submitQuestionOf(activity);
    }
}

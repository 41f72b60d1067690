package app.ui.listener;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for sending question UI interactions.
 */
public class SendQuestionCallback implements ConfirmListener {
    public final SendQuestionActivity activity;

    public SendQuestionCallback(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm action - no specific handling needed
    }

    @Override
    public void onCancel() {
        // Uses the attachedQuestionId current at cancel time, not the value at construction.
        activity.attachFiles(activity.attachedQuestionId);
    }
}

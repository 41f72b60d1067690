/*
 * ConfirmListener that calls SendQuestionActivity.fetchCategoriesOf on its stored activity when
 * cancelled and ignores confirmation.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback that requests the topics again in SendQuestionActivity.
 */
public class SendQuestionSubmitCallback implements ConfirmListener {
    public final SendQuestionActivity activity;

    public SendQuestionSubmitCallback(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        SendQuestionActivity.fetchCategoriesOf(activity);
    }
}

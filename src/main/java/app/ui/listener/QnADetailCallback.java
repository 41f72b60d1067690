/*
 * ConfirmListener that calls QnADetailActivity.requestQuestionDetail on its stored activity when
 * cancelled and does nothing when confirmed.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.QnADetailActivity;

import app.ui.callback.ConfirmListener;

/**
 * Callback for reloading question detail in QnADetailActivity.
 */
public class QnADetailCallback implements ConfirmListener {
    public final QnADetailActivity activity;

    public QnADetailCallback(QnADetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // no-op
    }

    @Override
    public void onCancel() {
        QnADetailActivity.requestQuestionDetail(activity);
    }
}

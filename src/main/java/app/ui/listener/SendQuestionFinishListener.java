/*
 * Used as a RefreshListener: onRefresh hands code 102 and the process-wide default EventBus to
 * AppHelper.sendSeatEvent before calling finish, so the send happens while the activity still
 * exists.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.callback.RefreshListener;
import app.util.AppHelper;

/**
 * Sends event 102, then closes the activity.
 */
public class SendQuestionFinishListener implements RefreshListener {
    public final SendQuestionActivity activity;

    public SendQuestionFinishListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AppHelper.sendSeatEvent(102, EventBus.getDefault());
        activity.finish();
    }
}

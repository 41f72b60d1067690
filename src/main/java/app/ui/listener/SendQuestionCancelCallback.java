/*
 * On refresh, posts event code 102 through AppHelper.sendSeatEvent on the default EventBus and
 * then finishes SendQuestionActivity.
 */
package app.ui.listener;

import com.briveren.tnvn.ui.activity.SendQuestionActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.callback.RefreshListener;
import app.util.AppHelper;

/**
 * Callback that posts event 102 and closes SendQuestionActivity.
 */
public class SendQuestionCancelCallback implements RefreshListener {
    public final SendQuestionActivity activity;

    public SendQuestionCancelCallback(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        EventBus eventBus = EventBus.getDefault();
        AppHelper.sendSeatEvent(102, eventBus);
        // Finishing comes after the post, so the event is sent while the activity is still
        // running.
        activity.finish();
    }
}

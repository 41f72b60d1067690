/*
 * Login-prompt callback that EventStatusObserver hands to AppUtils.requestLogin; only cancelling
 * does anything.
 */
package app.main;

import com.briveren.tnvn.MainActivity;

import app.ui.callback.ConfirmListener;

public class EventRefreshCallback implements ConfirmListener {
    public final EventStatusObserver observer;
    public EventRefreshCallback(EventStatusObserver observer) { this.observer = observer; }

    @Override public void onConfirm() { }

    @Override
    public void onCancel() {
        MainActivity activity = observer.activity;
        // Without a view model the reload is skipped silently.
        if (activity.mainViewModel != null) {
            // Loads the event again using the activity's stored deepLinkEventId.
            activity.mainViewModel.loadSecondEvent(activity.deepLinkEventId);
        }
    }
}

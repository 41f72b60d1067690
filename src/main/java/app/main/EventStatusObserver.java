/*
 * Handles a single-event response for a deep link by branching on its status code. Status -1 and
 * -4 post IntHolder codes on the default EventBus. Status 1 with data stores the event on the
 * activity, labels it and then requests the submission. Status -999 asks for login, and cancelling
 * that prompt reloads the event through EventRefreshCallback.
 */
package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.response.ResponseOneEvent;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppUtils;
import app.dialog.IntHolder;

public class EventStatusObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public EventStatusObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ResponseOneEvent value = (ResponseOneEvent) o;
        // Checked first, so -1 wins before the success case is tested.
        if (value.getStatus() == -1) {
            EventBus.getDefault().post(new IntHolder(105));
        } else if (value.status == 1 && value.getData() != null) {
            // Stored on the activity before loadSubmission runs, so the event is there when the
            // submission result arrives.
            activity.currentDeepLinkEvent = value.getData();
            // Same mapping as EventResultObserver: "0" to "1", "1" to "2", "2" to "3", anything
            // else to "0".
            if (activity.currentDeepLinkEvent.getType() != null && activity.currentDeepLinkEvent.getType().equals("0")) {
                activity.currentDeepLinkEvent.setStatusEvent("1");
            } else if (activity.currentDeepLinkEvent.getType() != null && activity.currentDeepLinkEvent.getType().equals("1")) {
                activity.currentDeepLinkEvent.setStatusEvent("2");
            } else if (activity.currentDeepLinkEvent.getType() != null && activity.currentDeepLinkEvent.getType().equals("2")) {
                activity.currentDeepLinkEvent.setStatusEvent("3");
            } else {
                activity.currentDeepLinkEvent.setStatusEvent("0");
            }

            if (activity.mainViewModel != null) {
                // Uses the activity's deepLinkSubmitId; skipped if the view model is null.
                activity.mainViewModel.loadSubmission(activity.deepLinkSubmitId);
            }
        } else if (value.getStatus() == -4) {
            EventBus.getDefault().post(new IntHolder(108));
        } else if (value.getStatus() == -999) {
            // Passes this observer so the callback can reach the same activity.
            AppUtils.requestLogin(new EventRefreshCallback(this));
        }
    }
}

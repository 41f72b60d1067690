/*
 * Updates the notification badge from a count response, or shows the update dialog.
 */
package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.response.ResponseCountNotify;

public class NotifyCountObserver implements androidx.lifecycle.Observer {
    public final MainActivity activity;

    public NotifyCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ResponseCountNotify response = (ResponseCountNotify) o;
        // Status is compared as a string; "-1" triggers the update dialog.
        if (response.status != null && response.status.equals("-1")) {
            activity.showAppUpdateDialogNow();
        } else if (response.status != null && response.status.equals("1") && response.notifyCount > 0) {
            int totalNotification = response.notifyCount;
            activity.updateNotificationBadge(totalNotification);
        } else {
            // A null or other status, or a count of zero or less, clears the badge to 0.
            activity.updateNotificationBadge(0);
        }
    }
}

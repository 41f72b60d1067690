package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.response.ResponseCountNotify;

public class NotifyCountObserver implements j.q.u_2 {
    public final MainActivity activity;

    public NotifyCountObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        ResponseCountNotify response = (ResponseCountNotify) o;
        // Status "-1" wins and shows the update dialog without touching the badge.
        if (response.status != null && response.status.equals("-1")) {
            MainActivity.showAppUpdateDialog(activity);
        } else if (response.status != null && response.status.equals("1") && response.notifyCount > 0) {
            int totalNotification = response.notifyCount;
            MainActivity.updateNotifyBadge(activity, totalNotification);
        } else {
            MainActivity.updateNotifyBadge(activity, 0);
        }
    }
}

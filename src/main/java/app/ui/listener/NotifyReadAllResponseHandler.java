/*
 * Observes the read-all response for NotifyActivity and dispatches on its string status. On "1" it
 * broadcasts an event, shows a success toast and marks every loaded notification read. AppUtils
 * handles the update, login and restart codes, and any other result shows a failure toast.
 */
package app.ui.listener;

import app.util.AppHelper;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.ResponseReadNotifyById;
import com.briveren.tnvn.ui.activity.NotifyActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.lifecycle.Observer;

import app.dialog.AppUtils;

import es.dmoral.toasty.Toasty;

public class NotifyReadAllResponseHandler implements Observer {
    public final NotifyActivity activity;

    public NotifyReadAllResponseHandler(NotifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        ResponseReadNotifyById res = (ResponseReadNotifyById) response;
        if (res.status != null && res.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (res.status != null && res.status.equals("1")) {
            AppHelper.sendSeatEvent(104, EventBus.getDefault());
            Toasty.success(activity, activity.getResources().getString(R.string.strreadall_success)).show();
            // The loaded list is changed in place rather than fetched again, and the adapter is
            // notified once after the loop so the rows redraw as read.
            for (int i = 0; i < activity.notifies.size(); i++) {
                activity.notifies.get(i).setRead(true);
            }
            activity.adapter.notifyDataSetChanged();
        } else if (res.status != null && res.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (res.status != null && res.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (res.status != null && res.status.equals("-999")) {
            // If this login prompt is cancelled, NotifyDialogListener calls confirmReadAll again.
            AppUtils.requestLogin(new NotifyDialogListener(this));
        } else {
            // Also reached when status is null.
            Toasty.error(activity, activity.getResources().getString(R.string.strreadall_unsuccess)).show();
        }
    }
}

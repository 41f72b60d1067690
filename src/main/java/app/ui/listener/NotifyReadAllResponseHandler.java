package app.ui.listener;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.ResponseReadNotifyById;
import com.briveren.tnvn.ui.activity.NotifyActivity;

import f0.c.a.c;

import j.q.u_2;

import app.util.a;
import app.dialog.AppUtils;

import u.a.a.e;

/**
 * Handles the read-all response. On status "1" every loaded notify is marked read locally and the
 * list is redrawn.
 */
public class NotifyReadAllResponseHandler implements u_2 {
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
            a.a(104, c.c());
            e.b(activity, activity.getResources().getString(R.string.strreadall_success)).show();
            // Only entries already in activity.notifies are updated.
            for (int i = 0; i < activity.notifies.size(); i++) {
                activity.notifies.get(i).setRead(true);
            }
            // Runs once after the loop, so the adapter redraws all rows a single time.
            activity.adapter.notifyDataSetChanged();
        } else if (res.status != null && res.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (res.status != null && res.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (res.status != null && res.status.equals("-999")) {
            AppUtils.requestLogin(new NotifyDialogListener(this));
        } else {
            // Any other status, including null, shows the failure message.
            e.c(activity, activity.getResources().getString(R.string.strreadall_unsuccess)).show();
        }
    }
}

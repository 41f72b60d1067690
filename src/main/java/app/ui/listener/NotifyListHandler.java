/*
 * Observes notification-list responses and merges each page into NotifyActivity's shared state:
 * the notifies list, the isLoading and isRefreshing flags, the adapter and the no-data view. A "1"
 * with items appends them, clearing the list first when a refresh is under way. Any other result
 * ends the refresh, and also stops loading when the status is "1", then shows the no-data view
 * only if the list is empty. Status "-1" posts seat event 105 and closes the screen. Status "-999"
 * prompts login with a retry that reloads the list.
 */
package app.ui.listener;

import android.view.View;

import com.briveren.tnvn.model.NotifyModel;
import com.briveren.tnvn.model.response.ResponseListNotify;
import com.briveren.tnvn.ui.activity.NotifyActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import app.util.AppHelper;
import app.dialog.AppUtils;

public class NotifyListHandler implements Observer {
    public final NotifyActivity activity;

    public NotifyListHandler(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListNotify responseNotify = (ResponseListNotify) response;
        if (responseNotify.status != null && responseNotify.status.equals("-1")) {
            AppHelper.sendSeatEvent(105, org.greenrobot.eventbus.EventBus.getDefault());
            activity.finish();
            return;
        }

        if (responseNotify.status == null || !responseNotify.status.equals("1")
                || responseNotify.data == null || responseNotify.data.size() <= 0) {
            // After opening login or restarting, "-2" and "-4" still fall through to reset the
            // refresh flag and the no-data view.
            if (responseNotify.status != null && responseNotify.status.equals("-2")) {
                AppUtils.openLoginScreen(activity);
            } else if (responseNotify.status != null && responseNotify.status.equals("-4")) {
                AppUtils.restartToLogin(activity);
            } else if (responseNotify.status != null && responseNotify.status.equals("-999")) {
                AppUtils.requestLogin(new NotifyRetryListener(this));
                // Returning here leaves the flags and the no-data view unchanged on this path.
                return;
            }
            activity.isRefreshing = false;
            if ("1".equals(responseNotify.status)) {
                activity.isLoading = false;
                activity.adapter.finishLoading();
            }
            if (activity.notifies.size() > 0) {
                activity.ln_nodata.setVisibility(View.GONE);
            } else {
                activity.ln_nodata.setVisibility(View.VISIBLE);
            }
            return;
        }

        List<NotifyModel> newNotifies = responseNotify.data;
        // A full page means more items may follow.
        if (newNotifies.size() >= activity.pageSize) {
            activity.isLoading = true;
        } else {
            activity.isLoading = false;
        }
        if (activity.isRefreshing) {
            activity.notifies.clear();
        }
        activity.notifies.addAll(newNotifies);
        activity.adapter.finishLoading();
        activity.adapter.notifyDataSetChanged();

        activity.isRefreshing = false;
        if (activity.notifies.size() > 0) {
            activity.ln_nodata.setVisibility(View.GONE);
        } else {
            activity.ln_nodata.setVisibility(View.VISIBLE);
        }
    }
}

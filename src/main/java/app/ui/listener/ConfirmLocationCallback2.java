/*
 * Routes a ResponseListLocation by its status string: "1" with a non-empty data list fills the
 * activity's spinner through setDataSpinnerQueQuanHuyen, the codes "-1", "-2", "-4" and "-999"
 * each go to an AppUtils call, and every other case resets the spinner to an empty list.
 */
package app.ui.listener;

import app.dialog.AppUtils;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Handles the location list response for ConfirmProfileActivity.
 */
public class ConfirmLocationCallback2 implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmLocationCallback2(ConfirmProfileActivity activity) { this.activity = activity; }

    @Override
    public void onChanged(Object o) {
        // The raw Observer makes this an unchecked cast, so the observed value must be a
        // ResponseListLocation or a ClassCastException is thrown.
        ResponseListLocation response = (ResponseListLocation) o;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            ConfirmProfileActivity.setDataSpinnerQueQuanHuyen(activity, response.data);
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            AppUtils.requestLogin(new RetryLocationCallback(this));
        } else {
            // Reached by a null status, an unknown code, or "1" with null or empty data; for
            // example, status "1" with zero items lands here.
            ConfirmProfileActivity.setDataSpinnerQueQuanHuyen(activity, new ArrayList<LocationModel>());
        }
    }
}

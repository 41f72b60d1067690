/*
 * Routes a ResponseListLocation by its status string: status "1" with at least one entry goes to
 * ConfirmProfileActivity.setDataSpinner2. Codes "-1", "-2", "-4" and "-999" go to AppUtils
 * helpers. Every other result sets that spinner to an empty list.
 */
package app.ui.listener;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

/**
 * Handles a location list response in {@link ConfirmProfileActivity}.
 */
public class ConfirmLocationListCallback implements Observer {

    public final ConfirmProfileActivity activity;

    public ConfirmLocationListCallback(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object responseObj) {
        ResponseListLocation response = (ResponseListLocation) responseObj;
        // Branches are tried in order and stop at the first match, so at most one handler runs per
        // emitted value.
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            ConfirmProfileActivity.setDataSpinner2(activity, response.data);
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            // For "-999" the login request carries a ConfirmProfileQueryCallback built around this
            // observer.
            AppUtils.requestLogin(new ConfirmProfileQueryCallback(this));
        } else {
            // Reached for status "1" with no data and for any unlisted or null status, so the
            // spinner always receives a list, possibly empty.
            ConfirmProfileActivity.setDataSpinner2(activity, new ArrayList<>());
        }
    }
}

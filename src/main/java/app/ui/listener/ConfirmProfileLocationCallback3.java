/*
 * Observes a location-list response and acts on its status string. Status -1 shows the
 * update-required prompt, and status 1 with a non-empty list fills the activity's first spinner.
 * Statuses -2 and -4 open the login screen or restart to login. Status -999 asks for login with a
 * listener built around this observer.
 */
package app.ui.listener;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class ConfirmProfileLocationCallback3 implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLocationCallback3(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListLocation locationResponse = (ResponseListLocation) response;
        // Each branch checks status for null again, so a null status matches none of them and
        // falls through to the final else.
        if (locationResponse.status != null && locationResponse.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("1") &&
                locationResponse.data != null && locationResponse.data.size() > 0) {
            ConfirmProfileActivity.setDataSpinner1(activity, locationResponse.data);
        } else if (locationResponse.status != null && locationResponse.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-999")) {
            AppUtils.requestLogin(new ConfirmProfileSaveListener(this));
        } else {
            // Reached for a null or unlisted status, and also for status 1 with null or empty
            // data, so the spinner is reset to an empty list rather than keeping earlier entries.
            ConfirmProfileActivity.setDataSpinner1(activity, new ArrayList<>());
        }
    }
}

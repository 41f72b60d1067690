/*
 * Observes a location-list response for EditProfileNewActivity and maps its string status to an
 * action. AppUtils handles the update, login and restart codes. A "1" with items goes to
 * updateFederationItems on the fragment, and all remaining cases pass an empty list to that same
 * method.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.AppUtils;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class EditProfileLocationResponseHandler implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileLocationResponseHandler(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        // The observed value must be a ResponseListLocation, or the cast fails.
        ResponseListLocation resLocations = (ResponseListLocation) response;

        if (resLocations.status != null && resLocations.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (resLocations.status != null && resLocations.status.equals("1")
                && resLocations.data != null && resLocations.data.size() > 0) {
            activity.fragment.updateFederationItems(resLocations.data);
        } else if (resLocations.status != null && resLocations.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-999")) {
            // If that prompt is cancelled, EditProfileLocationDialogListener calls
            // fragment.requestFederations.
            AppUtils.requestLogin(new EditProfileLocationDialogListener(this));
        } else {
            // Covers a null status, an unlisted code, and "1" with null or empty data.
            List<LocationModel> emptyList = new ArrayList<>();
            activity.fragment.updateFederationItems(emptyList);
        }
    }
}

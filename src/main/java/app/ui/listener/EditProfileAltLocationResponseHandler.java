/*
 * Observes a location-list response for EditProfileNewActivity and dispatches on its string
 * status. AppUtils handles the update, login and restart codes. A "1" with items updates the
 * fragment's federation-branch list, and anything else updates that list with an empty one.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import app.dialog.AppUtils;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class EditProfileAltLocationResponseHandler implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileAltLocationResponseHandler(EditProfileNewActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListLocation resLocations = (ResponseListLocation) response;

        if (resLocations.status != null && resLocations.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (resLocations.status != null && resLocations.status.equals("1")
                && resLocations.data != null && resLocations.data.size() > 0) {
            // Requires activity.fragment to be non-null when the response arrives, as the
            // empty-list branch does too.
            activity.fragment.updateFederationBranchItems(resLocations.data);
        } else if (resLocations.status != null && resLocations.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-999")) {
            // The login prompt gets an EditProfileAltLocationDialogListener, whose onCancel calls
            // fragment.requestFederationBranches.
            AppUtils.requestLogin(new EditProfileAltLocationDialogListener(this));
        } else {
            // Example: status "1" with an empty data list fails the item check, matches none of
            // the negative codes, and ends here.
            List<LocationModel> emptyList = new ArrayList<>();
            activity.fragment.updateFederationBranchItems(emptyList);
        }
    }
}

/*
 * Observes location list responses for the edit-profile screen and routes each one by its status
 * string. Status "1" with a non-empty data list is handed to the fragment's updateYouthUnionItems.
 * Statuses "-1", "-2" and "-4" each call a separate AppUtils handler, and "-999" asks for login
 * with an EditProfileReloadCallback wrapping this observer. Every other outcome, including a null
 * status or status "1" with a null or empty list, sends the fragment an empty list.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

public class EditProfileLocationCallback implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileLocationCallback(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        // The cast assumes the observed LiveData carries ResponseListLocation objects.
        ResponseListLocation locationResponse = (ResponseListLocation) response;
        if (locationResponse.status != null && locationResponse.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("1")
                && locationResponse.data != null && locationResponse.data.size() > 0) {
            List<LocationModel> locations = locationResponse.data;
            activity.fragment.updateYouthUnionItems(locations);
        } else if (locationResponse.status != null && locationResponse.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-999")) {
            AppUtils.requestLogin(new EditProfileReloadCallback(this));
        } else {
            activity.fragment.updateYouthUnionItems(new ArrayList<LocationModel>());
        }
    }
}

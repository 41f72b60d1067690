/*
 * Observes a location-list response for ConfirmProfileActivity and routes it by its string status.
 * The codes "-1", "-2", "-4" and "-999" go to AppUtils update and login handling. A "1" with at
 * least one item fills the spinner through accessSetDataSpinnerTonGiao, and every other outcome
 * fills it with an empty list.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import app.dialog.AppUtils;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class ConfirmLocationResponseHandler implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmLocationResponseHandler(ConfirmProfileActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object response) {
        // The observed value must be a ResponseListLocation, or this cast throws
        // ClassCastException.
        ResponseListLocation resLocations = (ResponseListLocation) response;
        if (resLocations.status != null && resLocations.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (resLocations.status != null && resLocations.status.equals("1")
                && resLocations.data != null && resLocations.data.size() > 0) {
            // Only status "1" with a non-empty list reaches here. A "1" with null or empty data
            // matches none of the later codes and lands in the final else.
            ConfirmProfileActivity.accessSetDataSpinnerTonGiao(activity, resLocations.data);
        } else if (resLocations.status != null && resLocations.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (resLocations.status != null && resLocations.status.equals("-999")) {
            AppUtils.requestLogin(new ConfirmProfileCancelListener(this));
        } else {
            // Reached for a null status, an unknown code, or "1" without items, so the spinner
            // setter still receives a non-null list here, just an empty one.
            List<LocationModel> fakeItems = new ArrayList<>();
            ConfirmProfileActivity.accessSetDataSpinnerTonGiao(activity, fakeItems);
        }
    }
}

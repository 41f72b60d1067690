/*
 * Observes a location-list response for the edit-profile screen and hands the branch list to the
 * activity's fragment, choosing what to do by status string. Statuses -1, -2 and -4 hand off to
 * AppUtils prompts or login screens. Status -999 asks for login with an EditProfileRetryCallback2
 * built around this observer.
 */
package app.ui.listener;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class EditProfileLocationCallback2 implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileLocationCallback2(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListLocation locationResponse = (ResponseListLocation) response;
        if (locationResponse.status != null && locationResponse.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("1") &&
                locationResponse.data != null && locationResponse.data.size() > 0) {
            activity.fragment.updateYouthBranchItems(locationResponse.data);
        } else if (locationResponse.status != null && locationResponse.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (locationResponse.status != null && locationResponse.status.equals("-999")) {
            // The retry listener's cancel path calls requestYouthBranches through this observer's
            // activity, so the same request runs again and its response comes back here.
            AppUtils.requestLogin(new EditProfileRetryCallback2(this));
        } else {
            // A null or unlisted status, and status 1 with null or empty data, all land here, so
            // the fragment gets an empty list instead of keeping earlier items.
            activity.fragment.updateYouthBranchItems(new ArrayList<>());
        }
    }
}

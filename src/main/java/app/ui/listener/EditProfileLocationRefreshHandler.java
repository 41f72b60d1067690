/*
 * Observes a location-list response that supplies district items for the edit-profile fragment,
 * routing it by status string. A "1" with a non-empty list goes to
 * EditProfileNewFragment.updateDistrictItems for the activity's fragment. The statuses "-1", "-2"
 * and "-4" go to the AppUtils update, login-screen and restart actions. A "-999" requests login
 * with a retry listener. Every remaining case, a null status or an empty "1" among them, hands the
 * fragment an empty list.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;
import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

public class EditProfileLocationRefreshHandler implements Observer {
    public final EditProfileNewActivity activity;

    public EditProfileLocationRefreshHandler(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object responseObj) {
        ResponseListLocation response = (ResponseListLocation) responseObj;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(this.activity);
            return;
        }
        if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            List<LocationModel> districtModels = response.data;
            EditProfileNewFragment.updateDistrictItems(this.activity.fragment, districtModels);
            return;
        }
        if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(this.activity);
            return;
        }
        if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(this.activity);
            return;
        }
        if (response.status != null && response.status.equals("-999")) {
            // The retry listener's onCancel calls the fragment's requestDistricts, so the district
            // request is issued again after the login prompt.
            AppUtils.requestLogin(new EditProfileLocationRetryListener(this));
            return;
        }
        List<LocationModel> districtModels2 = new ArrayList<>();
        EditProfileNewFragment.updateDistrictItems(this.activity.fragment, districtModels2);
    }
}

/*
 * Observer for district lookups on the edit profile screen: it maps the response status to an
 * action and hands any district list to the fragment.
 */
package app.ui.handlers;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class EditProfileLocationCallback implements Observer {
    public final EditProfileFragment fragment;

    public EditProfileLocationCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        // Unchecked cast; the observed value must be a ResponseListLocation.
        ResponseListLocation res = (ResponseListLocation) response;
        if (res.status != null && res.status.equals("-1")) {
            AppUtils.showUpdateRequired(fragment.getActivity());
        } else if (res.status != null && res.status.equals("1") && res.data != null && res.data.size() > 0) {
            fragment.updateDistricts(res.data);
        } else if (res.status != null && res.status.equals("-2")) {
            AppUtils.openLoginScreen(fragment.getActivity());
        } else if (res.status != null && res.status.equals("-4")) {
            AppUtils.restartToLogin(fragment.getActivity());
        } else if (res.status != null && res.status.equals("-999")) {
            // Login request whose cancel action, via EditProfileRetry, runs the district lookup by
            // province again.
            AppUtils.requestLogin(new EditProfileRetry(this));
        } else {
            fragment.updateDistricts(new ArrayList<LocationModel>());
        }
    }
}

/*
 * LiveData observer that turns a ResponseListLocation into district items for
 * EditProfileNewFragment, or into an AppUtils action chosen by the status string. Only status "1"
 * with non-empty data passes real districts on. Any other unmatched or null status clears the
 * districts with an empty list.
 */
package app.ui.handlers;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class EditProfileLocationResultHandler implements Observer {
    public final EditProfileNewFragment fragment;

    public EditProfileLocationResultHandler(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListLocation res = (ResponseListLocation) response;
        if (res.status != null && res.status.equals("-1")) {
            AppUtils.showUpdateRequired(fragment.activity);
        } else if (res.status != null && res.status.equals("1") && res.data != null && res.data.size() > 0) {
            EditProfileNewFragment.updateDistrictItems(fragment, res.data);
        } else if (res.status != null && res.status.equals("-2")) {
            AppUtils.openLoginScreen(fragment.activity);
        } else if (res.status != null && res.status.equals("-4")) {
            AppUtils.restartToLogin(fragment.activity);
        } else if (res.status != null && res.status.equals("-999")) {
            // The retry callback keeps this handler so that its onCancel can reload districts for
            // the same fragment.
            AppUtils.requestLogin(new EditProfileLocationRetryCallback(this));
        } else {
            // Also covers status "1" with null or empty data, leaving an empty district list.
            EditProfileNewFragment.updateDistrictItems(fragment, new ArrayList<>());
        }
    }
}

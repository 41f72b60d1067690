/*
 * LiveData observer that turns a ResponseListLocation into province items for
 * EditProfileNewFragment, or into one of the AppUtils actions chosen by the response's status
 * string. Only status "1" with a non-empty data list passes real data on. Every unmatched status,
 * including a null status, resets the provinces to an empty list.
 */
package app.ui.handlers;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

public class EditProfileLocationHandler implements Observer {
    public final EditProfileNewFragment fragment;

    public EditProfileLocationHandler(EditProfileNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        // The cast throws ClassCastException if the observed value is not a ResponseListLocation.
        ResponseListLocation res = (ResponseListLocation) response;
        if (res.status != null && res.status.equals("-1")) {
            AppUtils.showUpdateRequired(fragment.activity);
        } else if (res.status != null && res.status.equals("1") && res.data != null && res.data.size() > 0) {
            EditProfileNewFragment.updateProvinceItems(fragment, res.data);
        } else if (res.status != null && res.status.equals("-2")) {
            AppUtils.openLoginScreen(fragment.activity);
        } else if (res.status != null && res.status.equals("-4")) {
            AppUtils.restartToLogin(fragment.activity);
        } else if (res.status != null && res.status.equals("-999")) {
            AppUtils.requestLogin(new EditProfileAvatarCallback(this));
        } else {
            // Also reached for status "1" with null or empty data, so the province list is reset
            // rather than left with old entries.
            EditProfileNewFragment.updateProvinceItems(fragment, new ArrayList<>());
        }
    }
}

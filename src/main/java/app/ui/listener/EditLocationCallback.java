/*
 * Dispatches a ResponseListLocation for EditProfileNewActivity on its status string. Status "1"
 * with entries passes them to EditProfileNewFragment.updateProvinceItems for the activity's
 * fragment. Unmatched results pass an empty list instead. Codes "-1", "-2", "-4" and "-999" go to
 * AppUtils helpers.
 */
package app.ui.listener;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.EditProfileNewActivity;
import com.briveren.tnvn.ui.fragments.EditProfileNewFragment;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.dialog.AppUtils;

/**
 * Handles a location list response in {@link EditProfileNewActivity}.
 */
public class EditLocationCallback implements Observer {

    public final EditProfileNewActivity activity;

    public EditLocationCallback(EditProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        ResponseListLocation response = (ResponseListLocation) result;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(activity);
        } else if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            // The static helper is given activity.fragment, which is read at callback time.
            EditProfileNewFragment.updateProvinceItems(activity.fragment, response.data);
        } else if (response.status != null && response.status.equals("-2")) {
            AppUtils.openLoginScreen(activity);
        } else if (response.status != null && response.status.equals("-4")) {
            AppUtils.restartToLogin(activity);
        } else if (response.status != null && response.status.equals("-999")) {
            // On "-999" a login is requested with an EditProfileSaveCallback3 that wraps this
            // observer.
            AppUtils.requestLogin(new EditProfileSaveCallback3(this));
        } else {
            // Covers a null status, status "1" with null or empty data, and any unlisted code; the
            // province items are then reset to an empty list.
            EditProfileNewFragment.updateProvinceItems(activity.fragment, new ArrayList<>());
        }
    }
}

/*
 * Turns each province-list response into exactly one outcome for the edit-profile fragment,
 * checking the status in a fixed order. Status "-1" shows the update-required prompt before
 * anything else, even when data is present. Status "1" with a non-empty list hands that list to
 * updateProvinces. Otherwise, "-2" opens login, "-4" restarts to login, and "-999" shows a retry
 * dialog whose cancel reloads provinces. Every remaining case, including a null status or "1" with
 * an empty or null list, clears the provinces with an empty list.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.fragments.EditProfileFragment;

import java.util.ArrayList;

import app.dialog.AppUtils;

/**
 * Observer for the province list in EditProfileFragment.
 * Dispatches on the response status and updates the provinces list.
 */
public class LocationResponseHandler implements Observer {

    public final EditProfileFragment editProfileFragment;

    public LocationResponseHandler(EditProfileFragment fragment) {
        this.editProfileFragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        ResponseListLocation data = (ResponseListLocation) response;
        String statusUpdate = data.status;
        if (statusUpdate != null && statusUpdate.equals("-1")) {
            AppUtils.showUpdateRequired(editProfileFragment.getActivity());
            return;
        }
        String statusSuccess = data.status;
        if (statusSuccess == null || !statusSuccess.equals("1") || data.data == null || data.data.size() <= 0) {
            String statusLoginOther = data.status;
            if (statusLoginOther != null && statusLoginOther.equals("-2")) {
                AppUtils.openLoginScreen(editProfileFragment.getActivity());
                return;
            }
            String statusTimeout = data.status;
            if (statusTimeout != null && statusTimeout.equals("-4")) {
                AppUtils.restartToLogin(editProfileFragment.getActivity());
                return;
            }
            String statusRetry = data.status;
            if (statusRetry != null && statusRetry.equals("-999")) {
                AppUtils.showRetryDialog(new EditProfileLocationRetryListener(this));
                return;
            }
            editProfileFragment.updateProvinces(new ArrayList());
            return;
        }
        editProfileFragment.updateProvinces(data.data);
    }
}

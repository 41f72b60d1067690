/*
 * Observes location-list responses for the confirm-profile screen and routes each one by its
 * status string to exactly one outcome. A "1" with a non-empty list fills the ward spinner, and
 * "-1", "-2" and "-4" go to the AppUtils update, login-screen and restart actions. A "-999"
 * requests login with a retry listener that calls the home-ward loader again. Every other case
 * clears the spinner with an empty list, including a null status and a "1" whose data is null or
 * empty.
 */
package app.ui.listener;

import com.briveren.tnvn.model.LocationModel;
import com.briveren.tnvn.model.response.ResponseListLocation;
import com.briveren.tnvn.ui.activity.ConfirmProfileActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppUtils;

public class ConfirmProfileLocationHandler implements Observer {
    public final ConfirmProfileActivity activity;

    public ConfirmProfileLocationHandler(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object responseObj) {
        // The cast throws ClassCastException if the observed value is not a ResponseListLocation.
        ResponseListLocation response = (ResponseListLocation) responseObj;
        if (response.status != null && response.status.equals("-1")) {
            AppUtils.showUpdateRequired(this.activity);
            return;
        }
        if (response.status != null && response.status.equals("1") && response.data != null && response.data.size() > 0) {
            List<LocationModel> wardModels = response.data;
            this.activity.setDataSpinnerQueQuanXa(wardModels);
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
            AppUtils.requestLogin(new ConfirmProfileLocationRetryListener(this));
            return;
        }
        List<LocationModel> wardModels2 = new ArrayList<>();
        this.activity.setDataSpinnerQueQuanXa(wardModels2);
    }
}

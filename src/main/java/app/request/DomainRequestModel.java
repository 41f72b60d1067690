/*
 * Sends the history check-in request: it builds a service from the caller's token, version,
 * security key, FCM token and the app's domain string, enqueues its history call, and passes each
 * result to the given callback.
 */
package app.request;

import android.app.Application;

import app.data.local.prefs.JsonUtils;
import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.api.CheckInApi;

public class DomainRequestModel extends BaseViewModel2 {
    public DomainRequestModel(Application application) {
        super(application);
    }


    public void sendRequest(String token, String versionService, String securityKey, String fcmToken,
                            CheckInApi.HistoryCallback callback) {
        new CheckInApi().enqueue(JsonUtils.createService(token, versionService, securityKey, fcmToken, getApplication().getString(StringResources.domain)).getHistoryCheckIn()
                , callback::onResult);
    }

}

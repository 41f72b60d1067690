/*
 * Sends a QR check-in: it builds a service from the caller's credentials and the app's domain
 * string, enqueues the check-in call with the given QrRequest, and passes the result to the
 * callback.
 */
package ui.qr;

import android.app.Application;

import com.briveren.media.congress.model.request.QrRequest;

import app.data.local.prefs.JsonUtils;
import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.api.CheckInApi;

public class QrRequestModel extends BaseViewModel2 {
    public QrRequestModel(Application application) {
        super(application);
    }


    public void sendQrRequest(QrRequest qrRequest, String token, String versionService, String securityKey, String fcmToken,
                              CheckInApi.CheckInCallback callback) {
        new CheckInApi().enqueue(JsonUtils.createService(token, versionService, securityKey, fcmToken, getApplication().getString(StringResources.domain)).checkIn(qrRequest)
                , callback::onResult);
    }

}

/*
 * Holds the session-list response in a LiveData and fills it from the network. loadSessions builds
 * a service from the AppInfo credentials and the app's domain string, enqueues the session-list
 * request for the given PhienRequest, and posts the result.
 */
package ui.session;

import android.app.Application;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.PhienRequest;
import com.briveren.media.congress.model.response.PhienResponse;

import androidx.lifecycle.MutableLiveData;

import app.data.local.prefs.JsonUtils;
import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.api.SessionApi;

public class SessionViewModel extends BaseViewModel2 {
    public final MutableLiveData<PhienResponse> sessions = new MutableLiveData<>();
    public SessionViewModel(Application application) {
        super(application);
    }
    public void loadSessions(AppInfo appInfo, PhienRequest rq){
        // postValue hands the response to observers such as SessionListFragment on the main
        // thread.
        new SessionApi().enqueue(JsonUtils.createService(
                appInfo.getToken(),
                appInfo.getVersionAPI(),
                appInfo.getSecureCode(),
                appInfo.getDeviceId(),
                getApplication().getString(StringResources.domain)).getSessionList(rq), sessions::postValue);
    }

    /**
     * Returns the same LiveData each time, so observers see every later load.
     */
    public MutableLiveData<PhienResponse> getSessions() {
        return sessions;
    }
}

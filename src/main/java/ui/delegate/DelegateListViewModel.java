/*
 * Holds the delegation-list response in a LiveData and fills it from the network. loadDeputies
 * builds a service from the AppInfo token, API version, secure code, device id and domain string,
 * enqueues the group-list request, and posts the result for DelegateListFragment to observe.
 */
package ui.delegate;

import android.app.Application;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.ListDoanDaiBieuRequest;
import com.briveren.media.congress.model.response.ListDoanDaiBieuResponse;

import androidx.lifecycle.MutableLiveData;

import app.data.local.prefs.JsonUtils;
import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.api.DelegationGroupApi;

public class DelegateListViewModel extends BaseViewModel2 {
    public final MutableLiveData<ListDoanDaiBieuResponse> deputies = new MutableLiveData<>();
    public DelegateListViewModel(Application application) {
        super(application);
    }

    public void loadDeputies(ListDoanDaiBieuRequest rq, AppInfo appInfo){
        // postValue hands the result to observers on the main thread, whatever thread the callback
        // runs on.
        new DelegationGroupApi().enqueue(
                JsonUtils.createService(
                        appInfo.getToken(),
                        appInfo.getVersionAPI(),
                        appInfo.getSecureCode(),
                        appInfo.getDeviceId(),
                        getApplication().getString(StringResources.domain)).getDeputyGroupList(rq),
                deputies::postValue);
    }

    public MutableLiveData<ListDoanDaiBieuResponse> getDeputies() {
        return deputies;
    }
}

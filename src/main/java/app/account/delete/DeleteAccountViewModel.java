/*
 * Starts an account deletion on the server for the user in an AppInfo and exposes the reply
 * through LiveData. deleteAccount builds the request and the service from that AppInfo, then hands
 * the call to AccountApi, whose callback posts the response into deleteAccountResult for
 * observers.
 */
package app.account.delete;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.request.DeleteAccountRequest;
import com.briveren.media.congress.model.response.DeleteAccountResponse;

import app.databinding.StringResources;
import p.k0.b.a.base.BaseViewModel2;
import app.network.api.AccountApi;
import app.network.api.ApiBase;

import retrofit2.Call;

import app.data.local.prefs.JsonUtils;

public class DeleteAccountViewModel extends BaseViewModel2 {
    public final MutableLiveData<DeleteAccountResponse> deleteAccountResult = new MutableLiveData<>();

    public DeleteAccountViewModel(Application application) {
        super(application);
    }

    public void deleteAccount(AppInfo appInfo) {
        ApiBase accountApi = new AccountApi();

        // getId must hold a decimal number, because Long.parseLong throws NumberFormatException
        // otherwise, and then no request is sent.
        DeleteAccountRequest request = new DeleteAccountRequest(appInfo.getUserName(), Long.parseLong(appInfo.getId()));
        AccountApi.DeleteAccountCallback callback = deleteAccountResult::postValue;
        String url = getApplication().getString(StringResources.domain);
        Call call = JsonUtils.createService(appInfo.getToken(), appInfo.getVersionAPI(), appInfo.getSecureCode(), appInfo.getDeviceId(), url)
                .deleteAccount(request);

        accountApi.enqueue(call, callback::onResult);
    }

    public MutableLiveData<DeleteAccountResponse> getDeleteAccountResult() {
        return deleteAccountResult;
    }
}

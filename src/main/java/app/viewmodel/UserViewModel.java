/*
 * Sends user-setting requests to the shared API service. updateNotifySettings submits notification
 * settings and fetchItToken fetches a token, and each posts its response body into its own
 * LiveData field. Both methods share one loading flag and raise it before their call. A transport
 * failure lowers the flag and shows the connection error toast. A response body is published only
 * when AppHelper.setBooleanAndCheck, given false, the flag and the response, returns true and the
 * body is non-null.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestUpdateNotifyModel;
import com.briveren.tnvn.model.response.ResponseGetItToken;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;

import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class UserViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseUpdateUserInfo> updateResult = new MutableLiveData<>();
    /**
     * Holds the last token response and is exposed by getItToken rather than by a getter named
     * after the field.
     */
    public MutableLiveData<ResponseGetItToken> itTokenResult = new MutableLiveData<>();

    public UserViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    public void updateNotifySettings(RequestUpdateNotifyModel requestUpdateNotifyModel) {
        // Because loading is shared, starting this while fetchItToken is running switches the same
        // flag that call uses.
        loading.postValue(true);
        TNVNApps.apiService.settingNotify(requestUpdateNotifyModel).enqueue(new Callback<ResponseUpdateUserInfo>() {
            @Override
            public void onFailure(Call<ResponseUpdateUserInfo> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(UserViewModel.this.getApplication(), UserViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseUpdateUserInfo> call, Response<ResponseUpdateUserInfo> response) {
                // Without a passing check and a body, updateResult keeps its previous value and
                // observers hear nothing for this request.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null)
                        updateResult.postValue(response.body());
                }
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseGetItToken> getItToken() {
        return itTokenResult;
    }


    public void fetchItToken() {
        loading.postValue(true);
        TNVNApps.apiService.getItToken().enqueue(new Callback<ResponseGetItToken>() {
            @Override
            public void onFailure(Call<ResponseGetItToken> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(UserViewModel.this.getApplication(), UserViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseGetItToken> call, Response<ResponseGetItToken> response) {
                // Same gate as in updateNotifySettings: a response failing it is dropped and
                // itTokenResult stays unchanged.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null)
                        itTokenResult.postValue(response.body());
                }
            }
        });
    }

    public MutableLiveData<ResponseUpdateUserInfo> getUpdateResult() {
        return updateResult;
    }
}

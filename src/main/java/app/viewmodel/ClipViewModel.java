/*
 * Fetches the main clip from the shared API service and exposes it, with a loading flag, through
 * LiveData. fetchClip raises the flag and enqueues the call. A transport failure lowers the flag
 * and shows the connection error toast. A response is first passed to
 * AppHelper.setBooleanAndCheck, and its body is posted to clip only when that check returns true
 * and the body is not null.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.response.ResponseClip;

import app.dialog.AppUtils;
import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class ClipViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseClip> clip = new MutableLiveData<>();
    public ClipViewModel(Application application) {
        super(application);
    }

    public void fetchClip() {
        AppUtils.doNothing();
        // postValue lets the call start from any thread; observers see true once the main thread
        // runs the post.
        loading.postValue(true);
        TNVNApps.apiService.getMainClip().enqueue(new Callback<ResponseClip>() {
            @Override
            public void onFailure(Call<ResponseClip> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(ClipViewModel.this.getApplication(), ClipViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseClip> call, Response<ResponseClip> response) {
                // When the check fails or the body is null, clip keeps whatever value it held
                // before.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        clip.postValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseClip> getClip() {
        return clip;
    }
}

/*
 * Fetches the full clip list from the shared API service and exposes it, along with a loading
 * flag, through LiveData fields that the UI observes. fetchAllClips raises the flag and enqueues
 * one asynchronous call. If the transport fails, the callback lowers the flag and shows the
 * connection error toast. If a response arrives, it is passed to AppHelper.setBooleanAndCheck
 * first, and a non-null body is posted to allClips only when that check returns true.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.response.ResponseAllClip;

import app.dialog.AppUtils;
import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class AllClipViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseAllClip> allClips = new MutableLiveData<>();
    public AllClipViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void fetchAllClips() {
        AppUtils.doNothing();
        // postValue lets this start from any thread; observers see true once the main thread runs
        // the post.
        loading.postValue(true);
        TNVNApps.apiService.getAllClip().enqueue(new Callback<ResponseAllClip>() {
            @Override
            public void onFailure(Call<ResponseAllClip> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(AllClipViewModel.this.getApplication(), AllClipViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseAllClip> call, Response<ResponseAllClip> response) {
                // When the check returns false or the body is null, allClips keeps its previous
                // value and observers get no update for this request.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        allClips.postValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<ResponseAllClip> getAllClips() {
        return allClips;
    }
}

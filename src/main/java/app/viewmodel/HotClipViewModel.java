/*
 * Serves clip lists to its screen through two LiveData holders of the same ResponseHotClip type,
 * one for the hot list and one for clips in a category, plus a shared loading flag. Each loader
 * posts true to loading and enqueues a caller-built request on TNVNApps.apiService. On a response
 * it publishes the body to its own holder only when AppHelper.setBooleanAndCheck returns true and
 * the body is non-null. A failure posts false and shows the sErrorConnectServer toast. Keeping the
 * holders apart lets observers tell category results from hot-list results, even though both carry
 * the same type.
 */
package app.viewmodel;

import android.app.Application;

import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestClipByCategory;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.model.response.ResponseHotClip;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class HotClipViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseHotClip> hotClip = new MutableLiveData<>();
    /**
     * Kept separate from hotClip although the type matches; only loadClipByCategory writes it.
     */
    public MutableLiveData<ResponseHotClip> clipByCategory = new MutableLiveData<>();

    public HotClipViewModel(Application application) {
        super(application);
    }


    public void loadClipByCategory(RequestClipByCategory requestClipByCategory) {
        loading.postValue(true);
        TNVNApps.apiService.getClipInCategory(requestClipByCategory).enqueue(new Callback<ResponseHotClip>() {
            @Override
            public void onResponse(Call<ResponseHotClip> apiCall, Response<ResponseHotClip> apiResponse) {
                // loading is handed to the helper along with the response, and the helper decides
                // whether the body is published; nothing here clears loading on this path.
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        clipByCategory.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHotClip> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HotClipViewModel.this.getApplication(), HotClipViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void loadHotClip(RequestHotClip requestHotClip) {
        loading.postValue(true);
        TNVNApps.apiService.getHotList(requestHotClip).enqueue(new Callback<ResponseHotClip>() {
            @Override
            public void onResponse(Call<ResponseHotClip> apiCall, Response<ResponseHotClip> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        hotClip.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHotClip> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HotClipViewModel.this.getApplication(), HotClipViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    public MutableLiveData<ResponseHotClip> getClipByCategory() {
        return clipByCategory;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseHotClip> getHotClip() {
        return hotClip;
    }
}

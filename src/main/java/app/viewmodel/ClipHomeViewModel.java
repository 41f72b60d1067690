/*
 * Loads three kinds of clip data for a home screen: a saved breakpoint, a trending list and a
 * suggested list. Each is an asynchronous call on the shared API service whose callback posts into
 * its own LiveData field. The trending and suggested loads share one loading flag. Each sets it
 * true before its call and false on every completion path, so with overlapping loads the flag
 * turns off when the first one finishes. The breakpoint load never touches the flag. Trending and
 * suggested results are published only when the server status is the string "1" and a result is
 * present.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestGetListClipThinhHanh;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.ResponseListClipThinhHanh;
import com.briveren.tnvn.model.response.ResponseBreakPoint;
import com.briveren.tnvn.model.response.ResponseListClipDeXuat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ClipHomeViewModel extends AndroidViewModel {
    public MutableLiveData<ResponseListClipThinhHanh> trending = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ContentClipModel>> clipList = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseBreakPoint> breakPoint = new MutableLiveData<>();

    public ClipHomeViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * There is no loading flag and no status check here: any 2xx response with a body is posted as
     * is. A non-2xx response is dropped without a toast, while a transport failure shows the
     * connection error.
     */
    public void loadBreakPoint(RequestBreakPoint requestBreakPoint) {
        TNVNApps.apiService.getClipSaveBreakpoint(requestBreakPoint).enqueue(new Callback<ResponseBreakPoint>() {
            @Override
            public void onResponse(Call<ResponseBreakPoint> call, Response<ResponseBreakPoint> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        breakPoint.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBreakPoint> call, Throwable t) {
                Toasty.error(ClipHomeViewModel.this.getApplication(), ClipHomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void loadTrendingClips(RequestGetListClipThinhHanh request) {
        loading.postValue(true);
        TNVNApps.apiService.getDetailClip(request).enqueue(new Callback<ResponseListClipThinhHanh>() {
            @Override
            public void onFailure(Call<ResponseListClipThinhHanh> call, Throwable t) {
                Toasty.error(ClipHomeViewModel.this.getApplication(), ClipHomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListClipThinhHanh> call, Response<ResponseListClipThinhHanh> response) {
                // The outcomes split three ways. A 2xx response with a body always ends the load
                // quietly, even when nothing is published. For example, HTTP 200 with status "0"
                // clears the flag, shows no toast and leaves trending unchanged. A non-2xx
                // response or a null body falls through to the error toast below.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The status is compared as the string "1", and a null status counts as
                        // not successful.
                        if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                            if (response.body().getResult() != null) {
                                trending.postValue(response.body());
                            }
                        }
                        loading.postValue(false);
                        return;
                    }
                }
                Toasty.error(ClipHomeViewModel.this.getApplication(), ClipHomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }
        });
    }

    public void loadSuggestedClips(RequestListClipDeXuat request) {
        loading.postValue(true);
        TNVNApps.apiService.getListClipRelation(request).enqueue(new Callback<ResponseListClipDeXuat>() {
            @Override
            public void onFailure(Call<ResponseListClipDeXuat> call, Throwable t) {
                Toasty.error(ClipHomeViewModel.this.getApplication(), ClipHomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListClipDeXuat> call, Response<ResponseListClipDeXuat> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                            // An empty result list is treated like a missing one, so observers of
                            // clipList keep the previous list rather than receiving an empty one.
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                clipList.postValue(response.body().getResult());
                            }
                        }
                        loading.postValue(false);
                        // Returning here keeps the error toast below for non-2xx or bodyless
                        // responses only.
                        return;
                    }
                }
                Toasty.error(ClipHomeViewModel.this.getApplication(), ClipHomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }
        });
    }

    public MutableLiveData<ResponseListClipThinhHanh> getTrending() {
        return trending;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ArrayList<ContentClipModel>> getClipList() {
        return clipList;
    }

    public MutableLiveData<ResponseBreakPoint> getBreakPoint() {
        return breakPoint;
    }
}

/*
 * Android ViewModel with one job: fetch the songs related to a request through
 * apiService.getListMusicData and publish them to songs, while loading tracks the call.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.Song;
import com.briveren.tnvn.model.request.RequestGetListMusicRelatedTo;
import com.briveren.tnvn.model.response.ResponseListMusicMV;

import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class RelatedSongsViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Assigned in the constructor, so it is non-null once the ViewModel exists.
     */
    public MutableLiveData<ArrayList<Song>> songs;


    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }


    public MutableLiveData<ArrayList<Song>> getSongs() {
        return songs;
    }

    public RelatedSongsViewModel(Application application) {
        super(application);
        // instance created but not kept
        new MutableLiveData<>();
        songs = new MutableLiveData<>();
    }

    /**
     * songs changes only when the status is "1" and the result has at least one entry; otherwise
     * it keeps its last value. A failed call only clears loading and shows no toast.
     */
    public void loadRelatedSongs(RequestGetListMusicRelatedTo request) {
        loading.postValue(true);
        TNVNApps.apiService.getListMusicData(request).enqueue(new Callback<ResponseListMusicMV>() {
            @Override
            public void onFailure(Call<ResponseListMusicMV> call, Throwable t) {
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMusicMV> call, Response<ResponseListMusicMV> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);
                if (!per) {
                    return;
                }

                if (response.body().getStatus() != null && response.body().getStatus().equals("1")) {
                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                        songs.postValue(response.body().getResult());
                    }

                }
                // Runs for every status once the AppHelper gate passes, so loading is cleared here
                // even when nothing was posted to songs.
                loading.postValue(false);
            }
        });
    }
}

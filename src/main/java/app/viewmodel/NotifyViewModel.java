/*
 * Holds the notification screen's state as LiveData: one shared loading flag and three result
 * holders (movies, notifies, readNotify). Each holder is filled by its own asynchronous call on
 * TNVNApps.apiService. Each loading method sets loading to true before enqueueing, and its
 * callback ends the wait. In loadNotifies the flag is cleared 350 ms later. Failures show a
 * connection toast and keep previous values. markNotifyRead sends the same read request as
 * readNotify but touches no state.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.RequestListNotifyModel;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.model.response.ResponseListNotify;
import com.briveren.tnvn.model.response.ResponseReadNotifyById;

import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class NotifyViewModel extends AndroidViewModel {

    /**
     * One flag is shared by loadMovies, loadNotifies and readNotify. With overlapping calls,
     * whichever finishes first can clear it while the others are still running.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    //Data Source
    public MutableLiveData<ResponseListMovie> movies = new MutableLiveData<>();
    public MutableLiveData<ResponseListNotify> notifies = new MutableLiveData<>();
    public MutableLiveData<ResponseReadNotifyById> readNotify = new MutableLiveData<>();

    public NotifyViewModel(Application application) {
        super(application);
    }

    public void loadMovies(RequestListClipDeXuat request) {
        loading.postValue(true);
        // The reply to getMovieDetail is the only source for movies. Nothing else writes that
        // LiveData.
        TNVNApps.apiService.getMovieDetail(request).enqueue(new Callback<ResponseListMovie>() {
            @Override
            public void onFailure(Call<ResponseListMovie> call, Throwable t) {
                // The toast is shown before loading is cleared, and movies is left untouched.
                Toasty.error(NotifyViewModel.this.getApplication(), NotifyViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMovie> call, Response<ResponseListMovie> response) {
                // AppHelper.setBooleanAndCheck gets false, loading and the response. movies is
                // updated only when it returns true and response.body() is non-null, so any other reply
                // keeps the previous list.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        movies.postValue(response.body());
                    }
                }
            }
        });
    }

    public void loadNotifies(RequestListNotifyModel request) {
        loading.postValue(true);
        TNVNApps.apiService.getListNotify(request).enqueue(new Callback<ResponseListNotify>() {
            @Override
            public void onResponse(Call<ResponseListNotify> call, Response<ResponseListNotify> response) {

                // Clearing loading is postponed 350 ms, but notifies is posted right away, so
                // observers can get the list before the flag turns false. new Handler() binds to
                // the current thread's Looper, which is the main thread under Retrofit's default
                // Android callback executor.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);

                // notifies is published only when response.isSuccessful() is true and response.body() is non-null.
                // Otherwise it keeps its previous value.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        notifies.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseListNotify> call, Throwable t) {
                // The failure path uses the same 350 ms delay for loading, while the toast appears
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.postValue(false);
                    }
                }, 350);
                Toasty.error(NotifyViewModel.this.getApplication(), NotifyViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();

            }
        });
    }

    /**
     * Marks the notifications named in the request as read and publishes the server's reply to
     * readNotify. The loading flag is shown for the duration.
     */
    public void readNotify(RequestReadNotifyByIdsModel request){
        loading.postValue(true);

        TNVNApps.apiService.readNotifyByIds(request).enqueue(new Callback<ResponseReadNotifyById>() {
            @Override
            public void onFailure(Call<ResponseReadNotifyById> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(NotifyViewModel.this.getApplication(),NotifyViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseReadNotifyById> call, Response<ResponseReadNotifyById> response) {
                // This is the same gate as in loadMovies. readNotify is updated only when the
                // helper returns true and a body exists.
                if (AppHelper.setBooleanAndCheck(false,loading,response)){
                    if (response.body() != null) {
                        readNotify.postValue(response.body());
                    }
                }
            }
        });

    }

    /**
     * Returns the mutable holder itself, so callers can also post to it. The same applies to the
     * other getters below.
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Update status read for current notify, ignoring the result.
     */
    public void markNotifyRead(RequestReadNotifyByIdsModel request) {

        // No loading flag is set and both callbacks are empty. Success and failure are dropped
        // silently, and readNotify is never updated by this call.
        TNVNApps.apiService.readNotifyByIds(request).enqueue(new Callback<ResponseReadNotifyById>() {
            @Override
            public void onResponse(Call<ResponseReadNotifyById> call, Response<ResponseReadNotifyById> response) {
            }

            @Override
            public void onFailure(Call<ResponseReadNotifyById> call, Throwable t) {
            }
        });
    }

    public MutableLiveData<ResponseListMovie> getMovies() {
        return movies;
    }

    public MutableLiveData<ResponseReadNotifyById> getReadNotify() {
        return readNotify;
    }

    public MutableLiveData<ResponseListNotify> getNotifies() {
        return notifies;
    }
}

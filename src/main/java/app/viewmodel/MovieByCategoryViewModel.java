/*
 * Loads a movie list for a category request from the shared API service and exposes it, with a
 * loading flag, through LiveData. loadMoviesByCategory raises the flag and enqueues
 * getListMovieReview with the given RequestHotClip. A transport failure lowers the flag and shows
 * the connection error toast. A response reaches movies only if AppHelper.setBooleanAndCheck
 * returns true and the body is non-null.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.model.response.ResponseMovieByCategory;

import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class MovieByCategoryViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseMovieByCategory> movies = new MutableLiveData<>();

    public MovieByCategoryViewModel(Application application) {
        super(application);
    }

    public void loadMoviesByCategory(RequestHotClip requestHotClip) {
        // postValue lets the call start on any thread; if several posts happen before the main
        // thread runs, observers receive only the latest value.
        loading.postValue(true);
        TNVNApps.apiService.getListMovieReview(requestHotClip).enqueue(new Callback<ResponseMovieByCategory>() {
            @Override
            public void onFailure(Call<ResponseMovieByCategory> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(MovieByCategoryViewModel.this.getApplication(), MovieByCategoryViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseMovieByCategory> call, Response<ResponseMovieByCategory> response) {
                // Failing either check leaves movies holding its previous result, so observers get
                // no update for that request.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        movies.postValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseMovieByCategory> getMovies() {
        return movies;
    }
}

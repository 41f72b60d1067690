/*
 * Loads movies for one category from the API service and publishes the response body into movies,
 * while loading shows whether the request is outstanding. Unlike the other view models in this
 * package, it raises loading with postValue, so loadMoviesByCategory can be called from any
 * thread. Its fields and getters expose the MutableLiveData objects themselves, so callers can
 * also write to them.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestMovieByCategory;
import com.briveren.tnvn.model.response.ResponseMovieByCategory;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.util.AppHelper;

import es.dmoral.toasty.Toasty;

public class MovieByCategoryViewModel2 extends AndroidViewModel {

    public MutableLiveData<Boolean> loading;
    public MutableLiveData<ResponseMovieByCategory> movies;

    public MovieByCategoryViewModel2(Application application) {
        super(application);
        loading = new MutableLiveData<>();
        movies = new MutableLiveData<>();
    }

    public void loadMoviesByCategory(RequestMovieByCategory request) {
        // postValue queues true for the main thread instead of setting it at once, so an observer
        // may not see true until the main thread next runs.
        loading.postValue(true);
        TNVNApps.apiService.getMovieByCategory(request)
                .enqueue(new Callback<ResponseMovieByCategory>() {
                    @Override
                    public void onFailure(Call<ResponseMovieByCategory> call, Throwable t) {
                        loading.postValue(false);
                        Toasty.error(MovieByCategoryViewModel2.this.getApplication(), MovieByCategoryViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void onResponse(Call<ResponseMovieByCategory> call, Response<ResponseMovieByCategory> response) {
                        // When the helper returns false, movies keeps its previous value and no
                        // toast appears; only a connection failure shows one.
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.body() != null) {
                            // An empty body is dropped silently, so observers receive nothing for
                            // that request.
                            movies.postValue(response.body());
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

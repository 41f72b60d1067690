/*
 * Loads movie groups for a RequestGroupMovie in one server call and exposes the result through
 * movieGroups, with loading marking a request in flight. loadMovieGroup posts true to loading and
 * enqueues the call. It posts the body only when AppHelper.setBooleanAndCheck accepts the response
 * and the body is non-null, and a failure posts false to loading and shows a connection-error
 * toast.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestGroupMovie;
import com.briveren.tnvn.model.response.ResponseMovieGroup;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.util.AppHelper;
import es.dmoral.toasty.Toasty;

public class MovieGroupViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseMovieGroup> movieGroups = new MutableLiveData<>();

    public MovieGroupViewModel(Application application) {
        super(application);
    }
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseMovieGroup> getMovieGroups() {
        return movieGroups;
    }
    /**
     * Each call starts a new request; responses are posted in the order they arrive, so a slower
     * earlier response can replace a newer result in movieGroups.
     */
    public void loadMovieGroup(RequestGroupMovie groupMovie) {

        loading.postValue(true);
        TNVNApps.apiService.getMovieGroup(groupMovie).enqueue(new Callback<ResponseMovieGroup>() {
            @Override
            public void onResponse(Call<ResponseMovieGroup> call, Response<ResponseMovieGroup> response) {
                if(AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if(response.body() != null) {
                        movieGroups.postValue(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMovieGroup> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(MovieGroupViewModel.this.getApplication(), MovieGroupViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}

/*
 * Backs movie screens by fetching movie lists, a playable clip link, a main movie and saved
 * playback positions over TNVNApps.apiService, posting each result into its own MutableLiveData.
 * Each load method enqueues one Retrofit call and returns at once, so results reach callers only
 * through observers, never through return values. Every transport failure shows the same
 * connection-error toast and leaves the published value unchanged. Requests are passed through
 * untouched, so the caller must fill RequestListClipDeXuat or RequestBreakPoint with whatever each
 * endpoint needs.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.PhimModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.response.ResponseBreakPoint;
import com.briveren.tnvn.model.response.ResponseLinkMovie;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.model.response.ResponseListMovieDeXuat;
import com.briveren.tnvn.model.response.ResponseMovie;

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.AppUtils;
import app.util.AppHelper;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * Two kinds of loader live here. loadFeatured, loadMovieList and loadMovieDetail raise loading and
 * go through AppHelper.checkResponse. The rest never touch loading and test only response.isSuccessful() and
 * a non-null body.
 */
public class MovieViewModel extends AndroidViewModel {

    /**
     * Holds only the link string taken from the data field of getMovieLink's reply, not the whole
     * response.
     */
    public MutableLiveData<String> clipUrl = new MutableLiveData<>();
    public MutableLiveData<ResponseListMovie> movieList = new MutableLiveData<>();
    /**
     * Written by both loadSuggested and loadRecommended, so whichever reply arrives last replaces
     * the other's list.
     */
    public MutableLiveData<List<PhimModel>> suggestedMovies = new MutableLiveData<>();
    /**
     * episodes is filled from getMovieDetailReview and series from getMovieTrailer. The endpoint
     * names do not match the field names, so follow the loaders when tracing where data comes
     * from.
     */
    public MutableLiveData<ResponseListMovie> episodes = new MutableLiveData<>();
    public MutableLiveData<ResponseListMovie> series = new MutableLiveData<>();
    public MutableLiveData<ResponseListMovie> featured = new MutableLiveData<>();
    /**
     * Shared by three loaders, so when two are in flight, a failure of one posts false while the
     * other still runs.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseMovie> movieDetail = new MutableLiveData<>();
    public MutableLiveData<ResponseBreakPoint> breakPoint = new MutableLiveData<>();

    public MovieViewModel(Application application) {
        super(application);
    }

    /**
     * Calls getMovieDetail and posts the whole list response into featured. loadMovieList makes
     * the identical call and differs only by writing movieList, so the request contents alone
     * decide which list comes back.
     */
    public void loadFeatured(RequestListClipDeXuat request) {
        loading.postValue(true);
        TNVNApps.apiService.getMovieDetail(request).enqueue(new Callback<ResponseListMovie>() {
            @Override
            public void onFailure(Call<ResponseListMovie> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMovie> call, Response<ResponseListMovie> response) {
                // If the helper returns false or the body is null, nothing is posted and featured
                // keeps its previous list.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        featured.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Same endpoint and checks as loadFeatured; only the destination, movieList, differs.
     */
    public void loadMovieList(RequestListClipDeXuat request) {
        loading.postValue(true);
        TNVNApps.apiService.getMovieDetail(request).enqueue(new Callback<ResponseListMovie>() {
            @Override
            public void onFailure(Call<ResponseListMovie> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListMovie> call, Response<ResponseListMovie> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        movieList.postValue(response.body());
                    }
                }
            }
        });
    }


    /**
     * Posts only the link string, and a reply with null data is ignored, so clipUrl keeps its old
     * link. An observer therefore cannot tell a failed lookup from a slow one.
     */
    public void loadClipLink(RequestListClipDeXuat request) {
        TNVNApps.apiService.getMovieLink(request).enqueue(new Callback<ResponseLinkMovie>() {

            @Override
            public void onFailure(Call<ResponseLinkMovie> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseLinkMovie> call, Response<ResponseLinkMovie> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getData()!=null) {
                        clipUrl.postValue(response.body().getData());
                    }
                }
            }
        });
    }

    public void loadSuggested(RequestListClipDeXuat request) {
        TNVNApps.apiService.getListEpisodeOfMovie(request).enqueue(new Callback<ResponseListMovieDeXuat>() {

            @Override
            public void onFailure(Call<ResponseListMovieDeXuat> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListMovieDeXuat> call, Response<ResponseListMovieDeXuat> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a non-empty list is posted here, so an empty result keeps the previous
                    // suggestions, whereas loadRecommended posts an empty list too. For example, a
                    // reply with 0 items leaves a 5-item list in place after loadSuggested but
                    // replaces it with 0 items after loadRecommended.
                    if (response.body().getResult()!=null && response.body().getResult().size() > 0) {
                        suggestedMovies.postValue(response.body().getResult());
                    }
                }
            }
        });
    }

    /**
     * Calls getListRelationMovie and feeds the same suggestedMovies field as loadSuggested.
     */
    public void loadRecommended(RequestListClipDeXuat request) {
        TNVNApps.apiService.getListRelationMovie(request).enqueue(new Callback<ResponseListMovieDeXuat>() {

            @Override
            public void onFailure(Call<ResponseListMovieDeXuat> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListMovieDeXuat> call, Response<ResponseListMovieDeXuat> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getResult()!=null) {
                        suggestedMovies.postValue(response.body().getResult());
                    }
                }
            }
        });
    }

    public void loadEpisodes(RequestListClipDeXuat request) {
        TNVNApps.apiService.getMovieDetailReview(request).enqueue(new Callback<ResponseListMovie>() {

            @Override
            public void onFailure(Call<ResponseListMovie> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListMovie> call, Response<ResponseListMovie> response) {
                // The body is posted without looking inside it, so observers must check the body's
                // own fields before using its list.
                if (response.isSuccessful() && response.body() != null) {
                    episodes.postValue(response.body());
                }
            }
        });
    }

    /**
     * Calls getMovieTrailer and posts the unchecked body into series, on the same terms as
     * loadEpisodes.
     */
    public void loadSeries(RequestListClipDeXuat request) {
        TNVNApps.apiService.getMovieTrailer(request).enqueue(new Callback<ResponseListMovie>() {

            @Override
            public void onFailure(Call<ResponseListMovie> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseListMovie> call, Response<ResponseListMovie> response) {
                if (response.isSuccessful() && response.body() != null) {
                    series.postValue(response.body());
                }
            }
        });
    }


    /**
     * Takes no request: getMainMovie is called with no arguments, and its result goes to
     * movieDetail.
     */
    public void loadMovieDetail() {
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.getMainMovie().enqueue(new Callback<ResponseMovie>() {
            @Override
            public void onFailure(Call<ResponseMovie> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseMovie> call, Response<ResponseMovie> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        movieDetail.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Posts the server's reply to a saved playback position into breakPoint. A failure only shows
     * the toast and posts nothing, so observers of breakPoint see no change.
     */
    public void saveBreakPoint(RequestBreakPoint request) {
        TNVNApps.apiService.getMovieSaveBreakpoint(request).enqueue(new Callback<ResponseBreakPoint>() {
            @Override
            public void onResponse(Call<ResponseBreakPoint> call, Response<ResponseBreakPoint> response) {
                if (response.isSuccessful() && response.body() != null) {
                     breakPoint.postValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBreakPoint> call, Throwable t) {
                Toasty.error(MovieViewModel.this.getApplication(), MovieViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    /**
     * Each getter returns the same public instance as its field, so anything holding one can post
     * into it as well as observe it.
     */
    public MutableLiveData<ResponseListMovie> getEpisodes() {
        return episodes;
    }

    public MutableLiveData<String> getClipUrl() {
        return clipUrl;
    }

    public MutableLiveData<List<PhimModel>> getSuggestedMovies() {
        return suggestedMovies;
    }

    public MutableLiveData<ResponseListMovie> getSeries() {
        return series;
    }

    public MutableLiveData<ResponseListMovie> getFeatured() {
        return featured;
    }

    public MutableLiveData<ResponseMovie> getMovieDetail() {
        return movieDetail;
    }

    public MutableLiveData<ResponseListMovie> getMovieList() {
        return movieList;
    }


    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseBreakPoint> getBreakPoint() {
        return breakPoint;
    }
}

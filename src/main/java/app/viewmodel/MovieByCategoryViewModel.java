package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.model.response.ResponseMovieByCategory;

import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Loads the movies for one category, described by a RequestHotClip, and exposes them with a
 * loading flag.
 */
public class MovieByCategoryViewModel extends a {
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseMovieByCategory> movies = new t_2<>();

    public MovieByCategoryViewModel(Application application) {
        super(application);
    }

    /**
     * Every call sends a new request. The loading flag is set before the request goes out and
     * cleared again by the failure handler.
     */
    public void loadMoviesByCategory(RequestHotClip requestHotClip) {
        loading.a(true);
        TNVNApps.apiService.getMovieByCategory(requestHotClip).a(new f<ResponseMovieByCategory>() {
            @Override
            public void a(d<ResponseMovieByCategory> call, Throwable t) {
                loading.a(false);
                e.c(MovieByCategoryViewModel.this.a(), MovieByCategoryViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseMovieByCategory> call, c0_2<ResponseMovieByCategory> response) {
                // The loading flag and the response go to AppHelper.setBooleanAndCheck together. A
                // null body leaves movies unchanged.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.b != null) {
                        movies.a(response.b);
                    }
                }
            }
        });
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseMovieByCategory> getMovies() {
        return movies;
    }
}

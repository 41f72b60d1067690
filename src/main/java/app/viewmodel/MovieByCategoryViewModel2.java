package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestMovieByCategory;
import com.briveren.tnvn.model.response.ResponseMovieByCategory;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.util.AppHelper;

import u.a.a.e;

/**
 * Loads movies for one category and exposes them together with a loading flag. The getters return
 * the t_2 fields themselves.
 */
public class MovieByCategoryViewModel2 extends a {

    public t_2<Boolean> loading;
    public t_2<ResponseMovieByCategory> movies;

    public MovieByCategoryViewModel2(Application application) {
        super(application);
        loading = new t_2<>();
        movies = new t_2<>();
    }

    public void loadMoviesByCategory(RequestMovieByCategory request) {
        loading.a(true);
        TNVNApps.apiService.getMoviesByCategory(request)
                .a(new f<ResponseMovieByCategory>() {
                    @Override
                    public void a(d<ResponseMovieByCategory> call, Throwable t) {
                        loading.a(false);
                        e.c(MovieByCategoryViewModel2.this.a(), MovieByCategoryViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
                    }

                    @Override
                    public void a(d<ResponseMovieByCategory> call, c0_2<ResponseMovieByCategory> response) {
                        // A false check or a null body leaves movies at its last value and shows
                        // no message. Only a failed call shows the connection error.
                        if (!AppHelper.setBooleanAndCheck(false, loading, response)) return;
                        if (response.b != null) {
                            movies.a(response.b);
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

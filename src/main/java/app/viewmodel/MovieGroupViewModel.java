package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestGroupMovie;
import com.briveren.tnvn.model.response.ResponseMovieGroup;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.util.AppHelper;
import u.a.a.e;

public class MovieGroupViewModel extends a {

    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseMovieGroup> movieGroups = new t_2<>();

    public MovieGroupViewModel(Application application) {
        super(application);
    }
    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseMovieGroup> getMovieGroups() {
        return movieGroups;
    }
    /**
     * Sets loading before the call. A rejected reply or an empty body leaves movieGroups as it
     * was. A transport failure clears loading and shows the connection-error string.
     */
    public void loadMovieGroup(RequestGroupMovie groupMovie) {

        loading.a(true);
        TNVNApps.apiService.getMovieGroup(groupMovie).a(new f<ResponseMovieGroup>() {
            @Override
            public void a(d<ResponseMovieGroup> call, c0_2<ResponseMovieGroup> response) {
                if(AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if(response.b != null) {
                        movieGroups.a(response.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseMovieGroup> call, Throwable t) {
                loading.a(false);
                e.c(MovieGroupViewModel.this.a(), MovieGroupViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}

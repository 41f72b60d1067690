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

import j.q.a;

import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.dialog.AppUtils;
import app.util.AppHelper;

import u.a.a.e;

import java.util.List;

/**
 * Two kinds of loader live here. loadFeatured, loadMovieList and loadMovieDetail raise loading and
 * go through AppHelper.checkResponse. The rest never touch loading and test only response.a() and
 * a non-null body.
 */
public class MovieViewModel extends a {

    public t_2<String> clipUrl = new t_2<>();
    public t_2<ResponseListMovie> movieList = new t_2<>();
    public t_2<List<PhimModel>> suggestedMovies = new t_2<>();
    public t_2<ResponseListMovie> episodes = new t_2<>();
    public t_2<ResponseListMovie> series = new t_2<>();
    public t_2<ResponseListMovie> featured = new t_2<>();
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseMovie> movieDetail = new t_2<>();
    public t_2<ResponseBreakPoint> breakPoint = new t_2<>();

    public MovieViewModel(Application application) {
        super(application);
    }

    /**
     * loadFeatured and loadMovieList hit the same getListClip endpoint with the same request type.
     * Only the holder they publish to differs, featured versus movieList.
     */
    public void loadFeatured(RequestListClipDeXuat request) {
        loading.a(true);
        TNVNApps.apiService.getListClip(request).a(new f<ResponseListMovie>() {
            @Override
            public void a(d<ResponseListMovie> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMovie> call, c0_2<ResponseListMovie> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        featured.a(response.b);
                    }
                }
            }
        });
    }

    public void loadMovieList(RequestListClipDeXuat request) {
        loading.a(true);
        TNVNApps.apiService.getListClip(request).a(new f<ResponseListMovie>() {
            @Override
            public void a(d<ResponseListMovie> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMovie> call, c0_2<ResponseListMovie> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        movieList.a(response.b);
                    }
                }
            }
        });
    }


    /**
     * Does not touch loading. clipUrl changes only when the body carries non-null data, so a
     * failed or empty reply leaves the previous URL in place.
     */
    public void loadClipLink(RequestListClipDeXuat request) {
        TNVNApps.apiService.getLinkMovie(request).a(new f<ResponseLinkMovie>() {

            @Override
            public void a(d<ResponseLinkMovie> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseLinkMovie> call, c0_2<ResponseLinkMovie> response) {
                if (response.a() && response.b != null) {
                    if (response.b.getData()!=null) {
                        clipUrl.a(response.b.getData());
                    }
                }
            }
        });
    }

    /**
     * An empty result list is ignored here, so suggestedMovies keeps its earlier value when the
     * server returns zero items.
     */
    public void loadSuggested(RequestListClipDeXuat request) {
        TNVNApps.apiService.getSuggestedMovies(request).a(new f<ResponseListMovieDeXuat>() {

            @Override
            public void a(d<ResponseListMovieDeXuat> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseListMovieDeXuat> call, c0_2<ResponseListMovieDeXuat> response) {
                if (response.a() && response.b != null) {
                    if (response.b.getResult()!=null && response.b.getResult().size() > 0) {
                        suggestedMovies.a(response.b.getResult());
                    }
                }
            }
        });
    }

    /**
     * Writes the same suggestedMovies holder as loadSuggested but also accepts an empty list. If
     * both run, whichever reply arrives last wins, and an empty one here clears the suggestions.
     */
    public void loadRecommended(RequestListClipDeXuat request) {
        TNVNApps.apiService.getRecommendedMovies(request).a(new f<ResponseListMovieDeXuat>() {

            @Override
            public void a(d<ResponseListMovieDeXuat> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseListMovieDeXuat> call, c0_2<ResponseListMovieDeXuat> response) {
                if (response.a() && response.b != null) {
                    if (response.b.getResult()!=null) {
                        suggestedMovies.a(response.b.getResult());
                    }
                }
            }
        });
    }

    /**
     * Publishes the whole body without looking inside it, so an accepted reply with no items still
     * replaces the previous episodes.
     */
    public void loadEpisodes(RequestListClipDeXuat request) {
        TNVNApps.apiService.getEpisodes(request).a(new f<ResponseListMovie>() {

            @Override
            public void a(d<ResponseListMovie> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseListMovie> call, c0_2<ResponseListMovie> response) {
                if (response.a() && response.b != null) {
                    episodes.a(response.b);
                }
            }
        });
    }

    /**
     * Same rule as loadEpisodes: any accepted reply with a body replaces series, whatever it
     * contains.
     */
    public void loadSeries(RequestListClipDeXuat request) {
        TNVNApps.apiService.getSeries(request).a(new f<ResponseListMovie>() {

            @Override
            public void a(d<ResponseListMovie> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseListMovie> call, c0_2<ResponseListMovie> response) {
                if (response.a() && response.b != null) {
                    series.a(response.b);
                }
            }
        });
    }


    /**
     * The request takes no arguments. Whatever getMovie returns is published to movieDetail once
     * AppHelper.checkResponse accepts it.
     */
    public void loadMovieDetail() {
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getMovie().a(new f<ResponseMovie>() {
            @Override
            public void a(d<ResponseMovie> call, Throwable t) {
                loading.a(false);
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseMovie> call, c0_2<ResponseMovie> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        movieDetail.a(response.b);
                    }
                }
            }
        });
    }

    /**
     * Leaves loading unchanged. breakPoint is written only for an accepted reply with a body, and
     * a failure shows the connection error while keeping the previous value.
     */
    public void saveBreakPoint(RequestBreakPoint request) {
        TNVNApps.apiService.getBreakPoint(request).a(new f<ResponseBreakPoint>() {
            @Override
            public void a(d<ResponseBreakPoint> call, c0_2<ResponseBreakPoint> response) {
                if (response.a() && response.b != null) {
                     breakPoint.a(response.b);
                }
            }

            @Override
            public void a(d<ResponseBreakPoint> call, Throwable t) {
                e.c(MovieViewModel.this.a(), MovieViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    public t_2<ResponseListMovie> getEpisodes() {
        return episodes;
    }

    public t_2<String> getClipUrl() {
        return clipUrl;
    }

    public t_2<List<PhimModel>> getSuggestedMovies() {
        return suggestedMovies;
    }

    public t_2<ResponseListMovie> getSeries() {
        return series;
    }

    public t_2<ResponseListMovie> getFeatured() {
        return featured;
    }

    public t_2<ResponseMovie> getMovieDetail() {
        return movieDetail;
    }

    public t_2<ResponseListMovie> getMovieList() {
        return movieList;
    }


    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseBreakPoint> getBreakPoint() {
        return breakPoint;
    }
}

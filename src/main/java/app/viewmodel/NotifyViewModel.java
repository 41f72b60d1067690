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

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Every request below passes true to loading before the call and false again on each reply path.
 * Replies go out through the matching t_2 field.
 */
public class NotifyViewModel extends a {

    public t_2<Boolean> loading = new t_2<Boolean>();

    //Data Source
    public t_2<ResponseListMovie> movies = new t_2<>();
    public t_2<ResponseListNotify> notifies = new t_2<>();
    public t_2<ResponseReadNotifyById> readNotify = new t_2<>();

    public NotifyViewModel(Application application) {
        super(application);
    }

    public void loadMovies(RequestListClipDeXuat request) {
        loading.a(true);
        TNVNApps.apiService.getListClipDeXuat(request).a(new f<ResponseListMovie>() {
            @Override
            public void a(d<ResponseListMovie> call, Throwable t) {
                e.c(NotifyViewModel.this.a(), NotifyViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListMovie> call, c0_2<ResponseListMovie> response) {
                // AppHelper.setBooleanAndCheck gets false, loading and the response. movies is
                // updated only when it returns true and response.b is non-null, so any other reply
                // keeps the previous list.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.b != null) {
                        movies.a(response.b);
                    }
                }
            }
        });
    }

    public void loadNotifies(RequestListNotifyModel request) {
        loading.a(true);
        TNVNApps.apiService.getListNotify(request).a(new f<ResponseListNotify>() {
            @Override
            public void a(d<ResponseListNotify> call, c0_2<ResponseListNotify> response) {

                // Here, unlike loadMovies and readNotify, loading is reset 350 ms after the reply
                // on both paths, so the indicator stays up at least that long. The no-argument
                // Handler posts to the looper of the thread running this callback, so that thread
                // must have one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 350);

                // notifies is published only when response.a() is true and response.b is non-null.
                // Otherwise it keeps its previous value.
                if (response.a()) {
                    if (response.b != null) {
                        notifies.a(response.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseListNotify> call, Throwable t) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loading.a(false);
                    }
                }, 350);
                e.c(NotifyViewModel.this.a(), NotifyViewModel.this.a().getString(R.string.sErrorConnectServer)).show();

            }
        });
    }

    /**
     * Same request as markNotifyRead, but this one drives loading and publishes the reply through
     * readNotify.
     */
    public void readNotify(RequestReadNotifyByIdsModel request){
        loading.a(true);

        TNVNApps.apiService.readNotifyByIds(request).a(new f<ResponseReadNotifyById>() {
            @Override
            public void a(d<ResponseReadNotifyById> call, Throwable t) {
                loading.a(false);
                e.c(NotifyViewModel.this.a(),NotifyViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseReadNotifyById> call, c0_2<ResponseReadNotifyById> response) {
                if (AppHelper.setBooleanAndCheck(false,loading,response)){
                    if (response.b != null) {
                        readNotify.a(response.b);
                    }
                }
            }
        });

    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    /**
     * Update status read for current notify, ignoring the result.
     */
    public void markNotifyRead(RequestReadNotifyByIdsModel request) {

        // Both handlers are empty and loading is never touched. A failure is silent, and
        // readNotify observers see nothing from this call.
        TNVNApps.apiService.readNotifyByIds(request).a(new f<ResponseReadNotifyById>() {
            @Override
            public void a(d<ResponseReadNotifyById> call, c0_2<ResponseReadNotifyById> response) {
            }

            @Override
            public void a(d<ResponseReadNotifyById> call, Throwable t) {
            }
        });
    }

    public t_2<ResponseListMovie> getMovies() {
        return movies;
    }

    public t_2<ResponseReadNotifyById> getReadNotify() {
        return readNotify;
    }

    public t_2<ResponseListNotify> getNotifies() {
        return notifies;
    }
}

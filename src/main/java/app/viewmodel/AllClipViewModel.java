package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.response.ResponseAllClip;

import app.dialog.AppUtils;
import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Fetches every clip in one request and exposes the response and a loading flag, each typed as
 * t_2.
 */
public class AllClipViewModel extends a {

    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseAllClip> allClips = new t_2<>();
    public AllClipViewModel(Application application) {
        super(application);
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public void fetchAllClips() {
        AppUtils.doNothing();
        loading.a(true);
        // The Throwable overload handles a failed request. The other overload receives the
        // server's response.
        TNVNApps.apiService.getAllClip().a(new f<ResponseAllClip>() {
            @Override
            public void a(d<ResponseAllClip> call, Throwable t) {
                // A failure clears the loading flag, then shows the sErrorConnectServer string.
                loading.a(false);
                e.c(AllClipViewModel.this.a(), AllClipViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseAllClip> call, c0_2<ResponseAllClip> response) {
                // A null body is never published, so allClips keeps its last value.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.b != null) {
                        allClips.a(response.b);
                    }
                }
            }
        });
    }

    public t_2<ResponseAllClip> getAllClips() {
        return allClips;
    }
}

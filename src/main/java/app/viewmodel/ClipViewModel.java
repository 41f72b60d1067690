package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.response.ResponseClip;

import app.dialog.AppUtils;
import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Fetches a single clip response and exposes it with a loading flag.
 */
public class ClipViewModel extends a {
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseClip> clip = new t_2<>();
    public ClipViewModel(Application application) {
        super(application);
    }

    public void fetchClip() {
        AppUtils.doNothing();
        loading.a(true);
        // A failure clears the loading flag before the connection error is shown.
        TNVNApps.apiService.getClip().a(new f<ResponseClip>() {
            @Override
            public void a(d<ResponseClip> call, Throwable t) {
                loading.a(false);
                e.c(ClipViewModel.this.a(), ClipViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseClip> call, c0_2<ResponseClip> response) {
                // A null body is not published, so clip keeps its previous value.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.b != null) {
                        clip.a(response.b);
                    }
                }
            }
        });
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseClip> getClip() {
        return clip;
    }
}

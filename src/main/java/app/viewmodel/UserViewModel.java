package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestUpdateNotifyModel;
import com.briveren.tnvn.model.response.ResponseGetItToken;
import com.briveren.tnvn.model.response.ResponseUpdateUserInfo;

import app.util.AppHelper;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * Updates notification settings and fetches the token from getItToken. Both requests share one
 * loading flag but publish to separate fields.
 */
public class UserViewModel extends a {
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseUpdateUserInfo> updateResult = new t_2<>();
    public t_2<ResponseGetItToken> itTokenResult = new t_2<>();

    public UserViewModel(Application application) {
        super(application);
        new t_2<>();
    }

    /**
     * The request model is sent as given. The failure handler clears loading and shows the
     * connection error.
     */
    public void updateNotifySettings(RequestUpdateNotifyModel requestUpdateNotifyModel) {
        loading.a(true);
        TNVNApps.apiService.updateNotify(requestUpdateNotifyModel).a(new f<ResponseUpdateUserInfo>() {
            @Override
            public void a(d<ResponseUpdateUserInfo> call, Throwable t) {
                loading.a(false);
                e.c(UserViewModel.this.a(), UserViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseUpdateUserInfo> call, c0_2<ResponseUpdateUserInfo> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    // Without braces only the next statement is guarded, so add braces before
                    // adding lines here.
                    if (response.b != null)
                        updateResult.a(response.b);
                }
            }
        });
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseGetItToken> getItToken() {
        return itTokenResult;
    }


    /**
     * Takes no arguments. A null body leaves itTokenResult unchanged, so observers keep the last
     * token that arrived.
     */
    public void fetchItToken() {
        loading.a(true);
        TNVNApps.apiService.getItToken().a(new f<ResponseGetItToken>() {
            @Override
            public void a(d<ResponseGetItToken> call, Throwable t) {
                loading.a(false);
                e.c(UserViewModel.this.a(), UserViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseGetItToken> call, c0_2<ResponseGetItToken> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.b != null)
                        itTokenResult.a(response.b);
                }
            }
        });
    }

    public t_2<ResponseUpdateUserInfo> getUpdateResult() {
        return updateResult;
    }
}

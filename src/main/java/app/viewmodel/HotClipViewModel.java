package app.viewmodel;

import android.app.Application;

import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestClipByCategory;
import com.briveren.tnvn.model.request.RequestHotClip;
import com.briveren.tnvn.model.response.ResponseHotClip;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * ViewModel for hot clips and clips by category. Both endpoints return ResponseHotClip but store
 * results in separate fields, so observers of one never see the other's results.
 */
public class HotClipViewModel extends a {

    /**
     * Shared by both loads, so a second request started before the first returns writes the same
     * flag.
     */
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseHotClip> hotClip = new t_2<>();
    public t_2<ResponseHotClip> clipByCategory = new t_2<>();

    public HotClipViewModel(Application application) {
        super(application);
    }


    /**
     * Passes the caller's request through unchanged. A null body or a rejected response leaves
     * clipByCategory as it was.
     */
    public void loadClipByCategory(RequestClipByCategory requestClipByCategory) {
        loading.a(true);
        TNVNApps.apiService.getClipByCategory(requestClipByCategory).a(new f<ResponseHotClip>() {
            @Override
            public void a(d<ResponseHotClip> apiCall, c0_2<ResponseHotClip> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        clipByCategory.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHotClip> apiCall, Throwable throwable) {
                loading.a(false);
                e.c(HotClipViewModel.this.a(), HotClipViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void loadHotClip(RequestHotClip requestHotClip) {
        loading.a(true);
        TNVNApps.apiService.getHotClip(requestHotClip).a(new f<ResponseHotClip>() {
            @Override
            public void a(d<ResponseHotClip> apiCall, c0_2<ResponseHotClip> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        hotClip.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHotClip> apiCall, Throwable throwable) {
                loading.a(false);
                e.c(HotClipViewModel.this.a(), HotClipViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    public t_2<ResponseHotClip> getClipByCategory() {
        return clipByCategory;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseHotClip> getHotClip() {
        return hotClip;
    }
}

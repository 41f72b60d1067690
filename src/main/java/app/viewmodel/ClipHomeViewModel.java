package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ContentClipModel;
import com.briveren.tnvn.model.request.RequestBreakPoint;
import com.briveren.tnvn.model.request.RequestGetListClipThinhHanh;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.request.ResponseListClipThinhHanh;
import com.briveren.tnvn.model.response.ResponseBreakPoint;
import com.briveren.tnvn.model.response.ResponseListClipDeXuat;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

import java.util.ArrayList;

/**
 * Holds the clip home state: trending clips, suggested clips and a break point. One loading flag
 * is shared by the trending and suggested loads.
 */
public class ClipHomeViewModel extends a {
    public t_2<ResponseListClipThinhHanh> trending = new t_2<>();
    public t_2<ArrayList<ContentClipModel>> clipList = new t_2<>();
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseBreakPoint> breakPoint = new t_2<>();

    public ClipHomeViewModel(Application application) {
        super(application);
        new t_2<>();
        new t_2<>();
        new t_2<>();
        new t_2<>();
    }

    /**
     * This load never touches the loading flag, so it can run alongside the list loads without
     * changing it. On failure it only shows the connection error.
     */
    public void loadBreakPoint(RequestBreakPoint requestBreakPoint) {
        TNVNApps.apiService.getBreakPoint(requestBreakPoint).a(new f<ResponseBreakPoint>() {
            @Override
            public void a(d<ResponseBreakPoint> call, c0_2<ResponseBreakPoint> response) {
                // A null body is skipped, so breakPoint keeps its previous value.
                if (response.a()) {
                    if (response.b != null) {
                        breakPoint.a(response.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseBreakPoint> call, Throwable t) {
                e.c(ClipHomeViewModel.this.a(), ClipHomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void loadTrendingClips(RequestGetListClipThinhHanh request) {
        loading.a(true);
        // Both list loads report failure the same way: the sErrorConnectServer string is shown,
        // then loading is cleared.
        TNVNApps.apiService.getListClipThinhHanh(request).a(new f<ResponseListClipThinhHanh>() {
            @Override
            public void a(d<ResponseListClipThinhHanh> call, Throwable t) {
                e.c(ClipHomeViewModel.this.a(), ClipHomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListClipThinhHanh> call, c0_2<ResponseListClipThinhHanh> response) {
                if (response.a()) {
                    if (response.b != null) {
                        // Only status "1" with a non-null result is published. Any other status,
                        // or a missing one, leaves trending as it was.
                        if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                            if (response.b.getResult() != null) {
                                trending.a(response.b);
                            }
                        }
                        loading.a(false);
                    }
                }
            }
        });
    }

    public void loadSuggestedClips(RequestListClipDeXuat request) {
        loading.a(true);
        TNVNApps.apiService.getListClipDeXuat(request).a(new f<ResponseListClipDeXuat>() {
            @Override
            public void a(d<ResponseListClipDeXuat> call, Throwable t) {
                e.c(ClipHomeViewModel.this.a(), ClipHomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }

            @Override
            public void a(d<ResponseListClipDeXuat> call, c0_2<ResponseListClipDeXuat> response) {
                if (response.a()) {
                    if (response.b != null) {
                        if (response.b.getStatus() != null && response.b.getStatus().equals("1")) {
                            // A null or empty result is not published, so clipList keeps the
                            // previous suggestions.
                            if (response.b.getResult() != null && response.b.getResult().size() > 0) {
                                clipList.a(response.b.getResult());
                            }
                        }
                        loading.a(false);
                    }
                }
            }
        });
    }

    public t_2<ResponseListClipThinhHanh> getTrending() {
        return trending;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ArrayList<ContentClipModel>> getClipList() {
        return clipList;
    }

    public t_2<ResponseBreakPoint> getBreakPoint() {
        return breakPoint;
    }
}

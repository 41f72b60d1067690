package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestCountNotifyModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestUpdateFirebase;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.CheckDeputyResponse;
import com.briveren.tnvn.model.response.ResponseCountNotify;
import com.briveren.tnvn.model.response.ResponseListLibrary;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.model.response.SubmissionDetailResponse;
import com.briveren.tnvn.model.response.SubmissionModel;

import j.q.a;

import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.DeviceHelper;
import app.util.AppHelper;

import p.o.c.w.j_2;

import u.a.a.e;

/**
 * Holds the event screen's state. loadEvent and loadSecondEvent call the same endpoint but publish
 * to separate holders, so two events can be shown at once without one result replacing the other.
 */
public class EventViewModel3 extends a {

    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseCountNotify> countNotify = new t_2<>();
    public t_2<ResponseOneEvent> event = new t_2<>();
    public final t_2<SubmissionModel> submission = new t_2<>();
    public t_2<ResponseOneEvent> secondEvent = new t_2<>();

    public EventViewModel3(Application application) {
        super(application);
        new t_2<>();
        new t_2<>();
    }

    public void updateFirebase(Context ctx) {
        if (AppSession.deviceId.length() < 0) {
            return;
        }
        // Registration is sent only when the device id and the values stored under login_msisdn
        // and refresh_token_firebase are all non-empty. Any empty one returns before a request is
        // built.
        if (AppSession.deviceId.length() <= 0) {
            return;
        }
        String phoneNum = j_2.b("login_msisdn", "");
        if (phoneNum.length() <= 0) {
            return;
        }
        String token = j_2.b( "refresh_token_firebase", "");
        if (token.length() <= 0) {
            return;
        }
        String soundDevice = AppSession.emptyCode;
        String uuid = DeviceHelper.getUuid(ctx);
        String phoneModel = Build.MODEL;
        String OS = "Android";
        // The constructor arguments are positional. Keep this order if the request's constructor
        // changes.
        RequestUpdateFirebase request = new RequestUpdateFirebase( AppSession.deviceId, phoneNum, uuid, phoneModel, OS, token, soundDevice);
        loading.a(true);
        TNVNApps.apiService.updateFirebase(request).a(new f<ResponseListLibrary>() {
            @Override
            public void a(d<ResponseListLibrary> call, Throwable t) {
            }

            @Override
            public void a(d<ResponseListLibrary> call, c0_2<ResponseListLibrary> response) {
                if (response.a() && response.b != null) {
                    if (response.b.status != null) {
                        if (response.b.status.equals("1")) {
                        }
                    }
                }
            }
        });
    }

    /**
     * With loadingEnable false the count refreshes without raising loading. The failure path still
     * clears loading and shows the connection error either way.
     */
    public void loadCountNotify(RequestCountNotifyModel request, boolean loadingEnable) {
        if (loadingEnable) {
            loading.a(true);
        }
        TNVNApps.apiService.getCountNotify(request).a(new f<ResponseCountNotify>() {
            @Override
            public void a(d<ResponseCountNotify> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel3.this.a(), EventViewModel3.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseCountNotify> call, c0_2<ResponseCountNotify> response) {
                // countNotify is written only when AppHelper.checkResponse accepts the response
                // and the body is non-null. Otherwise observers keep the previous count.
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        countNotify.a(response.b);
                    }
                }
            }
        });
    }

    public t_2<ResponseCountNotify> getCountNotify() {
        return countNotify;
    }

    public void loadEvent(String id) {
        AppUtils.doNothing();
        RequestEvent request = new RequestEvent();
        request.setId(id);
        loading.a(true);
        TNVNApps.apiService.getOneEvent(request).a(new f<ResponseOneEvent>() {
            @Override
            public void a(d<ResponseOneEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel3.this.a(), EventViewModel3.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseOneEvent> call, c0_2<ResponseOneEvent> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        event.a(response.b);
                    }
                }
            }
        });
    }

    /**
     * Uses the same request and endpoint as loadEvent, but publishes only to secondEvent, so event
     * is left untouched.
     */
    public void loadSecondEvent(String id) {
        AppUtils.doNothing();
        RequestEvent request = new RequestEvent();
        request.setId(id);
        loading.a(true);
        TNVNApps.apiService.getOneEvent(request).a(new f<ResponseOneEvent>() {
            @Override
            public void a(d<ResponseOneEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel3.this.a(), EventViewModel3.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<ResponseOneEvent> call, c0_2<ResponseOneEvent> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        secondEvent.a(response.b);
                    }
                }
            }
        });
    }

    public t_2<ResponseOneEvent> getSecondEvent() {
        return secondEvent;
    }

    public t_2<ResponseOneEvent> getEvent() {
        return event;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public void loadSubmission(String userName) {
        SubmissionDetailRequest request = new SubmissionDetailRequest(userName);
        // The signed-in account name, when present, replaces the userName argument. The argument
        // is used only when there is no current user or account name.
        if(AppSession.currentUser!=null&&AppSession.currentUser.getAccountName()!=null){
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        loading.b(true);
        TNVNApps.apiService.getSubmissionDetail(request).a(new f<SubmissionDetailResponse>() {
            @Override
            public void a(d<SubmissionDetailResponse> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel3.this.a(), EventViewModel3.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<SubmissionDetailResponse> call, c0_2<SubmissionDetailResponse> response) {
                // Unlike the other loaders, a rejected or empty response still publishes here.
                // Observers of submission must accept null, and an earlier submission is cleared.
                if (AppHelper.checkResponse(false, loading, response)
                        && response.b != null && response.b.getData() != null) {
                    submission.a(response.b.getData());
                } else {
                    submission.a(null); // Failed or empty response
                }
            }
        });
    }

    public LiveData<SubmissionModel> getSubmission() {
        return submission;
    }

    // Interface để handle kết quả check deputy
    public interface DeputyCallback {
        /**
         * Called only for an accepted response with a non-null body. On a failure or rejection it
         * is never called, so callers must not rely on it to finish any pending work.
         */
        void onResult(CheckDeputyResponse response);
    }

    // Method check deputy
    public void checkDeputy(boolean isVisible, DeputyCallback callback) {
        // With isVisible false the check runs without raising loading. A failure still clears
        // loading and shows the connection error.
        if (isVisible) {
            loading.a(true);
        }

        TNVNApps.apiService.checkDeputy().a(new f<CheckDeputyResponse>() {
            @Override
            public void a(d<CheckDeputyResponse> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel3.this.a(), EventViewModel3.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<CheckDeputyResponse> call, c0_2<CheckDeputyResponse> response) {
                if (AppHelper.checkResponse(false, loading, response)) {
                    if (response.b != null) {
                        callback.onResult(response.b);
                    }
                }
            }
        });
    }
}

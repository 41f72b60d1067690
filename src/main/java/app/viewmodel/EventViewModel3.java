/*
 * Holds screen state for event details, notification counts, a submission record and a deputy
 * check, each filled by an asynchronous call on the shared TNVNApps.apiService. Most loaders
 * enqueue a Retrofit call and, when the reply is usable, post its body into a MutableLiveData that
 * observers watch. updateFirebase publishes nothing, and checkDeputy hands its body to a
 * caller-supplied callback instead. One loading flag is shared by every method, so overlapping
 * requests act on the same flag. A transport failure posts false to loading and, except in
 * updateFirebase, shows a connection-error toast built from the application context.
 */
package app.viewmodel;

import app.data.local.prefs.JsonUtils;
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

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util.AppHelper;


import es.dmoral.toasty.Toasty;

public class EventViewModel3 extends AndroidViewModel {

    /**
     * Shared busy flag: each method posts true before its request (countNotify and checkDeputy
     * only when asked) and posts false on transport failure. With two requests in flight, a
     * failure of one clears the flag while the other is still running.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<ResponseCountNotify> countNotify = new MutableLiveData<>();
    public MutableLiveData<ResponseOneEvent> event = new MutableLiveData<>();
    /**
     * Final, and the only field handed out through a read-only LiveData getter; loadSubmission can
     * post null into it.
     */
    public final MutableLiveData<SubmissionModel> submission = new MutableLiveData<>();
    /**
     * Filled by loadSecondEvent from the same endpoint as event, so two event details can be held
     * at once without one overwriting the other.
     */
    public MutableLiveData<ResponseOneEvent> secondEvent = new MutableLiveData<>();

    public EventViewModel3(Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Returns without raising loading unless the device id, the stored login_msisdn value and the
     * stored refresh_token_firebase value are all non-empty. The status in the reply is not
     * published anywhere; only loading is toggled, and a failure shows no toast.
     */
    public void updateFirebase(Context ctx) {
        if (AppSession.deviceId.length() < 0) {
            return;
        }
        if (AppSession.deviceId.length() <= 0) {
            return;
        }
        // The second argument is the fallback, and an empty result, whether stored or defaulted,
        // ends the call here.
        String phoneNum = JsonUtils.getString("login_msisdn", "");
        if (phoneNum.length() <= 0) {
            return;
        }
        String token = JsonUtils.getString("refresh_token_firebase", "");
        if (token.length() <= 0) {
            return;
        }
        // The sound field sent is AppSession.emptyCode; no user choice is read here.
        String soundDevice = AppSession.emptyCode;
        // The device identity sent with the token is an id from WalletUtils.getUuid, the hardware
        // model from Build.MODEL and a fixed OS label.
        String uuid = app.common.log.WalletUtils.getUuid(ctx);
        String phoneModel = Build.MODEL;
        String OS = "Android";
        // The arguments are positional, so their order must match RequestUpdateFirebase's
        // constructor: device id, phone, uuid, model, OS, token, sound.
        RequestUpdateFirebase request = new RequestUpdateFirebase( AppSession.deviceId, phoneNum, uuid, phoneModel, OS, token, soundDevice);
        loading.postValue(true);
        TNVNApps.apiService.updateFirebase(request).enqueue(new Callback<ResponseListLibrary>() {
            @Override
            public void onFailure(Call<ResponseListLibrary> call, Throwable t) {
                loading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseListLibrary> call, Response<ResponseListLibrary> response) {
                loading.postValue(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().status != null) {
                        if (response.body().status.equals("1")) {
                        }
                    }
                }
            }
        });
    }

    /**
     * With loadingEnable false the busy flag is not raised, yet a transport failure still posts
     * false to loading and shows the toast.
     */
    public void loadCountNotify(RequestCountNotifyModel request, boolean loadingEnable) {
        if (loadingEnable) {
            loading.postValue(true);
        }
        TNVNApps.apiService.countNotify(request).enqueue(new Callback<ResponseCountNotify>() {
            @Override
            public void onFailure(Call<ResponseCountNotify> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel3.this.getApplication(), EventViewModel3.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseCountNotify> call, Response<ResponseCountNotify> response) {
                // onResponse never posts false itself. It passes loading and false to
                // AppHelper.setBooleanAndCheck and publishes only when that call returns true and
                // the body is non-null, so an error reply leaves countNotify as it was.
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        countNotify.postValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<ResponseCountNotify> getCountNotify() {
        return countNotify;
    }

    /**
     * The request carries only the id. loadSecondEvent sends the same request to the same endpoint
     * but posts into secondEvent instead of event.
     */
    public void loadEvent(String id) {
        AppUtils.doNothing();
        RequestEvent request = new RequestEvent();
        request.setId(id);
        loading.postValue(true);
        TNVNApps.apiService.getDetailEvent(request).enqueue(new Callback<ResponseOneEvent>() {
            @Override
            public void onFailure(Call<ResponseOneEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel3.this.getApplication(), EventViewModel3.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseOneEvent> call, Response<ResponseOneEvent> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        event.postValue(response.body());
                    }
                }
            }
        });
    }

    /**
     * Differs from loadEvent only in the target LiveData, so the caller picks which slot an id
     * fills; both share the loading flag.
     */
    public void loadSecondEvent(String id) {
        AppUtils.doNothing();
        RequestEvent request = new RequestEvent();
        request.setId(id);
        loading.postValue(true);
        TNVNApps.apiService.getDetailEvent(request).enqueue(new Callback<ResponseOneEvent>() {
            @Override
            public void onFailure(Call<ResponseOneEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel3.this.getApplication(), EventViewModel3.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<ResponseOneEvent> call, Response<ResponseOneEvent> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        secondEvent.postValue(response.body());
                    }
                }
            }
        });
    }

    public MutableLiveData<ResponseOneEvent> getSecondEvent() {
        return secondEvent;
    }

    public MutableLiveData<ResponseOneEvent> getEvent() {
        return event;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * The userName argument is used only when there is no signed-in user with an account name.
     * Otherwise AppSession.currentUser's account name replaces it; for example,
     * loadSubmission("x") with signed-in account "a" requests "a".
     */
    public void loadSubmission(String userName) {
        SubmissionDetailRequest request = new SubmissionDetailRequest(userName);
        if(AppSession.currentUser!=null&&AppSession.currentUser.getAccountName()!=null){
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        // setValue, unlike the postValue used elsewhere, must run on the main thread, so this
        // method must be called from it. It updates loading synchronously, before the call is
        // enqueued.
        loading.setValue(true);
        TNVNApps.apiService.getSubmissionDetail(request).enqueue(new Callback<SubmissionDetailResponse>() {
            @Override
            public void onFailure(Call<SubmissionDetailResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel3.this.getApplication(), EventViewModel3.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<SubmissionDetailResponse> call, Response<SubmissionDetailResponse> response) {
                // Any unusable reply (unsuccessful, null body or null data) posts null, so
                // observers must treat null as the failure case. A transport failure posts nothing
                // and leaves the last value in place.
                if (AppHelper.setBooleanAndCheck(false, loading, response)
                        && response.body() != null && response.body().getData() != null) {
                    submission.postValue(response.body().getData());
                } else {
                    submission.postValue(null); // Failed or empty response
                }
            }
        });
    }

    /**
     * Exposes the read-only LiveData type, though the public field itself still allows posting.
     */
    public LiveData<SubmissionModel> getSubmission() {
        return submission;
    }

    // Interface để handle kết quả check deputy
    public interface DeputyCallback {
        /**
         * Runs only for a successful reply with a non-null body. It is not called on failure, so
         * callers cannot rely on it to end a wait.
         */
        void onResult(CheckDeputyResponse response);
    }

    // Method check deputy
    public void checkDeputy(boolean isVisible, DeputyCallback callback) {
        // isVisible decides only whether loading is raised; the request is sent either way.
        if (isVisible) {
            loading.postValue(true);
        }

        TNVNApps.apiService.checkDeputy().enqueue(new Callback<CheckDeputyResponse>() {
            @Override
            public void onFailure(Call<CheckDeputyResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel3.this.getApplication(), EventViewModel3.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<CheckDeputyResponse> call, Response<CheckDeputyResponse> response) {
                if (AppHelper.setBooleanAndCheck(false, loading, response)) {
                    if (response.body() != null) {
                        // The callback must be non-null by the time a body arrives. It is invoked
                        // straight from the Retrofit callback rather than through LiveData, so it
                        // is not tied to any observer's lifecycle.
                        callback.onResult(response.body());
                    }
                }
            }
        });
    }
}

/*
 * Backs the home screen with LiveData holders that the screen observes, each filled by a load or
 * request method. Every loader follows the same path: it posts true to the shared loading flag and
 * enqueues a Retrofit call on the app-wide TNVNApps.apiService. In the callback it hands the
 * response and loading to AppHelper.setBooleanAndCheck, and posts the body to the matching holder
 * only when that returns true and the body is non-null. Every failure posts false to loading, and
 * all but requestCareEvent also show a toast with the sErrorConnectServer string. Loaders need no
 * call order, but they all share the one loading flag.
 */
package app.viewmodel;

import android.app.Application;
import android.util.Log;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util.AppHelper;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.RequestGetInfoUser;
import com.briveren.tnvn.model.request.RequestListClipDeXuat;
import com.briveren.tnvn.model.response.ResponseAllSubmissions;
import com.briveren.tnvn.model.response.ResponseCareEvent;
import com.briveren.tnvn.model.response.ResponseGetInfoUser;
import com.briveren.tnvn.model.response.ResponseHomeEvent;
import com.briveren.tnvn.model.response.ResponseHomeSubmissions;
import com.briveren.tnvn.model.response.ResponseListBannerHome;
import com.briveren.tnvn.model.response.ResponseListHome;
import com.briveren.tnvn.model.response.ResponseListHomeMusic;
import com.briveren.tnvn.model.response.ResponseListMain;
import com.briveren.tnvn.model.response.ResponseListMovie;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;

import okhttp3.MultipartBody;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import es.dmoral.toasty.Toasty;

public class HomeViewModel extends AndroidViewModel {

    /**
     * One flag serves every loader in this class, and each posts true before its call. With two
     * requests in flight, the first failure posts false while the other is still pending.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Each holder starts with no value, so observers get their first update only when the matching
     * loader posts a non-null response body. The fields are public, and the getters below return
     * these same objects.
     */
    public MutableLiveData<ResponseListMain> listMain = new MutableLiveData<>();
    public MutableLiveData<ResponseListHome> listHome = new MutableLiveData<>();
    public MutableLiveData<ResponseListBannerHome> listBanner = new MutableLiveData<>();
    public MutableLiveData<ResponseListMovie> listMovie = new MutableLiveData<>();
    public MutableLiveData<ResponseListHomeMusic> listHomeMusic = new MutableLiveData<>();
    public MutableLiveData<ResponseGetInfoUser> infoUser = new MutableLiveData<>();
    public MutableLiveData<ResponseHomeEvent> homeEvent = new MutableLiveData<>();
    public MutableLiveData<ResponseHomeSubmissions> homeSubmissions = new MutableLiveData<>();
    public MutableLiveData<ResponseAllSubmissions> allSubmissions = new MutableLiveData<>();
    public MutableLiveData<ResponseProfileSubmission> profileSubmission = new MutableLiveData<>();
    /**
     * Written by both loadCareEvent (vote endpoint) and requestCareEvent (care endpoint), so an
     * observer holds whichever of the two replies was posted last.
     */
    public MutableLiveData<ResponseCareEvent> careEvent = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
        // instance is created and discarded
        new MutableLiveData<>();
    }

    /**
     * Requests the first page of 20 entries with random set to "1". The event id is added only
     * when eventModel and its id are non-null, and the account name only when a current user with
     * a name exists; otherwise those fields are left unset.
     */
    public void loadAllSubmissions(EventModel eventModel){
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        if(eventModel!=null&&eventModel.getId()!=null) {
            requestEvent.setEventId(eventModel.getId());
        }
        requestEvent.setRandom("1");
        if(AppSession.currentUser!=null&&AppSession.currentUser.getAccountName()!=null){
            requestEvent.setUserName(AppSession.currentUser.getAccountName());
        }
        // postValue hands the value to the main thread. If true and a later false are both posted
        // before that thread runs, observers see only false.
        loading.postValue(true);
        TNVNApps.apiService.getListEventJoined(requestEvent).enqueue(new Callback<ResponseAllSubmissions>() {
            @Override
            public void onResponse(Call<ResponseAllSubmissions> apiCall, Response<ResponseAllSubmissions> apiResponse) {
                // The body reaches allSubmissions only when setBooleanAndCheck returns true and
                // the body is non-null. On this path loading is handed to that helper rather than
                // cleared here, so the callback posts no false of its own.
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        allSubmissions.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAllSubmissions> apiCall, Throwable throwable) {
                loading.postValue(false);
                // The HomeViewModel.this qualifier is required. Inside the anonymous class, its
                // own methods named a hide the outer getApplication() whatever their parameters, so an
                // unqualified getApplication() would not compile.
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Sends the caller's request to the same vote endpoint as voteSubmission, but publishes the
     * reply into careEvent instead of voteResult. The two methods differ only in which observers
     * are told.
     */
    public void loadCareEvent(RequestEvent requestEvent){
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.vote(requestEvent).enqueue(new Callback<ResponseCareEvent>() {
            @Override
            public void onResponse(Call<ResponseCareEvent> apiCall, Response<ResponseCareEvent> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        careEvent.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCareEvent> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void loadUserInfo(RequestGetInfoUser infoUser) {
        loading.postValue(true);
        TNVNApps.apiService.getUserInfo(infoUser).enqueue(new Callback<ResponseGetInfoUser>() {
            @Override
            public void onResponse(Call<ResponseGetInfoUser> apiCall, Response<ResponseGetInfoUser> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        // The parameter infoUser shadows the field of the same name, so the field
                        // must be reached through HomeViewModel.this; an unqualified name here
                        // would refer to the request.
                        HomeViewModel.this.infoUser.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGetInfoUser> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Suggested clips come from the getMovieDetail endpoint and land in listMovie, the holder that
     * getListMovie returns.
     */
    public void loadSuggestedClips(RequestListClipDeXuat requestListClipDeXuat) {
        loading.postValue(true);
        TNVNApps.apiService.getMovieDetail(requestListClipDeXuat).enqueue(new Callback<ResponseListMovie>() {
            @Override
            public void onResponse(Call<ResponseListMovie> apiCall, Response<ResponseListMovie> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) listMovie.postValue(apiResponse.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseListMovie> apiCall, Throwable throwable) {
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
                loading.postValue(false);
            }
        });
    }

    /**
     * Sends the two strings as multipart form fields named tblEventId and username, not as a
     * request object.
     */
    public void loadProfileSubmission(String tblEventId, String username){
        loading.postValue(true);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Without this, OkHttp's builder keeps its default multipart/mixed type instead of
        // multipart/form-data.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("tblEventId", tblEventId);
        builder.addFormDataPart("username", username);
        MultipartBody requestBody = builder.build();
        TNVNApps.apiService.getSubmissionByUser(requestBody).enqueue(new Callback<ResponseProfileSubmission>() {
            @Override
            public void onResponse(Call<ResponseProfileSubmission> apiCall, Response<ResponseProfileSubmission> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        profileSubmission.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseProfileSubmission> apiCall, Throwable throwable) {
                loading.postValue(false);
                // The only failure path in this class that also prints the stack trace.
                throwable.printStackTrace();
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Returns the same object as the public field, so observing either one is equivalent.
     */
    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseListBannerHome> getListBanner() {
        return listBanner;
    }

    /**
     * The banner request takes no parameters; its reply goes into listBanner.
     */
    public void loadBanners(){
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.getBannerHome().enqueue(new Callback<ResponseListBannerHome>() {
            @Override
            public void onResponse(Call<ResponseListBannerHome> apiCall, Response<ResponseListBannerHome> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        listBanner.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseListBannerHome> apiCall, Throwable throwable) {

                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public MutableLiveData<ResponseListHome> getListHome() {
        return listHome;
    }

    public MutableLiveData<ResponseHomeEvent> getHomeEvent() {
        return homeEvent;
    }

    /**
     * Fetches the first page of 20 home events. Unlike loadAllSubmissions, it sets no event, user
     * or random field.
     */
    public void loadHomeEvents() {
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        loading.postValue(true);
        TNVNApps.apiService.getEventHome(requestEvent).enqueue(new Callback<ResponseHomeEvent>() {
            @Override
            public void onResponse(Call<ResponseHomeEvent> apiCall, Response<ResponseHomeEvent> apiResponse) {
                // Logged under the tag abcde before the success check, so every reply is logged,
                // whatever its outcome.
                Log.d("abcde","onResponse --");
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        homeEvent.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeEvent> apiCall, Throwable throwable) {

                loading.postValue(false);
                Log.d("abcde","onFailure --"+throwable.toString());
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public MutableLiveData<ResponseHomeSubmissions> getHomeSubmissions() {
        return homeSubmissions;
    }

    /**
     * Uses the same first page of 20 as loadHomeEvents, but sets random to "2" and calls the
     * winner endpoint; the reply goes into homeSubmissions.
     */
    public void loadHomeSubmissions() {
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        requestEvent.setRandom("2");
        loading.postValue(true);
        TNVNApps.apiService.getListEventWinnerJoined(requestEvent).enqueue(new Callback<ResponseHomeSubmissions>() {
            @Override
            public void onResponse(Call<ResponseHomeSubmissions> apiCall, Response<ResponseHomeSubmissions> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        homeSubmissions.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeSubmissions> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * The home layout from getHomeVerticalApp goes into listHome; this call takes no parameters.
     */
    public void loadHome(){
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.getHomeVerticalApp().enqueue(new Callback<ResponseListHome>() {
            @Override
            public void onResponse(Call<ResponseListHome> apiCall, Response<ResponseListHome> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() !=null){
                        listHome.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseListHome> apiCall, Throwable throwable) {

                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public MutableLiveData<ResponseListMain> getListMain() {
        return listMain;
    }

    /**
     * The main subject list from getMainSubject goes into listMain; this call takes no parameters.
     */
    public void loadMain(){
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.getMainSubject().enqueue(new Callback<ResponseListMain>() {
            @Override
            public void onResponse(Call<ResponseListMain> apiCall, Response<ResponseListMain> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false,loading,apiResponse)){
                    if (apiResponse.body() !=null){
                        listMain.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseListMain> apiCall, Throwable throwable) {

                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public MutableLiveData<ResponseListMovie> getListMovie() {
        return listMovie;
    }

    public MutableLiveData<ResponseListHomeMusic> getListHomeMusic() {
        return listHomeMusic;
    }

    /**
     * The parameterless home music list goes into listHomeMusic.
     */
    public void loadHomeMusic() {
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.getListHomeMusic().enqueue(new Callback<ResponseListHomeMusic>() {
            @Override
            public void onResponse(Call<ResponseListHomeMusic> apiCall, Response<ResponseListHomeMusic> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        listHomeMusic.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseListHomeMusic> apiCall, Throwable throwable) {

                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public MutableLiveData<ResponseAllSubmissions> getAllSubmissions() {
        return allSubmissions;
    }

    public MutableLiveData<ResponseProfileSubmission> getProfileSubmission() {
        return profileSubmission;
    }

    /**
     * Returns the infoUser holder, even though the getter's name differs from the field's.
     */
    public MutableLiveData<ResponseGetInfoUser> getUserInfo() {
        return infoUser;
    }

    public MutableLiveData<ResponseCareEvent> getCareEvent() {
        return careEvent;
    }

    /**
     * Only voteSubmission writes this holder, so its observers see only that method's replies.
     * loadCareEvent sends the same vote endpoint's replies to careEvent instead.
     */
    public MutableLiveData<ResponseCareEvent> voteResult = new MutableLiveData<>();

    public MutableLiveData<ResponseCareEvent> getVoteResult() {
        return voteResult;
    }

    /** gateway1/vote/voting; the caller fills the request (actionType "1"). */
    public void voteSubmission(RequestEvent requestEvent) {
        loading.postValue(true);
        TNVNApps.apiService.vote(requestEvent).enqueue(new Callback<ResponseCareEvent>() {
            @Override
            public void onResponse(Call<ResponseCareEvent> apiCall, Response<ResponseCareEvent> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.body() != null) {
                        voteResult.postValue(apiResponse.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCareEvent> apiCall, Throwable throwable) {
                loading.postValue(false);
                Toasty.error(HomeViewModel.this.getApplication(), HomeViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /** The contest of the home submission block: events/care with an empty request (loadCareEvent sends a vote). */
    public void requestCareEvent() {
        // Sends a freshly built RequestEvent with no fields set by this code, so the care endpoint
        // gets whatever a new RequestEvent holds.
        loading.postValue(true);
        TNVNApps.apiService.careEvent(new RequestEvent()).enqueue(new Callback<ResponseCareEvent>() {
            @Override
            public void onResponse(Call<ResponseCareEvent> apiCall, Response<ResponseCareEvent> apiResponse) {
                // The same gate as the other loaders, folded into a single condition.
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse) && apiResponse.body() != null) {
                    careEvent.postValue(apiResponse.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseCareEvent> apiCall, Throwable throwable) {
                // This failure only posts false and shows no toast, unlike every other loader in
                // this class.
                loading.postValue(false);
            }
        });
    }
}

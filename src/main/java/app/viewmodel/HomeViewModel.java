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

import d0.x_2;

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import u.a.a.e;

/**
 * ViewModel for the home screen. Each response type has its own field, and every load method below
 * writes the same loading field, so overlapping requests share one indicator.
 */
public class HomeViewModel extends a {

    /**
     * Set to true at the start of each request and to false on the Throwable path. The response
     * path passes it, with false, to AppHelper.setBooleanAndCheck.
     */
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseListMain> listMain = new t_2<>();
    public t_2<ResponseListHome> listHome = new t_2<>();
    public t_2<ResponseListBannerHome> listBanner = new t_2<>();
    public t_2<ResponseListMovie> listMovie = new t_2<>();
    public t_2<ResponseListHomeMusic> listHomeMusic = new t_2<>();
    public t_2<ResponseGetInfoUser> infoUser = new t_2<>();
    public t_2<ResponseHomeEvent> homeEvent = new t_2<>();
    public t_2<ResponseHomeSubmissions> homeSubmissions = new t_2<>();
    public t_2<ResponseAllSubmissions> allSubmissions = new t_2<>();
    public t_2<ResponseProfileSubmission> profileSubmission = new t_2<>();
    public t_2<ResponseCareEvent> careEvent = new t_2<>();

    public HomeViewModel(Application application) {
        super(application);
        // instance is created and discarded
        new t_2<>();
    }

    /**
     * Fetches the first page of up to 20 submissions. It can be narrowed to one event and tagged
     * with the current user. Paging values are sent as strings.
     */
    public void loadAllSubmissions(EventModel eventModel){
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        // With a null model or a null id, the event id is left unset on the request rather than
        // filled in.
        if(eventModel!=null&&eventModel.getId()!=null) {
            requestEvent.setEventId(eventModel.getId());
        }
        // Sent as "1" here, while loadHomeSubmissions sends "2".
        requestEvent.setRandom("1");
        // The account name is added only when a session user exists and has one. Otherwise the
        // request goes out without a user name.
        if(AppSession.currentUser!=null&&AppSession.currentUser.getAccountName()!=null){
            requestEvent.setUserName(AppSession.currentUser.getAccountName());
        }
        loading.a(true);
        TNVNApps.apiService.getAllSubmissions(requestEvent).a(new f<ResponseAllSubmissions>() {
            @Override
            public void a(d<ResponseAllSubmissions> apiCall, c0_2<ResponseAllSubmissions> apiResponse) {
                // The body is stored only when setBooleanAndCheck returns true and the body is
                // non-null. Otherwise allSubmissions keeps whatever it held before.
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        allSubmissions.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseAllSubmissions> apiCall, Throwable throwable) {
                loading.a(false);
                // The HomeViewModel.this qualifier is required. Inside the anonymous class, its
                // own methods named a hide the outer a() whatever their parameters, so an
                // unqualified a() would not compile.
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Sends the caller's request unchanged, so the caller supplies paging and ids.
     */
    public void loadCareEvent(RequestEvent requestEvent){
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getCareEvent(requestEvent).a(new f<ResponseCareEvent>() {
            @Override
            public void a(d<ResponseCareEvent> apiCall, c0_2<ResponseCareEvent> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        careEvent.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseCareEvent> apiCall, Throwable throwable) {
                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * The parameter has the same name as the infoUser field and hides it inside this method.
     */
    public void loadUserInfo(RequestGetInfoUser infoUser) {
        loading.a(true);
        TNVNApps.apiService.getInfoUser(infoUser).a(new f<ResponseGetInfoUser>() {
            @Override
            public void a(d<ResponseGetInfoUser> apiCall, c0_2<ResponseGetInfoUser> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        // Qualified with HomeViewModel.this so the value is stored on the field,
                        // not on the request parameter of the same name.
                        HomeViewModel.this.infoUser.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseGetInfoUser> apiCall, Throwable throwable) {
                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Results go into listMovie, the field returned by getListMovie.
     */
    public void loadSuggestedClips(RequestListClipDeXuat requestListClipDeXuat) {
        loading.a(true);
        TNVNApps.apiService.getListClipDeXuat(requestListClipDeXuat).a(new f<ResponseListMovie>() {
            @Override
            public void a(d<ResponseListMovie> apiCall, c0_2<ResponseListMovie> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) listMovie.a(apiResponse.b);
                }
            }

            @Override
            public void a(d<ResponseListMovie> apiCall, Throwable throwable) {
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
                loading.a(false);
            }
        });
    }

    /**
     * Sends the event id and user name as a built body rather than a request model. Neither
     * argument is checked for null before it reaches the builder.
     */
    public void loadProfileSubmission(String tblEventId, String username){
        loading.a(true);
        x_2.a builder = new x_2.a();
        builder.a(x_2.h);
        // These keys are sent exactly as written, so renaming them changes what the server
        // receives.
        builder.a("tblEventId", tblEventId);
        builder.a("username", username);
        x_2 requestBody = builder.a();
        TNVNApps.apiService.getProfileSubmission(requestBody).a(new f<ResponseProfileSubmission>() {
            @Override
            public void a(d<ResponseProfileSubmission> apiCall, c0_2<ResponseProfileSubmission> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        profileSubmission.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseProfileSubmission> apiCall, Throwable throwable) {
                loading.a(false);
                // Only this failure path prints the stack trace before showing the toast.
                throwable.printStackTrace();
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseListBannerHome> getListBanner() {
        return listBanner;
    }

    /**
     * Calls the banner endpoint with no arguments, so every call asks for the same list.
     */
    public void loadBanners(){
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getListBannerHome().a(new f<ResponseListBannerHome>() {
            @Override
            public void a(d<ResponseListBannerHome> apiCall, c0_2<ResponseListBannerHome> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        listBanner.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseListBannerHome> apiCall, Throwable throwable) {

                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<ResponseListHome> getListHome() {
        return listHome;
    }

    public t_2<ResponseHomeEvent> getHomeEvent() {
        return homeEvent;
    }

    /**
     * Loads the first page of up to 20 events, with no event id or user name on the request.
     */
    public void loadHomeEvents() {
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        loading.a(true);
        TNVNApps.apiService.getHomeEvent(requestEvent).a(new f<ResponseHomeEvent>() {
            @Override
            public void a(d<ResponseHomeEvent> apiCall, c0_2<ResponseHomeEvent> apiResponse) {
                Log.d("abcde","onResponse --");
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        homeEvent.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHomeEvent> apiCall, Throwable throwable) {

                loading.a(false);
                Log.d("abcde","onFailure --"+throwable.toString());
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<ResponseHomeSubmissions> getHomeSubmissions() {
        return homeSubmissions;
    }

    /**
     * First page of 20 with random "2" and no user name, unlike loadAllSubmissions.
     */
    public void loadHomeSubmissions() {
        AppUtils.doNothing();
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setPage("0");
        requestEvent.setPageSize("20");
        requestEvent.setRandom("2");
        loading.a(true);
        TNVNApps.apiService.getHomeSubmissions(requestEvent).a(new f<ResponseHomeSubmissions>() {
            @Override
            public void a(d<ResponseHomeSubmissions> apiCall, c0_2<ResponseHomeSubmissions> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        homeSubmissions.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHomeSubmissions> apiCall, Throwable throwable) {
                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Same flow as the other loads: a non-null body replaces listHome, and a failure clears
     * loading and shows the connection error.
     */
    public void loadHome(){
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getListHome().a(new f<ResponseListHome>() {
            @Override
            public void a(d<ResponseListHome> apiCall, c0_2<ResponseListHome> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b !=null){
                        listHome.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseListHome> apiCall, Throwable throwable) {

                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<ResponseListMain> getListMain() {
        return listMain;
    }

    /**
     * A null body leaves listMain unchanged, so observers keep the previous list.
     */
    public void loadMain(){
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getListMain().a(new f<ResponseListMain>() {
            @Override
            public void a(d<ResponseListMain> apiCall, c0_2<ResponseListMain> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false,loading,apiResponse)){
                    if (apiResponse.b !=null){
                        listMain.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseListMain> apiCall, Throwable throwable) {

                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<ResponseListMovie> getListMovie() {
        return listMovie;
    }

    public t_2<ResponseListHomeMusic> getListHomeMusic() {
        return listHomeMusic;
    }

    public void loadHomeMusic() {
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getListHomeMusic().a(new f<ResponseListHomeMusic>() {
            @Override
            public void a(d<ResponseListHomeMusic> apiCall, c0_2<ResponseListHomeMusic> apiResponse) {
                if (AppHelper.setBooleanAndCheck(false, loading, apiResponse)) {
                    if (apiResponse.b != null) {
                        listHomeMusic.a(apiResponse.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseListHomeMusic> apiCall, Throwable throwable) {

                loading.a(false);
                e.c(HomeViewModel.this.a(), HomeViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public t_2<ResponseAllSubmissions> getAllSubmissions() {
        return allSubmissions;
    }

    public t_2<ResponseProfileSubmission> getProfileSubmission() {
        return profileSubmission;
    }

    public t_2<ResponseGetInfoUser> getUserInfo() {
        return infoUser;
    }

    public t_2<ResponseCareEvent> getCareEvent() {
        return careEvent;
    }
}

/*
 * Fetches event lists, event submissions, care data and a user's submission from the server
 * through TNVNApps.apiService, and publishes each response body into its own MutableLiveData for
 * UI observers. Every loader posts true to the shared loading flag before it enqueues its call. It
 * then hands the response and loading to AppHelper.setBooleanAndCheck, and posts the body only
 * when that returns true and the body is non-null. Two loaders page through results: each pairs an
 * int counter with an end flag, which callers move with incrementPage or incrementSubmissionPage
 * and reset with setPage or setSubmissionPage. Every failure posts false to loading, and some
 * loaders also show an error toast.
 */
package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.BaseNewResponse;
import com.briveren.tnvn.model.response.ResponseAllSubmissions;
import com.briveren.tnvn.model.response.ResponseCareEvent;
import com.briveren.tnvn.model.response.ResponseHomeEvent;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util.AppHelper;
import okhttp3.MultipartBody;
import es.dmoral.toasty.Toasty;

import java.util.List;

public class EventViewModel2 extends AndroidViewModel {
    // All public field:
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Receives the type "1" event list from loadEventsType1; the class has no eventsType1 field.
     */
    public MutableLiveData<ResponseHomeEvent> homeEvents = new MutableLiveData<>();

    /**
     * Page index sent by loadEventSubmissionsPage; that method never advances it, so the caller
     * must call incrementPage between pages or the same page is requested again.
     */
    public int page = 0;
    /**
     * Set by loadEventSubmissionsPage once an accepted response carries a null or empty data list;
     * while it is true, that method returns without a request until setPage clears it.
     */
    public boolean endReached = false;
    /**
     * Counterpart of page and endReached for loadSubmissionsByPage, moved by
     * incrementSubmissionPage and reset through setSubmissionPage, so the two paged lists advance
     * independently.
     */
    public int submissionPage = 0;
    public boolean submissionEndReached = false;

    public MutableLiveData<ResponseHomeEvent> eventsType2 = new MutableLiveData<>();
    public MutableLiveData<ResponseHomeEvent> eventsType3 = new MutableLiveData<>();
    /**
     * Filled by loadSubmissionsByPage, while eventSubmissions is filled by
     * loadEventSubmissionsPage; both come from the getListEventJoined endpoint.
     */
    public MutableLiveData<ResponseAllSubmissions> submissionsByPage = new MutableLiveData<>();

    public MutableLiveData<ResponseAllSubmissions> eventSubmissions = new MutableLiveData<>();
    public MutableLiveData<ResponseCareEvent> careEvents = new MutableLiveData<>();

    public MutableLiveData<ResponseProfileSubmission> profileSubmission = new MutableLiveData<>();
    public MutableLiveData<BaseNewResponse> submitResult = new MutableLiveData<BaseNewResponse>();

    /**
     * Jumps to a page and clears submissionEndReached, so the next loadSubmissionsByPage call
     * sends a request again even after an empty page.
     */
    public void setSubmissionPage(int page) {
        this.submissionPage = page;
        this.submissionEndReached = false;
    }

    /**
     * Requests up to 100 submissions for the event at the current page index and posts the whole
     * response to eventSubmissions. Example: page 0 returns 100 items, so endReached stays false
     * and the caller increments to 1. Page 1 then returns none, so endReached becomes true and
     * later calls return at once until setPage is called.
     */
    public void loadEventSubmissionsPage(EventModel eventModel) {
        if (endReached) return;

        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage(String.valueOf(page));
        payload.setPageSize("100");
        payload.setEventId(eventModel.getId());
        // Apart from the page counter, this random value of "2" is the only request field that
        // differs from loadSubmissionsByPage, which sends "1".
        payload.setRandom("2");
        UserInfo currentUser = AppSession.currentUser;
        // The user name is added only when a session user with an account name exists; otherwise
        // the request goes without it.
        if(currentUser != null && currentUser.getAccountName() != null) {
            payload.setUserName(AppSession.currentUser.getAccountName());
        }

        // Posted before enqueueing; postValue, unlike setValue, may be called from any thread.
        loading.postValue(true);
        TNVNApps.apiService.getListEventJoined(payload).enqueue(new Callback<ResponseAllSubmissions>() {
            @Override
            public void onResponse(Call<ResponseAllSubmissions> call, Response<ResponseAllSubmissions> res) {
                // The body is read only when AppHelper.setBooleanAndCheck accepts the response;
                // otherwise endReached keeps its previous value and nothing is posted.
                if(AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if(res.body() != null) {
                        List<SubmissionModel> data = res.body().data;
                        // Any non-empty list, even one shorter than the page size of 100, leaves
                        // endReached false, so the end is found only when a further request comes
                        // back empty.
                        endReached = data == null || data.size() == 0;
                        eventSubmissions.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAllSubmissions> call, Throwable t) {
                // On a failure only loading is cleared and a toast shown; page and endReached are
                // untouched, so calling again retries the same page.
                loading.postValue(false);
                Toasty.error(EventViewModel2.this.getApplication(), EventViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Sends the caller's payload unchanged to careEvent and posts the body to careEvents; unlike
     * the list loaders, a failure shows no toast.
     */
    public void loadCareEvent(RequestEvent payload) {
        AppUtils.doNothing();
        loading.postValue(true);
        TNVNApps.apiService.careEvent(payload).enqueue(new Callback<ResponseCareEvent>() {
            @Override
            public void onResponse(Call<ResponseCareEvent> call, Response<ResponseCareEvent> res) {
                if(AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if(res.body() != null) {
                        careEvents.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCareEvent> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }

    /**
     * Builds a multipart form with the two text parts tblEventId and username and posts the
     * returned body to profileSubmission; a failure only clears loading.
     */
    public void loadProfileSubmission(String tblEventId, String userName) {
        loading.postValue(true);
        
        
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("tblEventId", tblEventId);
        multipartBuilder.addFormDataPart("username", userName);
        
        MultipartBody requestBody = multipartBuilder.build();

        TNVNApps.apiService.getSubmissionByUser(requestBody).enqueue(new Callback<ResponseProfileSubmission>() {
            @Override
            public void onResponse(Call<ResponseProfileSubmission> call, Response<ResponseProfileSubmission> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        profileSubmission.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseProfileSubmission> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }

    /**
     * Fetches one fixed page, index 0 with size 100, of type "3" events into eventsType3; it reads
     * and changes no paging state, so items past the first 100 are not fetched here.
     */
    public void loadEventsType3() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100");
        payload.setType("3");

        loading.postValue(true);

        TNVNApps.apiService.getListEvent(payload).enqueue(new Callback<ResponseHomeEvent>() {
            @Override
            public void onResponse(Call<ResponseHomeEvent> call, Response<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        eventsType3.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel2.this.getApplication(), EventViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }



    /**
     * Moves the page used by loadEventSubmissionsPage and clears endReached; for example,
     * setPage(0) restarts paging from the first page.
     */
    public void setPage(int page) {
        this.page = page;
        endReached = false;
    }

    /**
     * Follows the same flow as loadEventSubmissionsPage, but is driven by submissionPage and
     * submissionEndReached and posts to submissionsByPage.
     */
    public void loadSubmissionsByPage(EventModel event) {
        if (submissionEndReached) return;

        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage(String.valueOf(submissionPage));
        payload.setPageSize("100");
        payload.setEventId(event.getId());
        payload.setRandom("1");
        UserInfo currentUser = AppSession.currentUser;
        if (currentUser != null && currentUser.getAccountName() != null) {
            payload.setUserName(AppSession.currentUser.getAccountName());
        }

        loading.postValue(true);
        TNVNApps.apiService.getListEventJoined(payload).enqueue(new Callback<ResponseAllSubmissions>() {
            @Override
            public void onResponse(Call<ResponseAllSubmissions> call, Response<ResponseAllSubmissions> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        List<SubmissionModel> data = res.body().data;
                        // A null or empty data list marks the end; the counter is not advanced
                        // here.
                        submissionEndReached = data == null || data.size() == 0;
                        submissionsByPage.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseAllSubmissions> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel2.this.getApplication(), EventViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Posts the caller's payload to checkEventCare and publishes the body to submitResult; a
     * failure only clears loading, with no toast.
     */
    public void submitRequest(RequestEvent payload) {
        AppUtils.doNothing();

        loading.postValue(true);
        
        TNVNApps.apiService.checkEventCare(payload).enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        submitResult.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                loading.postValue(false);
            }
        });
    }


    /**
     * Loads page 0 of type "1" events, up to 100 of them, and posts them to homeEvents.
     */
    public void loadEventsType1() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100"); 
        payload.setType("1");

        loading.postValue(true);

        TNVNApps.apiService.getListEvent(payload).enqueue(new Callback<ResponseHomeEvent>() {
            @Override
            public void onResponse(Call<ResponseHomeEvent> call, Response<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        homeEvents.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel2.this.getApplication(), EventViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
    /**
     * Same as loadEventsType1 with type "2", posting into eventsType2.
     */
    public void loadEventsType2() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100");
        payload.setType("2");

        loading.postValue(true);

        TNVNApps.apiService.getListEvent(payload).enqueue(new Callback<ResponseHomeEvent>() {
            @Override
            public void onResponse(Call<ResponseHomeEvent> call, Response<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        eventsType2.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseHomeEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(EventViewModel2.this.getApplication(), EventViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    // Constructor:
    public EventViewModel2(Application application) {
        super(application);
    }

    // Getter functions:
    public MutableLiveData<ResponseCareEvent> getCareEvents() {
        return careEvents;
    }

    public int getSubmissionPage() {
        return submissionPage;
    }

    public int getPage() {
        return page;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<ResponseHomeEvent> getEventsType3() {
        return eventsType3;
    }

    public MutableLiveData<ResponseHomeEvent> getHomeEvents() {
        return homeEvents;
    }

    public MutableLiveData<ResponseAllSubmissions> getEventSubmissions() {
        return eventSubmissions;
    }

    public MutableLiveData<ResponseAllSubmissions> getSubmissionsByPage() {
        return submissionsByPage;
    }

    public MutableLiveData<ResponseHomeEvent> getEventsType2() {
        return eventsType2;
    }

    public MutableLiveData<BaseNewResponse> getSubmitResult() {
        return submitResult;
    }

    public MutableLiveData<ResponseProfileSubmission> getProfileSubmission() {
	    return profileSubmission;
	}

    /**
     * Advances submissionPage by one for the next loadSubmissionsByPage call, which never advances
     * it itself; there is no upper bound.
     */
    public void incrementSubmissionPage() {
        submissionPage++;
    }

    /**
     * Advances page by one for the next loadEventSubmissionsPage call, which never advances it
     * itself.
     */
    public void incrementPage() {
        page++;
    }

}

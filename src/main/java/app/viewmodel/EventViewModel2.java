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

import j.q.a;
import j.q.t_2;

import j0.c0_2;
import j0.d;
import j0.f;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util.AppHelper;
import d0.x_2;
import u.a.a.e;

import java.util.List;

/**
 * Event lists and paged submissions with two independent cursors. page and endReached drive
 * loadEventSubmissionsPage; submissionPage and submissionEndReached drive loadSubmissionsByPage.
 * Loads never advance a cursor; callers do that through incrementPage and incrementSubmissionPage.
 */
public class EventViewModel2 extends a {
    // All public field:
    public t_2<Boolean> loading = new t_2<>();
    public t_2<ResponseHomeEvent> homeEvents = new t_2<>();

    public int page = 0;
    public boolean endReached = false;
    public int submissionPage = 0;
    public boolean submissionEndReached = false;

    public t_2<ResponseHomeEvent> eventsType2 = new t_2<>();
    public t_2<ResponseHomeEvent> eventsType3 = new t_2<>();
    public t_2<ResponseAllSubmissions> submissionsByPage = new t_2<>();

    public t_2<ResponseAllSubmissions> eventSubmissions = new t_2<>();
    public t_2<ResponseCareEvent> careEvents = new t_2<>();

    public t_2<ResponseProfileSubmission> profileSubmission = new t_2<>();
    public t_2<BaseNewResponse> submitResult = new t_2<BaseNewResponse>();

    /**
     * Also clears the end flag; otherwise a list that once reached an empty page could never load
     * again.
     */
    public void setSubmissionPage(int page) {
        this.submissionPage = page;
        this.submissionEndReached = false;
    }

    public void loadEventSubmissionsPage(EventModel eventModel) {
        // After an empty page, further calls do nothing until setPage resets the flag.
        if (endReached) return;

        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage(String.valueOf(page));
        payload.setPageSize("100");
        payload.setEventId(eventModel.getId());
        payload.setRandom("2");
        UserInfo currentUser = AppSession.currentUser;
        if(currentUser != null && currentUser.getAccountName() != null) {
            payload.setUserName(AppSession.currentUser.getAccountName());
        }

        loading.a(true);
        TNVNApps.apiService.getAllSubmissions(payload).a(new f<ResponseAllSubmissions>() {
            @Override
            public void a(d<ResponseAllSubmissions> call, c0_2<ResponseAllSubmissions> res) {
                if(AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if(res.b != null) {
                        List<SubmissionModel> data = res.b.data;
                        // Only an empty or missing data list ends paging, so a short page does
                        // not. For example, 230 items arrive as 100, 100 and 30 on pages 0 to 2;
                        // page 3 returns 0 and sets endReached.
                        endReached = data == null || data.size() == 0;
                        // The whole response is published, including the empty last page.
                        eventSubmissions.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseAllSubmissions> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel2.this.a(), EventViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * A transport failure only clears loading and shows no connection-error message. The same
     * holds for loadProfileSubmission and submitRequest.
     */
    public void loadCareEvent(RequestEvent payload) {
        AppUtils.doNothing();
        loading.a(true);
        TNVNApps.apiService.getCareEvents(payload).a(new f<ResponseCareEvent>() {
            @Override
            public void a(d<ResponseCareEvent> call, c0_2<ResponseCareEvent> res) {
                if(AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if(res.b != null) {
                        careEvents.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseCareEvent> call, Throwable t) {
                loading.a(false);
            }
        });
    }

    /**
     * Same multipart fields as in SubmissionViewModel2, but here the whole response is published
     * rather than just its model.
     */
    public void loadProfileSubmission(String tblEventId, String userName) {
        loading.a(true);
        
        
        x_2.a multipartBuilder = new x_2.a();
        multipartBuilder.a(x_2.h);
        multipartBuilder.a("tblEventId", tblEventId);
        multipartBuilder.a("username", userName);
        
        x_2 requestBody = multipartBuilder.a();

        TNVNApps.apiService.getProfileSubmission(requestBody).a(new f<ResponseProfileSubmission>() {
            @Override
            public void a(d<ResponseProfileSubmission> call, c0_2<ResponseProfileSubmission> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        profileSubmission.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseProfileSubmission> call, Throwable t) {
                loading.a(false);
            }
        });
    }

    /**
     * Always asks for the first 100 events of type 3 and touches no paging state.
     */
    public void loadEventsType3() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100");
        payload.setType("3");

        loading.a(true);

        TNVNApps.apiService.getHomeEvents(payload).a(new f<ResponseHomeEvent>() {
            @Override
            public void a(d<ResponseHomeEvent> call, c0_2<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        eventsType3.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHomeEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel2.this.a(), EventViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }



    /**
     * Clears endReached for the same reason as setSubmissionPage.
     */
    public void setPage(int page) {
        this.page = page;
        endReached = false;
    }

    public void loadSubmissionsByPage(EventModel event) {
        // Same end gate as loadEventSubmissionsPage, but for the second cursor.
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

        loading.a(true);
        TNVNApps.apiService.getAllSubmissions(payload).a(new f<ResponseAllSubmissions>() {
            @Override
            public void a(d<ResponseAllSubmissions> call, c0_2<ResponseAllSubmissions> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        List<SubmissionModel> data = res.b.data;
                        // Only an empty or missing data list sets submissionEndReached; any
                        // non-empty page, however short, keeps paging open.
                        submissionEndReached = data == null || data.size() == 0;
                        submissionsByPage.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseAllSubmissions> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel2.this.a(), EventViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Publishes the raw response without reading its status.
     */
    public void submitRequest(RequestEvent payload) {
        AppUtils.doNothing();

        loading.a(true);
        
        TNVNApps.apiService.submitRequest(payload).a(new f<BaseNewResponse>() {
            @Override
            public void a(d<BaseNewResponse> call, c0_2<BaseNewResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        submitResult.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<BaseNewResponse> call, Throwable t) {
                loading.a(false);
            }
        });
    }


    /**
     * Type 1 results go to homeEvents, not to a field named for the type.
     */
    public void loadEventsType1() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100"); 
        payload.setType("1");

        loading.a(true);

        TNVNApps.apiService.getHomeEvents(payload).a(new f<ResponseHomeEvent>() {
            @Override
            public void a(d<ResponseHomeEvent> call, c0_2<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        homeEvents.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHomeEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel2.this.a(), EventViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
    public void loadEventsType2() {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setPage("0");
        payload.setPageSize("100");
        payload.setType("2");

        loading.a(true);

        TNVNApps.apiService.getHomeEvents(payload).a(new f<ResponseHomeEvent>() {
            @Override
            public void a(d<ResponseHomeEvent> call, c0_2<ResponseHomeEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        eventsType2.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseHomeEvent> call, Throwable t) {
                loading.a(false);
                e.c(EventViewModel2.this.a(), EventViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    // Constructor:
    public EventViewModel2(Application application) {
        super(application);
    }

    // Getter functions:
    public t_2<ResponseCareEvent> getCareEvents() {
        return careEvents;
    }

    public int getSubmissionPage() {
        return submissionPage;
    }

    public int getPage() {
        return page;
    }

    public t_2<Boolean> getLoading() {
        return loading;
    }

    public t_2<ResponseHomeEvent> getEventsType3() {
        return eventsType3;
    }

    public t_2<ResponseHomeEvent> getHomeEvents() {
        return homeEvents;
    }

    public t_2<ResponseAllSubmissions> getEventSubmissions() {
        return eventSubmissions;
    }

    public t_2<ResponseAllSubmissions> getSubmissionsByPage() {
        return submissionsByPage;
    }

    public t_2<ResponseHomeEvent> getEventsType2() {
        return eventsType2;
    }

    public t_2<BaseNewResponse> getSubmitResult() {
        return submitResult;
    }

    public t_2<ResponseProfileSubmission> getProfileSubmission() {
	    return profileSubmission;
	}

    /**
     * The only forward move of submissionPage. Call it after a page is used and before the next
     * load.
     */
    public void incrementSubmissionPage() {
        submissionPage++;
    }

    /**
     * The only forward move of page, for loadEventSubmissionsPage.
     */
    public void incrementPage() {
        page++;
    }

}

package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.ProfileDetailFileSubmission;
import com.briveren.tnvn.model.ProfilePaperSubmission;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.BaseNewResponse;
import com.briveren.tnvn.model.response.ResponseAllSubmissions;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.model.response.ResponseProfileSubmission;
import com.briveren.tnvn.model.response.SubmissionDetailResponse;
import com.briveren.tnvn.model.response.SubmissionFile;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state for one event's submission screens: the user's paper submission, the submission
 * list, one submission's detail, a submit outcome and a loading flag. Every loader sets loading
 * before its request. The success callback passes loading to setBooleanAndCheck with false, and
 * the failure callback sets it to false directly.
 */
public class SubmissionViewModel2 extends a {
    public final t_2<ProfilePaperSubmission> paperSubmission = new t_2<>();
    public final t_2<List<SubmissionModel>> submissions = new t_2<>();
    public final t_2<SubmissionModel> submissionDetail = new t_2<>();
    public final t_2<Boolean> success = new t_2<>();
    public final t_2<Boolean> loading = new t_2<>();

    /**
     * -1 means no index has been chosen. It keeps its last value when setSelectedIndex gets text
     * that does not parse.
     */
    public int selectedIndex = -1;
    public t_2<ResponseOneEvent> eventDetail = new t_2<>();

    public t_2<ResponseOneEvent> getEventDetail() {
        return eventDetail;
    }

    public void validateInteger(String input) {
        try {
            Integer.parseInt(input);
        } catch (NumberFormatException ex) {
        } catch (Exception ex) {
        }
    }

    
    public LiveData<Boolean> getLoading() {
        return loading;
    }
    /**
     * Fetches one event by id into eventDetail. A reply rejected by setBooleanAndCheck, or one
     * with no body, leaves eventDetail as it was.
     */
    public void loadEvent(String id) {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setId(id);
        
        loading.a(true);
        TNVNApps.apiService.getEvent(payload).a(new f<ResponseOneEvent>() {
            @Override
            public void a(d<ResponseOneEvent> call, c0_2<ResponseOneEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        eventDetail.a(res.b);
                    }
                }
            }

            @Override
            public void a(d<ResponseOneEvent> call, Throwable t) {
                // Clear loading before the connection-error message so observers don't keep
                // waiting on a request that has ended.
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Null or non-numeric text is ignored. For example, "3" sets 3, but "abc" leaves the previous
     * value, or -1 if none was ever set.
     */
    public void setSelectedIndex(String idStr) {
        try {
             selectedIndex  = Integer.parseInt(idStr);
        } catch (Exception ex) {
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public SubmissionViewModel2(Application application) {
        super(application);
        new t_2<>();
        new t_2<>();
    }

    /**
     * Sends the event id and the user name as multipart form fields. Only the model inside the
     * reply is published, not the whole response.
     */
    public void loadProfileSubmission(String tblEventId, String userName) {
        loading.b(true);
        
        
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
                        paperSubmission.a(res.b.getModel());
                    }
                }
            }

            @Override
            public void a(d<ResponseProfileSubmission> call, Throwable t) {
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public LiveData<Boolean> getSuccess() {
        return success;
    }
    public void resetSuccess() {
    	// Puts success back to null, its state before any submit, so the next reader sees neither
    	// true nor false.
    	success.b((Boolean) null);
	}

    

    /**
     * Every completed reply publishes a list. It is the server's data, or an empty list when the
     * check fails, the body is missing or data is null. Observers therefore never get null from a
     * completed reply; transport failures publish nothing.
     */
    public void loadAllSubmissions(RequestEvent payload) {
        loading.b(true);
        TNVNApps.apiService.getAllSubmissions(payload).a(new f<ResponseAllSubmissions>() {
            @Override
            public void a(d<ResponseAllSubmissions> call, c0_2<ResponseAllSubmissions> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res) && res.b != null && res.b.data != null) {
                    submissions.b(res.b.data);
                } else {
                    submissions.b(new ArrayList<>());
                }
            }

            @Override
            public void a(d<ResponseAllSubmissions> call, Throwable t) {
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Adds the signed-in user's account name when there is one. A rejected or empty reply
     * publishes null, replacing any earlier detail.
     */
    public void fetchSubmissionDetailById(String submissionId) {
        SubmissionDetailRequest request = new SubmissionDetailRequest(submissionId);

        UserInfo currentUser = AppSession.currentUser;
        if (currentUser != null && currentUser.getAccountName() != null) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }

        loading.b(true);
        TNVNApps.apiService.getSubmissionDetail(request).a(new f<SubmissionDetailResponse>() {
            @Override
            public void a(d<SubmissionDetailResponse> call, c0_2<SubmissionDetailResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res) && res.b != null && res.b.getData() != null) {
                    submissionDetail.a(res.b.getData());
                } else {
                    submissionDetail.a((SubmissionModel) null);
                }
            }

            @Override
            public void a(d<SubmissionDetailResponse> call, Throwable t) {
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    /**
     * Works like fetchSubmissionDetailById, but writes the user name into the caller's own payload
     * object.
     */
    public void fetchSubmissionDetail(SubmissionDetailRequest payload) {
        UserInfo currentUser = AppSession.currentUser;
        if (currentUser != null && currentUser.getAccountName() != null) {
            payload.setUserName(AppSession.currentUser.getAccountName());
        }
        
        loading.b(true);
        TNVNApps.apiService.getSubmissionDetail(payload).a(new f<SubmissionDetailResponse>() {
            @Override
            public void a(d<SubmissionDetailResponse> call, c0_2<SubmissionDetailResponse> res) {
                boolean isSuccess = AppHelper.setBooleanAndCheck(false, loading, res);
                if (isSuccess && res.b != null && res.b.getData() != null) {
                    submissionDetail.a(res.b.getData());
                } else {
                    submissionDetail.a((SubmissionModel) null);
                }
            }

            @Override
            public void a(d<SubmissionDetailResponse> call, Throwable t) {
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public void submitEvent(RequestEvent payload) {
        loading.b(true);
        
        TNVNApps.apiService.submitEvent(payload).a(new f<BaseNewResponse>() {
            @Override
            public void a(d<BaseNewResponse> call, c0_2<BaseNewResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.b != null) {
                        // Only status 1 counts as success; any other status publishes false. A
                        // rejected reply or an empty body publishes nothing.
                        success.a(res.b.status == 1);
                    }
                }
            }

            @Override
            public void a(d<BaseNewResponse> call, Throwable t) {
                loading.a(false);
                e.c(SubmissionViewModel2.this.a(), SubmissionViewModel2.this.a().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public LiveData<ProfilePaperSubmission> getPaperSubmission() {
        return paperSubmission;
    }

    public LiveData<List<SubmissionModel>> getSubmissions() {
        return submissions;
    }

    public LiveData<SubmissionModel> getSubmissionDetail() {
        return submissionDetail;
    }

    /**
     * Converts each entry with SubmissionFile.from, keeping the order. A null source gives an
     * empty list, never null.
     */
    public List<SubmissionFile> toSubmissionFiles(List<ProfileDetailFileSubmission> source) {
        List<SubmissionFile> result = new ArrayList<>();
        if (source != null) {
            for (ProfileDetailFileSubmission item : source) {
                result.add(SubmissionFile.from(item));
            }
        }
        return result;
    }
}

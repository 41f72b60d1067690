/*
 * Serves event and submission screens: it loads an event's details, a user's paper submission, a
 * submission list and one submission's detail, and sends a vote, publishing each result into its
 * own LiveData. All requests share one loading flag. Most entry points set it with setValue and so
 * must be called on the main thread, while loadEvent uses postValue. The submission list and
 * detail fetches post an empty list or null when a response is rejected, so observers can drop
 * stale data. submitEvent reports through success, which resetSuccess sets back to null. The class
 * also keeps plain UI state: a selected index and share and vote point strings.
 */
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

import java.util.ArrayList;
import java.util.List;

public class SubmissionViewModel2 extends AndroidViewModel {
    /**
     * Holds only getModel() of the profile-submission response, not the whole response.
     */
    public final MutableLiveData<ProfilePaperSubmission> paperSubmission = new MutableLiveData<>();
    /**
     * loadAllSubmissions never posts null here: a rejected response, null body or null data posts
     * an empty list instead.
     */
    public final MutableLiveData<List<SubmissionModel>> submissions = new MutableLiveData<>();
    /**
     * Shared by both detail fetches; it becomes null after a rejected response, so observers must
     * handle null.
     */
    public final MutableLiveData<SubmissionModel> submissionDetail = new MutableLiveData<>();
    /**
     * True when a vote response has status 1, false for any other status, and null before any vote
     * or after resetSuccess.
     */
    public final MutableLiveData<Boolean> success = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Stays -1 until setSelectedIndex parses a value.
     */
    public int selectedIndex = -1;
    public MutableLiveData<ResponseOneEvent> eventDetail = new MutableLiveData<>();

    public MutableLiveData<ResponseOneEvent> getEventDetail() {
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
     * Fetches one event by id into eventDetail. It uses postValue for loading, so it can be called
     * off the main thread, and it leaves eventDetail unchanged when the response is rejected.
     */
    public void loadEvent(String id) {
        AppUtils.doNothing();

        RequestEvent payload = new RequestEvent();
        payload.setId(id);
        
        loading.postValue(true);
        TNVNApps.apiService.getDetailEvent(payload).enqueue(new Callback<ResponseOneEvent>() {
            @Override
            public void onResponse(Call<ResponseOneEvent> call, Response<ResponseOneEvent> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        eventDetail.postValue(res.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseOneEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Parses the string into selectedIndex; a null or non-numeric input is swallowed and the
     * previous value kept. Example: "4" gives 4, then "x" leaves it at 4.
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
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * Sends the same multipart tblEventId and username form to getSubmissionByUser, but publishes
     * only the body's model into paperSubmission. loading.setValue requires a main-thread caller.
     */
    public void loadProfileSubmission(String tblEventId, String userName) {
        loading.setValue(true);
        
        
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
                        paperSubmission.postValue(res.body().getModel());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseProfileSubmission> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    public LiveData<Boolean> getSuccess() {
        return success;
    }
    /**
     * Sets success back to null, so an observer attached later receives null instead of the last
     * vote result; setValue needs the main thread.
     */
    public void resetSuccess() {
    	success.setValue((Boolean) null);
	}

    

    /**
     * Sends the caller's payload to getListEventJoined. Because submissions is set with setValue,
     * the callback must run on the main thread. A failure leaves submissions as it was, while any
     * rejected response yields an empty list.
     */
    public void loadAllSubmissions(RequestEvent payload) {
        loading.setValue(true);
        TNVNApps.apiService.getListEventJoined(payload).enqueue(new Callback<ResponseAllSubmissions>() {
            @Override
            public void onResponse(Call<ResponseAllSubmissions> call, Response<ResponseAllSubmissions> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res) && res.body() != null && res.body().data != null) {
                    submissions.setValue(res.body().data);
                } else {
                    submissions.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ResponseAllSubmissions> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Builds a SubmissionDetailRequest from the id, adds the session user's account name when
     * present, and posts either the detail or null into submissionDetail.
     */
    public void fetchSubmissionDetailById(String submissionId) {
        SubmissionDetailRequest request = new SubmissionDetailRequest(submissionId);

        UserInfo currentUser = AppSession.currentUser;
        if (currentUser != null && currentUser.getAccountName() != null) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }

        loading.setValue(true);
        TNVNApps.apiService.getSubmissionDetail(request).enqueue(new Callback<SubmissionDetailResponse>() {
            @Override
            public void onResponse(Call<SubmissionDetailResponse> call, Response<SubmissionDetailResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res) && res.body() != null && res.body().getData() != null) {
                    submissionDetail.postValue(res.body().getData());
                } else {
                    // Posting null clears any detail left from an earlier fetch, whereas onFailure
                    // leaves the old value in place.
                    submissionDetail.postValue((SubmissionModel) null);
                }
            }

            @Override
            public void onFailure(Call<SubmissionDetailResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }


    /**
     * Same as fetchSubmissionDetailById but takes a ready-made request; the user name is written
     * into the caller's object, so the call changes the payload.
     */
    public void fetchSubmissionDetail(SubmissionDetailRequest payload) {
        UserInfo currentUser = AppSession.currentUser;
        if (currentUser != null && currentUser.getAccountName() != null) {
            payload.setUserName(AppSession.currentUser.getAccountName());
        }
        
        loading.setValue(true);
        TNVNApps.apiService.getSubmissionDetail(payload).enqueue(new Callback<SubmissionDetailResponse>() {
            @Override
            public void onResponse(Call<SubmissionDetailResponse> call, Response<SubmissionDetailResponse> res) {
                boolean isSuccess = AppHelper.setBooleanAndCheck(false, loading, res);
                if (isSuccess && res.body() != null && res.body().getData() != null) {
                    submissionDetail.postValue(res.body().getData());
                } else {
                    submissionDetail.postValue((SubmissionModel) null);
                }
            }

            @Override
            public void onFailure(Call<SubmissionDetailResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * Sends the vote payload to voteEvent. success is posted only when the response is accepted
     * and has a body, as status == 1. Example: status 1 gives true, and status 0 gives false.
     */
    public void submitEvent(RequestEvent payload) {
        loading.setValue(true);
        
        TNVNApps.apiService.voteEvent(payload).enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> res) {
                if (AppHelper.setBooleanAndCheck(false, loading, res)) {
                    if (res.body() != null) {
                        success.postValue(res.body().status == 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(SubmissionViewModel2.this.getApplication(), SubmissionViewModel2.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /** Vote and share points of the event; zeroed when the event has fewer than two settings. */
    public String pointShare = "0";
    public String pointVote = "0";

    public void setPointShare(String pointShare) {
        this.pointShare = pointShare;
    }

    public void setPointVote(String pointVote) {
        this.pointVote = pointVote;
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
     * Maps each file entry through SubmissionFile.from, keeping their order; a null source gives
     * an empty list rather than null. Example: two entries give a two-element list.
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

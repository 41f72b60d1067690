package app.viewmodel;

import android.app.Application;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.ResponseCareEvent;
import com.briveren.tnvn.model.response.ResponseOneEvent;
import com.briveren.tnvn.model.response.SubmissionDetailResponse;
import com.briveren.tnvn.model.response.SubmissionModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.AppSession;
import es.dmoral.toasty.Toasty;

/**
 * State of the voting screen: the event (with its point settings), the submission, the points a
 * vote and a share earn, and the reply of gateway1/vote/voting.
 */
public class SubmissionVotingViewModel extends AndroidViewModel {
    public final MutableLiveData<ResponseOneEvent> eventDetail = new MutableLiveData<>();
    public final MutableLiveData<SubmissionModel> submission = new MutableLiveData<>();
    public final MutableLiveData<ResponseCareEvent> voteResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> votePoint = new MutableLiveData<>("0");
    public final MutableLiveData<String> sharePoint = new MutableLiveData<>("0");

    public SubmissionVotingViewModel(Application application) {
        super(application);
    }

    public void setVotePoint(String point) {
        votePoint.setValue(point);
    }

    public void setSharePoint(String point) {
        sharePoint.setValue(point);
    }

    public void loadEvent(String id) {
        RequestEvent payload = new RequestEvent();
        payload.setId(id);
        loading.setValue(true);
        TNVNApps.apiService.getDetailEvent(payload).enqueue(new Callback<ResponseOneEvent>() {
            @Override
            public void onResponse(Call<ResponseOneEvent> call, Response<ResponseOneEvent> res) {
                loading.postValue(false);
                if (res.isSuccessful() && res.body() != null) {
                    eventDetail.postValue(res.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseOneEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /**
     * The user name goes with the id when a user is signed in, so the reply tells whether this
     * user may still vote for the submission.
     */
    public void loadSubmission(String id) {
        SubmissionDetailRequest request = new SubmissionDetailRequest(id);
        if (AppSession.currentUser != null && AppSession.currentUser.getAccountName() != null) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        loading.setValue(true);
        TNVNApps.apiService.getSubmissionDetail(request).enqueue(new Callback<SubmissionDetailResponse>() {
            @Override
            public void onResponse(Call<SubmissionDetailResponse> call, Response<SubmissionDetailResponse> res) {
                loading.postValue(false);
                if (res.isSuccessful() && res.body() != null && res.body().getData() != null) {
                    submission.postValue(res.body().getData());
                }
            }

            @Override
            public void onFailure(Call<SubmissionDetailResponse> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }

    /** gateway1/vote/voting; the caller fills the request (actionType "1"). */
    public void vote(RequestEvent request) {
        loading.setValue(true);
        TNVNApps.apiService.vote(request).enqueue(new Callback<ResponseCareEvent>() {
            @Override
            public void onResponse(Call<ResponseCareEvent> call, Response<ResponseCareEvent> res) {
                loading.postValue(false);
                if (res.isSuccessful() && res.body() != null) {
                    voteResult.postValue(res.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseCareEvent> call, Throwable t) {
                loading.postValue(false);
                Toasty.error(getApplication(), getApplication().getString(R.string.sErrorConnectServer)).show();
            }
        });
    }
}

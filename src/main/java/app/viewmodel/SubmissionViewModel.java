/*
 * Android ViewModel that loads one submission's detail by id and exposes it, together with a
 * loading flag, as read-only LiveData. loadSubmission builds a SubmissionDetailRequest, adds the
 * account name when AppSession has a current user with one, and enqueues the request. The reply
 * then posts either the SubmissionModel or null.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.briveren.tnvn.R;
import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.SubmissionDetailRequest;
import com.briveren.tnvn.model.response.SubmissionDetailResponse;
import com.briveren.tnvn.model.response.SubmissionModel;

import app.dialog.AppSession;
import app.util.AppHelper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmissionViewModel extends AndroidViewModel {

    public MutableLiveData<SubmissionModel> submission = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public SubmissionViewModel(Application application) {
        super(application);
    }

    public void loadSubmission(String id) {
        // Uses setValue, so LiveData requires loadSubmission to be called on the main thread; the
        // callbacks use postValue.
        loading.setValue(true);
        SubmissionDetailRequest request = new SubmissionDetailRequest(id);
        if (AppSession.currentUser != null && AppSession.currentUser.getAccountName() != null) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        TNVNApps.apiService.getSubmissionDetail(request).enqueue(new Callback<SubmissionDetailResponse>() {
            @Override
            public void onFailure(Call<SubmissionDetailResponse> call, Throwable t) {
                loading.postValue(false);
                es.dmoral.toasty.Toasty.error(SubmissionViewModel.this.getApplication(), SubmissionViewModel.this.getApplication().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void onResponse(Call<SubmissionDetailResponse> call, Response<SubmissionDetailResponse> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);

                // A gate that returns false, a null body and null data each post null, so
                // observers drop any earlier submission instead of keeping it.
                if (per && response.body() != null && response.body().getData() != null) {
                    submission.postValue(response.body().getData());
                } else {
                    submission.postValue(null);
                }
            }
        });
    }

    /**
     * The getters return LiveData, so callers using them cannot post values, though the fields
     * themselves are public.
     */
    public LiveData<SubmissionModel> getSubmission() {
        return submission;
    }


    public LiveData<Boolean> getLoading() {
        return loading;
    }
}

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

import j.q.a;
import j.q.t_2;

import j0.d;
import j0.f;

public class SubmissionViewModel extends a {

    public t_2<SubmissionModel> submission = new t_2<>();
    public t_2<Boolean> loading = new t_2<>();

    public SubmissionViewModel(Application application) {
        super(application);
    }

    /**
     * The user name is attached only when a current user with an account name exists. Otherwise
     * the request goes out with the id alone.
     */
    public void loadSubmission(String id) {
        loading.b(true);
        SubmissionDetailRequest request = new SubmissionDetailRequest(id);
        if (AppSession.currentUser != null && AppSession.currentUser.getAccountName() != null) {
            request.setUserName(AppSession.currentUser.getAccountName());
        }
        TNVNApps.apiService.getSubmissionDetail(request).a(new f<SubmissionDetailResponse>() {
            @Override
            public void a(d<SubmissionDetailResponse> call, Throwable t) {
                // A network failure leaves submission untouched, so a previously loaded value
                // stays.
                loading.a(false);
                u.a.a.e.c(SubmissionViewModel.this.a(), SubmissionViewModel.this.a().getString(R.string.sErrorConnectServer)).show();
            }

            @Override
            public void a(d<SubmissionDetailResponse> call, j0.c0_2<SubmissionDetailResponse> response) {
                boolean per = AppHelper.setBooleanAndCheck(false, loading, response);

                // Any rejected response, missing body or missing data publishes null. Observers
                // must handle null and cannot tell these cases apart.
                if (per && response.b != null && response.b.getData() != null) {
                    submission.a(response.b.getData());
                } else {
                    submission.a(null);
                }
            }
        });
    }

    public LiveData<SubmissionModel> getSubmission() {
        return submission;
    }


    public LiveData<Boolean> getLoading() {
        return loading;
    }
}

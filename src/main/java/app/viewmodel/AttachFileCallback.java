/*
 * Handles the result of the attachment upload that QnaViewModel.uploadAttachment starts, and
 * writes the outcome back into that view model's LiveData. Both outcomes clear loading about 350
 * ms later through a Handler. A successful response with a body is posted to attachFileResult. A
 * failure shows the sErrorConnectServer error toast and prints the stack trace.
 */
package app.viewmodel;

import android.os.Handler;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.ResponseAttachFileQuestion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.dialog.AppUtils;

public class AttachFileCallback implements Callback<ResponseAttachFileQuestion> {

    /**
     * The view model whose loading and attachFileResult fields this callback writes; it also
     * supplies the Application for the toast.
     */
    public final QnaViewModel viewModel;

    public AttachFileCallback(QnaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseAttachFileQuestion> call, Response<ResponseAttachFileQuestion> response) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
            }
        }, 350);
        if (response.isSuccessful() && response.body() != null) {
            viewModel.attachFileResult.postValue(response.body());
        }
    }

    @Override
    public void onFailure(Call<ResponseAttachFileQuestion> call, Throwable t) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loading.postValue(false);
            }
        }, 350);
        es.dmoral.toasty.Toasty.error(viewModel.getApplication(), viewModel.getApplication().getString(R.string.sErrorConnectServer)).show();
        String message = "Error " + t.getMessage();
        AppUtils.doNothing();
        t.printStackTrace();
    }
}

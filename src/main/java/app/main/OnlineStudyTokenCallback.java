package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.response.LoginResponseModel;

import org.greenrobot.eventbus.EventBus;

import app.dialog.AppUtils;
import app.dialog.IntHolder;
import app.ui.callback.ConfirmListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of authen/getTokenForVivas for MainActivity: status "1" opens the learning portal with the
 * token; "-2" and "-4" go to MainActivity as events 103 and 108; "-999" offers a retry.
 */
public class OnlineStudyTokenCallback implements Callback<LoginResponseModel> {
    public final MainActivity activity;

    public OnlineStudyTokenCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        activity.hideProgressDialog();
        LoginResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getStatus() == null) {
            return;
        }
        if (body.getStatus().equals("1")) {
            if (body.getData() != null && body.getData().length() > 0) {
                activity.openOnlineWithToken(body.getData());
            }
        } else if (body.getStatus().equals("-2")) {
            EventBus.getDefault().post(new IntHolder(103));
        } else if (body.getStatus().equals("-4")) {
            EventBus.getDefault().post(new IntHolder(108));
        } else if (body.getStatus().equals("-999")) {
            AppUtils.requestLogin(new ConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    activity.loadOnlineStudyToken();
                }
            });
        }
    }

    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
        activity.hideProgressDialog();
    }
}

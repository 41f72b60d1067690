package app.main;

import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.LoginResponseModel;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.ui.callback.ConfirmListener;
import es.dmoral.toasty.Toasty;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of authen/login2 after the sign-in web screen: status "1" stores the session (token,
 * msisdn, the sign-in tokens) and loads the user; "-999" offers to send the tokens again; any
 * other status shows the server's message.
 */
public class LoginResultCallback implements Callback<LoginResponseModel> {
    public final MainActivity activity;
    public final String idToken;
    public final String refreshToken;
    public final String accessToken;

    public LoginResultCallback(MainActivity activity, String idToken, String refreshToken, String accessToken) {
        this.activity = activity;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        activity.hideProgressDialog();
        LoginResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || body.getStatus() == null) {
            return;
        }
        if (body.getStatus().equals("1")) {
            String msisdn = body.getMsisdn() != null ? body.getMsisdn() : "";
            JsonUtils.put("login_msisdn", msisdn);
            JsonUtils.put("login_token", body.getData());
            JsonUtils.put("login_token_ott", body.getData());
            JsonUtils.put("id_token", idToken);
            JsonUtils.put("refresh_token", refreshToken);
            AppSession.loginToken = body.getData();
            AppSession.loginTokenOtt = msisdn;
            AppSession.loginMsisdn = msisdn;
            AppSession.idToken = idToken != null ? idToken : "";
            AppSession.refreshToken = refreshToken != null ? refreshToken : "";
            activity.loadUserInfo();
        } else if (body.getStatus().equals("-999")) {
            AppUtils.requestLogin(new ConfirmListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    activity.loginWithTokens(idToken, refreshToken, accessToken);
                }
            });
        } else if (body.getMessage() != null) {
            Toasty.error(activity, body.getMessage()).show();
        }
    }

    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
        activity.hideProgressDialog();
        Toasty.error(activity, activity.getString(R.string.sErrorConnectServer)).show();
    }
}

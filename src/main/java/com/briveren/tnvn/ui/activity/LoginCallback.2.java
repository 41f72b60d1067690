package com.briveren.tnvn.ui.activity;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.LoginResponseModel;

import j0.c0_2;
import j0.d;
import j0.f;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.util2.AppConfig;
import p.o.c.w.j_2;

import u.a.a.e;

/**
 * Handles the login reply for EBookActivity. Every path except status "-999" hides the loading
 * shown in loginWithTokens.
 */
public class LoginCallback implements f<LoginResponseModel> {

    public final EBookActivity activity;
    public final String jwt;
    public final String refreshToken;
    public final String accessToken;

    public LoginCallback(EBookActivity activity, String jwt, String refreshToken, String accessToken) {
        this.activity = activity;
        this.jwt = jwt;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    @Override
    public void a(d<LoginResponseModel> call, Throwable t) {
        this.activity.startLoginSdk();
        this.activity.hideLoading();
        e.c(this.activity.getApplicationContext(), this.activity.getApplicationContext().getString(R.string.sErrorConnectServer)).show();
    }

    @Override
    public void a(d<LoginResponseModel> call, c0_2<LoginResponseModel> response) {
        // An unsuccessful reply or an empty body only hides the loading.
        if (response.a() && response.b != null) {
            if ("1".equals((response.b).getStatus())) {
                j_2.c("login_msisdn", (response.b).getMsisdn());
                j_2.c("login_token", (response.b).getData());
                j_2.c("login_token_ott", (response.b).getData());

                AppSession.loginToken = (response.b).getData();
                EBookActivity.onLoginSucceeded(this.activity);

                // msisdn is copied into AppConfig only when non-empty.
                if (response.b != null && (response.b).getMsisdn() != null && (response.b).getMsisdn().length() > 0) {
                    AppConfig.instance.msisdn = (response.b).getMsisdn();
                }
            } else if (response.b.getStatus() != null && response.b.getStatus().equals("-999")) {
                // The return skips hideLoading while the login request dialog is showing.
                AppUtils.requestLogin(new RetryCallback(this));
                return;
            } else {
                // For any other status, it restarts the login screen and shows the server's
                // message.
                this.activity.startLoginSdk();
                e.c(this.activity.getApplicationContext(), (response.b).getMessage()).show();
            }
        }
        this.activity.hideLoading();
    }
}

/*
 * Receives the server reply to a login made with three tokens and routes it by the reply's status
 * field. With status "1", the msisdn and the returned data are stored in preferences, and the data
 * becomes AppSession.loginToken. ConferenceActivity then reloads its history, while EBookActivity
 * is notified through onLoginSucceeded. Status "-999" opens a request-login dialog whose
 * RetryCallback resends the same tokens. Any other status, or a network failure, reopens the login
 * screen and shows an error toast.
 */
package com.briveren.tnvn.ui.activity;

import com.briveren.tnvn.R;
import com.briveren.tnvn.model.request.chatbot.ShowHistoryRequest;
import com.briveren.tnvn.model.response.LoginResponseModel;

import app.data.local.prefs.JsonUtils;
import app.util2.AppConfig;
import app.dialog.AppSession;
import app.dialog.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import es.dmoral.toasty.Toasty;

/**
 * Handles the server login started by performLogin. It holds the tokens so a retry can resend them
 * unchanged.
 * It also handles the login reply for EBookActivity (ebookActivity, through onEbookResponse/onEbookFailure).
 * Every path there except status "-999" hides the loading shown in loginWithTokens. Only one of
 * activity and ebookActivity is set.
 */
public class LoginCallback implements Callback<LoginResponseModel> {

    /**
     * onResponse and onFailure test ebookActivity first, while RetryCallback tests activity;
     * either test picks the screen that is set.
     */
    public final ConferenceActivity activity;
    public final EBookActivity ebookActivity;
    public final String idToken;
    public final String refreshToken;
    public final String accessToken;

    public LoginCallback(ConferenceActivity activity, String idToken, String refreshToken, String accessToken) {
        this.activity = activity;
        this.ebookActivity = null;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    /**
     * For EBookActivity; the jwt is kept in idToken.
     */
    public LoginCallback(EBookActivity activity, String jwt, String refreshToken, String accessToken) {
        this.activity = null;
        this.ebookActivity = activity;
        this.idToken = jwt;
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        if (ebookActivity != null) {
            onEbookResponse(response);
            return;
        }
        // An unsuccessful HTTP reply or an empty body skips straight to clearCache, with no toast
        // and no new login.
        if (response.isSuccessful()) {
            LoginResponseModel loginResponse = response.body();
            if (loginResponse != null) {
                // Writing "1".equals accepts a null status, which then takes the else branch.
                if ("1".equals(loginResponse.getStatus())) {
                    JsonUtils.put("login_msisdn", response.body().getMsisdn());
                    JsonUtils.put("login_token", response.body().getData());
                    // The send button and onNotFoundClick test this value for emptiness.
                    AppSession.loginToken = response.body().getData();
                    JsonUtils.put("login_token_ott", response.body().getData());
                    // History is requested again with the new token, and ConferenceActivity's
                    // observer appends it to the chat.
                    activity.viewModel.loadHistory(new ShowHistoryRequest(0, 1000));
                    if (loginResponse != null) {
                        if (loginResponse.getMsisdn() != null && response.body().getMsisdn().length() > 0) {
                            AppConfig.instance.msisdn = response.body().getMsisdn();
                        }
                    }
                } else {
                    if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                        // The return skips clearCache while the dialog waits, as on the
                        // EBookActivity path.
                        AppUtils.requestLogin(new RetryCallback(this));
                        return;
                    } else {
                        // For other statuses, login is restarted and the server's message is
                        // shown.
                        activity.startIdLogin();
                        Toasty.error(activity.getApplicationContext(), response.body().getMessage()).show();
                    }
                }
            }
        }
        // Reached by every path except status "-999".
        activity.clearCache();
    }

    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable t) {
        if (ebookActivity != null) {
            onEbookFailure();
            return;
        }
        // A network error reopens login, clears the cache and shows the connection error string.
        activity.startIdLogin();
        activity.clearCache();
        Toasty.error(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.sErrorConnectServer)).show();
    }

    private void onEbookFailure() {
        this.ebookActivity.startLoginSdk();
        this.ebookActivity.clearCache();
        Toasty.error(this.ebookActivity.getApplicationContext(), this.ebookActivity.getApplicationContext().getString(R.string.sErrorConnectServer)).show();
    }

    /**
     * Uses the same status routing as onResponse, but notifies EBookActivity.onLoginSucceeded
     * instead of loading history.
     */
    private void onEbookResponse(Response<LoginResponseModel> response) {
        if (response.isSuccessful() && response.body() != null) {
            if ("1".equals((response.body()).getStatus())) {
                app.data.local.prefs.JsonUtils.put("login_msisdn", (response.body()).getMsisdn());
                app.data.local.prefs.JsonUtils.put("login_token", (response.body()).getData());
                app.data.local.prefs.JsonUtils.put("login_token_ott", (response.body()).getData());

                AppSession.loginToken = (response.body()).getData();
                // Called before AppConfig.msisdn is updated below.
                EBookActivity.onLoginSucceeded(this.ebookActivity);

                if (response.body() != null && (response.body()).getMsisdn() != null && (response.body()).getMsisdn().length() > 0) {
                    app.util2.AppConfig.instance.msisdn = (response.body()).getMsisdn();
                }
            } else if (response.body().getStatus() != null && response.body().getStatus().equals("-999")) {
                app.dialog.AppUtils.requestLogin(new RetryCallback(this));
                return;
            } else {
                this.ebookActivity.startLoginSdk();
                Toasty.error(this.ebookActivity.getApplicationContext(), (response.body()).getMessage()).show();
            }
        }
        // Reached on every path except "-999", including an unsuccessful reply or an empty body.
        this.ebookActivity.clearCache();
    }
}

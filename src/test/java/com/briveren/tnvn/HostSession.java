package com.briveren.tnvn;

import com.briveren.tnvn.applications.TNVNApps;
import com.briveren.tnvn.model.request.LoginPostModel;
import com.briveren.tnvn.model.response.LoginResponseModel;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;

/** Sign-in for view-model tests: authen/login2 with a sign-in id token, the session stored as LoginResultCallback does. */
public final class HostSession {

    private HostSession() {
    }

    /** Signs in as phone (the id token names it) and stores the session where LoginResultCallback does. */
    public static String signIn(String phone) throws Exception {
        String claims = "{\"mobile\":\"" + phone + "\",\"name\":\"Test\"}";
        String jwt = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".s";
        LoginResponseModel body = TNVNApps.apiService.login(new LoginPostModel(jwt, "r", "a")).execute().body();
        JsonUtils.put("login_token", body.getData());
        JsonUtils.put("login_msisdn", body.getMsisdn());
        AppSession.loginToken = body.getData();
        AppSession.loginMsisdn = body.getMsisdn();
        AppSession.idToken = jwt;
        return body.getData();
    }
}

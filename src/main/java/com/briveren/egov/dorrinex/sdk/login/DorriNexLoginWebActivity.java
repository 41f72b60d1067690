/*
 * Runs the web login flow. onCreate reads request flags and strings from the launching intent into
 * a LoginWebOptions and posts it as a sticky EventBus event. It then either jumps straight to an
 * authentication or account-linking screen when a still-valid ID token came in, or clears or
 * enables WebView cookies and adds a LoginWebFragment. The fragment calls back through the
 * LoginWebListener methods, which hide the loader and either return the requested tokens and user
 * info as the activity result or hand off to a follow-up screen with the result forwarded. The
 * sticky options are removed when the flow ends or the activity is destroyed.
 */
package com.briveren.egov.dorrinex.sdk.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;
import android.widget.TextView;


import butterknife.ButterKnife;

import com.briveren.egov.dorrinex.sdk.account.DorriNexAccountActivity;
import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser.DorriNexNewUsernameActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.biometric.DorriNexBiometricTouchActivity;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.NetworkActivity;
import app.core.SdkApplication;
import app.core2.Injection2;
import p.k0.a.a.a.login.LoginWebActivityInjector;
import p.k0.a.a.a.login.BoolHolder;
import p.k0.a.a.a.login.FinishOnClickListener;
import p.k0.a.a.a.login.LoginWebFragment;
import p.k0.a.a.a.login.LoginWebOptions;
import app.auth.session.SessionStore;
import app.auth.session.TokenResponse;

import org.greenrobot.eventbus.EventBus;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

public class DorriNexLoginWebActivity extends NetworkActivity implements LoginWebFragment.LoginWebListener {
    /**
     * Read only in the valid-token branch of onCreate, through its preferences and application
     * members.
     */
    public SessionStore sessionStore;
    /**
     * Built in onCreate from the intent extras, or with every flag false and every string empty
     * when there are no extras; the listener methods null-check it before reading it.
     */
    public LoginWebOptions loginOptions;
    /**
     * Assigned by the generated view binding when ButterKnife.bind runs at the end of onCreate, so
     * it is null before that point.
     */
    public FrameLayout progressBarHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sessionStore is used further down in this method, so this injection step has to run
        // before the valid-token branch.
        new LoginWebActivityInjector(((Injection2) ((SdkApplication) getApplication()).getAppComponent()).sessionStoreProvider)
                .injectMembers(this);

        setContentView(LayoutRes.dorrinex_activity_login_web);
        // Skipped on recreation so the options are not re-posted and no second fragment is added.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                boolean isRelogin = bundle.getBoolean("RELOGIN", false);
                boolean getUserInfo = bundle.getBoolean("GET_USER_INFO", false);
                boolean getIdToken = bundle.getBoolean("GET_ID_TOKEN", false);
                boolean getCookieOTP = bundle.getBoolean("GET_COOKIE_OTP", false);
                boolean logoutSDK = bundle.getBoolean("LOGOUT_SDK", false);
                boolean gotoSDKUserProfile = bundle.getBoolean("GOTO_SDK_USER_PROFILE", false);
                boolean getAccessToken = bundle.getBoolean("GET_ACCESS_TOKEN", false);
                boolean getRefreshToken = bundle.getBoolean("GET_REFRESH_TOKEN", false);
                String clientInfo = bundle.getString("CLIENT_INFO", "");
                String cookieOTP = bundle.getString("COOKIE_OTP", "");
                String idTokenSuper = bundle.getString("ID_TOKEN_SUPER", "");
                String refreshTokenSuper = bundle.getString("REFRESH_TOKEN_SUPER", "");
                String authenMethod = bundle.getString("GOTO_AUTHEN_METHOD", "");
                String mappingAccount = bundle.getString("GOTO_MAPPING_ACCOUNT", "");
                String openUrlLink = bundle.getString("GOTO_OPEN_URL_LINK", "");
                // The arguments follow the LoginWebOptions constructor's order, which differs from
                // the order the extras are read above, so keep positions matched when adding a
                // field.
                loginOptions = new LoginWebOptions(isRelogin, getUserInfo, getIdToken, getAccessToken, gotoSDKUserProfile, getCookieOTP, logoutSDK, getRefreshToken, clientInfo, cookieOTP, authenMethod, mappingAccount, idTokenSuper, openUrlLink);
                // Posted sticky so subscribers that register later, such as the fragment, still
                // receive the options.
                EventBus.getDefault().postSticky(loginOptions);
                // Starts as expired, so a missing token or a parse failure both count as expired
                // and block the shortcut below.
                boolean isTokenExpire = true;
                if (JsonUtils.isNotEmpty(idTokenSuper)) {
                    try {
                        long currentDateTimeString = new Date().getTime() / 1000L;
                        // The current time is in seconds; the token counts as valid only while exp
                        // is strictly greater, e.g. exp 1700 with now 1699 is valid, while exp
                        // 1700 with now 1700 is expired.
                        isTokenExpire = !(JsonUtils.parseToken(idTokenSuper).exp > currentDateTimeString);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // With a valid token and an authentication method or account to map, the web
                // fragment is never added; when both are set, the authentication method wins.
                if (!isTokenExpire && (JsonUtils.isNotEmpty(authenMethod) || JsonUtils.isNotEmpty(mappingAccount))) {
                    // progressBarHolder is not bound yet here, so this call has no visible effect.
                    showLoader();
                    TokenResponse tokenResponse = new TokenResponse(refreshTokenSuper, idTokenSuper);
                    if (refreshTokenSuper != null && !refreshTokenSuper.isEmpty()) {
                        try {
                            // Keeps only the segment after the first dot, e.g. "a.b.c" gives "b";
                            // a value without a dot throws an index exception, which is caught,
                            // and nothing is stored.
                            String refreshTokenSuperTemp = refreshTokenSuper.split("\\.")[1];
                            SharedPreferences.Editor editor = sessionStore.preferences.edit();
                            editor.putString("DorriNexCookieServerOption", refreshTokenSuperTemp);
                            editor.apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    sessionStore.application.setSessionListener(tokenResponse);

                    if (JsonUtils.isNotEmpty(authenMethod)) {
                        // The prompt calls finish(), yet onCreate still has to bind views and
                        // return so the fragment below is not added.
                        showRegisterPrompt();
                        ButterKnife.bind(this);
                        return;
                    } else if (JsonUtils.isNotEmpty(mappingAccount)) {
                        showRetryPrompt();
                    }
                    ButterKnife.bind(this);
                    return;
                }
                // A relogin, a supplied OTP cookie, or a logout request all start from an empty
                // cookie store.
                if (isRelogin || (cookieOTP != null && !cookieOTP.isEmpty()) || logoutSDK) {
                    try {
                        CookieSyncManager.createInstance(this);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookies(null);
                        cookieManager.removeSessionCookie();
                        cookieManager.flush();
                        // Logout sets the result and finishes right after the cookies are cleared.
                        if (loginOptions != null && loginOptions.logoutSdk) {
                            logout();
                        }
                    } catch (Exception error) {
                        String termMessage = error.getMessage();
                        if (termMessage != null) {
                            // Only failures whose message mentions WebView, compared lower-case
                            // with Locale.ROOT so the device locale cannot change the match, show
                            // the blocking dialog that closes the activity; other failures fall
                            // through and the fragment is still added.
                            if (termMessage.toLowerCase(Locale.ROOT).contains("webview") && !isFinishing()) {
                                AlertDialog alertDialog = new AlertDialog.Builder(
                                        DorriNexLoginWebActivity.this).create();
                                alertDialog.setMessage("Đã có lỗi xảy ra. Vui lòng thử lại sau!");
                                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Đóng",
                                        new FinishOnClickListener(DorriNexLoginWebActivity.this));
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                                ButterKnife.bind(this);
                                return;
                            }
                        }
                    }
                } else {
                    // For a normal login the existing cookies are kept and new ones are accepted.
                    CookieSyncManager.createInstance(this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                }
            } else {
                // Without extras every option is off, so the fragment runs a plain login.
                CookieSyncManager.createInstance(this);
                loginOptions = new LoginWebOptions(false, false, false, false, false, false, false, false, "", "", "", "", "", "");
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
            }
            // Every path that reaches here adds the web fragment.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(IdRes.fragment_login_web, LoginWebFragment.newInstance(loginOptions), null);
            transaction.commit();
        }
        ButterKnife.bind(this);
    }

    @Override
    public void showLoader() {
        // The null check covers calls made before the view binding has run.
        if (progressBarHolder != null) progressBarHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        if (progressBarHolder != null) progressBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void onKeyLoginReceived(String keyLogin) {
        hideLoader();
        Intent nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexAccountActivity.class);
        // FORWARD_RESULT makes the account screen's result go to this activity's caller, since
        // this activity finishes right after.
        nextActivity.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        Bundle mBundle = new Bundle();
        mBundle.putString("code_id_login", keyLogin);
        nextActivity.putExtras(mBundle);
        startActivity(nextActivity);
        finish();
    }

    @Override
    public void onLoginSuccess(TokenResponse tokenResponse, String userInfo) {
        hideLoader();
        Intent adminData = new Intent();
        if (loginOptions != null && loginOptions.getUserInfo) {
            adminData.putExtra("GET_USER_INFO_RESULT", userInfo);
        }
        if (loginOptions != null && loginOptions.getIdToken) {
            adminData.putExtra("GET_ID_TOKEN_RESULT", tokenResponse != null ? tokenResponse.idToken : "");
        }
        if (loginOptions != null && loginOptions.getAccessToken) {
            adminData.putExtra("GET_ACCESS_TOKEN_RESULT", tokenResponse != null ? tokenResponse.accessToken : "");
        }
        if (loginOptions != null && loginOptions.getRefreshToken) {
            adminData.putExtra("GET_REFRESH_TOKEN_RESULT", tokenResponse != null ? tokenResponse.refreshToken : "");
        }
        setResult(Activity.RESULT_OK, adminData);
        // Clears every sticky event, including the options and any network status, before
        // finishing.
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }

    @Override
    public void showRetryPrompt() {
        hideLoader();
        //thực hiện mapping account
        if (loginOptions != null && loginOptions.mappingAccount != null && !loginOptions.mappingAccount.isEmpty()) {
            String accountSocial = loginOptions.mappingAccount;
            Intent nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexAccountLinkActivity.class);
            nextActivity.putExtra("GOTO_MAPPING_ACCOUNT", accountSocial);
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(nextActivity);
        }
        finish();
    }

    @Override
    public void showRegisterPrompt() {
        hideLoader();
        //thực hiện xác thực tài khoản theo phương thức được chọn
        if (loginOptions != null && loginOptions.authenMethod != null && !loginOptions.authenMethod.isEmpty()) {
            Intent nextActivity = null;
            String authenMethod = loginOptions.authenMethod;
            // Any value other than the four known ones falls back to the list screen, e.g. "face"
            // opens the same screen as "list".
            switch (authenMethod) {
                case "list":
                    nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexAuthenticationActivity.class);  //xác thực trên form ds
                    break;
                case "username":
                    nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexNewUsernameActivity.class);  //xác thực trên form username
                    break;
                case "password":
                    nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexNewPasswordActivity.class);  //xác thực trên form password
                    break;
                case "touchid":
                    nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexBiometricTouchActivity.class);  //xác thực trên form touchid
                    break;
                default:
                    nextActivity = new Intent(DorriNexLoginWebActivity.this, DorriNexAuthenticationActivity.class);
                    break;
            }
            // The chosen screen's result goes straight to this activity's caller.
            nextActivity.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(nextActivity);
        }
        finish();
    }

    /**
     * Reports logout to the caller through LOGOUT_SDK_RESULT and clears all sticky events before
     * finishing.
     */
    public void logout() {
        hideLoader();
        Intent adminData = new Intent();
        adminData.putExtra("LOGOUT_SDK_RESULT", "LOGOUT_SUCCES");
        setResult(Activity.RESULT_OK, adminData);
        EventBus.getDefault().removeAllStickyEvents();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //dọn dữ liệu EventBus khi thoát
        EventBus.getDefault().removeStickyEvent(LoginWebOptions.class);
        EventBus.getDefault().removeStickyEvent(BoolHolder.class);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

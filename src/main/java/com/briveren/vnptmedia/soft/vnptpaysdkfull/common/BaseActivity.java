/*
 * Shared base for the app's screens: onCreate sets up the session, the fragment manager, a token
 * API client and a main-thread Handler with a self-rescheduling token check. The token's remaining
 * lifetime is read from the expiry stored in the saved token. onResume uses it either to force a
 * new login, to post the 30-second check, or to start a refresh. onPause and the process-wide
 * ON_STOP observer remove that pending check. Login requests go through loginOrShowDialog to a
 * fingerprint or options dialog, or else to the phone-login screen. A static screen counter,
 * keyboard hiding and a shared progress dialog are also handled here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.SplashActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.IntroActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import app.core.otp.WalletUserController;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.LoginOptionsDialog;
import app.ui.dialog4.FingerprintLoginDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.dialog4.SmallImageDialogClickListener;
import app.ui.dialog4.SmallImageDialogClickListenerAlt;
import app.ui.dialog4.SmallImageTwoButtonDialog;
import app.ui.fingerprint.FingerprintHelper;
import app.util2.AesCipher;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util.AppHelper;
import app.res2.DrawableResources;
import app.res2.StringIds;

public class BaseActivity extends AppCompatActivity implements LifecycleObserver {
    /**
     * Class name used as the tag for every Logger call and most Log calls in this class.
     */
    public static final String TAG = BaseActivity.class.getName();

    /**
     * Support fragment manager assigned in onCreate; onBackPressed pops its back stack before
     * leaving the screen.
     */
    public FragmentManager fragmentManager;
    /**
     * Replaced with a new controller on each requestResetPassword call. Its getPayload() result
     * serves as the Context for the OTP screen intent and the error dialogs.
     */
    public WalletUserController otpApiClient;
    /**
     * Created once in onCreate and shared by onResume and the periodic check. Each of them
     * overwrites its listener before use, so responses go to whichever listener was installed
     * last.
     */
    public WalletUserController tokenApiClient;
    /**
     * Created lazily by setProgressDialogVisible on first use and reused afterwards.
     */
    public app.common.dialog.loading.LoadingDialog progressDialog; // Dialog hiển thị progress khi call API
    public VoucherConfigDetail voucherConfig;
    /**
     * When true, a touch outside the focused EditText clears its focus and hides the keyboard (see
     * dispatchTouchEvent).
     */
    public boolean touchClearsFocus = true;
    public SessionManager2 sessionManager;
    public Handler handler;
    /**
     * Built in onCreate; while the session is logged in it posts itself again every 30 seconds,
     * and once logged out the chain stops.
     */
    public Runnable tokenRefreshRunnable;

    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Seconds from now until the token's exp claim, written by onResume and the periodic check. If
     * token parsing throws, the previous value stays, starting from 0.
     */
    public long tokenRemainingSeconds = 0L;

    /**
     * Called from the quit dialog right before the session is logged out; empty by default.
     */
    public void onLogout() {
    }

    /**
     * Removes any pending token check. An exception such as a null handler before onCreate is
     * swallowed.
     */
    public void cancelTokenRefresh() {
        try {
            handler.removeCallbacks(tokenRefreshRunnable);
        } catch (Exception e) {
        }
    }

    /*** Hàm để gọi dialog login
     * @param requestCode requestCode
     * @param finishActivity true to ask the user in a dialog before opening the login screen
     */
    public void requestLogin(int requestCode, boolean finishActivity) {
        // A stored phone number means a known account, so the fingerprint or options dialog is
        // shown instead of the phone-entry screen.
        if (!TextUtils.isEmpty(sessionManager.getPhone())) {
            loginOrShowDialog(requestCode);
        } else {
            // chưa đăng nhập hoặc đã login mà da bi logout
            if (!finishActivity) {
                Intent intent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, requestCode);
            } else {
                BaseDialog dialog = new AlertTwoButtonDialog(this);
                String message = "Bạn vui lòng đăng nhập để sử dụng tính năng";
                dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                TextView contentView = ((AlertTwoButtonDialog) dialog).messageView;
                if (contentView != null) {
                    contentView.setText(message);
                }
                ((AlertTwoButtonDialog) dialog).negativeButton.setText(app.text.StringUtils.orEmpty(""));
                ((AlertTwoButtonDialog) dialog).setPositiveText(getString(StringIds.bus_exceed_choose_accept));

                ((AlertTwoButtonDialog) dialog).applyNegativeStyle();

                ((AlertTwoButtonDialog) dialog).negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(((AlertTwoButtonDialog) dialog), new LoginDialogPrimaryListener()));

                ((AlertTwoButtonDialog) dialog).positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(((AlertTwoButtonDialog) dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                        intent.putExtra("action", "LOGIN_V3");
                        startActivityForResult(intent, requestCode);
                    }
                }));
                ((AlertTwoButtonDialog) dialog).showDialog();
            }
        }
    }

    /**
     * Same as {@link #requestLogin(int, boolean)}, but also passes the keep-session flag to the login screen.
     *
     * @param requestCode requestCode
     * @param finishActivity true to ask the user in a dialog before opening the login screen
     * @param keepSession keepSession
     */
    public void requestLoginKeepSession(int requestCode, boolean finishActivity, boolean keepSession) {
        // Same branching as requestLogin; keepSession is sent as the NEED_KEEP extra on both paths
        // that open the login screen.
        if (!TextUtils.isEmpty(sessionManager.getPhone())) {
            loginOrShowDialog(requestCode);
        } else {
            // chưa đăng nhập hoặc đã login mà da bi logout
            if (!finishActivity) {
                Intent intent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                intent.putExtra("NEED_KEEP", keepSession);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, requestCode);
            } else {
                BaseDialog dialog = new AlertTwoButtonDialog(this);
                String message = "Bạn vui lòng đăng nhập để sử dụng tính năng";
                dialog.setTitleText(getString(StringIds.phone_ban_dialog_title));
                TextView contentView = ((AlertTwoButtonDialog) dialog).messageView;
                if (contentView != null) {
                    contentView.setText(message);
                }
                ((AlertTwoButtonDialog) dialog).negativeButton.setText(app.text.StringUtils.orEmpty(""));
                ((AlertTwoButtonDialog) dialog).setPositiveText(getString(StringIds.bus_exceed_choose_accept));

                ((AlertTwoButtonDialog) dialog).applyNegativeStyle();

                ((AlertTwoButtonDialog) dialog).negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(((AlertTwoButtonDialog) dialog), new LoginDialogConfirmListener()));

                ((AlertTwoButtonDialog) dialog).positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(((AlertTwoButtonDialog) dialog), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseActivity.this, LoginInputPhoneWithFragment.class);
                        intent.putExtra("NEED_KEEP", keepSession);
                        intent.putExtra("action", "LOGIN_V3");
                        startActivityForResult(intent, requestCode);
                    }
                }));
                ((AlertTwoButtonDialog) dialog).showDialog();
            }
        }
    }

    /*** Show forget password dialog**/
    public void showForgetPasswordDialog() {
        // Local instance obtained from getInstance, shadowing the sessionManager field for the
        // rest of this method.
        SessionManager2 sessionManager = SessionManager2.getInstance(this);
        int numberOfForget = sessionManager.getNumberForgetPass(sessionManager.getPhone());
        // The forget-password counter is stored per phone. Example: a count of 2 opens
        // UIV3ForgetPasswordActivty with the phone extra, while a count of 3 or more shows the
        // image dialog whose positive button starts the dialer instead.
        if (numberOfForget >= 3) {
            String message = "";
            BaseDialog dialog = new SmallImageTwoButtonDialog(this);
            String title = "";
            String leftButtonText = "";
            String rightButtonText = "";
            @DrawableRes int imageRes = DrawableResources.img_forget_pass_dialog;

            TextView contentView = dialog.messageView;
            if (contentView != null) {
                contentView.setText(message);
            }
            dialog.setTitleText(title);

            ((SmallImageTwoButtonDialog) dialog).negativeButton.setText(app.text.StringUtils.orEmpty(leftButtonText));
            ((SmallImageTwoButtonDialog) dialog).applyNegativeButtonStyle();
            ((SmallImageTwoButtonDialog) dialog).image.setImageResource(imageRes);
            ((SmallImageTwoButtonDialog) dialog).positiveButton.setText(app.text.StringUtils.orEmpty(rightButtonText));

            ((SmallImageTwoButtonDialog) dialog).negativeButton.setOnClickListener(new SmallImageDialogClickListener(((SmallImageTwoButtonDialog) dialog), new ForgetPasswordPrimaryListener()));

            ((SmallImageTwoButtonDialog) dialog).positiveButton.setOnClickListener(new SmallImageDialogClickListenerAlt(((SmallImageTwoButtonDialog) dialog), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the parsed number; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    String numberToCall = "";
                    intent.setData(Uri.parse(numberToCall));
                    startActivity(intent);
                }
            }));
            ((SmallImageTwoButtonDialog) dialog).showDialog();
        } else {
            Intent intent = new Intent(this, UIV3ForgetPasswordActivty.class);
            intent.putExtra("phone", sessionManager.getPhone());
            startActivity(intent);
        }
    }

    /**
     * Starts the reset-password OTP flow for the given phone number.
     */
    public void requestResetPassword(String phoneNumber) {
        app.common.log.WalletUtils.formatPhoneNumber(phoneNumber);
        // The method does nothing unless the formatted phone number is non-empty.
        boolean hasEnterPhoneNumber = !app.common.log.WalletUtils.formatPhoneNumber(phoneNumber).equals("");

        if (hasEnterPhoneNumber) {
            // One listener handles every response of this flow. Error code "00" on success, or
            // "138" on failure, opens the OTP screen in RESET_PASSWORD mode. "139" requests a new
            // OTP, and "904" or a null response shows a dialog. Any other failure code only closes
            // the progress dialog.
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
                    // close progress dialog
                    showProgressDialog(false);

                    // Success responses for any request other than CREATE_OTP_RESET_PASSWORD only
                    // close the progress dialog here.
                    if (request.equals(ApiEndpoint.CREATE_OTP_RESET_PASSWORD)) {
                        try {
                            // A null errorCode throws inside this try and is swallowed, leaving
                            // the user with neither the OTP screen nor a dialog.
                            if (response.errorCode.equalsIgnoreCase("00")) {

                                // The OTP item is parsed from the success response; in the "138"
                                // failure branch it is built from response.data instead.
                                OtpItem otpItem = otpApiClient.toOtpItem(response);
                                Intent intent = new Intent(otpApiClient.getPayload(), ActivityFillOtp.class);
                                intent.putExtra("phoneNumber", phoneNumber);
                                intent.putExtra("", otpItem.getOtpId());
                                intent.putExtra("action", "RESET_PASSWORD");
                                startActivity(intent);

                            } else {
                                BaseDialog dialog = new OneButtonDialog(otpApiClient.getPayload());
                                String title = otpApiClient.getPayload().getString(StringIds.phone_ban_dialog_title);
                                String errorMessage = response.errorDescription;

                                dialog.setTitleText(title);
                                dialog.setMessage(errorMessage);

                                String okButtonText = getString(StringIds.dialog_ok_button);
                                ((OneButtonDialog) dialog).setButtonText(okButtonText);
                                ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new ResetOtpOkListener()));

                                ((OneButtonDialog) dialog).showDialog();
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(int requestCode, ErrorCode errorType, Response2 response) {
                    // close progress dialog
                    showProgressDialog(false);
                    // Decide what to do with the response result according to the response error
                    // code.

                    if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("138")) {
                        try {
                            OtpItem otpItem = new OtpItem(response.data);
                            Intent intent = new Intent(otpApiClient.getPayload(), ActivityFillOtp.class);
                            intent.putExtra("phoneNumber", phoneNumber);
                            intent.putExtra("", otpItem.getOtpId());
                            intent.putExtra("action", "RESET_PASSWORD");
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("139")) {

                        // Progress is shown again because a new OTP request starts. Its response
                        // comes back to this same listener, since otpApiClient.listener is
                        // unchanged.
                        showProgressDialog(true);
                        // request a new OTP
                        otpApiClient.getUserType(phoneNumber, "1", ApiEndpoint.CREATE_OTP_RESET_PASSWORD);

                    } else if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("904")) {

                        BaseDialog dialog = new OneButtonDialog(BaseActivity.this);
                        String title = getString(StringIds.phone_ban_dialog_title);
                        String errorMessage = response.errorDescription;

                        dialog.setTitleText(title);
                        dialog.setMessage(errorMessage);

                        String okButtonText = getString(StringIds.dialog_ok_button);
                        ((OneButtonDialog) dialog).setButtonText(okButtonText);
                        ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new BannedOkListener()));

                        ((OneButtonDialog) dialog).showDialog();
                    } else if (response == null) {
                        // system error

                        BaseDialog dialog = new OneButtonDialog(BaseActivity.this);
                        String title = getString(StringIds.phone_ban_dialog_title);
                        String errorMessage = getString(StringIds.text_alert_system_error);

                        dialog.setTitleText(title);
                        dialog.setMessage(errorMessage);

                        String okButtonText = getString(StringIds.dialog_ok_button);
                        ((OneButtonDialog) dialog).setButtonText(okButtonText);
                        ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new SystemErrorOkListener()));

                        ((OneButtonDialog) dialog).showDialog();
                    }
                }
            };

            // A fresh controller per call keeps this listener from replacing one held by an
            // earlier reset attempt.
            otpApiClient = new WalletUserController(this);
            otpApiClient.listener = responseListener;

            // Offline, no request is sent; the network dialog is shown only if the activity is
            // still alive, otherwise only an error is logged.
            boolean isConnectedToNetwork = NetworkUtils.isNetworkAvailable(BaseActivity.this);
            if (isConnectedToNetwork) {
                otpApiClient.requestSecureCode(phoneNumber, ApiEndpoint.CHECK_PHONE_NUMBER_RESET_PASSWORD);
            } else {
                Logger.logError(TAG, Logger.LogCategory.UI, "Network is not available");
                boolean isValidActivity = WalletUtils.isActivityAlive(this);

                if (isValidActivity) {
                    BaseDialog dialog = new OneButtonDialog(this);
                    String title = getString(StringIds.phone_ban_dialog_title);
                    String errorMessage = getString(StringIds.str_network);

                    dialog.setTitleText(title);
                    dialog.setMessage(errorMessage);

                    String okButtonText = getString(StringIds.dialog_ok_button);
                    ((OneButtonDialog) dialog).setButtonText(okButtonText);
                    ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new NetworkUnavailableListener()));

                    ((OneButtonDialog) dialog).showDialog();

                } else {
                    Logger.logError(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                }
            }
        }

    }

    public void showLoginChoiceDialog(int requestCode) {

        // The options dialog carries the requestCode so that the listener below receives it back
        // with each choice.
        LoginOptionsDialog checkErrorListener = new LoginOptionsDialog();

        checkErrorListener.setRequestCode(requestCode);

        LoginOptionsDialog.OptionListener listener = new LoginOptionsDialog.OptionListener() {
            @Override
            public void onOptionSelected(LoginOptionsDialog.LoginOption action, int requestCode) {
                // FINGER reopens the fingerprint dialog, QUIT asks for confirmation before logging
                // out, and FORGET_PASS applies the attempt limit in showForgetPasswordDialog.
                switch (action) {
                    case FINGER:
                        showFingerprintDialog(requestCode);
                        break;
                    case QUIT:
                        String title = "";
                        String message = "Bạn có chắc chắn muốn thoát tài khoản không?";
                        BaseDialog dialog = new AlertTwoButtonDialog(BaseActivity.this);
                        String leftButtonText = "";
                        String rightButtonText = "";

                        dialog.setTitleText(title);

                        TextView contentView = ((AlertTwoButtonDialog) dialog).messageView;
                        if (contentView != null) {
                            contentView.setText(message);
                        }
                        ((AlertTwoButtonDialog) dialog).negativeButton.setText(app.text.StringUtils.orEmpty(leftButtonText));
                        ((AlertTwoButtonDialog) dialog).positiveButton.setText(app.text.StringUtils.orEmpty(rightButtonText));

                        ((AlertTwoButtonDialog) dialog).applyNegativeStyle();
                        ((AlertTwoButtonDialog) dialog).positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);

                        ((AlertTwoButtonDialog) dialog).positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(((AlertTwoButtonDialog) dialog), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The onLogout hook runs before SessionManager2.logout, so an
                                // overriding subclass still sees the logged-in session.
                                onLogout();
                                // Logout
                                SessionManager2.getInstance(BaseActivity.this).logout();
                            }
                        }));
                        ((AlertTwoButtonDialog) dialog).negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(((AlertTwoButtonDialog) dialog), new LogoutCancelListener()));
                        ((AlertTwoButtonDialog) dialog).showDialog();
                        break;
                    case FORGET_PASS:
                        // show forget pass dialog
                        // link to forget pass screen

                        showForgetPasswordDialog();
                        break;
                }
            }

            @Override
            public void onLoginResult(int requestCode) {
                // The timer restarts only if the session is logged in and this activity is
                // ActivityHome (see restartRefreshTimer).
                refreshTimerIfLoggedIn(requestCode);
            }
        };

        checkErrorListener.setListener(listener);

        // Shown under the tag "login", the same tag used for the fingerprint dialog.
        checkErrorListener.show(getSupportFragmentManager(), "login");

    }

    /**
     * Registered on ProcessLifecycleOwner, so this fires when the whole app goes to the
     * background, not when one screen stops. Every registered BaseActivity receives it and removes
     * its own pending check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

        Logger.logDebug(TAG, Logger.LogCategory.UI, "onAppBackgrounded");
        // Read by onResume: an expired token found while this flag is set forces a new login
        // instead of a refresh attempt.
        AppConfig.instance.backgrounded = true;
        handler.removeCallbacks(tokenRefreshRunnable);
    }

    /**
     * Whether the status bar should use the light style (dark status bar icons).
     *
     * @return true to set the light status bar flag
     */
    public boolean shouldHideStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The static counter is raised for every screen except splash and intro. onDestroy lowers
        // it for every screen except splash, intro and ActivityHome.
        if (!(this instanceof SplashActivity) && !(this instanceof IntroActivity)) {
            AppConstants.retryCount++;
        }

        if (shouldHideStatusBar()) {
            // This call sets the whole system UI visibility value to the light-status-bar flag
            // alone.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        sessionManager = SessionManager2.getInstance(this);
        fragmentManager = getSupportFragmentManager();
        tokenApiClient = new WalletUserController(this);
        // If registration throws, this activity gets no ON_START/ON_STOP process callbacks.
        try {
            // Observe app foreground/background changes
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        } catch (Exception e) {
        }

        // A no-argument Handler binds to the calling thread's looper; onCreate runs on the main
        // thread, so the check and its UI work run there.
        handler = new Handler();

        // Each run recomputes the seconds left and starts a refresh only when 1 to 59 seconds
        // remain and no other refresh is syncing. It then posts itself again 30 seconds later.
        tokenRefreshRunnable = new Runnable() {
            @Override
            public void run() {

                // Token need refresh
                if (sessionManager.isLoggedIn()) {

                    Logger.logDebug(TAG, Logger.LogCategory.UI, " Token needs refresh!!");
                    // Is network available ?
                    boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseActivity.this);
                    if (isNetworkAvailable) {
                        try {
                            SessionManager2 sessionManager = SessionManager2.getInstance(getApplicationContext());
                            if (sessionManager.isLoggedIn()) {
                                String linkedAccount = BaseActivity.this.sessionManager.getLinkedAccount();
                                // The saved token is split on dots and its second segment is
                                // decoded as URL-safe Base64 JSON carrying exp and iat in seconds.
                                // A token with no dot throws here, and the exception keeps the old
                                // tokenRemainingSeconds.
                                String[] parts = linkedAccount.split("\\.");
                                String data = parts[1];
                                data = new String(Base64.decode(data, Base64.URL_SAFE), StandardCharsets.UTF_8);
                                Gson parser = new Gson();
                                Object jsonObject = parser.fromJson(data, (Type) TokenDecrypt.class);
                                // Primitives.wrap returns a non-primitive class unchanged, so this
                                // is a checked cast to TokenDecrypt.
                                TokenDecrypt obj = (TokenDecrypt) com.google.gson.internal.Primitives.wrap(TokenDecrypt.class).cast(jsonObject);
                                obj.getIat();
                                long expmills = obj.getExp();

                                // Despite its name this is the current time in seconds. Example:
                                // exp 1000 and now 970 give remainSeconds 30, which is inside the
                                // refresh window.
                                long iat = System.currentTimeMillis() / 1000L;
                                long remainSeconds = (expmills - iat);
                                tokenRemainingSeconds = remainSeconds;
                            }

                        } catch (Exception e) {
                        }

                        long remainSeconds = tokenRemainingSeconds;
                        // Zero or negative (already expired) and 60 or more both skip the refresh
                        // and only reschedule.
                        if (remainSeconds > 0 && remainSeconds < 60) {
                            Log.e("DEVUSER", "=====refreshToken....====");
                            // AppConstants.isSyncing is static, so one refresh at a time runs
                            // across all activities. While one is running, this run retries in 30
                            // seconds and returns before the reschedule at the end, posting only
                            // once.
                            if (AppConstants.isSyncing) {
                                handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
                                return;
                            }
                            AppConstants.isSyncing = true;
                            // Both callbacks clear isSyncing. On "00" with a non-empty
                            // tokenRefresh, the new token is AES-decrypted with the key stored
                            // under random_key and saved.
                            tokenApiClient.listener = new ResponseListener() {
                                @Override
                                public void onSuccess(int requestCode, ApiRequest request, Response2 response) {

                                    if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("00")) {

                                        if (!TextUtils.isEmpty(response.tokenRefresh)) {

                                            String randomKey = p.o.c.w.JsonUtils.getPrefs(BaseActivity.this).getString("random_key");

                                            String newToken = AesCipher.decrypt(response.tokenRefresh, randomKey);

                                            sessionManager.saveToken(newToken);
                                            Logger.logDebug(TAG, Logger.LogCategory.UI, "New token saved");
                                        }
                                    }
                                    AppConstants.isSyncing = false;
                                }

                                @Override
                                public void onFailure(int requestCode, ErrorCode errorType, Response2 errorResponse) {
                                    if (errorResponse != null) {
                                        Logger.logError(TAG, Logger.LogCategory.UI, " error = " + errorResponse.errorCode);
                                    } else {
                                        Logger.logError(TAG, Logger.LogCategory.UI, " response = null");
                                    }
                                    AppConstants.isSyncing = false;
                                }

                            };

                            StringBuilder url = new StringBuilder();
                            // The refresh uses getWalletInfo against REFRESH_TOKEN with a URL
                            // built by appendServiceValue from an empty builder.
                            tokenApiClient.getWalletInfo(app.util.AppHelper.appendServiceValue(sessionManager, url, ""), ApiEndpoint.REFRESH_TOKEN);
                        }
                    }

                    // Reached on every logged-in run, online or not, so checks keep coming every
                    // 30 seconds until logout or removal in onPause or ON_STOP.
                    handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
                }
            }

        };

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // Only logs; the backgrounded flag is cleared at the end of onResume instead.
        Logger.logDebug(TAG, Logger.LogCategory.UI, "onEnterForeGround");

    }

    /**
     * Bắt dự kiện click vào nút backPress để
     * ẩn bàn phím
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any navigation so it does not remain over the previous
        // screen or fragment.
        hideKeyboard(this);

        try {

            // A support back-stack entry is popped first and the activity stays open. The
            // destroyed check uses the framework getFragmentManager(), not the support manager
            // held in fragmentManager.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                else if (fragmentManager.popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " COMMON " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        /*
         * Cập nhật số lượng màn hình chuẩn bị destroy
         * */
        if (!(this instanceof SplashActivity) && !(this instanceof ActivityHome) && !(this instanceof IntroActivity)) {
            AppConstants.retryCount--;
        }
        // Unregistering stops the process lifecycle from calling back into a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * Hide keyboard
     *
     * @param activityContext Current activity context
     */
    public void hideKeyboard(Context activityContext) {
        // The focused view's window token is used; with no focus, a new unattached View is used
        // instead. Any exception is swallowed.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            View currentFocusView = this.getCurrentFocus();

            if (currentFocusView == null) {
                currentFocusView = new View(this);

            }
            inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The token check is skipped on splash and intro and when the field session is not logged
        // in.
        if (!(this instanceof SplashActivity) && !(this instanceof IntroActivity) && sessionManager.isLoggedIn()) {
            // Same token parsing as the periodic check; on failure the last tokenRemainingSeconds
            // is used.
            try {
                SessionManager2 sessionManager = SessionManager2.getInstance(getApplicationContext());
                if (sessionManager.isLoggedIn()) {
                    String linkedAccount = BaseActivity.this.sessionManager.getLinkedAccount();
                    String[] parts = linkedAccount.split("\\.");
                    String data = parts[1];
                    data = new String(Base64.decode(data, Base64.URL_SAFE), StandardCharsets.UTF_8);
                    Gson parser = new Gson();
                    Object jsonObject = parser.fromJson(data, (Type) TokenDecrypt.class);
                    TokenDecrypt obj = (TokenDecrypt) com.google.gson.internal.Primitives.wrap(TokenDecrypt.class).cast(jsonObject);
                    obj.getIat();
                    long expmills = obj.getExp();

                    long iat = System.currentTimeMillis() / 1000L;
                    long remainSeconds = (expmills - iat);
                    tokenRemainingSeconds = remainSeconds;
                }

            } catch (Exception e) {
            }
            long remainSeconds = tokenRemainingSeconds;
            // Three bands: expired (0 or less), refresh now (1 to 59), or only schedule (60 or
            // more).
            if (remainSeconds <= 0) {
                // An expiry found after backgrounding marks the session logged out and calls
                // requestDefaultLogin. A stored phone then leads to the fingerprint or options
                // dialog, not the phone screen.
                if (AppConfig.instance.backgrounded) { // Token expired while in background: log in again
                    handler.removeCallbacks(tokenRefreshRunnable);
                    SessionManager2.getInstance(getApplicationContext()).setLoggedIn(false);
                    requestDefaultLogin();
                } else {
                    handler.removeCallbacks(tokenRefreshRunnable);
                    handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
                    tokenApiClient.listener = new ResponseListener() {
                        @Override
                        public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
                            if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("00")) {
                                // Save token
                                if (!TextUtils.isEmpty(response.tokenRefresh)) {
                                    Logger.logDebug(TAG, Logger.LogCategory.UI, "New token received");
                                    sessionManager.saveTokenByPhone(response.tokenRefresh);

                                }
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, ErrorCode errorType, Response2 errorResponse) {
                            if (errorResponse != null) {
                                Logger.logError(TAG, Logger.LogCategory.UI, " error = " + errorResponse.errorCode);
                            } else {
                                Logger.logError(TAG, Logger.LogCategory.UI, " response = null");
                            }
                        }

                    };

                }
            } else if (remainSeconds < 60) {// nếu token còn dưới 1 phút thì mới cần refresh
                handler.removeCallbacks(tokenRefreshRunnable);
                handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
                tokenApiClient.listener = new ResponseListener() {
                    @Override
                    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
                        // Both callbacks clear AppConfig.tokenRefreshing, a guard separate from
                        // the AppConstants.isSyncing flag used by the periodic check.
                        AppConfig.tokenRefreshing = false;
                        if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("00")) {
                            // Save token
                            if (!TextUtils.isEmpty(response.tokenRefresh)) {
                                Logger.logDebug(TAG, Logger.LogCategory.UI, "New token received");
                                String randomKey = p.o.c.w.JsonUtils.getPrefs(BaseActivity.this).getString("random_key");

                                String newToken = AesCipher.decrypt(response.tokenRefresh, randomKey);

                                sessionManager.saveToken(newToken);
                                Logger.logDebug(TAG, Logger.LogCategory.UI, "New token saved");

                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, ErrorCode errorType, Response2 errorResponse) {
                        AppConfig.tokenRefreshing = false;
                        if (errorResponse != null) {
                            Logger.logError(TAG, Logger.LogCategory.UI, " error = " + errorResponse.errorCode);
                        } else {
                            Logger.logError(TAG, Logger.LogCategory.UI, " response = null");
                        }
                    }

                };
                if (!AppConfig.tokenRefreshing) {
                    StringBuilder url = new StringBuilder();
                    tokenApiClient.getWalletInfo(app.util.AppHelper.appendServiceValue(sessionManager, url, ""), ApiEndpoint.REFRESH_TOKEN);
                }
            } else {
                handler.removeCallbacks(tokenRefreshRunnable);
                handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
            }
        }
        try {
            // Cleared after the token handling above, so only the first resume after backgrounding
            // can take the forced-login branch.
            if (AppConfig.instance.backgrounded) {
                AppConfig.instance.backgrounded = false;

            }
        } catch (Exception e) {

        }
    }

    public void requestDefaultLogin() {
        // Request code 1 and no confirmation prompt before the login screen.
        requestLogin(1, false);
    }

    public void restartRefreshTimer(int requestCode) {

        // Only ActivityHome restarts the timer from login callbacks; other screens rely on
        // onResume to post their checks.
        if ((this instanceof ActivityHome) && sessionManager.isLoggedIn()) {
            handler.removeCallbacks(tokenRefreshRunnable);
            handler.postDelayed(tokenRefreshRunnable, 30 * 1000);
        }
    }

    public void refreshTimerIfLoggedIn(int requestCode) {
        if (SessionManager2.getInstance(this).isLoggedIn()) {
            restartRefreshTimer(requestCode);
        }
    }

    public void loginOrShowDialog(int requestCode) {

        SessionManager2 sessionManager = SessionManager2.getInstance(this);

        // Fingerprint login is offered only if it is enabled for the stored phone and the device
        // reports fingerprint available; otherwise the options dialog is shown.
        if (sessionManager.isFingerFor(sessionManager.getPhone()) && FingerprintHelper.getInstance(this).isAvailable(this)) {

            showFingerprintDialog(requestCode);
        } else {
            showLoginChoiceDialog(requestCode);
        }
    }

    /**
     * Hide keyboard when touch on layout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            // Only ACTION_DOWN is inspected, and the event is always passed to super, so views
            // still receive it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                final View v = getCurrentFocus();

                if (v instanceof EditText && touchClearsFocus) {
                    final Rect sendRect = new Rect();
                    v.getGlobalVisibleRect(sendRect);

                    // The touch's raw coordinates are compared with the EditText's global visible
                    // rect; a touch inside keeps focus and the keyboard.
                    if (!sendRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        v.clearFocus();

                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    }
                } else if (v instanceof Button) {

                    Logger.logDebug(TAG, Logger.LogCategory.UI, " ==== button=====");
                }
            }
        } catch (Exception e) {

        }
        return super.dispatchTouchEvent(ev);
    }

    public VoucherConfigDetail getVoucherConfig() {
        return voucherConfig;
    }

    public void setVoucherConfig(VoucherConfigDetail voucherConfig) {
        this.voucherConfig = voucherConfig;
    }

    public void setTouchClearsFocus(boolean touchClearsFocus) {
        this.touchClearsFocus = touchClearsFocus;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each screen removes its pending check when paused; onResume posts it again.
        cancelTokenRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*** Hàm để tạo firebase event*/
    public void trackStep(String step) {
        try {

            // Events are logged only while AppConstants.selectedBusDate equals "TOPUP". Example:
            // step "PAY" logs tracking_step_action with nameClass "TOPUP_PAY".
            String busService = AppConstants.selectedBusDate;
            if (busService != null && busService.equalsIgnoreCase("TOPUP")) {
                // Steps already in AppConstants.recentSearches are skipped, so each step is logged
                // once until that list is cleared.
                if (!AppConstants.recentSearches.contains(step)) {

                    if (step == null) {
                        step = "";
                    }

                    String nameEvent = AppConstants.selectedBusDate + "_" + step;
                    Bundle bundle = new Bundle();
                    bundle.putString("nameClass", nameEvent);
                    firebaseAnalytics.logEvent("tracking_step_action", bundle);
                    AppConstants.recentSearches.add(step);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Show or hide progress dialog
     *
     * @param visible visibility
     */
    public void showProgressDialog(final boolean visible) {
        try {

            Logger.logDebug(TAG, Logger.LogCategory.COMMON, this.getClass().getSimpleName() + "DialogTest, showProgressDialog, visibility : " + visible);
            // Exceptions from showing or hiding are swallowed; no cancel listener is passed.
            setProgressDialogVisible(visible, null);
        } catch (Exception e) {

        }
    }

    /**
     * Changes the visibility of the progress dialog.
     *
     * @param visible           true if the progress dialog should be shown, false if it should be hidden
     * @param cancelListener    not used
     */
    public void setProgressDialogVisible(boolean visible, DialogInterface.OnCancelListener cancelListener) {

        // The dialog is created before the destroyed check, so a destroyed activity may create one
        // but never shows it.
        if (progressDialog == null) {
            progressDialog = new app.common.dialog.loading.LoadingDialog(this);
        }

        if (isDestroyed()) {
            return;
        }

        // After showing, the keyboard is hidden using the content view's window token, but only if
        // the input method is active.
        if (visible) {
            try {
                progressDialog.show();
            } catch (Exception e) {

            }

            Context context = getApplicationContext();
            //Hide keyboard in showing dialog
            View v = findViewById(android.R.id.content);
            IBinder windowToken = v.getWindowToken();
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        } else if ((progressDialog != null) && (!isFinishing())) {
            progressDialog.dismiss();
        }
    }

    public void showFingerprintDialog(int requestCode) {


        // Non-cancelable, so the dialog closes only through its callbacks: failure shows the
        // server message, and a password request opens the options dialog. Success restarts the
        // timer, and the fallback shows the network message.
        FingerprintLoginDialog fingerprintDialog = new FingerprintLoginDialog();
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setRequestCode(requestCode);

        fingerprintDialog.setLoginResultListener(new FingerprintLoginDialog.LoginResultListener() {
            @Override
            public void onLoginFailed(Response2 response) {
                BaseDialog dialog = new OneButtonDialog(BaseActivity.this);
                String title = getString(StringIds.phone_ban_dialog_title);
                String errorMessage = response.errorDescription;

                dialog.setTitleText(title);
                dialog.setMessage(errorMessage);

                String okButtonText = getString(StringIds.dialog_ok_button);
                ((OneButtonDialog) dialog).setButtonText(okButtonText);
                ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new ServerAlertOkListener()));

                ((OneButtonDialog) dialog).showDialog();
            }

            @Override
            public void onPasswordRequested(int requestCode) {
                showLoginChoiceDialog(requestCode);
            }

            @Override
            public void onLoginSucceeded(boolean isContinue, int requestCode) {
                refreshTimerIfLoggedIn(requestCode);
            }

            @Override
            public void onFallbackRequested() {
                BaseDialog dialog = new OneButtonDialog(BaseActivity.this);
                String title = BaseActivity.this.getString(StringIds.phone_ban_dialog_title);
                String errorMessage = BaseActivity.this.getString(StringIds.str_network);

                dialog.setTitleText(title);
                dialog.setMessage(errorMessage);

                String okButtonText = BaseActivity.this.getString(StringIds.dialog_ok_button);
                ((OneButtonDialog) dialog).setButtonText(okButtonText);
                ((OneButtonDialog) dialog).confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(((OneButtonDialog) dialog), new NetworkAlertOkListener()));

                ((OneButtonDialog) dialog).showDialog();
            }
        });

        try {
            // Showing a DialogFragment after state is saved throws IllegalStateException; it is
            // swallowed and no dialog appears.
            fingerprintDialog.show(getSupportFragmentManager(), "login");
        } catch (Exception e) {

        }
    }
}

/*
 * Offers fingerprint login in a dialog fragment and reports the outcome through
 * LoginResultListener. onCreateView starts a scan with FingerprintAuthHandler, and its password
 * and quit links cancel that scan before closing. When the scan succeeds, onSuccess logs in with
 * the phone and password stored in the session through WalletUserController. A good response saves
 * the session and may register the push token with a background FetchNotificationTask. Errors 901
 * and 902 open the OTP screen, and a missing network asks the listener for a fallback. requestCode
 * is used both as the OTP activity's request code and as the value handed back to the listener.
 */
package app.ui.dialog4;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.common.log.FingerprintAuthHandler;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.notify.store.AppPreferences;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.wallet.api.NotificationApi;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;

public class FingerprintLoginDialog extends DialogFragment implements FingerprintAuthHandler.FingerprintAuthListener {

    public static final String LOG_TAG = FingerprintLoginDialog.class.getSimpleName();

    /**
     * Created in onCreateView; each path out of the dialog cancels its cancellationSignal and sets
     * it to null, so the scan is stopped whenever the user leaves.
     */
    public FingerprintAuthHandler fingerprintAuth;

    public ImageView fingerprintIcon;
    public TextView statusText;

    /**
     * May be null, and every call site checks it before use.
     */
    public LoginResultListener loginResultListener;

    public View rootView;
    public WalletUserController walletManager;
    /**
     * Passed unchanged to onLoginSucceeded; it is false unless set from outside.
     */
    public boolean rememberLogin;
    public FetchNotificationTask notificationTask;
    /**
     * setRequestCode and setServiceAction both write this field, so the later call wins.
     */
    public int requestCode;
    public SessionManager2 sessionManager;
    public AppPreferences prefs;

    /**
     * Each login attempt ends in one of these calls, except when a failure arrives with network
     * but a null response, which reports nothing.
     */
    public interface LoginResultListener {
        void onLoginSucceeded(boolean rememberLogin, int requestCode);

        void onPasswordRequested(int requestCode);

        void onLoginFailed(Response2 errorDesc);

        void onFallbackRequested();
    }

    public void setLoginResultListener(LoginResultListener loginResultListener) {
        this.loginResultListener = loginResultListener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The service the user was opening; it is passed back as the request code after login. */
    public void setServiceAction(int serviceAction) {
        this.requestCode = serviceAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(AppResources.LayoutRes.dialog_uiv3_login_touchid, container, false);
        fingerprintIcon = (ImageView) rootView.findViewById(AppResources.ViewIds.fingerPrintIcon);
        statusText = (TextView) rootView.findViewById(AppResources.ViewIds.fingerPrintStatus);
        sessionManager = SessionManager2.getInstance(getContext());
        prefs = new AppPreferences(getActivity());

        FingerprintManager fingerprintManager =
                (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintAuth = new FingerprintAuthHandler(fingerprintManager, fingerprintIcon, statusText, this);
        KeyguardManager keyguardManager =
                (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);

        // The scan starts only when WalletUtils.canUseFingerprint agrees; otherwise only the
        // password and quit links do anything.
        if (WalletUtils.canUseFingerprint(getActivity(), keyguardManager, fingerprintAuth)) {
            fingerprintAuth.authenticate(getActivity());
        }

        rootView.findViewById(AppResources.ViewIds.tvPassword).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The scan is cancelled before dismissing so the sensor stops listening; the null
                // check covers a scan that never started or was already cancelled.
                if (fingerprintAuth != null && fingerprintAuth.cancellationSignal != null) {
                    fingerprintAuth.cancellationSignal.cancel();
                    fingerprintAuth.cancellationSignal = null;
                }
                // dismissAllowingStateLoss lets this work even after the host has saved its state.
                dismissAllowingStateLoss();
                if (loginResultListener != null) {
                    loginResultListener.onPasswordRequested(requestCode);
                }
            }
        });

        // Quit only stops the scan and closes the dialog; no listener method is called.
        rootView.findViewById(AppResources.ViewIds.tvQuit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (fingerprintAuth != null && fingerprintAuth.cancellationSignal != null) {
                    fingerprintAuth.cancellationSignal.cancel();
                    fingerprintAuth.cancellationSignal = null;
                }
                dismissAllowingStateLoss();
            }
        });

        // Removes the window's default background so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return rootView;
    }

    @Override
    public void onSuccess() {
        // Dismissal and cancellation happen only while the dialog is visible, but the login below
        // runs either way.
        if (FingerprintLoginDialog.this.isVisible()) {
            FingerprintLoginDialog.this.dismissAllowingStateLoss();
            if (fingerprintAuth != null) {
                CancellationSignal cancellationSignal = fingerprintAuth.cancellationSignal;
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                    fingerprintAuth.cancellationSignal = null;
                }
            }
        }

        // Each successful scan builds a new controller, and its response listener is set before
        // login is called.
        walletManager = new WalletUserController(getActivity());
        walletManager.responseListener = new BaseController.ResponseListener() {
            @Override
            public void onSuccess(int actionCode, ApiRequest request, Response2 response) {
                // Hides the progress dialog shown before login; the payload must be a BaseActivity
                // for this cast to work.
                if (walletManager.getPayload() != null) {
                    ((BaseActivity) walletManager.getPayload()).showProgressDialog(false);
                }
                if (response != null) {
                    Logger.log(LOG_TAG, Logger.LogCategory.UI,
                            " - response = " + response.data);
                    // Only error code "00" with data saves the session. Push-token syncing,
                    // dismissal and onLoginSucceeded below run for any non-null response.
                    if (response.errorCode.equals("00")) {
                        Gson p = new Gson();
                        if (response.data != null) {
                            // The saved password is the one already in the session, because
                            // fingerprint login never asks for it.
                            WalletInfor wUserSession = p.fromJson(response.data.toString(), WalletInfor.class);
                            WalletUser walletUser = wUserSession.getWalletUser();
                            if (walletUser != null) {
                                //save account
                                sessionManager.saveLoginInfo(walletUser, wUserSession, response.tokenRefresh,
                                        sessionManager.getPassword());
                                Logger.log(LOG_TAG, Logger.LogCategory.UI,
                                        "------" + wUserSession.getWallet().getId());
                            }
                        }
                    }
                    String phone = sessionManager.getPhone();
                    if (phone != null && !phone.equals("")) {
                        //see xem da luu chua
                        if (prefs.getFirebaseMsisdn() != null) {
                            // isChangePhone is true when the stored number equals the current one,
                            // ignoring case. Registration is skipped only when it is true and the
                            // update flag is set.
                            boolean isChangePhone = prefs.getFirebaseMsisdn().equalsIgnoreCase(phone);
                            if (!isChangePhone || !prefs.isKeyUpdateFirebase()) {
                                //neu chua sync
                                //co gui goi notifyApi
                                if (!TextUtils.isEmpty(prefs.getFirebaseToken())) {
                                    // Registration needs a non-empty push token, which becomes the
                                    // task's accountId.
                                    notificationTask = new FetchNotificationTask(phone, prefs.getFirebaseToken());
                                    notificationTask.execute();
                                }
                            }
                        } else {
                            //tao moi topic
                            if (!TextUtils.isEmpty(prefs.getFirebaseToken())) {
                                notificationTask = new FetchNotificationTask(phone, prefs.getFirebaseToken());
                                notificationTask.execute();
                            }
                        }
                    }
                    // Dismissed again because the visibility check above may have skipped the
                    // first dismissal.
                    FingerprintLoginDialog.this.dismissAllowingStateLoss();
                    if (loginResultListener != null) {
                        loginResultListener.onLoginSucceeded(rememberLogin, requestCode);
                    }
                }
            }

            @Override
            public void onFailure(int actionCode, BaseController.ErrorCode errorCode, Response2 response) {
                if (walletManager.getPayload() != null) {
                    ((BaseActivity) walletManager.getPayload()).showProgressDialog(false);
                }
                FingerprintLoginDialog.this.dismissAllowingStateLoss();
                // Lost network at failure time is reported as a fallback request, not as a login
                // error.
                if (!NetworkUtils.isNetworkAvailable(walletManager.getPayload())) {
                    if (loginResultListener != null) {
                        loginResultListener.onFallbackRequested();
                    }
                } else {
                    if (response != null) {
                        if (response.data != null) {
                            Logger.log(LOG_TAG, Logger.LogCategory.UI,
                                    " - response = " + response.data);
                        }
                        // Error 901 or 902 with data leads to OTP. The OTP id stays "" if
                        // extraction throws or returns null, and ActivityFillOtp opens with action
                        // LOGIN_V3.
                        if (response.data != null && (response.errorCode.equals("902") || response.errorCode.equals(
                                "901"))) {
                            String otpId = "";
                            try {
                                OtpItem otpItem = walletManager.toOtpItem(response);
                                if (otpItem != null) {
                                    otpId = otpItem.getOtpId();
                                }
                            } catch (Exception e) {
                                Logger.log(LOG_TAG, Logger.LogCategory.SNS_AUTH, e.getMessage());
                            }
                            Intent intent = new Intent(walletManager.getPayload(), ActivityFillOtp.class);
                            intent.putExtra("phoneNumber", sessionManager.getPhone());
                            intent.putExtra("otpId", otpId);
                            intent.putExtra("action", "LOGIN_V3");
                            // The result goes to the parent fragment when there is one, otherwise
                            // to the activity, in both cases under requestCode.
                            if (getParentFragment() != null) {
                                getParentFragment().startActivityForResult(intent, requestCode);
                            } else {
                                ((BaseActivity) walletManager.getPayload()).startActivityForResult(intent,
                                        requestCode);
                            }
                        } else {
                            // Every other error, including 901 or 902 without data, goes to
                            // onLoginFailed.
                            if (loginResultListener != null) {
                                loginResultListener.onLoginFailed(response);
                            }
                        }
                    }
                }
            }
        };

        // The host activity is cast to BaseActivity to show the spinner, so this dialog needs such
        // a host.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            walletManager.login(sessionManager.getPhone(), sessionManager.getPassword());
        } else {
            // With no network, a live activity gets a dismissed dialog and onFallbackRequested; an
            // activity that is not alive is only logged.
            if (WalletUtils.isActivityAlive(getActivity())) {
                FingerprintLoginDialog.this.dismissAllowingStateLoss();
                if (loginResultListener != null) {
                    loginResultListener.onFallbackRequested();
                }
            } else {
                Logger.log(LOG_TAG, Logger.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    /**
     * Sends the phone number and push token to NotificationApi.register off the main thread, and
     * records success in prefs.
     */
    public class FetchNotificationTask extends AsyncTask<String, String, NotificationResult> {

        public final String phoneNumber;
        public final String accountId;

        public FetchNotificationTask(String phoneNumber, String accountId) {
            this.phoneNumber = phoneNumber;
            this.accountId = accountId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public NotificationResult doInBackground(String... f_url) {
            // Runs on a background thread, and the f_url arguments are not read. Only whether the
            // result is null matters afterwards.
            NotificationApi api = new NotificationApi();
            return api.register(phoneNumber, accountId);
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // A null result leaves prefs unchanged, so the next successful login tries to register
            // again.
            if (result == null) {
                return;
            }
            //save subscribe
            prefs.saveFirebaseCredentials(phoneNumber, accountId);
            // With the credentials saved and this flag set, the check in onSuccess skips
            // registration while the phone stays the same.
            prefs.setKeyUpdateFirebase();
        }
    }
}

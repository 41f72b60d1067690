/*
 * Runs the password login screen: it shows the account's name, phone and avatar, and enables the
 * login button once the password reaches eight characters. On tap it sends the phone and password
 * through WalletUserController, which reports back to onSuccess or onFailure. A fingerprint dialog
 * is built and shown as soon as the view is created, and its outcome comes back through static
 * FingerprintDialog fields that onDestroy clears. After a successful login the stored Firebase
 * token may be registered through NotificationTask. The screen then either finishes with RESULT_OK
 * when the session had timed out, or starts the home screen. Codes 901 and 902 open
 * OtpInputFragment instead.
 */
package app.login.password;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.notify.store.AppPreferences;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.dialog.DialogHelper;
import app.session.SessionManager2;
import app.signup.dialog.FingerprintDialog;
import app.common.log.Logger;
import app.wallet.api.NotificationApi;
import app.res2.AppResources.DimenResources;
import app.res2.AppResources.DrawableResources;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.fragment.app.FragmentTransaction;

/**
 * Serves as its own click listener and as the controller's response listener; onCreateView wires
 * otpHelper.responseListener to this instance.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, BaseController.ResponseListener {
    public static final String TAG = LoginFragment.class.getName();
    public TextView phoneNumberView;
    public TextView usernameView;
    public EditText passwordEditText;
    public WalletUserController otpHelper;
    public FingerprintDialog fingerPrintDialog;
    public TextView invalidPasswordView;
    public SessionManager2 accountManager;
    public ImageView loginButton;
    /**
     * Set true only when the fingerprint button is tapped, and reset to false on each view
     * creation; onSuccess uses it to choose which password to save.
     */
    public boolean fingerPrintSelected;
    public LinearLayout passwordLayout;
    public boolean passwordChanged = false;
    public CircleImageView avatarView;
    /**
     * Read from the fragment arguments. It chooses between finishing with a result and starting
     * home, and it is forwarded to the change-phone, OTP and fingerprint screens.
     */
    public boolean sessionTimeOut;
    /**
     * Passed into NotificationTask, where true also starts a NotifyRegisterThread.
     */
    public boolean isSignup;

    /**
     * Holds only the most recently started task; each new registration overwrites it.
     */
    public NotificationTask notificationTask;
    /**
     * Created at the end of onCreateView, and read by onSuccess and the fingerprint listener, so
     * those paths need the view to have been created first.
     */
    public AppPreferences sessionStore;

    // flag hide/show password
    public ImageView hidePasswordButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View loginView;
        loginView = inflater.inflate(LayoutRes.login_fragment_with_finger_tip, container, false);
        // Reset on every view creation, so a fingerprint choice from an earlier view does not
        // decide which password onSuccess saves.
        fingerPrintSelected = false;
        accountManager = SessionManager2.getInstance(getActivity());

        ImageView backButton = loginView.findViewById(ViewIds.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        phoneNumberView = loginView.findViewById(ViewIds.phoneNumber);
        usernameView = loginView.findViewById(ViewIds.username);
        avatarView = loginView.findViewById(ViewIds.avatar);

        String name;
        String phoneNumber;
        String avatarUrl;
        boolean isPhoneExisted = false;
        Bundle bundle = getArguments();
        // With no arguments all three flags stay false, so identity comes from the session and
        // onSuccess takes the start-home path.
        if (bundle != null) {
            isPhoneExisted = bundle.getBoolean("isPhoneExisted", false);
            sessionTimeOut = bundle.getBoolean("sessionTimeOut", false);
            isSignup = bundle.getBoolean("isSignup", false);
        }
        // isPhoneExisted can only be true when the bundle exists, so reading name, avatar and
        // phone from the bundle here cannot dereference null.
        if (isPhoneExisted) {
            name = bundle.getString("name");
            avatarUrl = bundle.getString("avatarUrl");
            phoneNumber = bundle.getString("phoneNumber");
        } else {
            name = accountManager.getUsername();
            phoneNumber = accountManager.getPhone();
            avatarUrl = accountManager.getAvatarUrl();
        }
        // A null or empty value hides the view. A hidden phone view still holds empty text, and
        // that empty text is what login, forget-password and OTP read.
        if (name != null && !name.equals("")) {
            usernameView.setText(name);
        } else {
            usernameView.setVisibility(View.GONE);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            phoneNumberView.setText(phoneNumber);
        } else {
            phoneNumberView.setVisibility(View.GONE);
        }

        // Avatar fallback order: the chosen URL through Glide, then the session URL, then a local
        // file. The second branch only matters when the arguments supplied an empty URL but the
        // session has one.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            final com.bumptech.glide.RequestBuilder<Drawable> fullRequest = com.bumptech.glide.Glide.with(this.getActivity())
                    .asDrawable()
                    .load(avatarUrl);
            fullRequest.into(avatarView);
        } else if (accountManager.getAvatarUrl() != null && !accountManager.getAvatarUrl().equals("")) {
            final com.bumptech.glide.RequestBuilder<Drawable> fullRequest = com.bumptech.glide.Glide.with(this.getActivity())
                    .load(accountManager.getAvatarUrl());
            fullRequest.into(avatarView);
        } else {
            String account = accountManager.getUserId();
            // Looks for a file named after the user id, for example the id 42 gives
            // /WALLETAPP/Avatar/42.jpg. decodeFile returns null when the file is missing, and the
            // view then keeps its layout image.
            String path = "/" + "WALLETAPP/Avatar" + "/" + account;
            Bitmap bitmap = BitmapFactory.decodeFile(path + ".jpg");
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
            }
        }

        TextView forgetPasswordButton = loginView.findViewById(ViewIds.forgetPassword);
        forgetPasswordButton.setOnClickListener(this);

        loginButton = loginView.findViewById(ViewIds.login_btn_continue);
        loginButton.setOnClickListener(this);
        // Starts unclickable; only passwordWatcher makes it clickable, once the text is eight
        // characters or longer.
        loginButton.setClickable(false);

        passwordEditText = loginView.findViewById(ViewIds.passwordEditText);
        passwordEditText.addTextChangedListener(passwordWatcher);

        // flag hide/show
        hidePasswordButton = loginView.findViewById(ViewIds.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(this);

        TextView changePhoneButton = loginView.findViewById(ViewIds.changePhone);
        changePhoneButton.setOnClickListener(this);

        invalidPasswordView = loginView.findViewById(ViewIds.invalid_password_error);

        // Created before showFingerprint, because that dialog's listener calls otpHelper.toOtpItem
        // when it receives an OTP response.
        otpHelper = new WalletUserController(getActivity());
        otpHelper.responseListener = this;
        // Shows the dialog right away on every view creation, without waiting for the fingerprint
        // button.
        showFingerprint();
        ImageView fingerPrintButton = loginView.findViewById(ViewIds.fingerPrint);
        fingerPrintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-shows the same dialog instance built by showFingerprint and marks the
                // fingerprint path, so onSuccess will save the stored password.
                app.ui.dialog5.BaseDialogFragment.showDialog(getActivity(), fingerPrintDialog);
                fingerPrintSelected = true;
            }
        });

        TextView registerAccountButton = loginView.findViewById(ViewIds.registerAccount);
        registerAccountButton.setOnClickListener(this);
        TextView loginLater = loginView.findViewById(ViewIds.loginLater);
        loginLater.setOnClickListener(this);

        passwordLayout = loginView.findViewById(ViewIds.passwordLayout);
        // Swaps the row background on focus. This also replaces the error background that
        // onFailure sets, once focus changes.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                Drawable background = null;
                if (focused) {
                    background = getResources().getDrawable(DrawableResources.custom_bg_blue);
                    passwordLayout.setBackground(background);
                } else {
                    background = getResources().getDrawable(DrawableResources.custom_bg_main);
                    passwordLayout.setBackground(background);
                }
            }
        });

        sessionStore = new AppPreferences(getActivity());

        return loginView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.login_btn_continue) {
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The phone is read from the TextView, so a hidden phone view sends an empty string.
            otpHelper.login(phoneNumberView.getText().toString(), passwordEditText.getText().toString());
        } else if (view.getId() == ViewIds.forgetPassword) {
            startActivity(new Intent(getActivity(), ForgetPasswordActivity.class).putExtra("isFromLogin", true).putExtra("phoneNumber", phoneNumberView.getText().toString()));
        } else if (view.getId() == ViewIds.changePhone) {
            // Reopens LoginActivity to pick a different phone and carries sessionTimeOut along, so
            // the outcome after re-login stays the same.
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("changePhone", true).putExtra("sessionTimeOut", sessionTimeOut));
        } else if (view.getId() == ViewIds.hidePassword) {
            // Toggles between two input-type combinations: the current type is compared with the
            // second value, and the icon and type switch to the other state.
            boolean shown = passwordEditText.getInputType() == (0x00000001 | 0x00000090);
            hidePasswordButton.setImageResource(shown ? app.res2.DrawableResources.hide : app.res2.DrawableResources.eye);
            passwordEditText.setInputType(shown ? 0x00000001 | 0x00000080 : 0x00000001 | 0x00000090);
            // Puts the cursor back at the end of the text after the input type changes.
            passwordEditText.setSelection(passwordEditText.length());
        }
    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            passwordEditText.setTag(true);
            if (passwordChanged == true) {
                passwordChanged = false;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Only the length counts: 7 characters leave the button disabled, and 8 enable it. The
            // button is made unclickable rather than disabled, and its image is swapped to match.
            if (s.length() < 8) {
                loginButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), DrawableResources.signin_disable));
                loginButton.setClickable(false);
            } else {
                loginButton.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), DrawableResources.signin_enable));
                loginButton.setClickable(true);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs RESULT_OK; no other result code has any effect.
        switch (resultCode) {
            case Activity.RESULT_OK:
                Logger.log(TAG, Logger.LogCategory.UI, " - resultCode = OK");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static dialog fields only if they still point at this fragment's activity.
        // This avoids wiping values another screen has set, and drops the static reference to this
        // activity.
        if (FingerprintDialog.appContext == getActivity()) {
            FingerprintDialog.appContext = null;
            FingerprintDialog.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(final int requestId, ApiRequest request, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            if (response.errorCode.equals("00")) {
                Gson jsonParser = new Gson();
                if (response.data != null) {
                    Logger.log(TAG, Logger.LogCategory.COMMON, " - token = ***");
                    // The data object is turned into a string and parsed by Gson into WalletInfor.
                    WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                    WalletUser walletUser = walletInfor.getWalletUser();
                    walletInfor.getWallet();
                    walletInfor.getWalletAccount();

                    // Login info is saved only when the payload contains a wallet user; otherwise
                    // navigation below still happens with nothing saved.
                    if (walletUser != null) {
                        accountManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        // fingerprint login reuses the stored password
                        if (!fingerPrintSelected) {
                            accountManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, passwordEditText.getText().toString());
                        } else {
                            accountManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, accountManager.getPassword());
                        }
                    }
                }
                // Registers the token only when the phone is non-empty and a token is stored. It
                // does so if no number is recorded, if the recorded number differs ignoring case,
                // or if the update key is not set. Example: the same number with the key set skips
                // registration.
                if (phoneNumberView != null && !phoneNumberView.getText().toString().equals("")) {
                    if (sessionStore.getFirebaseMsisdn() != null) {
                        if (!sessionStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumberView.getText().toString()) || !sessionStore.isKeyUpdateFirebase()) {
                            if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                notificationTask = new NotificationTask(phoneNumberView.getText().toString(), sessionStore.getFirebaseToken(), isSignup);
                                notificationTask.execute();
                            }
                        }
                    } else if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                        notificationTask = new NotificationTask(phoneNumberView.getText().toString(), sessionStore.getFirebaseToken(), isSignup);
                        notificationTask.execute();
                    }
                }
            }

            // Sits outside the code "00" check, so this navigation runs for every non-null
            // response; a null response only hides the progress dialog.
            if (sessionTimeOut) {
                accountManager.setLoggedIn(true);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // Starts home as a new task and clears the current one, so back does not return to
                // login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFailure(int requestId, BaseController.ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // With no response only the progress dialog is hidden, and no error is shown.
        if (response == null) {
            return;
        }
        OtpItem otpItem = null;
        String otpId = "";
        // The OTP route needs both response data and code 901 or 902; any other failure shows the
        // error text below.
        if (response.data != null && (response.errorCode.equals("902") || response.errorCode.equals("901"))) { // 902 xuat hien chuc nang OTP
            try {
                // A parse failure is logged and otpId stays empty, so the OTP fragment then gets
                // no otpId argument.
                otpItem = otpHelper.toOtpItem(response);
                if (otpItem != null) {
                    otpId = otpItem.getOtpId();
                }
            } catch (Exception e) {
                Logger.logError(TAG, Logger.LogCategory.SNS_AUTH, e.getMessage());
            }
            OtpInputFragment enterOtpFragment = new OtpInputFragment();
            Bundle bundle = new Bundle();
            if (phoneNumberView != null && !phoneNumberView.equals("")) {
                bundle.putString("phoneNumber", phoneNumberView.getText().toString());
                bundle.putBoolean("sessionTimeOut", sessionTimeOut);
            }
            if (!otpId.equals("")) {
                bundle.putString("otpId", otpId);
            }
            enterOtpFragment.setArguments(bundle);
            // Replaces the login fragment in the fragment container and adds the change to the
            // back stack, so back returns to this screen.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, enterOtpFragment, null);
            transaction.addToBackStack((String)null);
            transaction.commit();
        } else {
            if (response.data != null) {
                Logger.log(TAG, Logger.LogCategory.UI, " - response = " + response.data);
            }
            // Shows the server's error text under the password and gives the row the error
            // background until focus changes.
            invalidPasswordView.setText(response.errorDescription);
            invalidPasswordView.setVisibility(View.VISIBLE);
            passwordLayout.setBackground(getResources().getDrawable(DrawableResources.error_invalid_input));
        }
    }

    // builds the fingerprint dialog and shows it right away
    private void showFingerprint() {
        // These static fields are shared with FingerprintDialog and hold this activity until
        // onDestroy clears them.
        FingerprintDialog.appContext = getActivity();
        int paddingLeft = getResources().getDimensionPixelSize(DimenResources.dialog_padding_left);
        int paddingTop = getResources().getDimensionPixelSize(DimenResources.dialog_padding_top);
        // Handles the dialog's result the same way for both outcomes afterwards: confirm finishes
        // with RESULT_OK, otherwise home starts. The same token registration as onSuccess is then
        // started.
        FingerprintDialog.listener = new FingerprintDialog.ResultListener() {
            @Override
            public void onDialogResult(boolean confirm) {
                if (confirm) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                if (phoneNumberView != null && !phoneNumberView.getText().toString().equals("")) {
                    if (sessionStore.getFirebaseMsisdn() != null) {
                        if (!sessionStore.getFirebaseMsisdn().equalsIgnoreCase(phoneNumberView.getText().toString()) || !sessionStore.isKeyUpdateFirebase()) {
                            if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                                notificationTask = new NotificationTask(phoneNumberView.getText().toString(), sessionStore.getFirebaseToken(), isSignup);
                                notificationTask.execute();
                            }
                        }
                    } else if (!TextUtils.isEmpty(sessionStore.getFirebaseToken())) {
                        notificationTask = new NotificationTask(phoneNumberView.getText().toString(), sessionStore.getFirebaseToken(), isSignup);
                        notificationTask.execute();
                    }
                }
            }

            @Override
            public void onDialogResponse(Response2 response) {
                // Mirrors onFailure's OTP route but also guards against a null response, since the
                // dialog may pass one.
                if (response != null && response.data != null && (response.errorCode.equals("902") || response.errorCode.equals("901"))) {
                    OtpItem otpItem = null;
                    String otpId = "";
                    try {
                        otpItem = otpHelper.toOtpItem(response);
                        if (otpItem != null) {
                            otpId = otpItem.getOtpId();
                        }
                    } catch (Exception e) {
                        Logger.logError(TAG, Logger.LogCategory.SNS_AUTH, e.getMessage());
                    }

                    OtpInputFragment enterOtpFragment = new OtpInputFragment();
                    Bundle bundle = new Bundle();
                    if (phoneNumberView != null && !phoneNumberView.equals("")) {
                        bundle.putString("phoneNumber", phoneNumberView.getText().toString());
                        bundle.putBoolean("sessionTimeOut", sessionTimeOut);
                    }
                    if (!otpId.equals("")) {
                        bundle.putString("otpId", otpId);
                    }
                    enterOtpFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(ViewIds.fragment, enterOtpFragment, null);
                    transaction.addToBackStack((String)null);
                    transaction.commit();
                } else if (response != null && response.data != null) {
                    Logger.log(TAG, Logger.LogCategory.UI, " - response = " + response.data);
                    if (invalidPasswordView != null) {
                        invalidPasswordView.setText(response.errorDescription);
                        invalidPasswordView.setVisibility(View.VISIBLE);
                        passwordLayout.setBackground(getResources().getDrawable(DrawableResources.error_invalid_input));
                    }
                }
            }
        };
        FingerprintDialog dialog = new FingerprintDialog();
        // paddingBundle and bundle are the same object, so the second setArguments hands over
        // padding plus the timeout flag together.
        Bundle paddingBundle = new Bundle();
        paddingBundle.putInt("paddingLeft", paddingLeft);
        paddingBundle.putInt("paddingTop", paddingTop);
        dialog.setArguments(paddingBundle);
        // Gives the dialog a session instance through a static field, looked up from the context
        // set above.
        FingerprintDialog.walletHandler = SessionManager2.getInstance(FingerprintDialog.appContext);
        fingerPrintDialog = dialog;
        Bundle bundle = paddingBundle;
        bundle.putBoolean("sessionTimeout", sessionTimeOut);
        fingerPrintDialog.setArguments(bundle);
        app.ui.dialog5.BaseDialogFragment.showDialog(getActivity(), fingerPrintDialog);
    }

    /**
     * An inner class, so onPostExecute writes to the fragment's sessionStore. Both call sites pass
     * the stored Firebase token as accountId.
     */
    public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phoneNumber;
        public final String accountId;
        public boolean signup;

        public NotificationTask(String phoneNumber, String accountId, boolean signup) {
            this.phoneNumber = phoneNumber;
            this.accountId = accountId;
            this.signup = signup;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public NotificationResult doInBackground(String... strings) {
            NotificationApi api = new NotificationApi();
            // Runs off the main thread; the result is used only in onPostExecute.
            NotificationResult result = api.register(phoneNumber, accountId);
            // The thread is started and not awaited, so it keeps retrying on its own after this
            // task ends.
            if (signup)
                new NotifyRegisterThread(phoneNumber).start();
            return result;
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // A null result saves nothing, so the registration conditions still hold and the next
            // successful login tries again.
            if (result == null) {
                return;
            }
            // Records the number and token and sets the update key, which makes a later login with
            // the same number skip registration.
            sessionStore.saveFirebaseCredentials(phoneNumber, accountId);
            sessionStore.setKeyUpdateFirebase();
        }

        @Override
        public void onCancelled() {

        }
    }
}

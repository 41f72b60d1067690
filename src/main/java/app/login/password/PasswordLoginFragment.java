/*
 * Handles the password step of login. It shows the account's name, phone and avatar, and enables
 * the continue button once the password has at least 8 characters. Continue calls
 * WalletUserController.login with the shown phone and the typed password, and the controller
 * answers through onSuccess or onFailure. On success the login data is saved and the push token is
 * registered for the phone through SendNotificationTask unless that was already done; then the
 * screen either finishes with RESULT_OK or opens the home screen. On failure it shows a network
 * dialog, moves to the OTP screen, or shows the server's error text.
 */
package app.login.password;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.ui.dialog5.BaseDialogFragment;
import app.wallet.api.NotificationApi;

/**
 * Màn hình nhập mật khẩu đăng nhập
 */
public class PasswordLoginFragment extends Fragment implements View.OnClickListener,
        BaseController.ResponseListener {
    public static final String TAG = PasswordLoginFragment.class.getName();
    /**
     * Created at the end of onCreateView and read by SendNotificationTask through
     * getSessionManager; it keeps the phone and push token last registered and whether that
     * registration completed.
     */
    public AppPreferences sessionManager;
    public TextView phoneNumberView,usernameView;
    public CircleImageView avatarView;
    public Button continueButton;
    public EditText passwordEditText;
    public boolean tagPending;
    /**
     * Read from the arguments; when true a successful login marks the session logged in and
     * finishes the activity with RESULT_OK instead of opening the home screen, and it is forwarded
     * to the change-phone and OTP screens.
     */
    public boolean sessionTimeOut;
    public SessionManager2 accountStore;
    public TextView invalidPasswordError;
    /**
     * Created anew on each continue click; onFailure also reads it to build the OTP item, so it
     * relies on a login started from that click.
     */
    public WalletUserController authService;
    public ImageView hidePasswordButton;
    /**
     * avatarKey holds the stored user id and names the local avatar file; avatarUrl comes from the
     * arguments and is tried first when loading the avatar.
     */
    public String avatarKey="", avatarUrl="";
    public LinearLayout passwordLayout;
    public ErrorDialog errorDialog;
    /**
     * From the arguments, false by default; passed to SendNotificationTask as notifyOnSend so that
     * a sign-up login also starts NotifyRegisterThread.
     */
    public boolean isSignup;

    public PasswordLoginFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.LayoutRes.login_fragment_no_finger_tip, container, false);
        accountStore = SessionManager2.getInstance(getActivity());
        avatarKey = accountStore.getUserId();
        phoneNumberView = (TextView) view.findViewById(AppResources.ViewIds.phoneNumber);
        usernameView = (TextView) view.findViewById(AppResources.ViewIds.username);
        avatarView =(CircleImageView) view.findViewById(AppResources.ViewIds.avatar);
        ImageView ivBack = (ImageView) view.findViewById(AppResources.ViewIds.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Arguments are optional; without them every flag stays false and the name and phone come
        // from SessionManager2.
        Bundle bundle = getArguments();
        String phoneNumber = "", username="";
        boolean isPhoneExisted = false;
        if (bundle != null) {
            isPhoneExisted = bundle.getBoolean("isPhoneExisted");
            sessionTimeOut = bundle.getBoolean("sessionTimeOut");
            avatarUrl = bundle.getString("avatarUrl");
            isSignup = bundle.getBoolean("isSignup", false);
        }

        // isPhoneExisted can only be true when the bundle was present, so reading name and phone
        // from it here does not touch a null bundle.
        if (isPhoneExisted) {
            username = bundle.getString("name");
            phoneNumber = bundle.getString("phoneNumber");
        } else {
            username = accountStore.getUsername();
            phoneNumber = accountStore.getPhone();
        }

        // A missing or empty name or phone hides its view instead of leaving a blank line.
        if(username!= null && !username.equals("")){
            usernameView.setText(username);
        }else {
            usernameView.setVisibility(View.GONE);
        }
        if (phoneNumber != null && !phoneNumber.equals("")) {
            phoneNumberView.setText(phoneNumber);
        } else {
            phoneNumberView.setVisibility(View.GONE);
        }

        // Avatar source order: the URL from the arguments, then the stored URL, then a JPEG named
        // after the user id on external storage; if that file cannot be decoded the layout's
        // default image stays.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            com.bumptech.glide.Glide.with(getActivity())
                    .load(avatarUrl)
                    .into(avatarView);
        } else if(accountStore.getAvatarUrl()!= null && !accountStore.getAvatarUrl().equals("")){
            com.bumptech.glide.Glide.with(getActivity())
                    .load(accountStore.getAvatarUrl())
                    .into(avatarView);
        }else {
            Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/FENBENO/Avatar/" + avatarKey + ".jpg");
            if (myBitmap != null) {
                avatarView.setImageBitmap(myBitmap);
            }
        }


        TextView forgetPassword = (TextView) view.findViewById(AppResources.ViewIds.forgetPassword);
        forgetPassword.setOnClickListener(this);

        continueButton = (Button) view.findViewById(AppResources.ViewIds.login_btn_continue);
        continueButton.setClickable(false);
        continueButton.setOnClickListener(this);

        passwordEditText = (EditText) view.findViewById(AppResources.ViewIds.passwordEditText);
        passwordEditText.addTextChangedListener(passwordWatcher);

        TextView changePhone = (TextView) view.findViewById(AppResources.ViewIds.changePhone);
        changePhone.setOnClickListener(this);

        invalidPasswordError = (TextView) view.findViewById(AppResources.ViewIds.invalid_password_error);

        hidePasswordButton = (ImageView) view.findViewById(AppResources.ViewIds.hidePassword);
        hidePasswordButton.setClickable(true);
        hidePasswordButton.setOnClickListener(this);

        TextView registerAccount = (TextView) view.findViewById(AppResources.ViewIds.registerAccount);
        registerAccount.setOnClickListener(this);

        TextView loginLater = (TextView) view.findViewById(AppResources.ViewIds.loginLater);
        loginLater.setOnClickListener(this);

        passwordLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.passwordLayout);
        // Focus gives the field a blue frame; losing it restores the normal frame and, if nothing
        // was typed, shows the empty-field message. This also replaces the error frame set by
        // onFailure.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LinearLayout passwordLayout = PasswordLoginFragment.this.passwordLayout;
                Resources resources = PasswordLoginFragment.this.getResources();

                if (hasFocus) {
                    passwordLayout.setBackground(resources.getDrawable(AppResources.DrawableResources.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(resources.getDrawable(AppResources.DrawableResources.custom_bg_main));
                    String password = passwordEditText.getText().toString();
                    if (password.equals("")) {
                        invalidPasswordError.setText("Vui lòng nhập mật khẩu.");
                        invalidPasswordError.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // At creation the field is normally empty, so the button starts unclickable until
        // passwordWatcher sees 8 characters.
        if (passwordEditText.getText().toString().equals("")) {
            continueButton.setClickable(false);
        }

        // Created last, so onSuccess and SendNotificationTask depend on onCreateView having run.
        sessionManager = new AppPreferences(getActivity());
        return view;

    }

    @Override
    public void onClick(View v) {
        // Clicks on this screen are told apart by view id.
        if (v.getId() == AppResources.ViewIds.login_btn_continue) {
            // A fresh controller per attempt, with this fragment as listener so the result arrives
            // in onSuccess or onFailure; both hide the progress dialog shown here.
            authService = new WalletUserController(getActivity());
            authService.listener = this;
            ((BaseActivity) getActivity()).showProgressDialog(true);
            // The phone sent is the text of the phone view, which came from the arguments or from
            // SessionManager2.
            authService.login(phoneNumberView.getText().toString(), passwordEditText.getText().toString());
        } else if (v.getId() == AppResources.ViewIds.forgetPassword) {
            // Forgot password and change phone open their activities without finishing this one,
            // passing the shown phone or the timeout flag.
            startActivity(new Intent(getActivity(), ForgetPasswordActivity.class).putExtra("isFromLogin", true).putExtra("phoneNumber", phoneNumberView.getText().toString()));
        } else if (v.getId() == AppResources.ViewIds.changePhone) {
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("changePhone", true).putExtra("sessionTimeOut", sessionTimeOut));
        } else if (v.getId() == AppResources.ViewIds.hidePassword) {
            // The input type flips between two fixed values: if it currently equals the first, it
            // becomes the second and the icon switches to hide, otherwise the reverse.
            boolean shown = passwordEditText.getInputType() == (0x00000001 | 0x00000090);
            hidePasswordButton.setImageResource(shown ? app.res2.DrawableResources.hide : app.res2.DrawableResources.eye);
            passwordEditText.setInputType(shown ? 0x00000001 | 0x00000080 : 0x00000001 | 0x00000090);
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            passwordEditText.setSelection(passwordEditText.length());
        }
    }

    /**
     * Runs on every edit of the password field, keeping the continue button in step with the
     * length and clearing any shown error.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: with 7 characters the button gets the disabled background and is
            // unclickable; typing an 8th switches it to the active background and makes it
            // clickable.
            if (s.length() < 8) {
                continueButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getActivity(), AppResources.DrawableResources.ripple_effect_button_disable));
                continueButton.setClickable(false);
            } else {
                continueButton.setBackground(androidx.core.content.ContextCompat.getDrawable(getActivity(), AppResources.DrawableResources.ripple_effect_button_share));
                continueButton.setClickable(true);
            }

            if (invalidPasswordError.isShown()) {
                invalidPasswordError.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            passwordEditText.setTag(true);

            if (tagPending) {
                tagPending = false;
            }

        }
    };

    @Override
    public void onSuccess(int method, final ApiRequest request, final Response2 response) {
        // The progress dialog is hidden first so it does not stay up when the response is null or
        // not a success.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).showProgressDialog(false);
        }
        if (response == null) {
            return;
        }

        Logger.log(TAG, Logger.LogCategory.UI, " - response = " + response.data);
        // Only errorCode "00" is handled here; any other code leaves the screen unchanged apart
        // from the hidden progress dialog.
        if(response.errorCode.equals("00")){
            Gson parser = new Gson();
            if(response.data!= null) {
                // The data is turned back into a string and parsed by Gson into WalletInfor; the
                // user record, the refresh token and the typed password are saved to
                // SessionManager2 only when a WalletUser is present.
                WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                walletInfor.getWallet();
                walletInfor.getWalletAccount();

                if(walletUser!= null) {
                    accountStore.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    accountStore.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, passwordEditText.getText().toString());
                    Logger.log(TAG, Logger.LogCategory.UI, "------" + walletInfor.getWallet().getId());
                }
            }

            // Registers the push token unless the stored number equals the shown one (ignoring
            // case) and the update flag is set; an empty token skips registration. Example: same
            // number but flag unset, so the task runs again.
            if (phoneNumberView != null && !phoneNumberView.getText().toString().equals("")) {
                if (sessionManager.getFirebaseMsisdn() != null) {
                    if (sessionManager.getFirebaseMsisdn().equalsIgnoreCase(phoneNumberView.getText().toString()) && sessionManager.isKeyUpdateFirebase()) {
                        // Token already registered for this number
                    } else {
                        if (!TextUtils.isEmpty(sessionManager.getFirebaseToken())) {
                            SendNotificationTask task = new SendNotificationTask(phoneNumberView.getText().toString(), sessionManager.getFirebaseToken(), isSignup);
                            task.execute();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(sessionManager.getFirebaseToken())) {
                        SendNotificationTask task = new SendNotificationTask(phoneNumberView.getText().toString(), sessionManager.getFirebaseToken(), isSignup);
                        task.execute();
                    }
                }
            }

            Activity activity = getActivity();
            // After a session timeout the calling activity gets RESULT_OK and closes; otherwise
            // the home screen starts with NEW_TASK and CLEAR_TASK, so earlier activities are
            // removed from the back stack.
            if (sessionTimeOut) {
                accountStore.setLoggedIn(true);
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else if (activity != null) {
                Intent intent = new Intent(activity, ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

        }


    }

    /**
     * Gives the inner task access to the fragment's preferences; returns null if onCreateView has
     * not run.
     */
    public static AppPreferences getSessionManager(PasswordLoginFragment loginPasswordActivity){
        return loginPasswordActivity.sessionManager;
    }

    /**
     * Registers the push token for a phone off the main thread; onPostExecute then records the
     * pair so the check in onSuccess can skip the next registration for the same number.
     */
    public class SendNotificationTask extends AsyncTask<String, String, NotificationResult> {

        public final String phoneNumber;
        public final String token;
        public boolean notifyOnSend;

        public SendNotificationTask(String phoneNumber, String token, boolean notifyOnSend) {
            this.phoneNumber = phoneNumber;
            this.token = token;
            this.notifyOnSend = notifyOnSend;
        }

        @Override
        public NotificationResult doInBackground(String... params) {
            NotificationApi api = new NotificationApi();
            // Runs on the background thread; when notifyOnSend is true a NotifyRegisterThread is
            // started for the phone right after the call, whatever its result.
            NotificationResult result = api.register(phoneNumber, token);
            if (notifyOnSend) {
                new NotifyRegisterThread(phoneNumber).start();
            }
            return result;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(NotificationResult result) {
            // A null result stores nothing, so the next successful login tries the registration
            // again.
            if (result == null) {
                return;
            }
            getSessionManager(PasswordLoginFragment.this).saveFirebaseCredentials(phoneNumber, token);
            getSessionManager(PasswordLoginFragment.this).setKeyUpdateFirebase();
        }

        @Override
        public void onCancelled() {
        }
    }

    @Override
    public void onFailure(int method, BaseController.ErrorCode errorCode, final Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).showProgressDialog(false);
        }
        // Connectivity is checked first; the network dialog is made non-cancelable, and its cancel
        // listener closes every activity of the task, with any exception there only printed.
        if (!NetworkUtils.isOnline(getActivity())) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                errorDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR,
                        0, new DialogCancelCallback(), new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                try {
                                    getActivity().finishAffinity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                errorDialog.setCancelable(false);
                BaseDialogFragment.showDialog(getActivity(), errorDialog);
            }
        } else if (response != null) {
            // The server requires OTP confirmation: open the OTP screen
            if (response.data != null && (response.errorCode.equals("902") || response.errorCode.equals("901"))) {
                // otpId stays empty if toOtpItem throws or returns null; the exception is only
                // logged, and the OTP screen opens anyway without an otpId argument.
                String otpId = "";
                try {
                    OtpItem otpItem = authService.toOtpItem(response);
                    if (otpItem != null) {
                        otpId = otpItem.getOtpId();
                    }
                } catch (Exception ex) {
                    Logger.log(TAG, Logger.LogCategory.SNS_AUTH, ex.getMessage());

                }

                // The OTP fragment receives the phone and the timeout flag; replacing the
                // container with a back-stack entry lets back return to this password screen.
                Fragment fragment = new OtpInputFragment();
                Bundle bundle = new Bundle();
                if (phoneNumberView != null && !phoneNumberView.equals("")) {
                    bundle.putString("phoneNumber", phoneNumberView.getText().toString());
                    bundle.putBoolean("sessionTimeOut", sessionTimeOut);
                }
                if (!otpId.equals("")) {
                    bundle.putString("otpId", otpId);
                }
                fragment.setArguments(bundle);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(AppResources.ViewIds.fragment, fragment, null);
                transaction.addToBackStack((String) null);
                transaction.commit();
            } else {
                // Other failures show the server's errorDescription under the field and switch its
                // frame to the error style; the next edit hides the text.
                if (response.data != null) {
                    Logger.log(TAG, Logger.LogCategory.UI, " - response = " + response.data);
                }

                invalidPasswordError.setText(response.errorDescription);
                invalidPasswordError.setVisibility(View.VISIBLE);
                passwordLayout.setBackground(getResources().getDrawable(AppResources.DrawableResources.error_invalid_input));

            }
        }
    }

}

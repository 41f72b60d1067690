/*
 * Login screen where the user enters a password for a phone number passed in the arguments. The
 * continue button works only once the text reaches eight characters; tapping it calls
 * WalletUserController.login with this fragment as listener, and the result comes back through
 * onSuccess or onFailure. On success with code 00 it saves the login data and registers the push
 * token through NotificationTask when needed. It then either returns RESULT_OK to the caller after
 * a session timeout or starts the home screen. A failure shows a network dialog, an inline error,
 * or, for codes 901 and 902, an OtpInputFragment.
 */
package app.login.password;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.core.notify.store.AppPreferences;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.ErrorDialog.ErrorType;
import app.ui.dialog5.BaseDialogFragment;
import app.wallet.api.NotificationApi;

public class PasswordInputFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public static final String TAG = PasswordInputFragment.class.getName();
    public ImageView continueButton;
    public EditText passwordField;
    /**
     * Created anew on each continue tap; onFailure also uses it to read the OTP item out of the
     * error response.
     */
    public WalletUserController presenter;
    /**
     * From the sessionTimeOut argument; when true, a successful login finishes this activity with
     * RESULT_OK instead of opening the home screen.
     */
    public boolean sessionTimedOut;
    public LinearLayout passwordLayout;
    public ImageView hideButton;
    public String phoneNumber;
    public TextView errorText;
    /**
     * From the isPhoneExisted argument; decides whether the back arrow finishes the whole activity
     * or does a normal back press.
     */
    public boolean phoneExisted;

    public AppPreferences session;
    public SessionManager2 walletManager;
    public boolean pristine;
    /**
     * Holds the network error dialog so that a later successful response can dismiss it.
     */
    public ErrorDialog dialog;
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Eight characters is the minimum: at 7 the button shows the disabled image and
            // ignores taps, at 8 or more it is enabled. This runs on every edit, so deleting back
            // below eight disables the button again.
            if (s.length() < 8) {
                PasswordInputFragment.this.continueButton.setImageDrawable(ContextCompat.getDrawable(PasswordInputFragment.this.getActivity(), DrawableResources.continue_disable));
                PasswordInputFragment.this.continueButton.setClickable(false);
                return;
            }
            PasswordInputFragment.this.continueButton.setImageDrawable(ContextCompat.getDrawable(PasswordInputFragment.this.getActivity(), DrawableResources.continue_enable));
            PasswordInputFragment.this.continueButton.setClickable(true);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PasswordInputFragment.this.pristine) {
                PasswordInputFragment.this.pristine = false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.login_fragment_input_password, container, false);

        // onSuccess and NotificationTask both need these two objects, so they are created before
        // any request can be sent.
        session = new AppPreferences(getActivity());
        walletManager = SessionManager2.getInstance(getActivity());

        phoneExisted = getArguments().getBoolean("isPhoneExisted");
        ImageView back = (ImageView) view.findViewById(ViewIds.ivBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (phoneExisted) {
                    getActivity().finish();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });


        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, so by default a successful login opens the home
            // screen.
            this.sessionTimedOut = bundle.getBoolean("sessionTimeOut");
        }
        this.passwordField = (EditText) view.findViewById(ViewIds.passwordEditText);
        this.passwordField.addTextChangedListener(this.textWatcher);
        this.passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordField.setTag(Boolean.TRUE);
            }
        });
        this.passwordLayout = (LinearLayout) view.findViewById(ViewIds.passwordLayout);
        // Draws the blue frame around the password row while the field has focus and the default
        // frame once it loses focus.
        this.passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                } else {
                    passwordLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                }
            }
        });
        this.hideButton = (ImageView) view.findViewById(ViewIds.hidePassword);
        this.hideButton.setClickable(true);
        this.hideButton.setOnClickListener(this);
        this.continueButton = (ImageView) view.findViewById(ViewIds.login_btn_continue);
        this.continueButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so disabling has to come after it; the text
        // watcher re-enables the button at eight characters.
        this.continueButton.setClickable(false);
        this.errorText = (TextView) view.findViewById(ViewIds.invalid_password_error);
        // Passed to login, to the forgot-password screen, to push registration and to the OTP
        // step.
        this.phoneNumber = getArguments().getString("phoneNumber");
        TextView forgetPass = (TextView) view.findViewById(ViewIds.forgetPassword);
        forgetPass.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.login_btn_continue) {
            // The controller gets this fragment as listener before login starts, so the response
            // reaches onSuccess or onFailure; both of them hide the progress dialog shown here.
            presenter = new WalletUserController(getActivity());
            presenter.listener = this;
            ((BaseActivity) getActivity()).showProgressDialog(true);
            presenter.login(phoneNumber, passwordField.getText().toString());
        } else if (view.getId() == ViewIds.forgetPassword) {
            startActivity(new Intent(getActivity(), ForgetPasswordActivity.class).putExtra("isFromLogin", true).putExtra("phoneNumber", phoneNumber));
        } else if (view.getId() == ViewIds.hidePassword) {
            // When the input type is exactly 0x1|0x90, the field switches to 0x1|0x80 and shows
            // the hide icon. Any other type, including the one the layout starts with, switches to
            // 0x1|0x90 and shows the eye icon.
            boolean shown = passwordField.getInputType() == (0x00000001 | 0x00000090);
            hideButton.setImageResource(shown ? DrawableResources.hide : DrawableResources.eye);
            passwordField.setInputType(shown ? 0x00000001 | 0x00000080 : 0x00000001 | 0x00000090);
            // Puts the cursor back at the end of the text after the input type change.
            passwordField.setSelection(passwordField.length());
        }
    }


    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        Logger.log(TAG, LogCategory.UI, " - response = " + response.data);
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Closes a network error dialog left over from an earlier failure once a response arrives.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
        // Only code 00 counts as success; any other code in onSuccess just hides the progress
        // dialog and leaves the screen as it is.
        if (response.errorCode.equals("00")) {
            Gson parser = new Gson();
            if (response.data != null) {
                Logger.log(TAG, LogCategory.COMMON, " - token received = " + (response.tokenRefresh != null));
                // data is turned into text with toString and parsed by Gson into WalletInfor.
                WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                walletInfor.getWallet();
                walletInfor.getWalletAccount();
                // Login info, including the entered password and the refreshed token, is saved
                // only when the response carries a wallet user.
                if (walletUser != null) {
                    walletManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                    walletManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, passwordField.getText().toString());
                }
            }
            // Registration is skipped when the stored msisdn equals this phone, ignoring case, and
            // the update flag is set; otherwise it runs only when the token is non-empty. A
            // matching msisdn with the flag unset, a different msisdn, or no stored msisdn all
            // start a NotificationTask.
            if (phoneNumber != null) {
                if (session.getFirebaseMsisdn() != null) {
                    if (session.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) && session.isKeyUpdateFirebase()) {
                        //do nothing.
                    } else if (!TextUtils.isEmpty(session.getFirebaseToken())){
                        new NotificationTask(phoneNumber, session.getFirebaseToken()).execute(new String[0]);
                    }
                } else if (!TextUtils.isEmpty(session.getFirebaseToken())) {
                    new NotificationTask(phoneNumber, session.getFirebaseToken()).execute(new String[0]);
                }
            }
            // After a session timeout the user is marked logged in and the caller gets RESULT_OK;
            // the home screen is not opened.
            if (sessionTimedOut) {
                walletManager.setLoggedIn(true);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK together with CLEAR_TASK removes the existing activities of the task, so
            // back from home does not return to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 errorResponse) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Connectivity is checked first, so with no connection the network dialog appears whatever
        // the error response holds.
        if (!NetworkUtils.isConnected(getActivity())) {
            if (!getActivity().isFinishing()) {
                dialog = ErrorDialog.newInstance(ErrorType.NETWORK_ERROR, 0, new ErrorDialogCallback(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling closes this activity together with the activities below it in
                        // the task that share its affinity.
                        getActivity().finishAffinity();
                    }
                });
                dialog.setCancelable(false);
                BaseDialogFragment.showDialog(getActivity(), dialog);
            }
        } else if (errorResponse == null) { /* do nothing*/ } else {
            // Every response except one that has data and code 901 or 902 is shown as an inline
            // error. For example, 901 with null data shows the error, while 902 with data goes on
            // to the OTP step.
            if (errorResponse.data == null || (!errorResponse.errorCode.equals("902") && !errorResponse.errorCode.equals("901"))) {
                if (errorResponse.data != null) {
                    Logger.log(TAG, LogCategory.UI, " - response = " + errorResponse.data);
                }
                this.errorText.setText(errorResponse.errorDescription);
                this.errorText.setVisibility(View.VISIBLE);
                // The red frame stays until focus changes, because the focus listener then redraws
                // the frame.
                this.passwordLayout.setBackground(getResources().getDrawable(DrawableResources.error_invalid_input));
                return;
            }
            // otpId stays empty when toOtpItem fails or returns null; the failure is logged and
            // the OTP step still opens, only without an otpId argument.
            String otpId = "";
            try {
                OtpItem otpItem = this.presenter.toOtpItem(errorResponse);
                if (otpItem != null) {
                    otpId = otpItem.getOtpId();
                }
            } catch (Exception e) {
                Logger.logError(TAG, LogCategory.SNS_AUTH, e.getMessage());
            }
            Fragment fragment = new OtpInputFragment();
            Bundle args = new Bundle();
            // Without a phone number the OTP fragment gets neither the phone nor the
            // sessionTimeOut flag.
            if (!(this.phoneNumber == null || this.phoneNumber.equals(""))) {
                args.putString("phoneNumber", this.phoneNumber);
                args.putBoolean("sessionTimeOut", this.sessionTimedOut);
            }
            if (!otpId.equals("")) {
                args.putString("otpId", otpId);
            }
            fragment.setArguments(args);
            FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
            // add places the OTP fragment over this one in the container, and addToBackStack lets
            // back return to the password screen.
            tx.add(ViewIds.fragment, fragment, null);
            tx.addToBackStack(null);
            tx.commit();
        }
    }

    /**
     * Registers the phone and push token through NotificationApi off the main thread, then stores
     * them on the main thread once a result comes back.
     */
    public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {
        public final String phone;
        public final String token;

        public NotificationTask(String phone, String token) {
            this.phone = phone;
            this.token = token;
        }


        @Override
        public void onPreExecute() {
        }


        @Override
        public NotificationResult doInBackground(String... params) {
            // Runs on a background thread; the phone and token come from the constructor, and
            // params is not read.
            return new NotificationApi().register(this.phone, this.token);
        }


        @Override
        public void onPostExecute(NotificationResult result) {
            // Saves the credentials and sets the update flag only when a result was returned.
            if (result == null) {
                return;
            }
            // Storing this pair together with the flag lets a later login with the same phone skip
            // registration in onSuccess.
            getSession(PasswordInputFragment.this).saveFirebaseCredentials(this.phone, this.token);
            getSession(PasswordInputFragment.this).setKeyUpdateFirebase();
        }


        @Override
        public void onCancelled() {
        }
    }

    /**
     * Static accessor for a fragment's preferences, used by NotificationTask when it stores the
     * credentials.
     */
    public static AppPreferences getSession(PasswordInputFragment fragment) {
        return fragment.session;
    }
}

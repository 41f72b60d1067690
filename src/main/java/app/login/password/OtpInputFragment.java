/*
 * Shows a six-digit OTP entry screen for the phone number passed in the arguments. It sends the
 * entered code to WalletUserController for validation and handles the reply through the
 * ResponseListener callbacks. onCreateView reads the arguments, masks the number, starts a
 * 30-second resend countdown, and wires the PIN listener and one shared MessageDialog whose OK
 * action depends on pendingAction. A successful reply stores the login data in SessionManager2 and
 * may register the stored Firebase token through NotificationTask. It then either finishes the
 * activity with RESULT_OK or starts the pay activity. Failures are counted, and the second one
 * shows a dialog whose OK goes back.
 */
package app.login.password;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.core.notify.store.AppPreferences;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.session.SessionManager2;
import app.wallet.api.NotificationApi;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;

import app.res2.R;

public class OtpInputFragment extends Fragment
        implements BaseController.ResponseListener, View.OnClickListener{

    /**
     * Both default to empty strings, so the masking step in onCreateView can call length() when no
     * arguments bundle is given.
     */
    public String phoneNumber = "", otpId = "";
    public PinEntryEditText pinEntry;
    public String enteredPin;
    /**
     * Number of onFailure calls since the view was created; it is reset to 0 in onCreateView and
     * compared with 2 in onFailure.
     */
    public int wrongAttempts;
    public static final String TAG = OtpInputFragment.class.getName();
    public WalletUserController otpRequester;
    public CountDownTimer resendTimer;
    /**
     * Copied from the sessionTimeOut argument; onSuccess uses it to choose between finishing with
     * RESULT_OK and starting the pay activity.
     */
    public boolean sessionTimedOut;
    public TextView resendText;
    /**
     * One dialog reused for both the no-network message and the attempt-limit message; what its OK
     * button does is chosen by pendingAction.
     */
    public MessageDialog dialog;
    public SessionManager2 walletManager;
    public AppPreferences storage;
    /**
     * Records which message the dialog is showing: -1 means none yet, 0 means no network (OK does
     * nothing more), 1 means the attempt limit was reached (OK calls onBackPressed).
     */
    public int pendingAction = -1;
    public TextView errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater inflaterFrag = LayoutInflater.from(getActivity());
        View view = inflaterFrag.inflate(R.layout.signup_fragment_input_otp, container, false);

        ImageView backImage = view.findViewById(R.id.backImg);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        storage = new AppPreferences(getActivity());
        walletManager = SessionManager2.getInstance(getActivity());

        // Each new view starts a fresh count, so recreating the view also resets the limit checked
        // in onFailure.
        wrongAttempts = 0;
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("phoneNumber");
            otpId = getArguments().getString("otpId");
            sessionTimedOut = getArguments().getBoolean("sessionTimeOut");
        }

        // Keeps only the text after the first six characters: "0912345678" gives substring(6)
        // "5678" and the text "******5678". A number of five characters or fewer shows only the
        // six asterisks.
        String phoneText = "******";
        if (phoneNumber.length() > 5) {
            StringBuilder phoneNumberReplacement = new StringBuilder("******");
            phoneNumberReplacement.append(phoneNumber.substring(6));
            phoneText = String.valueOf(phoneNumberReplacement);
        }

        TextView textView = view.findViewById(R.id.tvOtpDes);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getActivity().getResources().getString(R.string.input_otp_des)).append("  ").append(phoneText);

        textView.setText(stringBuilder.toString());
        // This is the same backImg view as above; setOnClickListener keeps only the latest
        // listener, so this one, which also cancels the resend timer, is the one that runs.
        ImageView back = view.findViewById(R.id.backImg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
                try {
                    resendTimer.cancel();
                } catch (Exception ex) {

                }

            }
        });

        errorText = view.findViewById(R.id.invalid_phone_error);


        resendText = view.findViewById(R.id.tvResendOtp);
        resendText.setOnClickListener(this);
        resendText.setClickable(false);

        // Counts down 30000 ms in 1000 ms ticks; the resend text stays unclickable until onFinish.
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The timer can keep ticking after the fragment is detached, and getResources() on
                // a detached fragment throws, so ticks are ignored then.
                if (!isAdded()) {
                    return;
                }
                // Html.fromHtml with a flags argument exists only from API 24 (N); older devices
                // use the one-argument form. Integer division shows 29500 ms as "(29s)".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)" , Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html.fromHtml(getResources().getString(R.string.resend_otp) + " <font color=#057aff>(" + millisUntilFinished / 1000 + "s)"));

                }
            }

            public void onFinish() {
                if (!isAdded()) {
                    return;
                }
                // Only once the countdown ends does the resend text accept clicks.
                resendText.setClickable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    resendText.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    resendText.setText(Html.fromHtml("<font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));

                }

                try {
                    resendTimer.cancel();
                } catch (Exception ex) {

                }
            }

        };
        resendTimer.start();


        // Numeric keyboard, with at most six characters accepted.
        pinEntry = view.findViewById(R.id.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);

        // Results of the verification request come back to this fragment's onSuccess and onFailure
        // through the listener field.
        otpRequester = new WalletUserController(getActivity());
        otpRequester.listener = this;



        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.clear();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(TAG, LogCategory.UI, " onPinEntered");
                    enteredPin = pin.toString();

                    // Without a connection no request is sent, and the network dialog is shown
                    // with pendingAction 0. With a connection, the progress dialog shown here is
                    // hidden again in onSuccess or onFailure.
                    if (NetworkUtils.isConnected(getActivity())) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        otpRequester.verifyOtpCode(phoneNumber, otpId, enteredPin,
                                OtpActionType.ApiEndpoint.VALIDATE_OTP_CHANGE_DEVICE);

                    } else {
                        Logger.logMessage(TAG, LogCategory.UI, "Network is not available");
                        if (app.common.log.WalletUtils.isActivityAlive(getActivity())) {
                            pendingAction = 0;
                            // dialog is assigned further down in onCreateView; this listener only
                            // runs on user input, after the view has been returned, so dialog is
                            // set by then.
                            dialog.setMessage(getResources().getString(R.string.str_network));
                            dialog.show();
                        } else {
                            Logger.logMessage(TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }


        // Created once per view; the title stays fixed and only the message changes between uses.
        BaseDialog<MessageDialog> builder = new MessageDialog(getActivity());
        builder.setTitle(getString(R.string.phone_ban_dialog_title));

        dialog = (MessageDialog) builder;
        ActionCallback okCallback = new ActionCallback() {
            @Override
            public void onAction() {
                // pendingAction 0 leaves the user on this screen to retry, and 1 leaves the screen
                // through onBackPressed.
                if (pendingAction == 0) {

                } else if (pendingAction == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        dialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, okCallback));
        dialog.setButtonText(getString(R.string.dialog_ok_button));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSuccess(int id, ApiRequest api, Response2 response) {

        Logger.log(TAG, LogCategory.UI, " - response = " + String.valueOf(response.data));
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Any exception while hiding the keyboard is swallowed, so the response is still
        // processed.
        try {

            app.common.log.WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        }catch (Exception ex){}

        // Only errorCode "00" counts as success; any other code ends after the progress dialog and
        // keyboard are hidden.
        if (response.errorCode.equals("00")) {
            Gson jsonParser = new Gson();

            if (response.data != null) {
                // Parses the string form of response.data into WalletInfor with Gson.
                WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser responseUser = walletInfor.getWalletUser();
                if (responseUser != null) {
                    walletManager.setVerifyIdNumber(responseUser.getVerifyIdNumber());
                }
                // Runs even when the wallet user is null, and reuses the password SessionManager2
                // already holds together with the refresh token from the response.
                walletManager.saveLoginInfo(responseUser, walletInfor, response.tokenRefresh, walletManager.getPassword());
            }

            // Registers the token for this number in three cases: no number is stored yet, the
            // stored one differs ignoring case, or the update flag is not set. An empty token
            // skips registration in every case.
            if (phoneNumber != null) {
                if (storage.getFirebaseMsisdn() != null) {
                    if (!storage.getFirebaseMsisdn().equalsIgnoreCase(phoneNumber) || !storage.isKeyUpdateFirebase()) {
                        if (!TextUtils.isEmpty(storage.getFirebaseToken())) {
                            new NotificationTask(phoneNumber, storage.getFirebaseToken()).execute();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(storage.getFirebaseToken())) {
                        new NotificationTask(phoneNumber, storage.getFirebaseToken()).execute();
                    }
                }
            }

            // A timed-out session is marked logged in and returns to the caller with RESULT_OK;
            // otherwise the pay activity is opened.
            if (sessionTimedOut) {
                walletManager.setLoggedIn(true);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                WalletUtils.startPayActivity(getActivity());
            }

        }
    }

    @Override
    public void onFailure(int id, BaseController.ErrorCode errorCode, Response2 response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        try {

            app.common.log.WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        }catch(Exception ex){

        }
        // Every onFailure call is counted, whatever errorCode it carries.
        wrongAttempts++;
        errorText.setVisibility(View.VISIBLE);


        // A null response leaves the error view showing whatever text it already had.
        if (response != null) {
            errorText.setText(response.errorDescription);
            Log.d(TAG, "errorCode = " + response.errorCode);
        }


        // Hides the error again after 5000 ms; posting through pinEntry runs the runnable on the
        // UI thread.
        pinEntry.postDelayed(new Runnable() {



            @Override
            public void run() {

                errorText.setVisibility(View.GONE);

            }
        }, 5000);

        // The limit dialog appears when the count reaches exactly 2, and pendingAction 1 makes its
        // OK button go back.
        if (wrongAttempts == 2) {
            app.common.log.WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            pendingAction = 1;
            dialog.setMessage(getResources().getString(R.string.wrong_otp_exceed));
            dialog.show();

        }


    }

    /**
     * Inner (non-static) class, so onPostExecute can use the fragment's storage; doInBackground
     * runs on a worker thread and onPostExecute on the UI thread.
     */
    public class NotificationTask extends AsyncTask<String, Void, NotificationResult> {

        /**
         * Shadows the fragment's phoneNumber field and holds the number captured when the task was
         * created.
         */
        public final String phoneNumber;
        public final String token;

        public NotificationTask(String phoneNumber, String token) {
            this.phoneNumber = phoneNumber;
            this.token = token;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public NotificationResult doInBackground(String... params) {
            NotificationApi utils = new NotificationApi();
            // The result goes to onPostExecute; a null result stores nothing, so the next
            // successful verification tries registration again.
            return utils.register(phoneNumber, token);
        }

        /**
         * When a result arrives, stores the pair and sets the update flag, so onSuccess skips
         * registration next time for the same number.
         */
        @Override
        public void onPostExecute(NotificationResult responseCheckExist) {
            if (responseCheckExist == null) {
                return;
            }
            storage.saveFirebaseCredentials(phoneNumber, token);
            storage.setKeyUpdateFirebase();
        }

        @Override
        public void onCancelled() {

        }
    }
}

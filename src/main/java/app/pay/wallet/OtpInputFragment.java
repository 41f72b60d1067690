/*
 * Collects a six-digit OTP and sends it, together with the OTP id, the merchant order id, the user
 * id and a device string, as a debit-with-OTP request that OtpVerifyTask runs off the main thread.
 * onCreate fills the phone, user id and device string before onCreateView reads them. onCreateView
 * reads the screen's arguments and builds the two dialogs that the task reuses when a result
 * arrives. A result code of "00" passes the parsed debit to a wallet-info refresh, "98" shows the
 * pending dialog, and any other code shows a message dialog. The ResponseListener callbacks cover
 * the controller path: a success saves the login and restarts home, and failures are counted
 * toward a ban dialog.
 */
package app.pay.wallet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import app.json.JsonParser;
import app.network.request.ApiRequest;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.PhoneBanDialog;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;
import android.text.InputType;

/**
 * Fragment for OTP input and verification.
 * Manages the PIN entry field, wrong attempt counting,
 * and triggers debit with OTP verification.
 */
public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {
    public static final String TAG = OtpInputFragment.class.getName();

    /**
     * Filled from the session in onCreate only when a user is logged in; otherwise it stays an
     * empty string.
     */
    public String phoneNumber = "";
    /**
     * Copied from phoneNumber in onCreateView and used both for the masked description and as the
     * phone for the wallet-info refresh after a successful debit.
     */
    public String fullPhone = "";
    /**
     * Replaced by the "topupSuccess" argument in onCreateView, so it becomes null when that
     * argument is absent.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public TopupRequest topupRequest = null;

    /**
     * Holds the network error dialog that onFailure shows; onSuccess dismisses it if it is still
     * showing.
     */
    public ErrorDialog progressDialog;

    public LoadingDialog waitDialog = null;

    /**
     * Read from arguments with Bundle.getInt, so a missing key leaves it at 0.
     */
    public int sumAmountGiftCard = 0;

    /**
     * Reassigned in onCreate, where the fragment has an activity to pass to the session lookup.
     */
    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());

    /**
     * Linked account from the session, passed as the sixth field of the OTP request; it stays
     * empty when no user is logged in.
     */
    public String userId = "";
    /**
     * Pipe-joined device string built in onCreate and passed as the last field of the OTP request.
     */
    public String deviceId = "";

    /**
     * Counts failures reported to onFailure while the network is up; it is reset to 0 each time
     * the view is created.
     */
    public int wrongAttempts;
    public PinEntryEditText pinEntry;
    public TextView errorTextView;
    public MessageDialog banDialog;
    /**
     * Taken from arguments and sent as the first field of the OTP request.
     */
    public String otpId = "";
    public String merchantRef = "";
    /**
     * Holds the most recently completed PIN and is overwritten on each entry.
     */
    public String enteredPin;
    /**
     * Supplies the merchant order id for the request, so it must be non-null before a PIN is
     * entered.
     */
    public CreateTransactionResponse createTxnResponse;
    public OtpVerifyTask verifyTask;
    /**
     * Two-button dialog shown only for result code "98".
     */
    public ConfirmDialog3 networkDialog;

    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        // Hides the keyboard and dismisses the error dialog whatever the error code, before the
        // code is checked.
        WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        AppHelper.logObjectString(response.data, AppHelper.newBuilderFromString(" - response = "), TAG, Logger.LogCategory.UI);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
        // Only "00" is treated as success; with any other code the screen stays as it is, and a
        // null errorCode throws here.
        if (response.errorCode.equals("00")) {
            JsonParser parser = new JsonParser();
            if (response.data != null) {
                WalletUser walletUser;
                WalletInfor walletInfor = parser.fromJson(response.data.toString(), WalletInfor.class);
                // Login info is saved only when the parsed WalletInfor carries a wallet user.
                if (walletInfor.getWalletUser() != null && (walletUser = walletInfor.getWalletUser()) != null) {
                    // Stores the refreshed token from the response but keeps the password already
                    // held by the session.
                    sessionManager.saveLoginInfo(walletUser, walletInfor, response.tokenRefresh, sessionManager.getPassword());
                }
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back from home cannot
            // return to this OTP screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.signup_fragment_input_otp, container, false);
        // Shown while verification runs; the task dismisses it on every result, and the pending
        // dialog's skip button also dismisses it.
        this.waitDialog = new LoadingDialog(getActivity());
        // The OK button only closes this dialog; the task reuses it for a null response and for
        // every code other than "00" and "98", setting the message before each show.
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        dialog.okButton.setOnClickListener(new MessageDialog.OkClickListener(dialog, new OtpNoOpListener()));
        dialog.setButtonText(getString(StringIds.dialog_ok_button));
        this.banDialog = dialog;
        // Not cancelable, so the user has to leave it through one of its two buttons.
        this.networkDialog = new ConfirmDialog3(getActivity());
        this.networkDialog.setCancelable(false);
        this.networkDialog.setTitle((CharSequence) getResources().getString(StringIds.phone_ban_dialog_title));
        Button positiveButton = this.networkDialog.positiveButton;
        if (positiveButton != null) {
            positiveButton.setText("Bỏ qua");
        }
        Button negativeButton = this.networkDialog.negativeButton;
        if (negativeButton != null) {
            negativeButton.setText("Liên hệ");
            this.networkDialog.negativeButton.setVisibility(View.VISIBLE);
        }
        // The skip button dismisses the wait dialog and restarts home with a cleared task.
        this.networkDialog.positiveButton.setOnClickListener(new ConfirmDialog3.PositiveClickListener(this.networkDialog, new ActionCallback() {
            @Override
            public void onAction() {
                OtpInputFragment.this.waitDialog.dismiss();
                Intent intent = new Intent(OtpInputFragment.this.getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                OtpInputFragment.this.startActivity(intent);
            }
        }));
        this.networkDialog.negativeButton.setOnClickListener(new ConfirmDialog3.NegativeClickListener(this.networkDialog, new ActionCallback() {
            @Override
            public void onAction() {
                // The helper builds an ACTION_DIAL intent, which opens the dialer with the number
                // filled in but does not place the call.
                Intent intent = AppHelper.newIntentAfterCall(OtpInputFragment.this.waitDialog, "android.intent.action.DIAL");

                intent.setData(Uri.parse("tel:18000000"));
                OtpInputFragment.this.startActivity(intent);
            }
        }));
        ((ImageView) view.findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtpInputFragment.this.getActivity().onBackPressed();
            }
        });
        // The counter restarts here, so the two-failure threshold in onFailure counts only
        // failures since the view was last created.
        this.wrongAttempts = 0;
        // Any exception in this block, such as null arguments or a null reference id, is logged
        // and skips the remaining assignments, leaving earlier fields set and later ones at their
        // defaults.
        try {
            getArguments().getString("supplierValue");
            this.topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            this.debitRequest = (DebitRequest) getArguments().getParcelable("debitRequest");
            this.topupRequest = (TopupRequest) getArguments().getParcelable("topUpRequest");
            // Uses the session phone set in onCreate, not a value from the arguments.
            this.fullPhone = phoneNumber;
            // The transaction id is filled only when topupSuccess exists and its id is null or
            // empty. A top-up request's reference id is used, falling back to its partner id when
            // the reference id is null or empty; without a top-up request, a non-empty debit
            // reference id is used. Example: reference "" and partner "P1" give "P1".
            if (this.topupSuccess != null && (this.topupSuccess.getTransactionId() == null || this.topupSuccess.getTransactionId().equals(""))) {
                if (this.topupRequest != null) {
                    this.topupSuccess.setTransactionId(
                            (this.topupRequest.getReferenceTransactionId() == null || this.topupRequest.getReferenceTransactionId().equals(""))
                                    ? this.topupRequest.getPartnerTransactionId()
                                    : this.topupRequest.getReferenceTransactionId());
                } else if (this.debitRequest != null && !this.debitRequest.getReferenceTransactionId().equals("")) {
                    this.topupSuccess.setTransactionId(this.debitRequest.getReferenceTransactionId());
                }
            }
            // Bundle.getInt returns 0 when the key is missing.
            this.sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard");
            // May be null if the argument is absent, and it is then sent as null in the request.
            this.otpId = getArguments().getString("otpId");
            this.createTxnResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Masked phone shown in the OTP description
        String strValueOf = "******";
        // A phone of five characters or fewer, such as the empty string when nobody is logged in,
        // shows only the six-asterisk mask.
        if (this.fullPhone.length() > 5) {
            strValueOf = AppHelper.appendSubstringToEnd(this.fullPhone, 6, AppHelper.newBuilderFromString("******"));
        }
        ((TextView) view.findViewById(ViewIds.tvOtpDes)).setText(
                AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), StringIds.input_otp_des, new StringBuilder(), "  ", strValueOf));
        ((ImageView) view.findViewById(ViewIds.backImg)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtpInputFragment.this.getActivity().onBackPressed();
            }
        });
        // The numeric input type with a maximum length of 6 limits the OTP to six digits.
        this.pinEntry = (PinEntryEditText) view.findViewById(ViewIds.txt_pin_entry1);
        this.pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.pinEntry.setMaxLength(6);
        new WalletUserController(getActivity()).listener = this;
        PinEntryEditText pinEntryEditText = this.pinEntry;
        if (pinEntryEditText != null) {
            pinEntryEditText.setAnimateText(false);
            // Each completed PIN checks the network first; with no connection it shows a message
            // dialog and sends no request.
            this.pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(OtpInputFragment.TAG, Logger.LogCategory.UI, " onPinEntered");
                    OtpInputFragment.this.enteredPin = pin.toString();
                    if (NetworkUtils.isNetworkAvailable(OtpInputFragment.this.getActivity())) {
                        OtpInputFragment.this.waitDialog.show();
                        OtpInputFragment.this.waitDialog.show();
                        // The argument order follows the constructor: OTP id, merchant order id,
                        // PIN, merchantRef, an empty string, user id, device id.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(
                                OtpInputFragment.this.otpId, OtpInputFragment.this.createTxnResponse.getMerchantOrderId(),
                                OtpInputFragment.this.enteredPin, OtpInputFragment.this.merchantRef, "", OtpInputFragment.this.userId, OtpInputFragment.this.deviceId);
                        OtpInputFragment otpInputFragment = OtpInputFragment.this;
                        otpInputFragment.verifyTask = otpInputFragment.new OtpVerifyTask(coreAppDebitRequestWithOtp);
                        // AsyncTask.execute runs doInBackground on a worker thread and
                        // onPostExecute back on the UI thread; the empty String array is not read
                        // by the task.
                        OtpInputFragment.this.verifyTask.execute(new String[0]);
                        return;
                    }
                    Logger.logWarning(OtpInputFragment.TAG, Logger.LogCategory.UI, "Network is not available");
                    // The dialog is built only while the activity is alive; otherwise the event is
                    // only logged.
                    if (WalletUtils.isActivityAlive(OtpInputFragment.this.getActivity())) {
                        MessageDialog dialog = new MessageDialog(OtpInputFragment.this.getContext());
                        dialog.setTitle(OtpInputFragment.this.getString(StringIds.phone_ban_dialog_title));
                        dialog.setMessage(OtpInputFragment.this.getString(StringIds.str_network));
                        dialog.okButton.setOnClickListener(new MessageDialog.OkClickListener(dialog, new OtpOkDialogListener()));
                        dialog.setButtonText(OtpInputFragment.this.getString(StringIds.dialog_ok_button));
                        dialog.show();
                        return;
                    }
                    Logger.logWarning(OtpInputFragment.TAG, Logger.LogCategory.UI, "Activity is not valid.");
                }
            });
        }
        return view;
    }

    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
        // Offline failures do not count as wrong attempts: the method returns silently if the
        // activity is finishing, and otherwise shows a non-cancelable network error dialog.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (getActivity().isFinishing()) {
                return;
            }
            Logger.logWarning(TAG, Logger.LogCategory.UI, "Network is not available");
            if (WalletUtils.isActivityAlive(getActivity())) {
                this.progressDialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0, new NetworkErrorDialogCallback());
                this.progressDialog.setCancelable(false);
                BaseDialogFragment.showDialog(getActivity(), this.progressDialog);
                return;
            }
            Logger.logWarning(TAG, Logger.LogCategory.UI, "Activity is not valid.");
            return;
        }
        // The local copy of the new count drives the threshold check below.
        int i = this.wrongAttempts + 1;
        this.wrongAttempts = i;
        this.errorTextView.setVisibility(View.VISIBLE);
        // The error text is shown even when the response is null, but then it keeps whatever text
        // it held before.
        if (response != null) {
            this.errorTextView.setText(response.errorDescription);
            AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), response.errorCode, TAG);
        }
        // Posting on the PIN field runs the hide on the UI thread 5000 ms after each failure.
        this.pinEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                OtpInputFragment.this.errorTextView.setVisibility(View.GONE);
            }
        }, 5000L);
        // The ban dialog appears only when the count equals 2: the first failure shows only the
        // error text, the second also shows the dialog, and a third shows only the text again.
        if (i == 2) {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            BaseDialogFragment.showDialog(getActivity(),
                    PhoneBanDialog.newInstance(getResources().getDimensionPixelSize(DimenResources.dialog_padding_left),
                            getResources().getDimensionPixelSize(DimenResources.dialog_padding_top)));
        }
    }

    /**
     * Sends one debit-with-OTP request in the background and turns the result into navigation or a
     * dialog on the UI thread.
     */
    public class OtpVerifyTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {

        public CoreAppDebitRequestWithOtp otpRequest;

        public OtpVerifyTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String[] strings) {
            // Runs the network call off the main thread; a null result is routed to the default
            // message in onPostExecute.
            return new WalletService().coreAppDebitWithOtp(this.otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponseV2) {
            BaseDialog messageDialog;
            // The default busy message is used for a null response or for an error code that has
            // no entry in the message map.
            String strTTL = "Hệ thống đang bận, vui lòng thử lại!";
            // The wait dialog is dismissed before any branch, so it closes on every outcome.
            OtpInputFragment.this.waitDialog.dismiss();
            if (checkTransactionStatusResponseV2 != null && checkTransactionStatusResponseV2.getErrorCode() != null) {
                // On "00", compared without case, the response data is parsed into a DebitObject
                // and a wallet-info refresh for fullPhone passes it to WalletPaymentCallback; a
                // parse failure is only logged and no dialog is shown.
                if (checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("00")) {
                    AppHelper.logTransactionErrorCode(checkTransactionStatusResponseV2, AppHelper.newBuilderFromString("data = "), OtpInputFragment.TAG, Logger.LogCategory.UI);
                    try {
                        DebitObject debitObject = new JsonParser().fromJson(checkTransactionStatusResponseV2.getResponseData(), DebitObject.class);
                        new WalletInfoTask(OtpInputFragment.this.fullPhone, true, OtpInputFragment.this.getActivity(),
                                new WalletPaymentCallback(OtpInputFragment.this, debitObject)).execute(new String[0]);
                        return;
                    } catch (Exception e) {
                        AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "), OtpInputFragment.TAG, Logger.LogCategory.UI);
                        return;
                    }
                }
                // Codes other than "00" and "98" show the message dialog with the mapped text.
                // Example: a code with no map entry shows the busy message.
                if (!checkTransactionStatusResponseV2.getErrorCode().equalsIgnoreCase("98")) {
                    MessageDialog messageDialog2 = OtpInputFragment.getBanDialog(OtpInputFragment.this);
                    if (AppConstants.mainResponseMessages.get(checkTransactionStatusResponseV2.getErrorCode()) != null) {
                        strTTL = AppConstants.mainResponseMessages.get(checkTransactionStatusResponseV2.getErrorCode());
                    }
                    messageDialog2.setMessage(strTTL);
                    messageDialog2.show();
                    return;
                }
                // Code "98" uses the non-cancelable two-button dialog with a pending-transaction
                // message.
                messageDialog = OtpInputFragment.this.networkDialog;
                strTTL = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
            } else {
                // A null response or a null error code shows the message dialog with the busy
                // text.
                messageDialog = OtpInputFragment.getBanDialog(OtpInputFragment.this);
            }
            messageDialog.setMessage(strTTL);
            messageDialog.show();
        }
    }
    /**
     * Static accessor the inner task uses to reach the fragment's message dialog.
     */
    public static MessageDialog getBanDialog(OtpInputFragment fragment) {
        return fragment.banDialog;
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sessionManager = SessionManager2.getInstance(getActivity());
        // When the session is not logged in, phoneNumber and userId stay empty.
        if (this.sessionManager.isLoggedIn()) {
            this.phoneNumber = this.sessionManager.getPhone();
            this.sessionManager.getAvailableBalance2();
            this.userId = this.sessionManager.getLinkedAccount();
        }
        // Reads the MAC address from the Wi-Fi connection info for the device string.
        String macAddress = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        // Builds a seven-field device string: uuid|uuid|serial|OS release|MAC|1|uuid, with the
        // same UUID helper called at positions 1, 2 and 7.
        StringBuilder sb = new StringBuilder();
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        sb.append("|");
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        sb.append("|");
        sb.append(Build.SERIAL);
        sb.append("|");
        sb.append(Build.VERSION.RELEASE);
        sb.append("|");
        sb.append(macAddress);
        sb.append("|1|");
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        this.deviceId = sb.toString();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Runs the one-time-code step of a cash-out to a linked bank account, using arguments that the
 * previous screen put in the bundle. For two bank codes the entered code goes straight into a
 * cash-out call. For any other bank, OtpConfirmTask first posts the code for validation and, on
 * "00", starts CashOutTask. The two tasks share the progressDialog and the bank, amount and
 * customer fields. Each task clears its own field when it ends, and onDestroy cancels both. The
 * ResponseListener callbacks refresh the session and return home, or count failed attempts.
 */
package app.cashout;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashOutRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.json.JsonParser;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.signup.dialog.ErrorDialog;
import app.signup.dialog.PhoneBanDialog;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.CashOutApi;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialog2;

public class CashOutOtpFragment extends Fragment implements ResponseListener, View.OnClickListener {
    public static final String TAG = CashOutOtpFragment.class.getName();

    /**
     * Fragment's root view.
     */
    public View rootView;
    /**
     * Network error dialog built by onFailure or the PIN listener. onSuccess dismisses it if it is
     * still showing.
     */
    public ErrorDialog dialog;
    /**
     * Pending validation task, or null. It is reset in its onPostExecute and onCancelled, and
     * cancelled in onDestroy.
     */
    public OtpConfirmTask otpTask = null;
    /**
     * Pending cash-out task, or null. It has the same life cycle as otpTask.
     */
    public CashOutTask cashOutTask = null;
    /**
     * Progress dialog shown while a request runs.
     */
    public LoadingDialog progressDialog = null;
    public PinEntryEditText pinEntry;
    /**
     * Last full code entered, captured in onPinEntered before a task is chosen.
     */
    public String pin;
    /**
     * Amount from the "sumAmount" argument. It is sent as a decimal string, so 500000 becomes
     * "500000".
     */
    public long sumAmount = 0;
    public String balance = "";
    /**
     * Linked bank from the "walletBankConnected" argument. It must be supplied: onCreateView calls
     * getCode() on it to pick the code length and the request path.
     */
    public WalletBankCustom bankConnected;
    /**
     * Session phone number. It doubles as phoneNumber for the masked hint and as the cusCode of
     * the cash-out request.
     */
    public String customerCode = "";
    public TextView errorText;
    /**
     * Failed attempts counted by onFailure only while the network is up. It is reset to zero only
     * when the view is first built.
     */
    public int otpAttempts;
    public int fee;
    /**
     * Earlier cash-out response from the "cashOutResponse" argument. Its partner transaction id
     * goes with the combined code request for the two bank codes.
     */
    public CashOut cashOut;

    public String phoneNumber = "";
    public String otpId = "";

    /**
     * Logs the response, closes any open error dialog, and on code "00" stores the returned user
     * and restarts at the home screen. Any other code only gets logged.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
        StringBuilder builder = AppHelper.newBuilderFromString(" - response = ");
        AppHelper.logObjectString(response.data, builder, TAG, Logger.LogCategory.UI);

        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismissDialog();
        }
        // errorCode must be non-null, since equals is called on it directly.
        if (response.errorCode.equals("00")) {
            JsonParser jsonParser = new JsonParser();
            if (response.data != null) {
                WalletInfor walletInfor = jsonParser.fromJson(response.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfor.getWalletUser();
                // The login info is saved only when the parsed WalletInfor carries a user.
                // Navigation to home still happens without one.
                if (walletUser != null) {
                    // The stored password is read back from the session and passed in again, so
                    // only the user, wallet info and refresh token change.
                    SessionManager2.getInstance(getActivity()).saveLoginInfo(walletUser,
                            walletInfor, response.tokenRefresh,
                            SessionManager2.getInstance(getActivity()).getPassword());
                }
            }

            Intent intent = new Intent(this.getActivity(), ActivityHome.class);
            // NEW_TASK with CLEAR_TASK makes ActivityHome the root of a fresh task, so pressing
            // back from home cannot reach this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int requestCode, ErrorCode errorCode, Response2 response) {

        if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
            // A finishing activity gets no dialog and no log entry.
            if (!this.getActivity().isFinishing()) {
                Logger.logWarning(TAG, Logger.LogCategory.UI, "Network is not available");
                if (WalletUtils.isActivityAlive(this.getActivity())) {
                    this.dialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0,
                            new RetryListener());
                    this.dialog.setCancelable(false);
                    BaseDialogFragment.showDialog(this.getActivity(), this.dialog);
                } else {
                    Logger.logWarning(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                }
            }
        } else {
            // Offline failures never reach this counter, so they don't bring the ban dialog
            // closer.
            this.otpAttempts++;
            this.errorText.setVisibility(View.VISIBLE);
            if (response != null) {
                this.errorText.setText(response.errorDescription);
                AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), response.errorCode, TAG);
            }

            // Posting on pinEntry runs the hide on the UI thread after 5000 ms. Each failure posts
            // its own hide, so an older one can clear a newer message early.
            this.pinEntry.postDelayed(new Runnable() {
                @Override
                public void run() {
                    errorText.setVisibility(View.GONE);
                }
            },5000);
            // The test is equality, so the ban dialog opens exactly once, on the second failure. A
            // third or later failure only shows the error text.
            if (this.otpAttempts == 2) {
                WalletUtils.hideKeyboard(this.getActivity(), this.getActivity().getCurrentFocus());
                PhoneBanDialog d = PhoneBanDialog.newInstance(this.getResources().getDimensionPixelSize(AppResources.DimenResources.dialog_padding_left), this.getResources().getDimensionPixelSize(AppResources.DimenResources.dialog_padding_top));
                BaseDialogFragment.showDialog(this.getActivity(), d);
            }
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SessionManager2.getInstance(getActivity()).getUsername();
        // balance holds the session user id. It is parsed as a long before each cash-out task
        // starts.
        balance =SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        customerCode = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(this.getActivity()).inflate(AppResources.LayoutRes.signup_fragment_input_otp, container,
                    false);
            this.progressDialog = new LoadingDialog(this.getContext());
            this.otpAttempts = 0;

            // Any exception while reading the arguments, such as a missing bundle, is logged. The
            // fields then keep their default values.
            try {
                otpId = getArguments().getString("otpId");
                sumAmount = getArguments().getLong("sumAmount");
                bankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
                cashOut = (CashOut) getArguments().getSerializable("cashOutResponse");
                // The number in the hint comes from the session phone, not from the arguments.
                phoneNumber = customerCode;
                fee = getArguments().getInt("fee");
            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }

            // Numbers of five characters or fewer show only the six-star mask. Longer ones go to
            // AppHelper.appendSubstringToEnd with offset 6, onto a builder that already holds the
            // stars.
            String mask = "******";
            if (this.phoneNumber.length() > 5) {
                StringBuilder builder = AppHelper.newBuilderFromString("******");
                mask = AppHelper.appendSubstringToEnd(this.phoneNumber, 6, builder);
            }
            TextView tvDes = this.rootView.findViewById(AppResources.ViewIds.tvOtpDes);
            StringBuilder builder = new StringBuilder();
            // The hint is the input_otp_des resource text followed by two spaces and the mask.
            String fullText = AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(),
                    AppResources.StringIds.input_otp_des, builder, "  ", mask);
            tvDes.setText(fullText);
            ImageView iv = this.rootView.findViewById(AppResources.ViewIds.backImg);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            this.errorText = (TextView) rootView.findViewById(AppResources.ViewIds.invalid_phone_error);


            this.pinEntry = (PinEntryEditText) this.rootView.findViewById(AppResources.ViewIds.txt_pin_entry1);
            // OTP length depends on the connected bank
            if(bankConnected.getCode().equalsIgnoreCase("VIETBANK")) {
                pinEntry.setMaxLength(7);
            }
            else {
                if(bankConnected.getCode().equalsIgnoreCase("MB")){
                    pinEntry.setMaxLength(8);
                }
                else {
                    pinEntry.setMaxLength(6);
                }

            }
            new WalletUserController(this.getActivity()).listener = this;
            if (this.pinEntry != null) {

                this.pinEntry.setAnimateText(false);
                // Clears any earlier entry so that a new code starts empty.
                this.pinEntry.clear();
                this.pinEntry
                        .setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                            @Override
                            public void onPinEntered(CharSequence enteredCode) {
                                Logger.logDebug(CashOutOtpFragment.TAG, Logger.LogCategory.UI, " onPinEntered");

                                pin = enteredCode.toString();
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    progressDialog.show();

                                    // These banks confirm the OTP within the cash-out request itself
                                    if (bankConnected.getCode().equalsIgnoreCase("VIETBANK") || bankConnected.getCode().equalsIgnoreCase("MB")) {
                                        // If balance is not a plain long, this throws
                                        // NumberFormatException before the task is created.
                                        Long.parseLong(balance);
                                        cashOutTask = new CashOutTask(pin);

                                        cashOutTask.execute();
                                    } else {
                                        // The id and pin are copied into the task's final fields,
                                        // so a later entry does not change a request already
                                        // running.
                                        String confirmOtpId = otpId;
                                        String enteredPin = pin;
                                        otpTask = new OtpConfirmTask(confirmOtpId, enteredPin);
                                        otpTask.execute();
                                    }

                                } else {
                                    Logger.logWarning(CashOutOtpFragment.TAG, Logger.LogCategory.UI,
                                            "Network is not available");
                                    if (WalletUtils.isActivityAlive(getActivity())) {
                                        dialog = ErrorDialog.newInstance(ErrorDialog.ErrorType.NETWORK_ERROR, 0,
                                                new NetworkErrorListener());
                                        dialog.setCancelable(false);
                                        BaseDialogFragment.showDialog(getActivity(), dialog);
                                    } else {
                                        Logger.logWarning(CashOutOtpFragment.TAG, Logger.LogCategory.UI,
                                                "Activity is not valid.");
                                    }
                                }

                            }
                        });


            }
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * cancel(false) requests cancellation without interrupting the thread. A cancelled AsyncTask
     * calls onCancelled instead of onPostExecute, which clears its field and dismisses the dialog.
     */
    @Override
    public void onDestroy() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.otpTask != null) {
            this.otpTask.cancel(false);
        }
        if (this.cashOutTask != null) {
            this.cashOutTask.cancel(false);
        }
        super.onDestroy();
    }

    /**
     * Posts the code id and the entered code, form-encoded with a timestamp and a secure code,
     * then parses the JSON reply into a Result. On the main thread, "00" chains a CashOutTask, and
     * other codes end in a dialog.
     */
    public class OtpConfirmTask extends AsyncTask<String, Void, Result> {
        public final String pin;
        public final String otpId;

        public OtpConfirmTask(String iOtpId, String iPin) {
            otpId = iOtpId;
            pin = iPin;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Result doInBackground(String... params) {
            Otp otp = new Otp();
            String validateOtpUrl = "";
            // The endpoint is the server base for the versioned wallet path plus
            // AppConstants.otpValidatePath.
            validateOtpUrl = WalletUtils.serverUrl("rest/wallet/v2.0.0/") + AppConstants.otpValidatePath;
            otp.setId(otpId);
            otp.setAdditionalInfo(pin);
            // Gives a 14-digit stamp from year to second in the device's default time zone. The
            // same value is signed and sent as requestDate.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String requestDate = AppHelper.formatNow(dateFormat);
            StringBuilder stringBuilder = new StringBuilder();
            String secureCode = null;

            // Signed text is pin|id|requestDate; for pin 123456 and id abc it begins
            // "123456|abc|". The two AppHelper calls then add a "|" separator and the wallet key
            // to produce secureCode.
            stringBuilder.append(otp.getAdditionalInfo());
            stringBuilder.append("|");
            stringBuilder.append(otp.getId());
            stringBuilder.append("|");
            stringBuilder.append(requestDate);
            secureCode = AppHelper.appendSecretWalletKey(AppHelper.appendAndCreateHidingUtil(stringBuilder, "|"), stringBuilder);


            final StringBuffer rsp = new StringBuffer();
            Result result = null;
            String jsonResult = "";
            try {
                // Append returns the same buffer, so sendData and rsp are one object. otp_id goes
                // in as is, while the other three values are URL-encoded as UTF-8.
                StringBuffer sendData = rsp.append("otp_id=" + otp.getId());
                sendData.append("&otp=" + java.net.URLEncoder.encode("" + otp.getAdditionalInfo(), "UTF-8"));
                sendData.append("&requestDate=" + java.net.URLEncoder.encode("" + requestDate, "UTF-8"));
                sendData.append("&secureCode=" + java.net.URLEncoder.encode("" + secureCode, "UTF-8"));
                Log.e("------URLConfirmOtp", validateOtpUrl);
                // Any exception while encoding or posting is swallowed. jsonResult then stays
                // empty and is still passed to AppHelper.fromJson.
                jsonResult = WalletUtils.postRequest(validateOtpUrl, sendData.toString());
                Log.e("-----RSConfirmOtp", jsonResult);
            } catch (Exception e) {
            }

            result = (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result)
                    AppHelper.fromJson(jsonResult, com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result.class);
            Log.e("------OUT VALIDOTP", "".toLowerCase());
            return result;
        }

        @Override
        public void onCancelled() {
            otpTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final Result result) {
            // The field is cleared first so that the chained CashOutTask below can take the slot.
            otpTask = null;
            // Failures to hide the keyboard, such as when the activity is gone, are ignored.
            try {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {

            }

            if (result != null) {
                // On "00" the progress dialog stays up; the chained CashOutTask dismisses it when
                // it finishes.
                if (result.getErrorCode().equalsIgnoreCase("00")) {
                    Long.parseLong(balance);
                    cashOutTask = new CashOutTask(customerCode);

                    cashOutTask.execute();
                } else {
                    progressDialog.dismiss();
                    // Codes 112, 111 and 900 mark the session as logged out and hand the code to
                    // the session-expired dialog.
                    if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111")
                            || result.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    } else {
                        FragmentActivity act = getActivity();
                        MessageDialog dialogNotification = new MessageDialog(act);
                        if (dialogNotification.actionButton != null) {
                            dialogNotification.actionButton.setText("Bỏ qua");
                            dialogNotification.actionButton.setVisibility(View.VISIBLE);
                        }

                        dialogNotification.setTitle(getString(AppResources.StringIds.app_name));
                        // The message comes from mainResponseMessages keyed by the error code. A
                        // code missing from the map gets the fixed busy message.
                        dialogNotification.setMessage(AppConstants.mainResponseMessages.get(result.getErrorCode()) != null ?
                                AppConstants.mainResponseMessages.get(result.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        dialogNotification.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotification, new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        }));
                        dialogNotification.show();

                    }
                }
            } else {
                // A null Result, when no reply could be parsed, gets the fixed busy message and
                // the OK button text.
                FragmentActivity act = getActivity();
                MessageDialog dialogNotification = new MessageDialog(act);
                dialogNotification.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                dialogNotification.setTitle(getString(AppResources.StringIds.app_name));
                dialogNotification.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                dialogNotification.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialogNotification, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                dialogNotification.show();
            }
        }
    }

    /**
     * Builds a CashOutRequest from the linked bank, amount and session phone, and sends it through
     * CashOutApi off the main thread. On the main thread it updates the stored balances on "00",
     * or shows an error dialog chosen by code.
     */
    public class CashOutTask extends AsyncTask<String, Void, CashOut> {
        public final CashOutOtpFragment outer = CashOutOtpFragment.this;
        /**
         * Used only on the combined path, where it is sent with the partner transaction id.
         */
        public final String otpCode;

        public CashOutTask(String iOtpCode) {
            otpCode = iOtpCode;
        }


        @Override
        public void onPreExecute() {

        }

        @Override
        public CashOut doInBackground(String... params) {
            CashOutRequest cashOutRequest = new CashOutRequest();
            // Bank fields come from bankConnected. Code, currency, deposit, description, merchant
            // id and payment type are fixed.
            if (bankConnected != null) {
                cashOutRequest.setAccountId(bankConnected.getCardNumber());
                // A null activeId is sent as an empty string.
                cashOutRequest.setActiveId(bankConnected.getActiveId() == null ? "" : bankConnected.getActiveId());
                cashOutRequest.setAmount(sumAmount + "");
                cashOutRequest.setBankId(bankConnected.getId());
                cashOutRequest.setBankName(bankConnected.getCode());
                if (bankConnected.getIssueDate() != null) {
                    SimpleDateFormat sdf;

                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


                    Date date = null;
                    try {
                        // The issue date is read as yyyy-MM-dd with midnight appended. If parsing
                        // fails, the exception is swallowed and no card date is set at all, not
                        // even an empty one.
                        date = sdf.parse(bankConnected.getIssueDate() + " 00:00:00");
                        // Card date as MM/year
                        String dateStr = (WalletUtils.getMonth(WalletUtils.toTimestamp(date)) < 10 ?
                                "0" + WalletUtils.getMonth(WalletUtils.toTimestamp(date)) : "" + WalletUtils.getMonth(WalletUtils.toTimestamp(date))) + "/" + WalletUtils.getYear(WalletUtils.toTimestamp(date));
                        cashOutRequest.setCardDate(dateStr);
                    } catch (Exception e) {

                    }


                } else {
                    cashOutRequest.setCardDate("");
                }
                cashOutRequest.setCardName(bankConnected.getAccountName());
                cashOutRequest.setCode("CWR");
                cashOutRequest.setCurencyCode("VND");
                cashOutRequest.setCusCode(customerCode);
                cashOutRequest.setDeposit("0");
                cashOutRequest.setDescription("Rut tien ve vi");
                cashOutRequest.setMerchantId("YOUR_MERCHANT_ID");
                cashOutRequest.setPmtType("1");
                cashOutRequest.setWalletId(bankConnected.getWalletId());
            }
            CashOutApi api = new CashOutApi();
            CashOut bankCustomResult = new CashOut();
            // The two bank codes send the request with cashOut's partner transaction id and
            // otpCode, so cashOut must be non-null here. Every other bank uses the plain cashOut
            // call.
            if (bankConnected.getCode().equalsIgnoreCase("VIETBANK") || bankConnected.getCode().equalsIgnoreCase("MB")) {
                bankCustomResult = api.cashOutWithTransaction(cashOutRequest, cashOut.getTransactionIdToPartner(), otpCode);
            } else {
                bankCustomResult = api.cashOut(cashOutRequest);
            }
            return bankCustomResult;

        }

        @Override
        public void onCancelled() {
            cashOutTask = null;
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(final CashOut bankConnectResponse) {
            // The dialog is dismissed before the result is examined, so every path below runs with
            // it closed.
            cashOutTask = null;
            progressDialog.dismiss();
            try {

                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {

            }
            if (bankConnectResponse != null) {
                if (bankConnectResponse.getErrorCode().equalsIgnoreCase("00")) {

                    // Balance is either "a|b|value" or several such entries joined by "#"
                    try {
                        String balanceText = bankConnectResponse.getAvailableBalance();
                        // A null or empty balance text leaves both stored balances unchanged.
                        if (!TextUtils.isEmpty(balanceText)) {
                            if (balanceText.contains("#")) {
                                String[] arrays = balanceText.split("#");
                                if (arrays != null && arrays.length > 0) {
                                    long availableBalance = 0;
                                    try {
                                        if (arrays[0].contains("|")) {
                                            String[] arraysTmp = arrays[0].split("\\|");
                                            // An entry needs at least one "|" to count, and its
                                            // last part is the value. With no "|" the entry is
                                            // skipped.
                                            if (arraysTmp.length >= 2) {
                                                Context context = WalletApplication.getAppContext();
                                                SessionManager2 sessionManager = SessionManager2.getInstance(context);
                                                sessionManager.setAvailableBalancePrepaid(arraysTmp[arraysTmp.length - 1] + "");
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                    for (String item : arrays) {
                                        if (item.contains("|")) {
                                            String[] arraysTmp = item.split("\\|");
                                            if (arraysTmp.length >= 2) {
                                                try {
                                                    // Parts that are not numeric add nothing to the sum,
                                                    // and the other entries still count.
                                                    availableBalance += Long.parseLong(arraysTmp[arraysTmp.length - 1]);
                                                } catch (Exception e) {

                                                }

                                            }
                                        }
                                    }
                                    Context context = WalletApplication.getAppContext();
                                    SessionManager2 sessionManager = SessionManager2.getInstance(context);
                                    // The sum is stored as a decimal string, even when it is 0
                                    // because no entry could be parsed.
                                    sessionManager.setAvailableBalance(availableBalance + "");
                                }
                            } else {
                                if (balanceText.contains("|")) {
                                    String[] arraysTmp = balanceText.split("\\|");
                                    if (arraysTmp.length >= 2) {
                                        Context context = WalletApplication.getAppContext();
                                        SessionManager2 sessionManager = SessionManager2.getInstance(context);
                                        sessionManager.setAvailableBalance(arraysTmp[arraysTmp.length - 1]);
                                        sessionManager.setAvailableBalancePrepaid(arraysTmp[arraysTmp.length - 1]+"");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // The success dialog is not shown here; it is handed to CashOutCountdown with
                    // this task.
                    MessageDialog2 d = new MessageDialog2(getActivity());
                    d.setMessage("Rút tiền thành công!");
                    new CashOutCountdown(this, 1000, 500, d).start();

                } else {


                    // Code 181 uses the phone-ban title, and its button finishes the whole
                    // activity.
                    if (bankConnectResponse.getErrorCode().equalsIgnoreCase("181")) {
                        MessageDialog d = new MessageDialog(getContext());
                        if (d.actionButton != null) {
                            d.actionButton.setText("Bỏ qua");
                            d.actionButton.setVisibility(View.VISIBLE);
                        }
                        d.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));

                        d.setMessage(AppConstants.mainResponseMessages.get(bankConnectResponse.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(bankConnectResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        d.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(d, new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                                getActivity().finish();
                            }
                        }));
                        d.show();
                    } else if (bankConnectResponse.getErrorCode().equalsIgnoreCase("112") || bankConnectResponse.getErrorCode().equalsIgnoreCase("111") || bankConnectResponse.getErrorCode().equalsIgnoreCase("900")) {
                        SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                        WalletUtils.showSessionExpiredDialog(getActivity(), bankConnectResponse.getErrorCode());
                    } else {


                        // Other codes show the mapped message or the busy fallback. Pressing the
                        // button runs an empty callback.
                        MessageDialog d = new MessageDialog(getContext());
                        if (d.actionButton != null) {
                            d.actionButton.setText("Bỏ qua");
                            d.actionButton.setVisibility(View.VISIBLE);
                        }
                        d.setTitle(getString(AppResources.StringIds.app_name));
                        d.setMessage(AppConstants.mainResponseMessages.get(bankConnectResponse.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(bankConnectResponse.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!");
                        d.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(d, new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {

                            }
                        }));
                        d.show();
                    }
                }
            } else {


                // A null response shows the fixed busy message with the OK button text.
                MessageDialog d = new MessageDialog(getActivity());
                d.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                d.setTitle(getString(AppResources.StringIds.app_name));
                d.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                d.actionButton.setOnClickListener(new MessageDialog.DialogButtonListener(d, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {

                    }
                }));
                d.show();
            }
        }
    }
}

/*
 * Collects an OTP and sends it as a debit against a transaction created earlier. onCreate builds a
 * pipe-joined device identifier and reads the session token. onCreateView reads the transaction
 * and payment data from the arguments, masks the wallet phone for the prompt, sets up the PIN
 * field and builds the dialogs. An entered PIN starts a DebitTask, whose onPostExecute either
 * passes the parsed debit to a WalletInfoTask with DebitCallback or shows a message chosen by the
 * response code. onFailure counts failed replies from WalletUserController, and on the second one
 * it sets otpFailed so that the error dialog's button goes back.
 */
package app.finance.service.ui;


import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;

import app.ui.dialog4.MessageDialog.DialogButtonListener;
import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;

public class OtpInputFragment extends Fragment implements BaseController.ResponseListener, View.OnClickListener {

    /**
     * DebitCallback also uses this tag for its log lines.
     */
    public static final String TAG = OtpInputFragment.class.getName();

    public PinEntryEditText pinEntry;
    public String enteredOtp;
    /**
     * Counted up in onFailure and reset to zero each time the view is created; reaching 2 shows
     * the exceeded dialog.
     */
    public int wrongOtpCount;
    public app.ui.dialog4.MessageDialog errorDialog;
    public app.ui.dialog4.ImageTwoButtonDialog confirmDialog;

    public TextView errorText;

    /**
     * Holds only the latest debit task, so onDestroyView can cancel it; each entered PIN replaces
     * it.
     */
    public DebitTask debitTask;

    /**
     * Set from the session phone in onCreate, which runs before onCreateView copies it into
     * walletPhone.
     */
    public String walletId = "";
    /**
     * Masked for the OTP prompt and passed to WalletInfoTask after a successful debit.
     */
    public String walletPhone = "";
    public String paymentType;
    /**
     * Replaced by the "topupSuccess" argument; DebitCallback sets its transaction id and forwards
     * it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public DebitRequest debitRequest = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;

    // becomes 1 once the OTP has been entered wrong too often
    public int otpFailed = -1;
    /**
     * Read from the arguments with a default of 0 and forwarded unchanged to the success screen.
     */
    public int sumAmountGiftCard = 0;
    /**
     * Supplies the merchant order id for every debit request; read from the
     * "createTransactionResponse" argument.
     */
    public CreateTransactionResponse transactionResponse;
    public String otpId = "";
    public SessionManager2 sessionManager = SessionManager2.getInstance(getActivity());
    /**
     * sessionToken is the linked account when the session is logged in and stays empty otherwise;
     * deviceId is built in onCreate. Both go into each debit request.
     */
    public String sessionToken = "", deviceId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.signup_fragment_input_otp, container, false);
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        ImageView back = (ImageView) rootView.findViewById(AppResources.ViewIds.backImg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        wrongOtpCount = 0;
        loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

        // First error dialog, whose OK button only dismisses it; errorDialog is reassigned further
        // down, so that later instance is the one shown.
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> errorBuilder = new app.ui.dialog4.MessageDialog(getActivity());
        errorBuilder.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        app.ui.dialog4.MessageDialog okDialog = (app.ui.dialog4.MessageDialog) errorBuilder;
        okDialog.okButton.setOnClickListener(new DialogButtonListener(okDialog, new DismissAction()));
        okDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
        errorDialog = okDialog;

        // Contact dialog: Skip dismisses the loading dialog and starts a fresh home task, and
        // Contact opens the dialer. confirmDialog is reassigned below as well.
        app.ui.dialog4.ImageTwoButtonDialog contactDialog = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
        contactDialog.setCancelable(false);
        contactDialog.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title));
        Button skipButton = contactDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = contactDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            contactDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        contactDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(contactDialog, v -> {
            loadingDialog.dismiss();
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }));
        contactDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(contactDialog, v -> {
            Intent dialIntent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:18000000"));
            startActivity(dialIntent);
        }));
        confirmDialog = contactDialog;
        // The arguments are read inside a try, so a missing bundle or a wrong type is only logged
        // and the rest of the view setup still runs.
        try {
            Bundle bundle = getArguments();
            String title = bundle.getString("supplierValue");
            String phone = bundle.getString("provinceId");
            paymentType = bundle.getString("paymentType");
            topupSuccess = (TopupSuccess) bundle.getSerializable("topupSuccess");
            debitRequest = (DebitRequest) bundle.getParcelable("debitRequest");
            inquirePartnerResponse = (InquirePartnerResponse) bundle.getSerializable("inquirePartnerResponse");

            // walletId already holds the session phone, because onCreate runs before this method.
            walletPhone = walletId;
            // When the TopupSuccess has no transaction id, the debit request's reference id is
            // used. For example, an empty id with reference "R1" becomes "R1", and a null
            // reference gives an empty id.
            if (topupSuccess != null) {
                if (topupSuccess.getTransactionId() == null || topupSuccess.getTransactionId().equals("")){
                    if(debitRequest != null){
                        if(debitRequest.getReferenceTransactionId() != null && debitRequest.getReferenceTransactionId() != ""){
                            topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                        }else {
                            topupSuccess.setTransactionId("");
                        }
                    }else {
                        if(debitRequest != null && !debitRequest.getReferenceTransactionId().equals("")){
                            topupSuccess.setTransactionId(debitRequest.getReferenceTransactionId());
                        }
                    }

                }

            }
            final DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) bundle.getSerializable("debitUsingGiftCardRequest");
            final String supplierId = bundle.getString("serviceType");
            // Defaults to 0 when the key is absent.
            sumAmountGiftCard = bundle.getInt("sumAmountGiftCard", 0);

        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }
        // Second read of the arguments, for the OTP id and the created transaction. An exception
        // here is ignored and keeps whatever values were already set.
        try {
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String customerId = getArguments().getString("customerId");
            paymentType = getArguments().getString("paymentType");
            int fee = getArguments().getInt("fee");
            if (getArguments().getString("feePercent") != null) {
                String feePercent = getArguments().getString("feePercent");
            }
        } catch (Exception e) {

        }


        // A phone of five characters or fewer shows only the six asterisks; a longer one is
        // combined with that prefix by AppHelper.
        String number = "******";
        if (walletPhone.length() > 5) {
            StringBuilder builder = AppHelper.newBuilderFromString("******");
            number = AppHelper.appendSubstringToEnd(walletPhone, 6, builder);
        }
        TextView otpDesText = (TextView)rootView.findViewById(AppResources.ViewIds.tvOtpDes);
        StringBuilder builder = new StringBuilder();
        otpDesText.setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), AppResources.StringIds.input_otp_des, builder, "  ", number));
        ImageView back2 = (ImageView) rootView.findViewById(AppResources.ViewIds.backImg);
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The PIN field accepts digits only, up to six of them.
        pinEntry = (PinEntryEditText) rootView.findViewById(AppResources.ViewIds.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        // The controller reports to this fragment, so its replies arrive in onSuccess and
        // onFailure.
        WalletUserController walletUserController = new WalletUserController(getActivity());
        walletUserController.listener = this;

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.logDebug(TAG, LogCategory.UI, " onPinEntered");
                    WalletUtils.hideKeyboard(getActivity(), pinEntry);
                    enteredOtp = pin.toString();
                    // A request is sent only when a network is available. Otherwise a message
                    // dialog is shown if the activity is alive, and the OTP is kept but not
                    // submitted.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadingDialog.show();
                        // Arguments in order: OTP id, the created transaction's merchant order id,
                        // the typed OTP, two empty strings, the session token and the device id.
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new CoreAppDebitRequestWithOtp(otpId,
                                transactionResponse.getMerchantOrderId(),
                                enteredOtp,
                                "",
                                "",
                                sessionToken,
                                deviceId);
                        // A new AsyncTask is created on every entry, because an AsyncTask instance
                        // can be executed only once.
                        debitTask = new DebitTask(coreAppDebitRequestWithOtp);
                        debitTask.execute();

                    } else {
                        Logger.logInfo(TAG, LogCategory.UI, "Network is not available");
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> networkBuilder = new app.ui.dialog4.MessageDialog(getContext());
                            networkBuilder.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            networkBuilder.setMessage(getString(AppResources.StringIds.str_network));
                            app.ui.dialog4.MessageDialog networkDialog = (app.ui.dialog4.MessageDialog) networkBuilder;
                            networkDialog.okButton.setOnClickListener(new DialogButtonListener(networkDialog, new RetryAction()));
                            networkDialog.setButtonText(getString(AppResources.StringIds.dialog_ok_button));
                            networkDialog.show();
                        } else {
                            Logger.logInfo(TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }


        // Replaces the error dialog built above; onFailure and DebitTask show this instance. Its
        // button leaves the screen only once otpFailed is 1, and otherwise just closes the dialog.
        errorDialog = new app.ui.dialog4.MessageDialog(getActivity());
        Button button = errorDialog.okButton;
        if (button != null) {
            button.setText("Bỏ qua");
            errorDialog.okButton.setVisibility(View.VISIBLE);
        }
        errorDialog.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        errorDialog.okButton.setOnClickListener(new DialogButtonListener(errorDialog, () -> {
            if(otpFailed == 1) {
                getActivity().onBackPressed();
            }
        }));
        // Replaces the contact dialog built above; DebitTask shows this instance for error code
        // 98.
        confirmDialog = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title));
        Button positiveButton = confirmDialog.negativeButton;
        if (positiveButton != null) {
            positiveButton.setText("Bỏ qua");
        }
        Button negativeButton = confirmDialog.positiveButton;
        if (negativeButton != null) {
            negativeButton.setText("Liên hệ");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Skip restarts at the home screen in a cleared task, so the pending payment flow is left
        // behind.
        confirmDialog.negativeButton.setOnClickListener(new DialogDismissClickListener(confirmDialog, v -> {
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }));
        confirmDialog.positiveButton.setOnClickListener(new DialogDismissClickListenerAlt(confirmDialog, v -> {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:18000000"));
            startActivity(dialIntent);
        }));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = SessionManager2.getInstance(getActivity()).getUsername();
        String userId = SessionManager2.getInstance(getActivity()).getUserId();
        String email = SessionManager2.getInstance(getActivity()).getEmail();
        // The phone is read from the session once here and read again below when the session is
        // logged in.
        walletId = SessionManager2.getInstance(getActivity()).getPhone();
        String availableBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        if (sessionManager.isLoggedIn()) {
            walletId = sessionManager.getPhone();
            availableBalance = sessionManager.getAvailableBalance2();
            sessionToken = sessionManager.getLinkedAccount();
        }
        // The device id has the form uuid|uuid|serial| followed by the OS release and the Wi-Fi
        // MAC with their separators and a literal 1, then the UUID again.
        WifiManager manager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String mac = info.getMacAddress();
        StringBuilder builder = new StringBuilder();
        builder.append(WalletUtils.getUuid((Context) getActivity())).append("|")
                .append(WalletUtils.getUuid((Context) getActivity())).append("|")
                .append(Build.SERIAL).append("|");
        AppHelper.appendFourStrings(builder, android.os.Build.VERSION.RELEASE, "|", mac, "|1|");
        builder.append(WalletUtils.getUuid((Context) getActivity()));

        deviceId = builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * cancel(false) does not interrupt a request that is already running, but AsyncTask then calls
     * onCancelled instead of onPostExecute, so no dialog or navigation follows after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        if (debitTask != null) {
            debitTask.cancel(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Handles WalletUserController replies: only error code 00 has an effect. It saves the
     * returned wallet user to the session, keeping the stored password, and then restarts at the
     * home screen.
     */
    @Override
    public void onSuccess(int requestCode, ApiRequest apiRequest, Response2 response2) {
        WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        StringBuilder builder = AppHelper.newBuilderFromString(" - response = ");
        AppHelper.logObjectString(response2.data, builder, TAG, LogCategory.UI);
        if (response2.errorCode.equals("00")) {
            Gson jsonParser = new Gson();
            // With null data the session is left as it is, but the home screen still opens.
            if (response2.data != null) {
                WalletInfor walletInfo = jsonParser.fromJson(response2.data.toString(), WalletInfor.class);
                WalletUser walletUser = walletInfo.getWalletUser();
                if (walletUser != null) {
                    SessionManager2.getInstance(getActivity()).saveLoginInfo(walletUser, walletInfo, response2.tokenRefresh, SessionManager2.getInstance(getActivity()).getPassword());
                }
            }
            Intent intent = new Intent(getActivity(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response2) {
        // Counts every failure, including those with a null response, which leave the inline text
        // unchanged.
        wrongOtpCount++;
        errorText.setVisibility(View.VISIBLE);
        if (response2 != null) {
            errorText.setText(response2.errorDescription);
            AppHelper.logAppendedString(AppHelper.newBuilderFromString("errorCode = "), response2.errorCode, TAG);
        }

        // The inline error hides itself after five seconds.
        pinEntry.postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
            }
        }, 5000L);
        // The check uses == 2, so the dialog appears once, on the second failure; later failures
        // only show the inline text.
        if (wrongOtpCount == 2) {
            WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            otpFailed = 1;
            app.ui.dialog4.BaseDialog<?> dialog = errorDialog;
            dialog.setMessage(getResources().getString(AppResources.StringIds.wrong_otp_exceed));
            errorDialog.show();
        }
    }

    /**
     * Sends the OTP debit off the main thread. onPostExecute then runs on the main thread and
     * picks which fragment dialog to show.
     */
    public class DebitTask extends AsyncTask<String, String, CheckTransactionStatusResponseV2> {

        public CoreAppDebitRequestWithOtp coreRequest;

        // enclosing fragment, used by DebitCallback
        public final OtpInputFragment fragment = OtpInputFragment.this;

        public DebitTask(CoreAppDebitRequestWithOtp debitRequest) {
            this.coreRequest = debitRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            WalletService walletService = new WalletService();
            // Returns the service's result for the debit request; onPostExecute treats null as a
            // busy-system failure.
            return walletService.coreAppDebitWithOtp(coreRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 checkTransactionStatusResponse) {
            // The loading dialog is closed for every outcome, success included.
            loadingDialog.dismiss();
            // This default message is used for a null response, a null error code, or a code
            // without a mapped message.
            CharSequence errorDialogText = "Hệ thống đang bận, vui lòng thử lại!";
            app.ui.dialog4.BaseDialog<?> dialog = errorDialog;
            if (checkTransactionStatusResponse != null && checkTransactionStatusResponse.getErrorCode() != null) {
                // Code 00, matched case-insensitively: the response data is parsed as a
                // DebitObject and the wallet info is refreshed, with DebitCallback handling
                // navigation. The return skips the error dialog.
                if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("00")) {
                    AppHelper.logTransactionErrorCode(checkTransactionStatusResponse, AppHelper.newBuilderFromString("data = "), TAG, LogCategory.UI);
                    try {

                        Gson jsonParser = new Gson();
                        DebitObject debitRespAPP = jsonParser.fromJson(checkTransactionStatusResponse.getResponseData(), DebitObject.class);
                        WalletInfoTask walletInfoTask = new WalletInfoTask(walletPhone, true, getActivity(), new DebitCallback(this, debitRespAPP));
                        walletInfoTask.execute();

                    } catch (Exception e) {
                        AppHelper.logExceptionMessageToSink(e, AppHelper.newBuilderFromString("exception = "), TAG, LogCategory.UI);
                    }
                    return;
                } else if (checkTransactionStatusResponse.getErrorCode().equalsIgnoreCase("98")) {
                    // Code 98 switches to the contact dialog, whose buttons lead home or to the
                    // dialer.
                    dialog = confirmDialog;
                    errorDialogText = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                } else {
                    // Other codes look up mainResponseMessages; for example, a code with no entry
                    // keeps the default busy message.
                    errorDialogText = AppConstants.mainResponseMessages.get(checkTransactionStatusResponse.getErrorCode()) != null ?
                            AppConstants.mainResponseMessages.get(checkTransactionStatusResponse.getErrorCode()) : errorDialogText;
                }
            }
            // Shows the chosen dialog, errorDialog unless code 98 selected confirmDialog.
            dialog.setMessage(errorDialogText);
            dialog.show();
        }
    }
}

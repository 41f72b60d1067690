/*
 * Shows a six-digit OTP entry screen that confirms a wallet debit and reports the outcome.
 * onCreate reads the signed-in phone, the linked account and a composite device identifier.
 * onCreateView then masks the phone, reads the payment arguments and prepares an error dialog and
 * a support dialog. When the PIN is complete and the network is up, a VerifyOtpTask sends the OTP
 * id, merchant order id, PIN, customer id and device id to WalletService in the background. Its
 * result either stores the bus ticket code and starts a wallet refresh, or picks a message and one
 * of the two dialogs to show.
 */
package app.booking.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import com.google.gson.Gson;
import app.util.AppHelper;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.wallet.api.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.DataResponseMain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;

public class OtpFragment extends Fragment {
    public static final String TAG = OtpFragment.class.getName();
    public SessionManager2 session;
    public CreateTransactionResponse transactionResponse;
    public String phoneNumber = "";
    public LoadingDialog loadingDialog = null;
    public BookingBusSuccess busBookingSuccess = null;
    public MessageDialog errorDialog;
    public ConfirmDialog3 confirmDialog;
    public String phone;
    // Bắt sự kiện nhập OTP
    public PinEntryEditText pinEntry;
    /**
     * Holds the last PIN reported by the entry view; it is copied into the debit request.
     */
    public String pinCode = "";
    /**
     * Stays 0 when the argument is absent, or when an exception in the first argument block stops
     * the reads before this one.
     */
    public int giftCardSum = 0;
    /**
     * Set twice in onCreateView; the unguarded read of "otpId" runs last, so its value, possibly
     * null, is what the request carries.
     */
    public String otpId = "";
    /**
     * Filled in onCreate from the linked account only when accountSession reports a login,
     * otherwise empty; the same-named local in onCreateView shadows it and leaves it unchanged.
     */
    public String customerId = "";
    /**
     * Pipe-joined device string built in onCreate and sent with every OTP request.
     */
    public String deviceId = "";
    /**
     * Used in onCreate to override phoneNumber and set customerId when a login is reported.
     */
    public SessionManager2 accountSession = SessionManager2.getInstance(
            getActivity());
    /**
     * Each complete PIN entry replaces this with a new task, since an AsyncTask instance can run
     * only once.
     */
    public VerifyOtpTask verifyTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater vi = LayoutInflater.from(getActivity());

        // attachToRoot is false because the fragment system attaches the returned view to the
        // container.
        final View view = vi.inflate(
                LayoutRes.signup_fragment_input_otp,
                container, false);
        ImageView ibtnBack = (ImageView) view.findViewById(ViewIds.backImg);
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back delegates to the host activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        loadingDialog = new LoadingDialog(getActivity());

        // phoneNumber is already set here because a fragment's onCreate runs before onCreateView.
        phone = phoneNumber;
        String hiddenPhone = "******";
        // Numbers of five characters or fewer show only the six asterisks; longer ones are
        // combined by AppHelper with the asterisk prefix from index 6 on.
        if(phone.length() > 5){
            hiddenPhone = AppHelper.appendSubstringToEnd(phone, 6, AppHelper.newBuilderFromString("******"));
        }
        TextView tvDes = (TextView) view.findViewById(ViewIds.tvOtpDes);
        StringBuilder description = new StringBuilder();
        tvDes.setText(
                AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), StringIds.input_otp_des, description, "  ", hiddenPhone)
        );

        final TextView errorTextView = (TextView) view.findViewById(ViewIds.invalid_phone_error);
        String paymentType = (String) getArguments().getSerializable(
                "paymentType");
        DebitRequest debitRequest = (DebitRequest) getArguments().getSerializable(
                "debitRequest");
        // An exception in this block is ignored and skips every read after the failing one, so
        // later fields keep their defaults.
        try {
            String createOrderTransactionId = (String) getArguments().getSerializable(
                    "createOrderTransactionId");
            String bookingCode = (String) getArguments().getSerializable(
                    "bookingCode");
            CreateOrderRequest createOrderRequest = (CreateOrderRequest) getArguments().getSerializable(
                    "createOrderRequest");
            busBookingSuccess = (BookingBusSuccess) getArguments().getSerializable(
                    "bookingBusSuccess");
            InquirePartnerResponse inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable(
                    "inquirePartnerResponse");
            String serviceType = getArguments().getString(
                    "serviceType");
            DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable(
                    "debitUsingGiftCardRequest");
            // Falls back to 0 when the key is missing.
            giftCardSum = getArguments().getInt(
                    "sumAmountGiftCard", 0);
        } catch (Exception e) {
        }
        try {
            otpId = getArguments().getString("otpId");
            transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            // These locals shadow or duplicate fields and do not change them; only otpId and
            // transactionResponse are stored from this block.
            String customerId = getArguments().getString("customerId");
            String paymentType2 = getArguments().getString("paymentType");
            int fee = getArguments().getInt("fee");
            String feePercent = getArguments().getString("feePercent");
            if(feePercent != null)
                feePercent = getArguments().getString("feePercent");
        } catch (Exception e) {}
        // These reads sit outside any try, so a wrong argument type here propagates out of
        // onCreateView.
        String provinceId = (String) getArguments().getSerializable("provinceId");
        Transaction transaction = (Transaction) getArguments().getSerializable("transaction");
        // Overwrites the otpId read above; this value is the one the request uses.
        otpId = (String) getArguments().getSerializable("otpId");
        long sumAmount = getArguments().getLong("sumAmount");
        Logger.log(TAG, LogCategory.UI, AppHelper.newBuilderFromString("===otpId: ").append(otpId).toString());
        // Replaces the loading dialog created earlier; all later show and dismiss calls use this
        // one.
        loadingDialog = new LoadingDialog(getActivity());

        // Default dialog for failures in onPostExecute; its OK button wraps a DismissListener.
        errorDialog = new MessageDialog(getActivity());
        errorDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        errorDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new DismissListener()));
        errorDialog.setButtonText(getString(StringIds.dialog_ok_button));

        // Used only for error code "98"; it is not cancelable, so the user must choose one of its
        // two buttons.
        confirmDialog = new ConfirmDialog3(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(StringIds.phone_ban_dialog_title));
        Button positiveButton = confirmDialog.positiveButton;
        if (positiveButton != null) {
            // The positive button is labelled to skip and the negative one to contact support.
            positiveButton.setText("Bỏ qua");
        }
        Button negativeButton = confirmDialog.negativeButton;
        if (negativeButton != null) {
            negativeButton.setText("Liên hệ");
            confirmDialog.negativeButton.setVisibility(View.VISIBLE);
        }
        // Skipping dismisses the loading dialog and starts ActivityHome with NEW_TASK and
        // CLEAR_TASK, which clears the current task so home becomes its root.
        confirmDialog.positiveButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                loadingDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));
        // ACTION_DIAL opens the dialer with the support number filled in; the user still has to
        // place the call.
        confirmDialog.negativeButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(confirmDialog, new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = AppHelper.newIntentAfterCall(loadingDialog, Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        }));

        pinEntry = (PinEntryEditText) view.findViewById(ViewIds.txt_pin_entry1);

        // Limits the entry to digits and six characters.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            // Runs with the entered PIN; pinCode is updated before the network check, whichever
            // branch follows.
            pinEntry.setOnPinEnteredListener(
                    new PinEntryEditText.OnPinEnteredListener() {
                        @Override
                        public void onPinEntered(CharSequence pin) {
                            Logger.logDebug(TAG, LogCategory.UI, " onPinEntered");
                            pinCode = pin.toString();
                            // Without a network no request is sent; the notice appears only if the
                            // activity is still alive, otherwise the case is just logged.
                            if(!NetworkUtils.isNetworkAvailable(getActivity())){
                                Logger.log(TAG, LogCategory.UI, "Network is not available");
                                if (WalletUtils.isActivityAlive(getActivity())) {
                                    MessageDialog networkDialog = new MessageDialog(getContext());
                                    networkDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    networkDialog.setMessage(getString(StringIds.str_network));
                                    networkDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(networkDialog, new ConfirmListener()));
                                    networkDialog.setButtonText(getString(StringIds.dialog_ok_button));
                                    networkDialog.show();
                                } else {
                                    Logger.log(TAG, LogCategory.UI, "Activity is not valid.");
                                }
                            }else {
                                // Shown before the task starts; onPostExecute dismisses it on
                                // every path.
                                loadingDialog.show();
                                // Bundles otpId, the merchant order id from the create-transaction
                                // response, the PIN, two empty strings, customerId and deviceId.
                                CoreAppDebitRequestWithOtp otpRequest = new CoreAppDebitRequestWithOtp(otpId, transactionResponse.getMerchantOrderId(), pinCode, "", "", customerId, deviceId);
                                verifyTask = new VerifyOtpTask(otpRequest);
                                verifyTask.execute();
                            }
                        }
                    });
        }
        return view;
    }

    /**
     * Static accessors that VerifyOtpTask uses to reach the fragment's booking result and error
     * dialog.
     */
    public static BookingBusSuccess getBookingBusSuccess(OtpFragment fragment) {
        return fragment.busBookingSuccess;
    }

    public static MessageDialog getErrorDialog(OtpFragment fragment) {
        return fragment.errorDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SessionManager2.getInstance(
                getActivity());
        // The session is refreshed before the phone is read, so phoneNumber reflects the refreshed
        // values.
        session.refreshSession();
        session.getUserId();
        session.getEmail();
        phoneNumber = session.getPhone();
        session.getAvailableBalance2();
        session.getWalletId();

        // When logged in, the account session's phone replaces the one read above.
        if (accountSession.isLoggedIn()) {
            phoneNumber = accountSession.getPhone();
            accountSession.getAvailableBalance2();
            customerId = accountSession.getLinkedAccount();
        }

        // deviceId joins UUID, UUID, serial, release, MAC, the literal 1 and UUID with pipes; with
        // UUID U, serial S, release 12 and MAC M it reads U|U|S|12|M|1|U.
        WifiManager wifiMan = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInf = wifiMan.getConnectionInfo();
        String macAddr = wifiInf.getMacAddress();
        StringBuilder builder = new StringBuilder();
        builder.append(WalletUtils.getUuid(getActivity()));
        builder.append("|");
        builder.append(WalletUtils.getUuid(getActivity()));
        builder.append("|");
        builder.append(Build.SERIAL);
        builder.append("|");
        builder.append(Build.VERSION.RELEASE).append("|").append(macAddr).append("|1|").append(
                WalletUtils.getUuid(getActivity()));
        deviceId = builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner class so its callbacks can read the fragment's dialogs, phone and booking result
     * directly.
     */
    public class VerifyOtpTask extends AsyncTask<String, Boolean, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp otpRequest;
        public final OtpFragment fragment = OtpFragment.this;

        public VerifyOtpTask(CoreAppDebitRequestWithOtp otpRequest) {
            this.otpRequest = otpRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... value) {
            return new WalletService().coreAppDebitWithOtp(otpRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 resp) {
            loadingDialog.dismiss();
            String responseMessage = "Hệ thống đang bận, vui lòng thử lại!";
            BaseDialog dialog = getErrorDialog(OtpFragment.this);

            // A null response or null error code skips to the end and shows the busy message on
            // errorDialog.
            if (resp != null && resp.getErrorCode() != null) {
                // Code "00" means success: the response is logged, then no dialog is shown from
                // here.
                if (resp.getErrorCode().equalsIgnoreCase("00")) {
                    AppHelper.logTransactionErrorCode(resp, AppHelper.newBuilderFromString("data = "), TAG, LogCategory.UI);

                    try {
                        DataResponseMain dataResponseMain = new DataResponseMain();
                        String code = "";
                        try{
                            if(resp.getResponseData() != null){
                                // The response data is JSON whose own responseData field is again
                                // JSON; the ticket code sits two levels down, and any parse
                                // failure or missing level leaves code as "".
                                dataResponseMain = new Gson().fromJson(resp.getResponseData(), DataResponseMain.class);
                                if(dataResponseMain != null && dataResponseMain.getResponseData() != null){
                                    BusResponseData data = new BusResponseData();
                                    data = new Gson().fromJson(dataResponseMain.getResponseData(), BusResponseData.class);
                                    if(data != null)
                                        code = data.getData().getTicket_code();
                                }
                            }
                        }catch (Exception e){
                        }
                        // The ticket code is stored only when a bus booking was passed in; the
                        // wallet refresh below runs either way.
                        if (getBookingBusSuccess(OtpFragment.this) != null)
                            getBookingBusSuccess(OtpFragment.this).setBusTicketCode(code);
                        // Starts a wallet info refresh for the masked-screen phone; the boolean
                        // and the callback decide what follows the refresh.
                        WalletSuccessCallback callback = new WalletSuccessCallback(this);
                        WalletInfoTask walletTask = new WalletInfoTask(phone, true, getActivity(), callback);
                        walletTask.execute(new String[0]);

                    } catch (Exception ex) {
                        AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), TAG, LogCategory.UI);
                    }
                    // Returning here keeps the success path from reaching the error dialog at the
                    // end.
                    return;
                } else {
                    if (resp.getErrorCode().equalsIgnoreCase("98")) {
                        // Pending transaction: ask the user to contact support
                        dialog = confirmDialog;
                        responseMessage = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                    } else {
                        // Other codes look up a message in mainResponseMessages; for example, a
                        // code with no entry falls back to the busy message shown on errorDialog.
                        String errorDetailMessage = "";
                        if (AppConstants.mainResponseMessages.get(resp.getErrorCode()) != null)
                            errorDetailMessage = AppConstants.mainResponseMessages.get(resp.getErrorCode());
                        else
                            errorDetailMessage = responseMessage;
                        responseMessage = errorDetailMessage;
                    }
                }
            }

            // Shows whichever dialog was chosen: confirmDialog for "98", errorDialog for
            // everything else.
            dialog.setMessage(responseMessage);
            dialog.show();
        }
    }

}

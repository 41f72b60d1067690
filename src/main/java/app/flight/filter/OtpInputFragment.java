/*
 * Collects a six-digit one-time code that confirms a wallet debit, then sends it to the wallet
 * service and routes the user by the result. Android calls onCreate before onCreateView, so the
 * phone number, session token and pipe-separated device string are ready before onCreateView reads
 * the payment data from the fragment arguments, builds the dialogs and wires the PIN field. A full
 * PIN starts an OtpDebitTask off the main thread, and its onPostExecute dismisses the loader. It
 * then refreshes wallet info with a PaymentResultListener on code "00", shows the pending dialog
 * on "98", or shows an error message. Fields are public so PaymentResultListener can read them
 * through OtpDebitTask.getFragment().
 */
package app.flight.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.otp.api.WalletInfoTask;
import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.util2.AppConstants;
import app.wallet.api.WalletService;
import app.session.SessionManager2;
import res.generated.sdk.module.main.R;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

/**
 * Holds the booking data taken from its arguments until a successful debit hands it on to the
 * success screen.
 */
public class OtpInputFragment extends Fragment
{
    /**
     * Log tag shared by this class and PaymentResultListener.
     */
    public static final String TAG = OtpInputFragment.class.getName();
    /**
     * Shown when a debit request starts and dismissed by onPostExecute and by both pending-dialog
     * buttons.
     */
    public app.common.dialog.loading.LoadingDialog progressDialog = null;
    public PinEntryEditText pinEntry;
    public String enteredPin;
    /**
     * After onCreateView it holds the dialog built last, whose OK button finishes the activity
     * only when resultCode equals 1.
     */
    public app.ui.dialog4.MessageDialog errorDialog;

    /**
     * Non-cancelable dialog shown for error code "98"; one button returns home and the other opens
     * the phone dialer.
     */
    public app.ui.dialog4.ImageTwoButtonDialog confirmDialog;

    /**
     * Read from the "createTransactionResponse" argument; its merchant order id goes into every
     * debit request, so it must be non-null when a PIN is entered.
     */
    public CreateTransactionResponse responseData5;
    public OtpDebitTask otpTask;

    /**
     * This and inquirePartnerResponse are copied into the success intent; PaymentResultListener
     * also reads the booking code from inquirePartnerResponse.
     */
    public CreateOrderRequest createOrderRequest = null;
    public InquirePartnerResponse inquirePartnerResponse = null;

    /**
     * Cancelled by the back button only when non-null.
     */
    public CountDownTimer countDownTimer = null;
    public String departTime = "", returnTime = "";
    public String airCode = "";

    public SearchFlyRequest searchFlyRequest = null;
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    /**
     * Falls back to 0 when the "sumAmountGiftCard" argument is absent.
     */
    public int sumAmountGiftCard = 0;
    public String otpId ="";
    /**
     * Read with getLong, so a missing "sumAmount" argument gives 0.
     */
    public long summount = 0;
    public int resultCode = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View detail = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp,container,false);
        progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        // savedPhoneNumber was filled by onCreate, which runs before this method.
        phone_numb = savedPhoneNumber;
        // Masks the number: for a 10-digit number the characters from index 6 on (the last four)
        // follow six asterisks, giving "******" plus those four digits. A number of five or fewer
        // characters shows only the asterisks.
        String sub_phone = "******";
        if(phone_numb.length() > 5){
            final StringBuilder phone_ban = new StringBuilder(sub_phone);
            final String   f_phone_ban = phone_ban.append(phone_numb.substring(6)).toString();
            sub_phone = f_phone_ban;
        }
        final TextView tvOtpDes = (TextView) detail.findViewById(R.id.tvOtpDes);
        final StringBuilder otpString = new StringBuilder();
        // The description text is the OTP hint resource, two spaces, then the masked number.
        tvOtpDes.setText(otpString.append(getActivity().getResources().getString(R.string.input_otp_des))
                .append("  ").append(sub_phone).toString());

        // go back and stop the countdown
        final ImageView imgBack = (ImageView)detail.findViewById(R.id.backImg);
        // Leaves the screen first and then stops the countdown if one exists.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                if(countDownTimer != null){
                    countDownTimer.cancel();
                }
            }
        });
         String serviceType;
        DebitRequest debitRequest;
        String customerId;
        String bookingCode;
        String provinceId;
        String paymentType;
        String transactionId;
        final TextView invalidPhoneError =  (TextView) detail.findViewById(R.id.invalid_phone_error);

        // These two reads sit outside the try blocks, so a wrong argument type here throws instead
        // of being swallowed.
        paymentType = (String) getArguments().getSerializable("paymentType");
        debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");
        // A failing cast stops the remaining reads in this block, and the catch swallows it,
        // leaving the later fields at their defaults.
        try
        {
            customerId = (String) getArguments().getSerializable("createOrderTransactionId");
            bookingCode = (String) getArguments().getSerializable("bookingCode");


            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            serviceType = getArguments().getString("serviceType");
            departTime = getArguments().getString("departTime");
            returnTime = getArguments().getString("returnTime");
            outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
            inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
            searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
            transactionId = getArguments().getString("transactionId");

            DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard",0);
        }
        catch (Exception e)
        {
        }

        // Only otpId and responseData5 are kept from this block; the other values are local and
        // discarded.
        try
        {
            otpId = getArguments().getString("otpId");
            responseData5 = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            String cardSerial = getArguments().getString("customerId");
            String cardCode = getArguments().getString("paymentType");
            int amount4 = getArguments().getInt("fee");
            String feePercent = null;
            if (getArguments().getString("feePercent") != null) {
                feePercent = getArguments().getString("feePercent");
            }
        }
        catch (Exception e)
        {
        }

        // The "transaction" argument must be present, because toString() on the next lines is
        // called on it without a null check.
        provinceId = (String) getArguments().getSerializable("provinceId");
        transaction = (Transaction) getArguments().getSerializable("transaction");
        Logger.logInfo(TAG, LogCategory.UI, new StringBuilder("===transaction: ").append(transaction.toString()).toString());

        // Reads the same "otpId" key again, so it replaces the value from the second try block.
        otpId = (String) getArguments().getSerializable("otpId");
        summount = getArguments().getLong("sumAmount");
        Logger.logInfo(TAG, LogCategory.UI, new StringBuilder("===otpId: ").append(otpId).toString());

        progressDialog = new app.common.dialog.loading.LoadingDialog(getActivity());
        app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getActivity());
        messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
        messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new EmptyOkAction()));
        messageDialog.setButtonText(getString(R.string.dialog_ok_button));
        errorDialog = messageDialog;
        // Not cancelable, so the user has to leave through one of its two buttons.
        app.ui.dialog4.ImageTwoButtonDialog confirmDialog = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        Button skipButton = confirmDialog.negativeButton;
        if (skipButton != null) {
            skipButton.setText("Bỏ qua");
        }
        Button contactButton = confirmDialog.positiveButton;
        if (contactButton != null) {
            contactButton.setText("Liên hệ");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // The click runs the anonymous callback at once. It dismisses the loader and starts the
        // home screen with NEW_TASK and CLEAR_TASK, which removes the existing back stack.
        confirmDialog.negativeButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListener(confirmDialog, v -> new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }.onAction()));
        // ACTION_DIAL only pre-fills the dialer with the support number and places no call.
        confirmDialog.positiveButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListenerAlt(confirmDialog, v -> new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent callIntent = new Intent("android.intent.action.DIAL");
                callIntent.setData(Uri.parse("tel:18000000"));
                startActivity(callIntent);
            }
        }.onAction()));
        // The local is stored in the field so onPostExecute shows this same dialog.
        this.confirmDialog = confirmDialog;

        this.pinEntry = (PinEntryEditText) detail.findViewById(R.id.txt_pin_entry1);
        // Numeric keyboard and a six-character limit; the entered listener below fires once the
        // field is full.
        this.pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.pinEntry.setMaxLength(6);

        if (this.pinEntry != null) {
            this.pinEntry.setAnimateText(false);
            this.pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.logDebug(OtpInputFragment.TAG, LogCategory.UI, " onPinEntered");
                    enteredPin = pin.toString();
                    // Without a network no task starts and no loader appears; only a message
                    // dialog is shown.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        progressDialog.show();
                        // The request takes the OTP id, merchant order id and PIN, then two empty
                        // strings, then the session token and the device string built in onCreate.
                        OtpInputFragment.this.otpTask = new OtpDebitTask(new CoreAppDebitRequestWithOtp(OtpInputFragment.this.otpId, OtpInputFragment.this.responseData5.getMerchantOrderId(), OtpInputFragment.this.enteredPin, "", "", OtpInputFragment.this.sessionToken, deviceInfo));
                        // doInBackground ignores its parameters, so an empty array is passed.
                        OtpInputFragment.this.otpTask.execute(new String[0]);
                    } else {
                        Logger.logInfo(OtpInputFragment.TAG, LogCategory.UI, "Network is not available");
                        // The dialog is shown only while the activity is alive; otherwise the
                        // failure is only logged.
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            app.ui.dialog4.MessageDialog messageDialog = new app.ui.dialog4.MessageDialog(getContext());
                            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            messageDialog.setMessage((CharSequence) getString(R.string.str_network));
                            messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new EmptyNetworkAction()));
                            messageDialog.setButtonText(getString(R.string.dialog_ok_button));
                            messageDialog.show();
                        } else {
                            Logger.logInfo(OtpInputFragment.TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }
        app.ui.dialog4.MessageDialog messageDialog2 = new app.ui.dialog4.MessageDialog(getActivity());
        messageDialog2.setButtonText(getResources().getString(R.string.dialog_ok_button));
        messageDialog2.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
        // OK finishes the host activity only when resultCode is 1; for any other value the
        // callback does nothing.
        messageDialog2.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog2, new app.callback.ActionCallback() {
            @Override
            public void onAction() {
                if (resultCode == 1) {
                    getActivity().finish();
                }
            }
        }));
        this.errorDialog = messageDialog2;

        return detail;
    }

    public String phone_numb;
    public Transaction transaction;
    /**
     * getActivity() here is evaluated when the fragment is constructed, before it is attached to
     * an activity.
     */
    public SessionManager2 session = SessionManager2.getInstance(getActivity());
    public String savedPhoneNumber = "", sessionToken = "", deviceInfo = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only getPhone's result is kept; the other getters' return values are discarded.
        SessionManager2.getInstance(getActivity()).getUsername();
        SessionManager2.getInstance(getActivity()).getUserId();
        SessionManager2.getInstance(getActivity()).getEmail();
        savedPhoneNumber = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getAvailableBalance2();
        SessionManager2.getInstance(getActivity()).getWalletId();
        // When logged in, the phone and session token come from the session field; otherwise
        // sessionToken stays empty.
        if (session.isLoggedIn()){
            savedPhoneNumber = session.getPhone();
            session.getAvailableBalance2();
            sessionToken = session.getLinkedAccount();

        }

        // The WifiManager comes from the application context, and its connection info supplies the
        // MAC field of the device string.
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        // device info: uuid|uuid|serial|release|mac|1|uuid
        final StringBuilder deviceInfoString = new StringBuilder();
        deviceInfoString.append(WalletUtils.getUuid(getActivity())).append("|")
                .append(WalletUtils.getUuid(getActivity())).append("|");
        deviceInfoString.append(Build.SERIAL).append("|").append(android.os.Build.VERSION.RELEASE).append("|");
        deviceInfoString.append(m_szWLANMAC).append("|1|");
        deviceInfoString.append(WalletUtils.getUuid(getActivity()));
        // Becomes the last field of every CoreAppDebitRequestWithOtp built in onPinEntered.
        deviceInfo = deviceInfoString.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the OTP debit on a worker thread and handles the reply on the main thread, where it
     * can touch the fragment's dialogs.
     */
    public class OtpDebitTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {

        public CoreAppDebitRequestWithOtp debitRequest;

        public OtpDebitTask(CoreAppDebitRequestWithOtp debitRequest) {
            this.debitRequest = debitRequest;
        }

        /**
         * Lets PaymentResultListener reach the enclosing fragment's fields and activity.
         */
        public OtpInputFragment getFragment() {
            return OtpInputFragment.this;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Creates a fresh WalletService for each call and returns its reply, which may be null.
         */
        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... voids) {
            final WalletService starNetwork = new WalletService();
            return starNetwork.coreAppDebitWithOtp(debitRequest);
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 data) {
            // Dismissed before branching so the loader closes on every outcome.
            progressDialog.dismiss();

            // A null reply or a null error code falls through to the generic busy message.
            if (data != null && data.getErrorCode() != null) {
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    Logger.logDebug(TAG, LogCategory.UI, new StringBuilder("data = ").append(data).toString());
                    try {
                        // On success the wallet info is refreshed for phone_numb, and
                        // PaymentResultListener opens the success screen or shows a login dialog.
                        // An exception here is only logged, and the user sees no dialog.
                        new WalletInfoTask(phone_numb, true, getActivity(), new PaymentResultListener(this)).execute();

                        return;
                    } catch (Exception e2) {
                        Logger.logInfo(TAG, LogCategory.UI, new StringBuilder("exception = ").append(e2.getMessage()).toString());
                        return;
                    }
                } else if (data.getErrorCode().equalsIgnoreCase("98")) {
                    confirmDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    confirmDialog.show();
                } else {
                    // Any other code looks up its text in AppConstants.mainResponseMessages; a
                    // code with no entry shows the generic busy message.
                    errorDialog.setMessage((CharSequence) ((AppConstants.mainResponseMessages.get(data.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(data.getErrorCode()) : "Hệ thống đang bận, vui lòng thử lại!")));
                    errorDialog.show();

                }
            } else {
                errorDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                errorDialog.show();
            }
        }

    }

    /**
     * Returns the errorDialog field, which is null until onCreateView has run.
     */
    public static app.ui.dialog4.MessageDialog getErrorDialog(OtpInputFragment fragment) {
        return fragment.errorDialog;
    }
}

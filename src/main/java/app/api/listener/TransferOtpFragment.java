/*
 * Runs an OTP entry screen that confirms either an IBFT transfer or a Transaction transfer;
 * onCreateView picks the path from the "type" argument. The code is typed, or filled from an SMS
 * the user consents to share, and continue sends it through IbftTransferTask or TransactionTask. A
 * Handler-driven two-minute countdown gates one resend, which sends the request with empty OTP
 * fields and stores any returned OTP id for the next continue. Each final outcome opens
 * ActivityPaymentResult with extras describing success or the failure reason.
 */
package app.api.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIBFTBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputOtpView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

import api.wallet.TransferIbftListener;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.wallet.api.TransactionService;
import app.wallet.api.WalletService;
import p.o.c.w.JsonUtils;
import wallet.resources.R;
import app.common.dialog.loading.LoadingDialog;

import vn.fenbeno.utils.HidingUtil;

/**
 * State lives in public fields shared by the click listeners, the SMS receiver and the inner
 * tasks; which group of fields is filled depends on transferType, and the other group stays at its
 * initial value.
 */
public class TransferOtpFragment extends Fragment {
    /**
     * Code the user entered with spaces removed; assigned only when continue is tapped.
     */
    public String otpValue;
    /**
     * OTP id for the Transaction path: taken from the "otpId" argument and replaced when a
     * resend's TransactionTask returns a valid new id.
     */
    public String otpId = "";
    public String receivePhone = "";
    public String content = "";
    /**
     * Passed unchanged to the result screen when a Transaction transfer succeeds.
     */
    public int sumAmount = 0;
    /**
     * Cached so onCreateView inflates and wires listeners only on its first call; later calls
     * return this same view without re-reading arguments.
     */
    public View rootView;
    public UIV3NavigationBar navigationBar;
    public UIV3TextView warningText;
    public UIV3TextView guideText;
    public UIV3TextView resendText;
    public UIV3Button continueButton;
    public UIV3InputOtpView otpInput;
    /**
     * Only set on the Transaction path, so the branches that use it must run only when
     * transferType is neither 1 nor 2.
     */
    public Transaction transaction;
    public SessionManager2 sessionStore;
    public boolean isQrPromotion = false;
    public boolean isLixi = false;
    /**
     * 1 or 2 selects the IBFT path; any other value, including 0 when the argument is missing,
     * selects the Transaction path.
     */
    public int transferType;
    public TransferIbftRequest transferRequest;
    public TransferIbftResponse transferResponse;
    /**
     * Supplies the otpId that continue sends on the IBFT path; replaced whenever a reply with a
     * valid OTP id arrives.
     */
    public TransferIbftResponseData transferResponseData;
    public CheckActiveFundTransferIbftRequest checkRequest;
    public CheckActiveFundTransferIbftResponse checkResponse;
    public boolean saveRecent;
    public TransferIBFTBank bank;
    /**
     * The 1 lasts only until onCreateView, which overwrites it with getInt and so stores 0 when
     * the argument is absent.
     */
    public int sendWalletAccountType = 1;
    public boolean resendInProgress;
    public UIV3Contacts contacts;
    /**
     * Kept so the resend handler can re-register the receiver with the same filter.
     */
    public IntentFilter smsFilter;

    public TransferOtpFragment() {
    }

    /**
     * Starts an SMS user-consent request and registers smsReceiver to hear its outcome. Passing
     * null as the sender lets a message from any number qualify. Registering with
     * SmsRetriever.SEND_PERMISSION restricts delivery to broadcasters holding that permission.
     * onCreateView wraps the call in a try, so any failure simply leaves the code to be typed by
     * hand.
     */
    public void registerSmsReceiver() {
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        client.startSmsUserConsent(null);
        smsFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * On a SUCCESS status it launches the consent dialog with request code 293, which
     * onActivityResult matches; other status codes, such as a timeout, are ignored and a failed
     * launch is swallowed.
     */
    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent.
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // The fragment's own startActivityForResult is used so the answer comes
                        // back to this fragment's onActivityResult rather than only to the
                        // activity.
                        try {
                            // Show the consent dialog to the user
                            startActivityForResult(consentIntent, 293);
                        } catch (Exception e) {}
                        break;
                }
            }
        }
    };

    /**
     * Only request code 293 is handled, and only when the user approved and data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 293:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Take the OTP out of the consented SMS text
                    try {
                        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        // A message lacking the fixed marker phrase is ignored. Otherwise
                        // substring(6, 13) takes the seven characters at indexes 6 through 12,
                        // since the end index is exclusive. A null message or text shorter than 13
                        // characters throws inside the try and leaves the box unchanged.
                        if (message.contains("ma xac thuc giao dich tai TK Demo Wallet")) {
                            otpInput.setText(WalletUtils.formatGroupsOfFour(message.substring(6, 13)));
                        }
                    } catch (Exception e) {}
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fill_otp, container, false);

            sessionStore = SessionManager2.getInstance(getContext());
            // Defaults to 0, the Transaction path, when no "type" is supplied.
            transferType = getArguments().getInt("type", 0);

            // The IBFT path needs all of these arguments; transferResponse.data is read
            // immediately, so a missing "responseTransfer" throws here.
            if (transferType == 1 || transferType == 2) {
                checkRequest = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
                checkResponse = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");
                transferRequest = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
                transferResponse = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");
                transferResponseData = transferResponse.data;
                saveRecent = getArguments().getBoolean("isSaveRecent");
                bank = (TransferIBFTBank) getArguments().getParcelable("bank");
            } else {
                // Transaction path: the transfer object plus the details shown later on the result
                // screen.
                transaction = (Transaction) getArguments().getSerializable("transaction");
                otpId = getArguments().getString("otpId");
                receivePhone = getArguments().getString("receivePhone");
                content = getArguments().getString("content");
                sumAmount = getArguments().getInt("sumAmount");
                contacts = (UIV3Contacts) getArguments().getSerializable("contact");
                isQrPromotion = getArguments().getBoolean("IS_QR_PROMOTION");
                isLixi = getArguments().getBoolean("IS_LIXI");
            }

            // SMS auto-fill is optional; any failure starting it is swallowed so the screen still
            // loads.
            try {
                registerSmsReceiver();
            } catch (Exception e) {}
            
            // No default is given, so an absent value becomes 0, replacing the field's initial 1.
            sendWalletAccountType = getArguments().getInt("sendWalletAccountType");
            getArguments().getInt("receiveWalletAccountType");

            navigationBar = rootView.findViewById(R.id.navigation);
            navigationBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back in the navigation bar behaves like the system back button.
                    getActivity().onBackPressed();
                }
            });
            warningText = rootView.findViewById(R.id.text_otp_warning);
            guideText = rootView.findViewById(R.id.text_guide);
            resendText = rootView.findViewById(R.id.text_resend_otp);
            continueButton = rootView.findViewById(R.id.button_continue);

            navigationBar.setTittle("Nhập mã OTP");

            // The formatted phone number is found in the sentence with indexOf, and that range
            // gets both a colour span and a bold span; because the number ends the sentence, the
            // range runs from its first character to the end.
            String number = WalletUtils.formatNumberGrouped(sessionStore.getPhone());
            String guide = "Vui lòng nhập mã OTP vừa được gửi đến số điện thoại " + number;
            SpannableString spannable = new SpannableString(guide);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900));

            spannable.setSpan(foregroundColorSpan, guide.indexOf(number), guide.indexOf(number) + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            spannable.setSpan(boldSpan, guide.indexOf(number), guide.indexOf(number) + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            guideText.setText(spannable);

            otpInput = rootView.findViewById(R.id.edit_otp);
            // Numeric input; the hint shows the six-digit layout split by a space.
            otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            otpInput.setFilters(6);
            otpInput.setHintText("000 000");

            // Disabled until the text watcher below counts six digits.
            continueButton.updateState(false, false);

            // Resend acts only after the countdown sets canResend, and only while resendCount is
            // 0. The first accepted tap clears the box, raises resendCount to 1 and greys out the
            // link. Any later tap while canResend is true just makes the link unclickable.
            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    warningText.setVisibility(View.GONE);

                    if (canResend) {
                        if (resendCount == 0) {
                            otpInput.setText("");
                            resendCount++;

                            resendText.setClickable(false);
                            resendText.setTextColor(getResources().getColor(R.color.gray_border));

                            // The network check happens after resendCount was raised, so the
                            // offline branch only shows a dialog.
                            if (NetworkUtils.isNetworkConnected(getContext())) {
                                // begin read sms consent
                                try {
                                    // Unregistering, then starting a new consent request and
                                    // registering again, makes the receiver listen for the SMS
                                    // carrying the new code. The unregister throws when nothing is
                                    // registered, hence its own try.
                                    getActivity().unregisterReceiver(smsReceiver);
                                } catch (Exception err) {}
                                try {
                                    SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
                                    client.startSmsUserConsent(null);
                                    getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
                                } catch (Exception e) {}
                                // OTP id and value go out empty. A reply carrying a valid OTP id
                                // is stored by submitIbftTransfer's onSuccess or by
                                // TransactionTask's "00" branch, and the next continue sends it.
                                try {
                                    resendInProgress = true;
                                    if (transferType == 1 || transferType == 2) {
                                        transferRequest.setOtpId("");
                                        transferRequest.setOtpValue("");
                                        transferRequest.setSendWalletAccountType(sendWalletAccountType);
                                        submitIbftTransfer(transferRequest);
                                    } else {
                                        // The Transaction resend also gets a new transaction id
                                        // from the current time in milliseconds; for example,
                                        // 1700000000000 becomes the string "1700000000000".
                                        transaction.setTransactionId(System.currentTimeMillis() + "");
                                        transaction.setOtpTransferId("");
                                        transaction.setOtpValue("");
                                        new TransactionTask(transaction).execute();
                                    }
                                } catch (Exception e) {}
                            } else if (WalletUtils.isActivityAlive(getActivity())) {
                                // Offline: a one-button dialog explains the network problem
                                // instead of sending anything.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                                dialog.setMessage((CharSequence) getString(R.string.str_network));
                                dialog.setButtonText(getString(R.string.dialog_ok_button));
                                OneButtonDialog.DialogButtonListener buttonListener = new OneButtonDialog.DialogButtonListener(dialog, new ResendDialogDismissListener());
                                dialog.confirmButton.setOnClickListener(buttonListener);
                                dialog.show();
                            }
                        } else {
                            resendText.setClickable(false);
                            return;
                        }
                    }
                }
            });

            otpInput.setOnTextChangeListenner(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped before counting: "123 45" counts as 5 digits and keeps
                    // continue disabled, while "123 456" counts as 6 and enables it.
                    String otp = s.toString().trim().replaceAll(" ", "");

                    if (otp.length() < 6) {
                        continueButton.updateState(false, false);
                    } else {
                        continueButton.updateState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    warningText.setVisibility(View.GONE);
                    // Removing the display spaces sends plain digits, e.g. "123 456" becomes
                    // "123456".
                    otpValue = otpInput.getText().trim().replaceAll(" ", "");

                    if (NetworkUtils.isNetworkConnected(getContext())) {
                        // The IBFT path sends the OTP id from the latest stored response, which a
                        // resend may have replaced. The Transaction path sends the otpId field,
                        // which a resend likewise updates.
                        if (transferType == 1 || transferType == 2) {
                            transferRequest.setOtpValue(otpValue);
                            transferRequest.setOtpId(transferResponseData.otpId);
                            transferRequest.setSendWalletAccountType(sendWalletAccountType);
                            // Continue confirms through IbftTransferTask; resend goes through
                            // submitIbftTransfer instead.
                            new IbftTransferTask(transferRequest).execute();
                        } else {
                            transaction.setOtpValue(otpValue);
                            transaction.setOtpTransferId(otpId);
                            transaction.setSendWalletAccountType(sendWalletAccountType);
                            new TransactionTask(transaction).execute();
                        }
                    } else {
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage((CharSequence) getString(R.string.str_network));
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            OneButtonDialog.DialogButtonListener buttonListener = new OneButtonDialog.DialogButtonListener(dialog, new ContinueDialogDismissListener());
                            dialog.confirmButton.setOnClickListener(buttonListener);
                            dialog.show();
                        } else {
                            // Without a live activity no dialog can be shown, so the case is only
                            // logged.
                            Logger.log("WALLET-DEV", Logger.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });

            otpInput.init();
        }

        return rootView;
    }

    /**
     * Resend path for IBFT. A success carrying a valid OTP id only replaces the stored response,
     * so the user stays here to enter the new code. A success without one means the transfer
     * finished, so the balance is refreshed and the success result screen opens. Failures map the
     * error code to a failure result screen.
     */
    public void submitIbftTransfer(TransferIbftRequest request) {

        JsonUtils.sendRequest(request, getActivity(), new TransferIbftListener() {
            @Override
            public void onSuccess(TransferIbftResponse response) {
                // setup otp
                TransferIbftResponseData data = response.data;
                String otpIdText = String.valueOf(data.getOtpId());
                // String.valueOf turns a null id into "null", so together the checks accept an id
                // only when it is non-null, non-empty and not the text "null".
                boolean isInvalidOtpId = data.getOtpId() == null || "".equalsIgnoreCase(otpIdText) || otpIdText.equals("null");
                if (!isInvalidOtpId) {
                    transferResponse = response;
                    transferResponseData = transferResponse.data;
                } else {
                    // The balance refresh is best effort; a missing data object throws here and is
                    // swallowed so the result screen still opens.
                    try {
                        WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                    } catch (Exception e) {}

                    try {
                        Intent intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing result
                        // screen in the task instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("request", checkRequest);
                        intent.putExtra("response", checkResponse);
                        intent.putExtra("requestTransfer", transferRequest);
                        intent.putExtra("responseTransfer", transferResponse);
                        intent.putExtra("isSaveRecent", saveRecent);
                        intent.putExtra("paymentResult", true);
                        intent.putExtra("bank", bank);
                        intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                        intent.putExtra("time", app.util2.WalletUtils.formatDateTime(app.util2.WalletUtils.currentTimestamp()));
                        // The remaining balance is read from the session after the refresh above,
                        // so it reflects any balance the reply carried.
                        intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                        startActivity(intent);
                    } catch (Exception e) {
                        Logger.log("WALLET-DEV", Logger.LogCategory.UI, "exception = " + e);
                    }
                }
            }

            @Override
            public void onFailure(TransferIbftResponse response) {
                Intent intent;
                // Codes 51, 93 and 98 share one fixed message resource. 117 and any other code
                // look the code up in mainResponseMessages, falling back to the system-error text.
                // 267 shows the server's own description, falling back when it is empty. A null
                // response gets the system-error reason, and every branch adds the bank.
                if (response != null) {
                    if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("51") ||
                            response.getErrorCode().equalsIgnoreCase("93") ||
                            response.getErrorCode().equalsIgnoreCase("98"))) {
                        try {
                            WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                        } catch (Exception e) {}

                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("bank", bank);
                        intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                    } else if ("117".equalsIgnoreCase(response.getErrorCode())) {
                        try {
                            WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                        } catch (Exception e) {}

                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("bank", bank);
                        if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                            intent.putExtra("reason", AppConstants.mainResponseMessages.get(response.getErrorCode()));
                        } else {
                            intent.putExtra("reason", getString(R.string.text_alert_system_error));
                        }
                    } else if ("267".equalsIgnoreCase(response.getErrorCode())) {
                        try {
                            WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                        } catch (Exception e) {}

                        String message = response.getErrorDescription();
                        if (TextUtils.isEmpty(message)) message = getString(R.string.text_alert_system_error);
                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("reason", message);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("bank", bank);
                    } else {
                        try {
                            WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                        } catch (Exception e) {}

                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("paymentResult", false);
                        intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                        intent.putExtra("paymentType", "WALLET");
                        intent.putExtra("type", transferType);
                        intent.putExtra("bank", bank);
                        if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                            intent.putExtra("reason", AppConstants.mainResponseMessages.get(response.getErrorCode()));
                        } else {
                            intent.putExtra("reason", getString(R.string.text_alert_system_error));
                        }
                    }
                } else {
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("reason", getString(R.string.text_alert_system_error));
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", transferType);
                    intent.putExtra("bank", bank);
                }

                startActivity(intent);
            }
        });
    }

    /**
     * Written only by ResendCountdown: false while time remains, true once two minutes have
     * passed.
     */
    public boolean canResend = false;
    /**
     * Created with no looper argument, so it posts ticks to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    public Runnable countdownTask = new ResendCountdown(this);
    /**
     * Set once when the fragment object is created and never reset in this class, so pausing and
     * resuming continue the same two minutes rather than restarting them.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Counts accepted resends; the click handler allows exactly one.
     */
    public int resendCount = 0;

    /**
     * Each run recomputes the remaining time from startTime rather than decrementing a counter, so
     * time spent paused still counts and the display does not drift.
     */
    public class ResendCountdown implements Runnable {

        public TransferOtpFragment owner;

        public ResendCountdown(TransferOtpFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Remaining milliseconds of the two-minute resend wait
            long diff = 120000 - (System.currentTimeMillis() - startTime);

            // Example: 45,500 ms after start, diff is 74,500 and integer division shows (74). At
            // 120,000 ms or later, diff is zero or negative, so the link returns to its normal
            // colour, resend unlocks and no further tick is posted.
            if (diff > 0) {

                canResend = false;

                Spanned text = Html.fromHtml("Gửi lại OTP <font color = red> (" + diff / 1000 + ") </font>");
                // Posting the next tick keeps the loop alive; it stops only when diff runs out or
                // onPause removes the pending callback.
                handler.postDelayed(owner.countdownTask, 1000);
                owner.resendText.setText(text);
            } else {
                owner.resendText.setText("Gửi lại OTP");
                owner.resendText.setTextColor(owner.getResources().getColor(R.color.text_main));
                canResend = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending tick stops the loop while the fragment is not visible.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts the tick loop at once, showing the real remaining seconds.
        startCountdown();
    }

    public void startCountdown() {
        handler.post(countdownTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped because unregisterReceiver throws when the receiver was never registered, for
        // instance if registerSmsReceiver failed.
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {}
    }

    /**
     * Sends a Transaction transfer in the background behind a loading dialog and routes the
     * outcome on the main thread. Continue uses it to confirm with an OTP, and resend uses it to
     * obtain a new OTP id.
     */
    public class TransactionTask extends AsyncTask<String, Void, Result> {
        public final Transaction transaction;
        public LoadingDialog progressDialog;

        public TransactionTask(Transaction transaction) {
            this.transaction = transaction;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public Result doInBackground(String... params) {
            // Runs on the background thread; AsyncTask delivers the returned Result to
            // onPostExecute on the main thread.
            return new WalletService().transfer(transaction);
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(Result result) {

            progressDialog.dismiss();

            Intent intent;

            // Order matters: "00", "05" and the session codes return early. Any other code reaches
            // the failure screens further down unless isLixi is set.
            if (result != null && result.getErrorCode() != null) {

                if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {

                    try {
                        WalletUtils.updateBalanceFromPayment(result.getData());
                    } catch (Exception e) {}

                    String otpIdText = String.valueOf(result.getOtpId());
                    boolean isInvalidOtpId = result.getOtpId() == null || "".equalsIgnoreCase(otpIdText) || otpIdText.equals("null");
                    // A valid OTP id means a resend succeeded: the new id is stored in both the
                    // field and the transaction, and the user stays here.
                    if (!isInvalidOtpId) {
                        otpId = result.getOtpId();
                        TransferOtpFragment.this.transaction.setOtpTransferId(result.getOtpId());
                        return;
                    }

                    // Successful transfers with isQrPromotion or isLixi set open no result screen
                    // here.
                    if (isQrPromotion || isLixi) return;

                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("typeTransfer", "TRANSFER");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("sumAmount", sumAmount);
                    intent.putExtra("sendAccount", sessionStore.getPhone());
                    intent.putExtra("receiveAccount", receivePhone);
                    intent.putExtra("content", content);
                    intent.putExtra("contact", contacts);
                    intent.putExtra("paymentResult", true);
                    intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                    intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
                    intent.putExtra("time", app.util2.WalletUtils.formatDateTime(app.util2.WalletUtils.currentTimestamp()));
                    intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                    startActivity(intent);

                    return;

                } else if (result.getErrorCode().equalsIgnoreCase("05")) {
                    // "05" keeps the user on this screen to retry, showing the mapped message or a
                    // built-in sentence when none is mapped.
                    String message = AppConstants.mainResponseMessages.get(result.getErrorCode()) == null ?
                            "Mã xác thực không chính xác. Bạn vui lòng nhập lại." :
                            AppConstants.mainResponseMessages.get(result.getErrorCode());

                    warningText.setText(message);
                    warningText.setVisibility(View.VISIBLE);
                    return;
                } else if (result.getErrorCode().equalsIgnoreCase("112") || result.getErrorCode().equalsIgnoreCase("111") || result.getErrorCode().equalsIgnoreCase("900")) {
                    SessionManager2.getInstance(getActivity()).setLoggedIn(false);
                    WalletUtils.showSessionExpiredDialog(getActivity(), result.getErrorCode());
                    return;
                }

                if (isLixi) return;

            } else {
                // A null result or null error code opens a generic system-error failure screen,
                // unless isLixi is set.
                if (isLixi) return;

                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("reason", getString(R.string.text_alert_system_error));
                intent.putExtra("typeTransfer", "TRANSFER");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", transferType);
                intent.putExtra("contact", contacts);
                intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
                startActivity(intent);
                return;
            }

            // Codes 51, 93 and 98 use the fixed support message; other codes use
            // mainResponseMessages, falling back to the system-error text.
            if (result.getErrorCode() != null && (result.getErrorCode().equalsIgnoreCase("51") || result.getErrorCode().equalsIgnoreCase("93") || result.getErrorCode().equalsIgnoreCase("98"))) {
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", transferType);
                intent.putExtra("contact", contacts);
                intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                startActivity(intent);
                return;
            }

            intent = new Intent(getActivity(), ActivityPaymentResult.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("paymentResult", false);
            if (AppConstants.mainResponseMessages.get(result.getErrorCode()) != null) {
                intent.putExtra("reason", AppConstants.mainResponseMessages.get(result.getErrorCode()));
            } else {
                intent.putExtra("reason", getString(R.string.text_alert_system_error));
            }
            intent.putExtra("typeTransfer", "TRANSFER");
            intent.putExtra("paymentType", "WALLET");
            intent.putExtra("type", transferType);
            intent.putExtra("contact", contacts);
            intent.putExtra("IS_QR_PROMOTION", isQrPromotion);
            startActivity(intent);
        }
    }

    /**
     * Confirms an IBFT transfer with the OTP by posting JSON over HTTP. Replies are routed like in
     * submitIbftTransfer, except that failure screens get no bank extra.
     */
    public class IbftTransferTask extends AsyncTask<String, Void, TransferIbftResponse> {
        public LoadingDialog progressDialog;
        public TransferIbftRequest request;

        public IbftTransferTask(TransferIbftRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new LoadingDialog(getActivity());
            progressDialog.show();
        }

        @Override
        public TransferIbftResponse doInBackground(String... params) {
            // data from URL
            String result = "";
            InputStream in = null;
            DefaultHttpClient httpclient = null;
            TransferIbftResponse value = null;
            // A new request id and a 14-digit yyyyMMddHHmmss timestamp are made on each execution
            // and written into the request before signing, so the signature covers them.
            String requestId = UUID.randomUUID().toString();
            String requestDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            try {
                httpclient = new DefaultHttpClient();
                // If serviceNameMap has an entry for this path, it is inserted as an extra segment
                // with a trailing slash; otherwise the path follows rest/wallet/ directly.
                String serviceId = (AppConstants.serviceNameMap.get("transaction/fundTransferIbftRequest_V11") == null) ? "" : AppConstants.serviceNameMap.get("transaction/fundTransferIbftRequest_V11") + "/";
                String URL = WalletUtils.serverUrl("rest/wallet/") + serviceId + "transaction/fundTransferIbftRequest_V11";
                HttpPost httpRequest = new HttpPost(URL);

                Log.e("------API", URL);

                request.setRequestDate(requestDate);
                request.setRequestId(requestId);
                // secureCode is the SHA-256 hex of these fields joined by "|" in this fixed order,
                // with an empty slot between transferAmount and requestId (the "||") and the key
                // from HidingUtil last. Changing the order, the separators or any signed field
                // after this point changes the value.
                request.setSecureCode(app.util2.WalletUtils.sha256Hex(request.getReceiveAcc() + "|" + request.getReceiveBankCode() + "|"
                        + request.getReceiveType() + "|" + request.getSendPhoneNumber() + "|" + request.getSendWalletUserId() + "|"
                        + request.getSendWalletId() + "|" + request.getSendWalletAccountType() + "|" + request.getTransferAmount() + "||"
                        + request.getRequestId() + "|" + request.getRequestDate() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet())));

                // The JSON body carries the signed fields plus unsigned ones such as the names,
                // transfer content and OTP, along with secureCode itself.
                JSONObject data = new JSONObject();

                data.put("requestDate", request.getRequestDate());
                data.put("requestId", request.getRequestId());
                data.put("receiveAcc", request.getReceiveAcc());
                data.put("receiveBankCode", request.getReceiveBankCode());
                data.put("receiveType", request.getReceiveType());
                data.put("sendWalletId", request.getSendWalletId());
                data.put("sendWalletUserId", request.getSendWalletUserId());
                data.put("sendPhoneNumber", request.getSendPhoneNumber());
                data.put("sendWalletAccountType", request.getSendWalletAccountType());
                data.put("sendName", request.getSendName());
                data.put("receiveName", request.getReceiveName());
                data.put("transferContent", request.getTransferContent());
                data.put("transferAmount", request.getTransferAmount());
                data.put("receiveBankName", request.getReceiveBankName());
                data.put("otpId", request.getOtpId());
                data.put("otpValue", request.getOtpValue());
                data.put("secureCode", request.getSecureCode());

                String json = data.toString();

                StringEntity params1 = new StringEntity(json);
                httpRequest.setEntity(params1);
                httpRequest.setHeader("Accept", "application/json");
                httpRequest.setHeader("Content-type", "application/json");
                httpRequest.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
                httpRequest.setHeader("OTP-VERSION", "v2.0.0");
                // X-Auth-Token is added only when the session holds a non-empty linked-account
                // value.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null &&
                        !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httpRequest.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }
                httpRequest.setHeader("Device-Info", app.util2.WalletUtils.buildSignature());

                HttpResponse httpResponse = httpclient.execute(httpRequest);
                HttpEntity entity = httpResponse.getEntity();
                in = entity.getContent();

                if (in != null) {
                    result = TransactionService.readStream(in);
                } else {
                    result = null;
                }

            } catch (Exception ex) {
                Log.d("InputStream", ex.getLocalizedMessage());
            } finally {
                // The stream close and the connection-manager shutdown run on every outcome,
                // releasing this call's client.
                try {
                    if (in != null) in.close();
                } catch (Exception e) {}
                if (httpclient != null) httpclient.getConnectionManager().shutdown();
            }

            Log.e("------Result", result);

            try {
                // A body that does not parse as TransferIbftResponse leaves value null instead of
                // throwing.
                value = new Gson().fromJson(result, TransferIbftResponse.class);
            } catch (Exception e) {}

            return value;
        }

        @Override
        public void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        public void onPostExecute(TransferIbftResponse response) {

            progressDialog.dismiss();

            // Hiding the keyboard is wrapped so a failure there never blocks result handling.
            try {
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception e) {}

            Intent intent;

            if (response != null && response.getErrorCode() != null) {

                // With "00" and a valid OTP id, only the stored response is replaced and the user
                // stays here. Without a valid id, the transfer is complete and the success screen
                // opens. Either way the method returns.
                if (response.getErrorCode().equalsIgnoreCase("00")) {

                    // setup otp
                    TransferIbftResponseData data = response.data;
                    String otpIdText = String.valueOf(data.getOtpId());
                    boolean isInvalidOtpId = data.getOtpId() == null || "".equalsIgnoreCase(otpIdText) || otpIdText.equals("null");
                    if (!isInvalidOtpId) {
                        transferResponse = response;
                        TransferOtpFragment.this.transferResponseData = TransferOtpFragment.this.transferResponse.data;
                    } else {
                        try {
                            WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                        } catch (Exception e) {}

                        try {
                            intent = new Intent(getActivity(), ActivityPaymentResult.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                            intent.putExtra("paymentType", "WALLET");
                            intent.putExtra("request", checkRequest);
                            intent.putExtra("response", checkResponse);
                            intent.putExtra("requestTransfer", transferRequest);
                            intent.putExtra("responseTransfer", transferResponse);
                            intent.putExtra("isSaveRecent", saveRecent);
                            intent.putExtra("paymentResult", true);
                            intent.putExtra("bank", bank);
                            intent.putExtra("sendWalletAccountType", sendWalletAccountType);
                            intent.putExtra("time", app.util2.WalletUtils.formatDateTime(app.util2.WalletUtils.currentTimestamp()));
                            intent.putExtra("remainBalance", SessionManager2.getInstance(getActivity()).getAvailableBalance2());
                            startActivity(intent);
                        } catch (Exception e) {
                            Logger.log("WALLET-DEV", Logger.LogCategory.UI, "exception = " + e);
                        }
                    }

                    return;
                }

                // Codes 51, 93 and 98 show the fixed support message after a best-effort balance
                // refresh.
                if (response.getErrorCode() != null && (response.getErrorCode().equalsIgnoreCase("51") ||
                        response.getErrorCode().equalsIgnoreCase("93") ||
                        response.getErrorCode().equalsIgnoreCase("98"))) {
                    progressDialog.dismiss();
                    try {
                        WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                    } catch (Exception e) {}

                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", transferType);
                    intent.putExtra("reason", getString(R.string.text_alert_cskh_error));
                    startActivity(intent);
                    return;

                } else if (response.getErrorCode().equalsIgnoreCase("117")) {

                    progressDialog.dismiss();
                    try {
                        WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                    } catch (Exception e) {}

                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", transferType);
                    if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                        intent.putExtra("reason", AppConstants.mainResponseMessages.get(response.getErrorCode()));
                    } else {
                        intent.putExtra("reason", getString(R.string.text_alert_system_error));
                    }
                    startActivity(intent);

                    return;

                } else if (response.getErrorCode().equalsIgnoreCase("267")) {

                    progressDialog.dismiss();
                    try {
                        WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                    } catch (Exception e) {}

                    // "267" shows the server's own description; an empty or null one falls back to
                    // the system-error text.
                    String message = response.getErrorDescription();
                    if (TextUtils.isEmpty(message)) message = getString(R.string.text_alert_system_error);
                    intent = new Intent(getActivity(), ActivityPaymentResult.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("paymentResult", false);
                    intent.putExtra("reason", message);
                    intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                    intent.putExtra("paymentType", "WALLET");
                    intent.putExtra("type", transferType);
                    startActivity(intent);
                    return;
                }

                // Any other code uses the mapped message or the system-error fallback; the shared
                // startActivity after the if/else opens it.
                progressDialog.dismiss();
                try {
                    WalletUtils.updateBalanceFromPayment(response.data.getAvailableBalance());
                } catch (Exception e) {}
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", transferType);
                if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                    intent.putExtra("reason", AppConstants.mainResponseMessages.get(response.getErrorCode()));
                } else {
                    intent.putExtra("reason", getString(R.string.text_alert_system_error));
                }
            } else {
                // A null response or null error code opens a generic system-error failure screen.
                intent = new Intent(getActivity(), ActivityPaymentResult.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("paymentResult", false);
                intent.putExtra("reason", getString(R.string.text_alert_system_error));
                intent.putExtra("typeTransfer", "TRANSFER_IBFT");
                intent.putExtra("paymentType", "WALLET");
                intent.putExtra("type", transferType);
            }
            startActivity(intent);
        }
    }
}

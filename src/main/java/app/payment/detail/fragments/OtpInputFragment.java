/*
 * Collects a six-digit OTP for a pending payment, sends it with a debit request on a background
 * task, and routes the user by the response code. onCreate reads the linked account from the
 * session and builds a device fingerprint. onCreateView reads the payment context from the
 * arguments bundle, builds the error and hotline dialogs, and wires the pin entry. Once a full pin
 * is entered, the listener checks connectivity, shows the loading dialog and starts DebitTask.
 * DebitTask dismisses the loading dialog, then either refreshes wallet info and opens the success
 * screen or shows one of the prebuilt dialogs.
 */
package app.payment.detail.fragments;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.json.JsonParser;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.qr.fragments.QrContent2;
import app.session.SessionManager2;
import app.res2.AppResources;
import app.callback.ActionCallback;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog3;
import app.dialog.ConfirmDialog3.ConfirmNegativeListener;
import app.dialog.ConfirmDialog3.ConfirmPositiveListener;
import app.dialog.MessageDialog.DialogButtonListener;
import app.ui.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;

public class OtpInputFragment extends Fragment {
    public static final String TAG = OtpInputFragment.class.getName();

    /**
     * Assigned in onCreateView; the pin listener uses it as the view whose keyboard is hidden.
     */
    public PinEntryEditText pinEntry;
    /**
     * Shown just before DebitTask starts and dismissed first thing in onPostExecute, so it never
     * outlives a response.
     */
    public LoadingDialog progressDialog = null;
    public String phoneNumber = "";
    /**
     * Taken from the "sumAmount" argument, which reads as 0 when the key is absent, and forwarded
     * unchanged to the success screen.
     */
    public int sumAmount = 0;

    /**
     * Overwritten by the "otpId" argument, which becomes null rather than empty when that key is
     * missing; sent as the first field of the debit request.
     */
    public String otpId = "";
    /**
     * Keeps this empty instance unless the arguments carry one; the success path stamps the
     * transaction id on it before passing it on.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();

    public QrContent2 qrContent;
    public int sumAmountGiftCard = 0;
    public String customerId = "";

    /**
     * Read in onCreate for the login state, phone number and linked account.
     */
    public SessionManager2 session = SessionManager2.getInstance(getActivity());
    /**
     * Stays empty when the session is not logged in; it is still sent in every debit request.
     */
    public String accountId = "";

    /**
     * Copy of the session phone number, used both for the masked description and as the key for
     * the wallet info refresh after a successful debit.
     */
    public String msisdn = "";
    /**
     * Built once in onCreate and sent with each debit request.
     */
    public String deviceFingerprint = "";
    public String otpValue = "";

    /**
     * Both dialog fields are assigned twice in onCreateView, and DebitTask shows whichever
     * instance was assigned last.
     */
    public ConfirmDialog3 hotlineDialog;
    public MessageDialog otpErrorDialog;
    /**
     * Holds only the most recent task; each completed pin creates a new one.
     */
    public DebitTask debitTask;
    /**
     * Supplies the merchant order id when the pin is submitted, so the "createTransactionResponse"
     * argument must be present by then.
     */
    public CreateTransactionResponse createTransactionResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater hiddenInflater = LayoutInflater.from(getActivity());
        View view = hiddenInflater.inflate(AppResources.LayoutRes.signup_fragment_input_otp, container, false);
        SessionManager2.getInstance(getActivity()).getWalletId();

        progressDialog = new LoadingDialog(getActivity());

        // This first error dialog's OK button leaves the screen through the activity's back
        // handling.
        BaseDialog<MessageDialog> bd = new MessageDialog(getActivity());
        bd.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        MessageDialog md = (MessageDialog) bd;
        md.okButton.setOnClickListener(new DialogButtonListener(md, new ActionCallback() {
        	@Override
        	public void onAction() {
        		getActivity().onBackPressed();
        	}
        }));
        md.setMessage(getString(AppResources.StringIds.dialog_ok_button));
        otpErrorDialog = md;

        // Not cancelable, so the user can only leave it through one of its two buttons.
        ConfirmDialog3 cd = new ConfirmDialog3(getActivity());
        cd.setCancelable(false);
        cd.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title));

        if (cd.positiveButton != null) {
            cd.positiveButton.setText("Bỏ qua");
        }

        if (cd.negativeButton != null) {
            cd.negativeButton.setText("Gọi ngay");
            cd.negativeButton.setVisibility(View.VISIBLE);
        }

        // Going home with NEW_TASK and CLEAR_TASK empties the back stack, so pressing back cannot
        // return to this payment flow.
        cd.positiveButton.setOnClickListener(new ConfirmPositiveListener(cd, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        cd.negativeButton.setOnClickListener(new ConfirmNegativeListener(cd, new ActionCallback() {
            @Override
            public void onAction() {
                progressDialog.dismiss();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:00000000"));
                startActivity(callIntent);
            }
        }));

        hotlineDialog = cd;
        // Only these two reads are guarded; if they throw, otpId and createTransactionResponse
        // keep their previous values.
        try {
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
        } catch (Exception ex) {

        }
        getArguments().getString("serviceType");
        phoneNumber = SessionManager2.getInstance(getActivity()).getPhone();
        SessionManager2.getInstance(getActivity()).getUserId();
        sumAmount = getArguments().getInt("sumAmount");
        // Checked before casting so the default instance survives when the caller passes no
        // "topupSuccess".
        if (getArguments().getSerializable("topupSuccess") != null) {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
        }
        DebitRequest debitRequest = (DebitRequest) getArguments().getSerializable("debitRequest");
        getArguments().getString("provinceId");
        getArguments().getString("otpId");
        DebitUsingGiftCardRequest debitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
        sumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
        // May be null when the caller passes no QR content; it is forwarded as is to the success
        // screen.
        qrContent = (QrContent2) getArguments().getSerializable("qrContent");
        customerId = getArguments().getString("customerId");
        getArguments().getString("paymentType");
        getArguments().getInt("fee");
        if (getArguments().getString("feePercent") != null) {
            getArguments().getString("feePercent");
        }
        msisdn = phoneNumber;
        // Masked phone number shown in the OTP description
        String starNumberString = "******";
        if (msisdn.length() > 5) {
            StringBuilder subString = AppHelper.newBuilderFromString(starNumberString);
            starNumberString = AppHelper.appendSubstringToEnd(msisdn, 6, subString);
        }
        // Starts empty; the helper joins the description resource, two spaces and the masked
        // number into it.
        StringBuilder strr = new StringBuilder();
        TextView tvOtpDes = view.findViewById(AppResources.ViewIds.tvOtpDes);
        tvOtpDes.setText(AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), AppResources.StringIds.input_otp_des, strr, "  ", starNumberString));

        ImageView back = view.findViewById(AppResources.ViewIds.backImg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView invalidPhoneError = view.findViewById(AppResources.ViewIds.invalid_phone_error);
        pinEntry = view.findViewById(AppResources.ViewIds.txt_pin_entry1);

        // Numeric keyboard with a six-character limit, matching the OTP length the listener
        // submits.
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinEntry.setMaxLength(6);
        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.clearText();
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    // The keyboard is hidden before any dialog so it does not cover it.
                    WalletUtils.hideKeyboard(getActivity(), pinEntry);
                    otpValue = pin.toString();

                    // When offline, the request is not sent and the loading dialog is never shown.
                    // The message's OK action does nothing, so the user stays here and can
                    // re-enter the pin.
                    if (!NetworkUtils.isConnected(getActivity())) {
                        Logger.log(TAG, Logger.LogCategory.UI, "Network is not available");
                        // The dialog is created only while the activity is still usable; otherwise
                        // the failure is just logged.
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            BaseDialog<MessageDialog> bd = new MessageDialog(getContext());
                            bd.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
                            bd.setMessage(getString(AppResources.StringIds.str_network));
                            MessageDialog md = (MessageDialog) bd;
                            md.okButton.setOnClickListener(new DialogButtonListener(md, new ActionCallback() {
                            @Override
                            public void onAction() {
                            }
                        }));
                            md.okButton.setText(getString(AppResources.StringIds.dialog_ok_button));
                            md.show();
                        } else {
                            Logger.log(TAG, Logger.LogCategory.UI, "Activity is not valid.");
                        }
                        return;
                    }
                    progressDialog.show();
                    // Arguments in order: OTP id, merchant order id, entered pin, two empty
                    // strings, linked account id and device fingerprint.
                    CoreAppDebitRequestWithOtp coreAppDebitRequest = new CoreAppDebitRequestWithOtp(otpId, createTransactionResponse.getMerchantOrderId()
                            , otpValue, "", "", accountId, deviceFingerprint);

                    // Nothing cancels an earlier task, so entering a second pin while one is
                    // running sends a second request.
                    debitTask = new DebitTask(coreAppDebitRequest);
                    debitTask.execute();
                }
            });
        }
        // Replaces the error dialog built above; its OK button also goes back, and this instance
        // is the one DebitTask reuses.
        BaseDialog<MessageDialog> bd1 = new MessageDialog(getActivity());

        md = (MessageDialog) bd1;
        if (md.okButton != null) {
            md.okButton.setText("Bỏ qua");
            md.okButton.setVisibility(View.VISIBLE);
        }

        md.setTitle(getString(AppResources.StringIds.phone_ban_dialog_title));
        md.okButton.setOnClickListener(new DialogButtonListener(md, new ActionCallback() {
        	@Override
        	public void onAction() {
        		getActivity().onBackPressed();
        	}
        }));
        otpErrorDialog = md;

        // Replaces the first hotline dialog. Unlike that one, its buttons do not dismiss the
        // loading dialog, because onPostExecute has already done so before showing it.
        cd = new ConfirmDialog3(getActivity());
        cd.setCancelable(false);
        cd.setTitle(getResources().getString(AppResources.StringIds.phone_ban_dialog_title));

        if (cd.positiveButton != null) {
            cd.positiveButton.setText("Bỏ qua");
        }

        if (cd.negativeButton != null) {
            cd.negativeButton.setText("Gọi ngay");
            cd.negativeButton.setVisibility(View.VISIBLE);
        }

        cd.positiveButton.setOnClickListener(new ConfirmPositiveListener(cd, new ActionCallback() {
            @Override
            public void onAction() {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }));

        cd.negativeButton.setOnClickListener(new ConfirmNegativeListener(cd, new ActionCallback() {
            @Override
            public void onAction() {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:00000000"));
                startActivity(callIntent);
            }
        }));

        hotlineDialog = cd;
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView in the fragment lifecycle, so accountId and deviceFingerprint
        // are set before any pin can be entered.
        super.onCreate(savedInstanceState);
        if (session.isLoggedIn()) {
            phoneNumber = session.getPhone();
            session.getAvailableBalance2();

            accountId = session.getLinkedAccount();
        }
        // Device identifier sent along with the debit request
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String address = info.getMacAddress();
        // Pipe-separated layout: with UUID U, serial S, release R and MAC M, and the helper
        // appending its four pieces in order, the result is U|U|S|R|M|1|U.
        StringBuilder deviceIDBuilder = new StringBuilder();
        deviceIDBuilder.append(WalletUtils.getUuid((Context) getActivity()));
        deviceIDBuilder.append("|");
        deviceIDBuilder.append(WalletUtils.getUuid((Context) getActivity()));
        deviceIDBuilder.append("|");
        deviceIDBuilder.append(Build.SERIAL);
        deviceIDBuilder.append("|");
        AppHelper.appendFourStrings(deviceIDBuilder
                , Build.VERSION.RELEASE, "|", address, "|" + "1" + "|");
        deviceIDBuilder.append(WalletUtils.getUuid((Context) getActivity()));
        deviceFingerprint = deviceIDBuilder.toString();
    }

    /**
     * Ignores its execute parameters; the request comes in through the constructor.
     */
    public class DebitTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {
        public CoreAppDebitRequestWithOtp request;

        public DebitTask(CoreAppDebitRequestWithOtp request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Runs off the main thread; a null result is handled in onPostExecute like a missing
            // error code.
            WalletService walletService = new WalletService();
            CheckTransactionStatusResponseV2 resp = walletService.coreAppDebitDiscountMerchantWithOtp(request);
            return resp;
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 response) {
            // Dismissed before the detach check, so the loading dialog closes even if the fragment
            // has lost its activity.
            progressDialog.dismiss();
            if (getActivity() == null) {
                return;
            }
            // Defaults for the non-success branches: the error dialog and a generic busy message,
            // which each branch then overrides or keeps.
            BaseDialog dialog = otpErrorDialog;
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // "00" is the only code that leads to the success screen. It returns early, so no
                // dialog is shown, and a parse or setup exception is only logged.
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    StringBuilder msg = AppHelper.newBuilderFromString("data = ");
                    AppHelper.logTransactionErrorCode(response, msg, TAG, Logger.LogCategory.UI);
                    try {
                        JsonParser parser = new JsonParser();
                        DebitObject debitObject = parser.fromJson(response.getResponseData(), DebitObject.class);
                        // Wallet info for this phone number is refreshed before navigating; the
                        // success screen opens only from the onSuccess callback.
                        WalletInfoTask walletInfoTask = new WalletInfoTask(msisdn, true,
                                getActivity(), new WalletInfoTask.WalletInfoCallback() {
                            @Override
                            public void onSuccess(WalletUserResponse walletUserResponse) {
                                Logger.log(TAG, Logger.LogCategory.UI, "Thanh cong");
                                // The extras carry the original payment context, plus the fixed
                                // payment type "QRCODE_TYPE1" and the new transaction id. The
                                // flags clear the task so back cannot reach the OTP screen.
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                topupSuccess.setTransactionId(debitObject.getTransactionId());
                                intent.putExtra("topupSuccess", topupSuccess);
                                intent.putExtra("paymentType", "QRCODE_TYPE1");
                                intent.putExtra("sumAmountGiftCard", sumAmountGiftCard);
                                intent.putExtra("qrContent", qrContent);
                                intent.putExtra("customerId", customerId);
                                intent.putExtra("sumAmount", sumAmount);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(String message) {
                                // A failed wallet refresh shows the login dialog with the returned
                                // message instead of the success screen.
                                WalletUtils.showLoginDialog(getActivity(), message);
                            }

                            @Override
                            public void onDone() {
                            }
                        });
                        walletInfoTask.execute();
                    } catch (Exception ex) {
                        StringBuilder msg2 = AppHelper.newBuilderFromString("exception = ");
                        AppHelper.logExceptionMessageToSinkAlt(ex, msg2, TAG, Logger.LogCategory.UI);
                    }
                    return;
                } else if (response.getErrorCode().equalsIgnoreCase("98")) {
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    dialog = hotlineDialog;
                    message = "Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 00000000 (nhánh 3) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)";
                    dialog.setMessage(message);
                } else if (response.getErrorCode().equalsIgnoreCase("05")) {
                    dialog = otpErrorDialog;
                    if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                        message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                    }
                    ((MessageDialog) dialog).setMessage(message);
                    ((MessageDialog) dialog).okButton.setOnClickListener(new DialogButtonListener((MessageDialog) dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                } else {
                    // Any other code shows the mapped message or the busy default, and OK goes
                    // back.
                    WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                    dialog = otpErrorDialog;
                    if (AppConstants.mainResponseMessages.get(response.getErrorCode()) != null) {
                        message = AppConstants.mainResponseMessages.get(response.getErrorCode());
                    }
                    dialog.setMessage(message);
                    ((MessageDialog) dialog).okButton.setOnClickListener(
                            new DialogButtonListener((MessageDialog) dialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().onBackPressed();
                                }
                            }));
                }
            } else {
                // Reached when the response or its error code is null; the message is always the
                // busy text, and OK goes back.
                WalletUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                dialog = otpErrorDialog;
                dialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                ((MessageDialog) dialog).okButton.setOnClickListener(new DialogButtonListener((MessageDialog) dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        getActivity().onBackPressed();
                    }
                }));
            }
            // A single show call for every non-success branch, using whichever dialog and message
            // that branch chose.
            dialog.show();
        }
    }
}

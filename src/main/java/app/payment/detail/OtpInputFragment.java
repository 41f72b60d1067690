/*
 * Collects the one-time code for a payment, sends it with order and device details as a debit
 * request, and turns the outcome into a dialog or the success screen. onCreate reads the stored
 * phone and linked account and builds the device string. onCreateView then reads the arguments,
 * builds the reusable dialogs, derives the transaction key and listens for a completed PIN. Each
 * completed PIN entered while the network is up starts a new DebitTask. Its result picks a dialog
 * or, on success, a wallet refresh whose PaymentResultCallback opens the success screen.
 */
package app.payment.detail;

import app.callback.ActionCallback;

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

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.Logger.LogCategory;
import app.common.log.NetworkUtils;
import app.util2.WalletUtils;
import app.core.otp.api.WalletInfoTask;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.wallet.api.WalletService;

import app.ui.dialog4.DialogDismissClickListenerAlt;
import app.ui.dialog4.DialogDismissClickListener;

public class OtpInputFragment extends Fragment {
    public static final String TAG = OtpInputFragment.class.getName();

    /**
     * Shared message dialog that DebitTask reuses for missing and unmapped results; its message is
     * replaced before each show.
     */
    public app.ui.dialog4.MessageDialog phoneBanDialog;
    public PinEntryEditText pinEntry;
    /**
     * Loading dialog shown while a debit request runs; it is dismissed in onPostExecute and by the
     * result dialog's negative button.
     */
    public app.common.dialog.loading.LoadingDialog tracker = null;
    /**
     * Holds only the most recently started task; each PIN entry replaces it.
     */
    public DebitTask debitTask;
    /**
     * Derived in onCreateView from the redirect order and the created transaction, and sent with
     * every debit request.
     */
    public String transactionKey = "";
    /**
     * Read from the arguments; Bundle.getString yields null when the key is absent.
     */
    public String otpId = "";
    /**
     * Set from the session store in onCreate; used to mask the prompt and to refresh the wallet
     * after a successful debit.
     */
    public String phoneNumber = "";
    /**
     * Overwritten by the argument in onCreateView, which can leave null when the key is absent;
     * PaymentResultCallback forwards it to the success screen.
     */
    public TopupSuccess topupSuccess = new TopupSuccess();
    public SessionManager2 dataStore;
    public String enteredOtp = "";
    public VnTripGetUrlRedirectResponse urlRedirectResponse;
    public CreateTransactionResponse createTransactionResponse;
    /**
     * Two-button dialog shown for error code 98: one button goes home, the other opens the dialer.
     */
    public app.ui.dialog4.ImageTwoButtonDialog resultDialog;
    /**
     * Pipe-separated device string built in onCreate and sent with each debit request.
     */
    public String deviceInfo = "";
    /**
     * Linked account value from the session store, sent in the request's session field.
     */
    public String sessionId = "";
    /**
     * Gift card total from the arguments (0 when absent), passed on to the success screen.
     */
    public int giftCardSum = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.signup_fragment_input_otp, container, false);
        tracker = new app.common.dialog.loading.LoadingDialog(getActivity());
        ImageView backImg = (ImageView) view.findViewById(AppResources.IdRes.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // All argument reads share one try. A null Bundle or a wrong type throws, the later reads
        // are skipped, those fields keep their defaults, and the exception is only logged.
        try {
            topupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            giftCardSum = getArguments().getInt("sumAmountGiftCard", 0);

        } catch (Exception ex) {
             AppHelper.logExceptionMessageToSinkAlt(ex, new StringBuilder("====ex = "), TAG, LogCategory.UI);
        }

        // Six asterisks stand in for the phone. When the stored phone has more than five
        // characters, AppHelper receives the phone, 6 and a builder seeded with the asterisks to
        // form the shown value; shorter or empty numbers show only the asterisks.
        String p = "******";
        if (phoneNumber.length() > 5) {
            StringBuilder builder = AppHelper.newBuilderFromString(p);
            p = AppHelper.appendSubstringToEnd(phoneNumber, 6, builder);
        }

        TextView textView = (TextView) view.findViewById(AppResources.IdRes.tvOtpDes);
        StringBuilder builder = new StringBuilder();
        // The prompt combines the input_otp_des resource with the suffixes of two spaces and the
        // masked phone.
        String otpDes = AppHelper.appendResourceStringWithSuffixes(getActivity().getResources(), AppResources.StringRes.input_otp_des, builder, "  ", p);
        textView.setText(otpDes);

        // The shared dialog is built once: it gets its title and OK button here, and DebitTask
        // sets its message later.
        app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> hideDialogBuilder = new app.ui.dialog4.MessageDialog(getContext());
        hideDialogBuilder.setTitle(getString(AppResources.StringRes.phone_ban_dialog_title));
        app.ui.dialog4.MessageDialog checkPhoneResultDialog = (app.ui.dialog4.MessageDialog) hideDialogBuilder;
        DismissAction okAction = new DismissAction();
        checkPhoneResultDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(checkPhoneResultDialog, okAction));
        String ok = getString(AppResources.StringRes.dialog_ok_button);
        checkPhoneResultDialog.setButtonText(ok);
        phoneBanDialog = checkPhoneResultDialog;

        pinEntry = (PinEntryEditText) view.findViewById(AppResources.IdRes.txt_pin_entry1);
        pinEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Numeric input with six digits to complete the code.
        pinEntry.setMaxLength(6);

        // Example: order number A1, amount 5000 and transaction id T9 give 17#A15000#T9; order
        // number and amount are joined directly.
        transactionKey = "17#" + urlRedirectResponse.getOrderNumber() + urlRedirectResponse.getTransAmount() + "#" + createTransactionResponse.getTransactionId();

        if (pinEntry != null) {
            pinEntry.setAnimateText(false);
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence pin) {
                    Logger.log(TAG, LogCategory.UI, " onPinEntered");
                    // Stored in the field so the request below carries it.
                    enteredOtp = pin.toString();

                    // call api
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        tracker.show();
                        // Fields in order: OTP id, merchant order id of the created transaction,
                        // entered code, transaction key, an empty string, session id and device
                        // string.
                        CoreAppDebitRequestWithOtp dataRequest = new CoreAppDebitRequestWithOtp(otpId,
                                createTransactionResponse.getMerchantOrderId(),
                                enteredOtp,
                                transactionKey,
                                "",
                                sessionId,
                                deviceInfo);
                        debitTask = new DebitTask(dataRequest);
                        // AsyncTask runs the call off the main thread; the tracker stays up until
                        // onPostExecute dismisses it.
                        debitTask.execute(new String[0]);
                    } else {
                        Logger.write(TAG, LogCategory.UI, "Network is not available");
                        // Without network no request is sent and the tracker is not shown; a new
                        // dialog with the network message is built only while the activity is
                        // alive.
                        if (WalletUtils.isActivityAlive(getActivity())) {
                            app.ui.dialog4.BaseDialog<app.ui.dialog4.MessageDialog> hideDialogBuilder = new app.ui.dialog4.MessageDialog(getContext());
                            hideDialogBuilder.setTitle(getString(AppResources.StringRes.phone_ban_dialog_title));
                            hideDialogBuilder.setMessage(getString(AppResources.StringRes.str_network));
                            app.ui.dialog4.MessageDialog checkPhoneResultDialog = (app.ui.dialog4.MessageDialog) hideDialogBuilder;
                            // Its OK action is a no-op RetryDismissAction, so the user simply
                            // enters the code again.
                            RetryDismissAction okAction = new RetryDismissAction();
                            checkPhoneResultDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(checkPhoneResultDialog, okAction));
                            String ok = getString(AppResources.StringRes.dialog_ok_button);
                            checkPhoneResultDialog.setButtonText(ok);
                            checkPhoneResultDialog.show();
                        }else {
                            Logger.write(TAG, LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }

        // Result dialog for code 98, set not cancelable so that one of its two buttons closes it.
        app.ui.dialog4.ImageTwoButtonDialog dialogBuilder1 = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
        dialogBuilder1.setCancelable(false);
        dialogBuilder1.setTitle(getResources().getString(AppResources.StringRes.phone_ban_dialog_title));

        app.ui.dialog4.ImageTwoButtonDialog confirmDialog = dialogBuilder1;
        if (confirmDialog.negativeButton != null) {
            confirmDialog.negativeButton.setText("Bỏ qua");
        }
        if (confirmDialog.positiveButton != null) {
            confirmDialog.positiveButton.setText("Liên hệ");
            confirmDialog.positiveButton.setVisibility(View.VISIBLE);
        }
        // Negative action: hides the loading dialog and starts home as the root of a new task,
        // clearing the current one so Back cannot return here.
        ActionCallback action1 = new ActionCallback() {
            @Override
            public void onAction() {
                tracker.dismiss();
                Intent i = new Intent(getActivity(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        };
        // Wraps the dialog with a lambda that defers to action1 when the button is clicked.
        DialogDismissClickListener action2 = new DialogDismissClickListener(confirmDialog, v -> action1.onAction());
        confirmDialog.negativeButton.setOnClickListener(action2);
        // Positive action: ACTION_DIAL opens the dialer with the support number filled in but does
        // not place the call itself.
        ActionCallback action = new ActionCallback() {
            @Override
            public void onAction() {
                String dialCode = "18000000";
                // AppHelper supplies the dial intent, taking the tracker along with the action.
                Intent intent = AppHelper.newIntentAfterCall(tracker, Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dialCode));
                startActivity(intent);
            }
        };
        DialogDismissClickListenerAlt confirmDialogBuddy = new DialogDismissClickListenerAlt(confirmDialog, v -> action.onAction());
        confirmDialog.positiveButton.setOnClickListener(confirmDialogBuddy);

        resultDialog = confirmDialog;
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In the fragment lifecycle onCreate runs before onCreateView, so the phone, device string
        // and session id are ready when the view and PIN listener use them.
        dataStore = SessionManager2.getInstance(getActivity());
        phoneNumber = dataStore.getPhone();

        // get device info
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // Seven pipe-separated fields: UUID, UUID, Build.SERIAL, OS release, Wi-Fi MAC, the
        // constant 1 and UUID again, in the shape u|u|s|r|m|1|u.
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
        sb.append("|");
        sb.append("1");
        sb.append("|");
        sb.append(WalletUtils.getUuid((Context) getActivity()));
        deviceInfo = sb.toString();

        sessionId = dataStore.getLinkedAccount();
    }

    /**
     * Static accessor that DebitTask uses to reach the shared message dialog.
     */
    public static app.ui.dialog4.MessageDialog getPhoneBanDialog(OtpInputFragment otpInputFragment) {
        return otpInputFragment.phoneBanDialog;
    }

    /**
     * Sends one debit request on a worker thread and maps the response to UI on the main thread;
     * as an inner class it reads and writes the fragment's fields directly.
     */
    public class DebitTask extends AsyncTask<String, Void, CheckTransactionStatusResponseV2> {

        /**
         * Request built at PIN entry; the task only sends it.
         */
        public CoreAppDebitRequestWithOtp debitRequest;

        // Gives the success callback access to the enclosing fragment
        public final OtpInputFragment fragment = OtpInputFragment.this;

        public DebitTask(CoreAppDebitRequestWithOtp dataRequest) {
            debitRequest = dataRequest;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CheckTransactionStatusResponseV2 doInBackground(String... strings) {
            // Blocking network call on the AsyncTask worker thread; a null result goes to the
            // first branch of onPostExecute.
            WalletService walletService = new WalletService();
            CheckTransactionStatusResponseV2 data = walletService.coreAppDebitWithOtp(debitRequest);
            return data;
        }

        @Override
        public void onPostExecute(CheckTransactionStatusResponseV2 data) {
            // The loading dialog is hidden before the liveness check, so it goes away even when
            // the activity is gone and nothing else is shown.
            tracker.dismiss();
            if (!WalletUtils.isActivityAlive(getActivity())) {
                return;
            }
            // Default message, kept when the response is missing or its code has no entry in
            // mainResponseMessages.
            CharSequence msg = "Hệ thống đang bận, vui lòng thử lại!";
            // A null response or a null code shows the shared dialog with the default message.
            if (data == null || data.getErrorCode() == null) {
                app.ui.dialog4.BaseDialog dialogBuilder = getPhoneBanDialog(OtpInputFragment.this);
                dialogBuilder.setMessage(msg);
                dialogBuilder.show();
            } else if (data.getErrorCode().equalsIgnoreCase("00")) {
                // Success
                AppHelper.logTransactionErrorCode(data, new StringBuilder("data = "), TAG, LogCategory.UI);
                try {
                    // On code 00, compared without case, the wallet is refreshed for the stored
                    // phone. PaymentResultCallback opens the success screen from there, and an
                    // exception here is only logged.
                    WalletInfoTask walletInfoTask = new WalletInfoTask(phoneNumber, true, getActivity(), new PaymentResultCallback(this));
                    walletInfoTask.execute(new String[0]);
                } catch (Exception e) {
                    AppHelper.logExceptionMessageToSinkAlt(e, new StringBuilder("exception = "), TAG, LogCategory.UI);
                }
            } else if (data.getErrorCode().equalsIgnoreCase("98")) {
                // Code 98 uses the two-button result dialog with a fixed message naming the
                // support line, not the shared dialog.
                app.ui.dialog4.BaseDialog dialogBuilder = resultDialog;
                msg = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                dialogBuilder.setMessage(msg);
                dialogBuilder.show();
            } else {
                app.ui.dialog4.BaseDialog dialogBuilder = getPhoneBanDialog(OtpInputFragment.this);
                // Other codes look up their text in mainResponseMessages; an unmapped code keeps
                // the default message.
                if (AppConstants.mainResponseMessages.get(data.getErrorCode()) != null) {
                    msg = AppConstants.mainResponseMessages.get(data.getErrorCode());
                }
                dialogBuilder.setMessage(msg);
                dialogBuilder.show();
            }
        }
    }
}

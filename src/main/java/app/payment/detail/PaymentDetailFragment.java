/*
 * Shows the totals, fee, discount and vouchers for one order and pays it by wallet, connected
 * card, ATM or Visa. onCreate loads session fields; onCreateView wires the views and, if no
 * createTransactionResponse was passed in, runs CreateTransactionTask, whose success calls
 * updateUi to lay out the chosen method. The continue button chains WalletUserTask into DebitTask
 * for the wallet, CreateTransactionTask into InitCardTask for a connected card, or opens a bank
 * screen or web view for ATM and Visa. Results for request code 1 reach onActivityResult, which
 * refreshes the balance or polls the status and records the outcome. The tasks share the
 * fragment's fields and static AppConstants caches.
 */
package app.payment.detail;

import app.callback.ActionCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.BankConnectedActivityAdd;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.WalletBankController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.core.otp.BaseController.ErrorCode;
import app.core.otp.BaseController.ResponseListener;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.pay.storage.TransactionDbHelper;
import app.session.SessionManager2;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletService;
import wallet.bank.web.CheckTransactionTask;

/**
 * Acts as a ResponseListener: onSuccess and onFailure both cast getActivity() to BaseActivity to
 * hide its progress dialog, so the host must be a BaseActivity, and only a GET_GIFT_CARD_LIST
 * result changes the screen. Nearly all state is public fields that the inner AsyncTask classes,
 * the static helpers and the click listeners read and write; the listeners and each onPostExecute
 * run on the main thread, while each doInBackground runs on a worker thread.
 */
public class PaymentDetailFragment extends Fragment implements ResponseListener {

    public static final String TAG = PaymentDetailFragment.class.getName();
    /**
     * Replaced on every polling tick in onActivityResult with a new CheckTransactionTask, because
     * an AsyncTask instance can execute only once.
     */
    public CheckTransactionTask checkStatusTask;
    /**
     * Built in onCreateView or createTransaction from the fragment's current fields; the
     * connected-card branch of the continue button only swaps in the bank code and sends the same
     * object again in a new CreateTransactionTask.
     */
    public CreateTransactionRequest createTransactionRequest;
    /**
     * Comes from the arguments, or is stored by a successful CreateTransactionTask or DebitTask
     * through setCreateTransactionResponse; updateUi reads its fee, the wallet debit reads its
     * merchant order id, and the navigation bundles pass it on.
     */
    public CreateTransactionResponse createTransactionResponse;
    public PaymentDetailSheet paymentDetailSheet;
    public SessionManager2 session;
    /**
     * Stays "0" unless onCreate finds a logged-in session; it is sent as the user in
     * CreateTransactionRequest and GetVoucherRequest.
     */
    public String userId = "0";
    public String userPhone = "";
    /**
     * Balance text from the session; it is parsed as a long for display and for the method sheet,
     * and stays empty when logged out, which makes showPaymentDetailSheet leave the balance out.
     */
    public String activeBalance = "";
    public long accountType = 0;
    public String clientIp = "";
    public String merchantOrderId = "";
    /**
     * Holds either the free label "Miễn phí" or the fee percent text of the create response;
     * updateUi shows it only when fee is not positive and colours the fee text green for the free
     * label.
     */
    public String feeDescription = "0";
    public String bankCode = "";
    /**
     * Replaced by the "channelId" argument; Bundle.getInt yields 0 when that key is missing, so
     * the default 1 survives only if reading the arguments throws before this key is reached.
     */
    public int channelId = 1;
    /**
     * Both start at 0, but onCreateView reads them with -1 as the fallback when the keys are
     * absent; a successful create response overwrites each one whose text is non-empty, and
     * updateUi may replace fee again from that response.
     */
    public int discountAmount = 0;
    public int fee = 0;
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public Button continueButton;
    public app.common.dialog.loading.LoadingDialog loadingDialog = null;
    /**
     * Order amount before discount, fee and gifts, read from the arguments as an int; the shown
     * total is sumAmount - discountAmount - giftAmount + fee, clamped at zero in the gift paths.
     */
    public long sumAmount = 0;
    public app.ui.dialog4.MessageDialog messageDialog;
    public CountDownTimer countDownTimer;
    public String transactionId = "";
    /**
     * Running total of the values of selectedGiftCards: each toggle adds or subtracts the value
     * computed at that moment, and any path that empties the selection sets it back to 0.
     */
    public int giftAmount = 0;
    /**
     * Only the value "1" matters: it sends the ATM or Visa choice to BankConnectedActivityAdd, and
     * any other value opens the web view fragment instead.
     */
    public String bankConnectType = "";

    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    public ImageView bankLogoConnect;
    public ImageView bankLogoAtm;
    public ImageView bankLogoVisa;
    public TextView sumAmountText;
    public TextView activeBalanceText;
    public TextView cardAmountText;
    public TextView feeText;
    public TextView discountAmountText;
    public TextView bankNameAtmText;
    public TextView bankNameVisaText;
    public TextView bankCodeText;
    public TextView bankAccountText;
    public TextView amountGiftText;
    public TextView unselectGiftText;
    public TextView selectGiftText;
    public LinearLayout giftCodeLayout;
    public View giftCodeDivider;
    public LinearLayout warningNoteLayout;
    public TextView warningNoteText;
    public WalletUserTask walletUserTask = null;
    public InitCardTask initCardTask;
    public CreateTransactionTask createTransactionTask;
    /**
     * Groups digits in threes with the default locale's separator and prints no decimals, e.g.
     * 1234567 becomes 1,234,567 in an English locale; every amount shown has "đ" appended.
     */
    public DecimalFormat moneyFormat = new DecimalFormat("###,###");
    public TextView agreementTextView;
    public app.ui.dialog4.ImageTwoButtonDialog alertDialog;
    public VoucherListTask voucherListTask;
    /**
     * Gift cards offered in GiftCardSheet; rebuilt by updateUi from the voucher cache, by
     * VoucherListTask after a fetch, or by onSuccess from a gift card list reply.
     */
    public List<GiftCard> giftCards;
    /**
     * Cards the user has chosen, in choice order; WalletUserTask joins their ids into giftCardIds,
     * and unselecting all replaces the list with a new empty one.
     */
    public List<GiftCard> selectedGiftCards;
    /**
     * Sum of the fixed values of all matching vouchers, not of the chosen ones; updateUi subtracts
     * it from sumAmount before the balance limit check.
     */
    public long giftCardTotal = 0;
    public WalletBankController connectingDialog;
    /**
     * Compared case-insensitively with "WALLET", "CONNECTED", "ATM" and "VISA"; any other value
     * leaves the method layouts untouched in updateUi and makes the continue button do nothing.
     */
    public String paymentSelected = "";
    public String paymentType = "";
    public String receivePhone = "";
    public View rootView;
    /**
     * Fixed value sent as the province in every CreateTransactionRequest, passed to
     * WalletUtils.matchesService when filtering vouchers, and forwarded in the navigation bundles.
     */
    public String provinceId = "VNTRIP";
    public InitResponse initResponse = null;
    public InquireResponse inquireResponse = null;
    public GiftCardSheet giftCardSheet;
    public String serviceType = "";
    /**
     * Empty unless a wallet debit with a positive giftAmount fills it; it goes into
     * CreateTransactionRequest and CoreAppDebitRequest.
     */
    public String giftCardIds = "";
    public String accountName = "";
    public DebitTask debitTask;
    public String orderInfo = "";
    public String deviceInfo = "";
    /**
     * Record text for the local transaction table: onCreateView builds it with the placeholder
     * STATUS, onActivityResult appends the transaction id, and the polling outcome replaces STATUS
     * with a result code before recordStatus stores it.
     */
    public String statusCode = "";
    public VnTripGetUrlRedirectResponse vnTripRedirectResponse;

    /**
     * Keeps updateUi from adding AppConstants.selectedGift a second time when it runs again, for
     * example after a top-up result.
     */
    public boolean giftApplied = false;


    /**
     * Builds the view once and caches it in rootView, so when the fragment's view is recreated, as
     * after returning from the back stack, the same view with its gift selection and totals comes
     * back and no second transaction is created. All setup, including the first
     * CreateTransactionTask, sits inside the null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.vn_trip_fragment_payment_detail, container,
                    false);
            WalletUtils.hideKeyboard(getActivity(), rootView);

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();
            // The arguments are read in order inside one try block; if a step throws, the fields
            // read before it keep their new values, the fields after it keep their defaults, and
            // the exception is only logged.
            try {
                bankConnectType = getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentSelected = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                merchantOrderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                // walletBankCustom keeps its empty default instance unless the argument is
                // present, so later getCode calls always have an object to work on.
                if (getArguments().getSerializable("walletBankCustom") != null) {
                    walletBankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");
                }
                // A missing initResponse argument leaves the field null; the ATM and Visa branches
                // of the continue button read the tabs and redirect URL from it.
                initResponse = (InitResponse) getArguments().getSerializable("initResponse");
                // getInt returns 0 for a missing key, and the int is widened into the long field.
                sumAmount = getArguments().getInt("sumAmount");
                // -1 marks a fee or discount that was not passed in; updateUi and the create
                // response may overwrite it later.
                fee = getArguments().getInt("fee", -1);
                discountAmount = getArguments().getInt("discountAmount", -1);
                if (getArguments().getSerializable("createTransactionResponse") != null) {
                    createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
                }
                if (getArguments().getSerializable("urlRedirectResponse") != null) {
                    vnTripRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
                }
                // Template for the local status record, built after the fields it uses are read.
                // Example: transId T1, order O1, bank code B, fee 0, discount 0 and sum 100000
                // give "17#STATUS#T1#O1##B#0#0#100000#". It reads vnTripRedirectResponse, so when
                // that argument is absent the catch below handles the exception and statusCode
                // stays empty.
                statusCode = "17#STATUS#" + vnTripRedirectResponse.getTransId() + "#" + vnTripRedirectResponse.getOrderNumber() + "#" + "#" + walletBankCustom.getCode()
                        + "#" + fee + "#" + discountAmount + "#" + sumAmount + "#";
            } catch (Exception ex) {
                Logger.LogCategory category = Logger.LogCategory.UI;
                Logger.log(TAG, category, "====ex = " + ex.getMessage());
            }
            // The back icon calls the activity's onBackPressed rather than finishing, so the
            // activity's normal back handling decides what closes.
            ImageView ivBack = rootView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            warningNoteLayout = rootView.findViewById(R.id.lnWarningNote);
            warningNoteText = rootView.findViewById(R.id.tvWarningNote);
            // Offsets 0 to 29 cover the first sentence with its trailing space and 30 is where
            // buttonName starts, so the underline, bold and click spans cover only the button
            // text; changing either string means changing these offsets.
            String buttonName = "Nạp tiền ngay";
            SpannableString ss = new SpannableString("Số dư ví không đủ thanh toán. " + buttonName);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.colorTextPrimary)), 0, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                    R.color.colorTextPrimary)), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new StyleSpan(Typeface.BOLD), 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Tapping the button text opens CashInActivity for request code 1 with
            // processingPayment set; onActivityResult looks for that flag in the returned data to
            // refresh the balance instead of starting the status poll.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            ss.setSpan(clickableSpan, 30, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteText.setText(ss);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            warningNoteText.setMovementMethod(LinkMovementMethod.getInstance());

            // One loading dialog shared by every task and the polling timer; each path that shows
            // it has to dismiss it on both success and failure.
            loadingDialog = new app.common.dialog.loading.LoadingDialog(getActivity());

            // messageDialog is reused for every plain message; later flows replace its ok button
            // listener before showing it, so the empty callback set here holds only until the
            // first such flow.
            app.ui.dialog4.MessageDialog dlgPhoneBan = new app.ui.dialog4.MessageDialog(getActivity());
            dlgPhoneBan.setTitle(getString(R.string.phone_ban_dialog_title));
            dlgPhoneBan.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlgPhoneBan, new ActionCallback() {
                @Override
                public void onAction() {
                }
            }));
            dlgPhoneBan.setButtonText(getString(R.string.dialog_ok_button));
            messageDialog = dlgPhoneBan;

            app.ui.dialog4.AlertTwoButtonDialog dlgPhoneBan2 = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
            dlgPhoneBan2.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            // alertDialog is the non-cancelable two-button dialog used for pending outcomes; both
            // of its buttons also dismiss the loading dialog.
            app.ui.dialog4.ImageTwoButtonDialog dlgPhoneBan3 = new app.ui.dialog4.ImageTwoButtonDialog(getActivity());
            dlgPhoneBan3.setCancelable(false);
            dlgPhoneBan3.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
            Button skipButton = dlgPhoneBan3.negativeButton;
            if (skipButton != null) {
                skipButton.setText("Bỏ qua");
            }
            Button contactButton = dlgPhoneBan3.positiveButton;
            if (contactButton != null) {
                contactButton.setText("Liên hệ");
                dlgPhoneBan3.positiveButton.setVisibility(View.VISIBLE);
            }
            // Each listener wraps a lambda that, on each click, builds the anonymous
            // ActionCallback and runs its onAction at once. Skip opens ActivityHome with NEW_TASK
            // and CLEAR_TASK, which clears the existing task so back cannot return to this
            // payment.
            dlgPhoneBan3.negativeButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListener(dlgPhoneBan3, v -> new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }.onAction()));
            // Contact opens the dialer with the fixed number from the tel: URI; ACTION_DIAL only
            // fills in the number and leaves placing the call to the user.
            dlgPhoneBan3.positiveButton.setOnClickListener(new app.ui.dialog4.DialogDismissClickListenerAlt(dlgPhoneBan3, v -> new ActionCallback() {
                @Override
                public void onAction() {
                    loadingDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18000000"));
                    startActivity(intent);
                }
            }.onAction()));
            alertDialog = dlgPhoneBan3;

            // All four change-method links open the same bottom sheet; which link is visible
            // depends on the layout updateUi chose.
            TextView selectWalletText = rootView.findViewById(R.id.tvChangeMethodWallet);
            selectWalletText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView selectConnectText = rootView.findViewById(R.id.tvChangeMethodConnect);
            selectConnectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView selectAtmText = rootView.findViewById(R.id.tvChangeMethodAtm);
            selectAtmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            TextView selectVisaText = rootView.findViewById(R.id.tvChangeMethodVisa);
            selectVisaText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            // First shows the raw sum; updateUi later replaces it with sum minus discount plus fee
            // once fee and discount are known.
            sumAmountText = rootView.findViewById(R.id.tvSumAmount);
            sumAmountText.setText(moneyFormat.format(sumAmount) + "đ");

            // If tvMoney is not found, setText throws and the exception is swallowed, so the rest
            // of the setup still runs.
            try {
                TextView tvMoney = rootView.findViewById(R.id.tvMoney);
                tvMoney.setText(moneyFormat.format(sumAmount) + "đ");
            } catch (Exception ignored) {
            }

            activeBalanceText = rootView.findViewById(R.id.active_balance);
            discountAmountText = rootView.findViewById(R.id.tvDiscountAmount);
            TextView bookingCodeText = rootView.findViewById(R.id.tvBookingCode);
            // Shows the order number only when the redirect response argument was passed;
            // otherwise the layout's own text stays.
            if (vnTripRedirectResponse != null) {
                bookingCodeText.setText(vnTripRedirectResponse.getOrderNumber());
            }
            cardAmountText = rootView.findViewById(R.id.tvCardAmount);

            // Card amount is sum plus fee, or "0đ" when that is not positive; e.g. 100000 and 5000
            // show "105,000đ", while a sum of 0 with the -1 fallback fee shows "0đ".
            cardAmountText.setText(sumAmount + fee > 0 ? moneyFormat.format(sumAmount + fee) + "đ" : "0đ");
            // session was set in onCreate, which runs before onCreateView; balance text that is
            // not a number leaves the view unchanged.
            if (session.isLoggedIn()) {
                try {
                    activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception ignored) {
                }
            }

            continueButton = rootView.findViewById(R.id.continue_button);
            continueButton.setClickable(false);

            bankNameAtmText = rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaText = rootView.findViewById(R.id.tvBankNameVisa);
            walletLayout = rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = rootView.findViewById(R.id.lnCardConnect);
            atmLayout = rootView.findViewById(R.id.lnAtm);
            visaLayout = rootView.findViewById(R.id.lnVisa);

            TextView activeBalanceText2 = rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout2 = rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardConnectLayout2 = rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout connectLayout2 = rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout connectNowLayout2 = rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout2 = rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout2 = rootView.findViewById(R.id.lnVisa1);

            TextView bankNameTextview2 = rootView.findViewById(R.id.tvBankName1);
            TextView bankAccountTextview2 = rootView.findViewById(R.id.tvBankAccount1);
            ImageView bankLogoConnect2 = rootView.findViewById(R.id.ivBankLogo1);

            bankCodeText = rootView.findViewById(R.id.tvBankCode);
            bankAccountText = rootView.findViewById(R.id.tvBankAccount);
            bankLogoConnect = rootView.findViewById(R.id.ivBankLogoConnect);
            bankLogoAtm = rootView.findViewById(R.id.ivBankLogoAtm);
            bankLogoVisa = rootView.findViewById(R.id.ivBankLogoVisa);
            giftCodeLayout = rootView.findViewById(R.id.lnGiftCode);
            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            unselectGiftText = rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftText = rootView.findViewById(R.id.tvSelectGift);
            amountGiftText = rootView.findViewById(R.id.tvAmountGift);
            feeText = rootView.findViewById(R.id.tvFee);

            // With no transaction passed in, one is created now; its success handler (isConnected
            // false) stores the reply, applies its fee and discount and calls updateUi. With one
            // passed in, updateUi runs at once on the passed values.
            if (null == createTransactionResponse) {
                String note = "";
                if (vnTripRedirectResponse != null) {
                    note = vnTripRedirectResponse.getTransId() + "#"
                            + vnTripRedirectResponse.getOrderNumber() + "#" + "Android AcmeWallet";
                }
                // The bank code read from the arguments is dropped here and replaced by the
                // selected bank's code, or left empty when there is none.
                bankCode = "";
                if (walletBankCustom != null && walletBankCustom.getCode() != null) {
                    bankCode = walletBankCustom.getCode();
                }
                // orderInfo has the form "17#<order number>#<amount>", e.g. order O1 and amount
                // 250000 give "17#O1#250000".
                orderInfo = "17#" + vnTripRedirectResponse.getOrderNumber() + "#"
                        + vnTripRedirectResponse.getTransAmount();
                // Argument order: account type, currency "VND", note, amount, user id, bank code,
                // service type, province id, channel id, order info, account name, gift card ids
                // and device info. The amount is the plain sumAmount, and giftCardIds is still
                // empty at this point.
                createTransactionRequest = new CreateTransactionRequest(accountType + "", "VND", note, sumAmount + "", userId, bankCode, serviceType,
                        provinceId, channelId + "", orderInfo, accountName, giftCardIds, deviceInfo);
                createTransactionTask = new CreateTransactionTask(createTransactionRequest, false);
                createTransactionTask.execute();
            } else {
                updateUi();
            }


            cardAmountText = rootView.findViewById(R.id.tvCardAmount);

            // Clears the flag on every card and resets the shared AppConstants.selectedGift, so
            // updateUi will not apply it again. Gift total drops to 0 and the shown amount becomes
            // sum minus discount plus fee, clamped at zero.
            unselectGiftText.setOnClickListener(v -> {
                if (giftCards != null) {
                    for (int k = 0; k < giftCards.size(); k++) {
                        giftCards.get(k).setSelected(false);
                    }
                }
                AppConstants.selectedGift = null;
                selectedGiftCards = new ArrayList<>();
                giftAmount = 0;
                sumAmountText.setText(moneyFormat.format(
                        sumAmount - discountAmount - giftAmount + fee >= 0 ? sumAmount - discountAmount - giftAmount + fee : 0) + "đ");
                amountGiftText.setText(moneyFormat.format(giftAmount) + "đ");
                amountGiftText.setVisibility(View.GONE);
                unselectGiftText.setVisibility(View.GONE);
                selectGiftText.setVisibility(View.VISIBLE);
            });
            selectGiftText.setOnClickListener(view -> {
                // Each sheet callback toggles one card and then redraws the totals; the card's
                // value is worked out again from its current percent, max and fixed value on every
                // toggle.
                giftCardSheet = GiftCardSheet.newInstance(giftCards, giftCard -> {
                    Logger.log(TAG, Logger.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                    // Percent cards take (sumAmount - discountAmount) times the percent, capped at
                    // the card's max; other cards use their fixed value. Example: if the product
                    // comes to 20000 and the max is 15000, the gift is 15000; below the max, the
                    // float product is cut to a whole number.
                    long giftValue = 0;
                    if (giftCard.getValuePercent() > 0) {
                        float thanhtien = (sumAmount - discountAmount) * giftCard.getValuePercent();
                        if (thanhtien > giftCard.getValueMax()) {
                            giftValue = giftCard.getValueMax();
                        } else {
                            giftValue = (long) thanhtien;
                        }
                    } else {
                        giftValue = giftCard.getValue();
                    }
                    // A card already in the list whose isSelected is now false is removed and its
                    // value subtracted; in every other case it is appended and its value added, so
                    // the card's isSelected flag at callback time decides the direction.
                    if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                        selectedGiftCards.remove(giftCard);
                        giftAmount -= giftValue;
                    } else {
                        selectedGiftCards.add(giftCard);
                        giftAmount += giftValue;
                    }

                    // The shown total is sum minus discount minus gifts plus fee, clamped at zero.
                    // Example: 50000 - 10000 - 60000 + 0 shows "0đ".
                    if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                        sumAmountText.setText(moneyFormat.format(
                                sumAmount - discountAmount - giftAmount + fee >= 0 ? sumAmount - discountAmount - giftAmount + fee : 0) + "đ");
                        amountGiftText.setText(moneyFormat.format(giftAmount) + "đ");
                        amountGiftText.setVisibility(View.VISIBLE);
                        unselectGiftText.setVisibility(View.VISIBLE);
                        selectGiftText.setVisibility(View.GONE);
                    } else {
                        giftAmount = 0;
                        sumAmountText.setText(moneyFormat.format(
                                sumAmount - discountAmount - giftAmount + fee >= 0 ? sumAmount - discountAmount - giftAmount + fee : 0) + "đ");
                        amountGiftText.setText(moneyFormat.format(giftAmount) + "đ");
                        amountGiftText.setVisibility(View.GONE);
                        unselectGiftText.setVisibility(View.GONE);
                        selectGiftText.setVisibility(View.VISIBLE);
                    }
                });
                // isAdded keeps the sheet from being shown after the fragment has left its
                // activity, where getActivity would give null.
                if (isAdded())
                    giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
            });

            agreementTextView = rootView.findViewById(R.id.agreementTextview);
            // Android N added the flags overload of Html.fromHtml; older versions use the
            // one-argument form, which parses in the legacy way as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                // The resource string is formatted with two links, each wrapped in a coloured font
                // tag; the closing tags of the second link and the trailing text are appended
                // after formatting, so they follow any text that comes after the second
                // placeholder in the resource.
                agreementTextView.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='acmewallet://pay.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='acmewallet://pay.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của Acme Cash", Html.FROM_HTML_MODE_LEGACY));
            } else {
                agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
                agreementTextView.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_payment),
                        "<font color=#057aff><a href='acmewallet://pay.example/bill/help/dieukhoan'>"
                                + getResources().getString(R.string.term_of_service_fenbeno) + "</a></font>",
                        "<font color=#057aff><a href='acmewallet://pay.example/bill/help/chinhsachquyenriengtu'>"
                                + getResources().getString(R.string.policy_fenbeno))
                        + "</a></font> của Acme Cash"));
            }
            continueButton.setOnClickListener(view -> {

                // Wallet path: a logged-in user whose balance is below the amount due gets a
                // dialog and stops here; otherwise WalletUserTask loads the wallet and starts the
                // debit.
                if (paymentSelected.equalsIgnoreCase("WALLET")) {
                    long balance = Long.parseLong(session.getAvailableBalance2());
                    if (session.isLoggedIn()) {
                        // Amount due is sum - discount - gifts + fee, e.g. 100000 - 10000 - 5000 +
                        // 0 = 85000. Below 30000 the dialog offers close or top-up; from 30000 up
                        // it offers another money source or top-up. Example: due 20000 with
                        // balance 10000 gives the first dialog, due 85000 with balance 50000 the
                        // second.
                        if (balance < (sumAmount - discountAmount - giftAmount + fee)) {
                            // Khởi tạo dialog thông báo số dư ví không đủ

                            if ((sumAmount - discountAmount - giftAmount + fee) < 30000) {

                                app.ui.dialog4.AlertTwoButtonDialog mAlertDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                                mAlertDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                mAlertDialog.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance1));
                                Button closeButton = mAlertDialog.negativeButton;
                                if (closeButton != null) {
                                    closeButton.setText("Đóng");
                                }
                                Button cashInButton = mAlertDialog.positiveButton;
                                if (cashInButton != null) {
                                    cashInButton.setText("Nạp tiền");
                                    mAlertDialog.positiveButton.setVisibility(View.VISIBLE);
                                }
                                // Close runs an empty callback, so the user stays on this screen.
                                mAlertDialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(mAlertDialog, v -> new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                    }
                                }.onAction()));
                                // Top-up starts CashInActivity with startActivity, not for a
                                // result, so returning from it does not reach onActivityResult.
                                mAlertDialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(mAlertDialog, v -> new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                }.onAction()));
                                mAlertDialog.show();
                            } else {
                                app.ui.dialog4.AlertTwoButtonDialog mAlertDialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                                mAlertDialog.setTitle(getResources().getString(R.string.phone_ban_dialog_title));
                                mAlertDialog.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance));
                                Button otherSourceButton = mAlertDialog.negativeButton;
                                if (otherSourceButton != null) {
                                    otherSourceButton.setText("Chọn nguồn tiền khác");
                                }
                                Button cashInButton = mAlertDialog.positiveButton;
                                if (cashInButton != null) {
                                    cashInButton.setText("Nạp tiền");
                                    mAlertDialog.positiveButton.setVisibility(View.VISIBLE);
                                }
                                // Other money source opens the method sheet, creating it on first
                                // use and showing the existing instance again afterwards.
                                mAlertDialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(mAlertDialog, v -> new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        if (paymentDetailSheet == null) {
                                            showPaymentDetailSheet(PaymentDetailFragment.this);
                                        } else {
                                            paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                        }
                                    }
                                }.onAction()));
                                mAlertDialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(mAlertDialog, v -> new ActionCallback() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(getContext(), CashInActivity.class);
                                        startActivity(intent);
                                    }
                                }.onAction()));
                                mAlertDialog.show();
                            }
                            // Returning here skips the loading dialog and WalletUserTask, so no
                            // debit starts while the balance is short.
                            return;
                        }
                    }
                    // The loading dialog stays up across WalletUserTask and DebitTask; each of
                    // their end paths dismisses it.
                    loadingDialog.show();
                    walletUserTask = new WalletUserTask(userPhone);
                    walletUserTask.execute();

                } else if (paymentSelected.equalsIgnoreCase("ATM") || paymentSelected.equalsIgnoreCase("VISA")) {

                    // ATM and Visa: with bankConnectType "1" the bank activity gets the full order
                    // context; otherwise the web view fragment opens on the redirect URL from
                    // initResponse.
                    if (bankConnectType.equalsIgnoreCase("1")) {
                        Intent intent = new Intent(getActivity(), BankConnectedActivityAdd.class);
                        intent.putExtra("action", "PAYMENT");
                        intent.putExtra("paymentType", paymentType);
                        intent.putExtra("receivePhone", receivePhone);
                        intent.putExtra("sumAmount", sumAmount);
                        intent.putExtra("merchantOrderId", merchantOrderId);
                        intent.putExtra("transactionId", transactionId);
                        intent.putExtra("bank", bankCode);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("inquireResponse", inquireResponse);
                        try {
                            // tabs is optional; if initResponse is null or getTabs fails, the
                            // extra is left out.
                            intent.putExtra("tabs", (Serializable) initResponse.getTabs());
                        } catch (Exception ex) {
                        }
                        intent.putExtra("urlRedirectResponse", vnTripRedirectResponse);
                        intent.putExtra("createTransactionResponse", createTransactionResponse);
                        intent.putExtra("paymentSelected", paymentSelected);
                        intent.putExtra("fee", fee);
                        intent.putExtra("discountAmount", discountAmount);
                        startActivity(intent);
                    } else {
                        // The web view fragment replaces this one in R.id.fragment and is added to
                        // the back stack, so back returns here, where the cached rootView brings
                        // the screen back as it was.
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                        bundle.putString("merchantOrderId", merchantOrderId);
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("bankCode", bankCode);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putSerializable("urlRedirectResponse", vnTripRedirectResponse);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);

                        Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                        fragment.setArguments(bundle);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }
                } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
                    // Connected card: the existing request is resent with the selected bank code
                    // in a new task with isConnected true, whose success leads on to InitCardTask
                    // or a web view.
                    createTransactionRequest.setBankCode(walletBankCustom.getCode());
                    createTransactionTask = new CreateTransactionTask(createTransactionRequest, true);
                    createTransactionTask.execute();
                }
            });

        }
        return rootView;
    }

    /**
     * Handles results delivered through ResponseListener; a GET_GIFT_CARD_LIST reply fills
     * giftCards and shows or hides the gift row. Nothing happens once the fragment is detached,
     * since getActivity then gives null.
     */
    @Override
    public void onSuccess(int callResourceId, ApiRequest apiRequest, Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);

            if (apiRequest.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {

                Gson parser = new Gson();
                int count = 0;
                if (response.data != null) {
                    // The reply data is turned back into JSON text with toString and parsed into
                    // ListGiftCard with Gson.
                    ListGiftCard listGiftCard = parser.fromJson(response.data.toString(), ListGiftCard.class);

                    // The fetched list replaces the shared static AppConstants.giftCards; the
                    // ArrayList created just before is overwritten at once.
                    AppConstants.giftCards = new ArrayList<>();
                    AppConstants.giftCards = listGiftCard.getListGiftCard();


                    Logger.log(TAG, Logger.LogCategory.UI, "===" + listGiftCard.toString());
                    if (AppConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();

                        for (GiftCard giftCard : AppConstants.giftCards) {
                            // Each card is copied through the nine-argument constructor and kept
                            // only when its status is 1.
                            GiftCard g = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(),
                                    giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (g.getStatus() == 1) {
                                giftCards.add(g);
                            }
                        }
                        // When no card has status 1, the method returns before touching
                        // visibility, so the gift row keeps whatever state it had.
                        if (giftCards == null || giftCards.size() <= 0) {
                            return;
                        }
                    } else {
                        count = 8;
                    }
                } else {
                    count = 8;
                }
                // count is used as a visibility value: 0 is View.VISIBLE and 8 is View.GONE, so a
                // non-empty filtered list shows the row and an empty or missing reply hides it.
                giftCodeLayout.setVisibility(count);
                giftCodeDivider.setVisibility(count);
            }
        }
    }

    /**
     * These static helpers set or read one field of the given fragment and return the value; the
     * inner tasks call them with PaymentDetailFragment.this.
     */
    public static long setGiftCardTotal(PaymentDetailFragment fragment, long giftCardTotal) {
        fragment.giftCardTotal = giftCardTotal;
        return giftCardTotal;
    }

    public static CreateTransactionResponse setCreateTransactionResponse(PaymentDetailFragment fragment,
                                                                         CreateTransactionResponse response) {
        fragment.createTransactionResponse = response;
        return response;
    }

    public static String setGiftCardIds(PaymentDetailFragment fragment, String giftCardIds) {
        fragment.giftCardIds = giftCardIds;
        return giftCardIds;
    }

    public static WalletUserTask setWalletUserTask(PaymentDetailFragment fragment, WalletUserTask task) {
        fragment.walletUserTask = task;
        return task;
    }

    public static String getUserPhone(PaymentDetailFragment fragment) {
        return fragment.userPhone;
    }

    public static InitCardTask getInitCardTask(PaymentDetailFragment fragment) {
        return fragment.initCardTask;
    }

    public static LinearLayout getGiftCodeLayout(PaymentDetailFragment fragment) {
        return fragment.giftCodeLayout;
    }

    public static View getGiftCodeDivider(PaymentDetailFragment fragment) {
        return fragment.giftCodeDivider;
    }

    public static app.ui.dialog4.ImageTwoButtonDialog getAlertDialog(PaymentDetailFragment fragment) {
        return fragment.alertDialog;
    }

    /**
     * On a failed call that still carries a response, the gift row and its divider are hidden; a
     * null response only clears the progress dialog.
     */
    @Override
    public void onFailure(int callResourceId, ErrorCode errorCode, Response2 response) {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays out the chosen method, the fee and the totals, and for the wallet loads vouchers and
     * sets the continue button state. It runs after the first create succeeds, straight from
     * onCreateView when a transaction was passed in, and after a top-up result. Only WALLET keeps
     * the gift row.
     */
    public final void updateUi() {
        if (!paymentSelected.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            // Logged-out users get no voucher list and no balance check, so the continue button
            // keeps whatever state it has.
            if (session.isLoggedIn()) {
                // AppConstants.myVouchers is a static cache: null means never fetched, so
                // VoucherListTask runs when online and a network message shows when offline. Once
                // filled, each later call rebuilds the list from the cache without a request.
                if (AppConstants.myVouchers == null) {
                    if (NetworkUtils.isConnected(getActivity())) {
                        new VoucherListTask().execute();
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        messageDialog.setMessage((CharSequence) getString(R.string.str_network));
                        messageDialog.show();
                    }

                } else {
                    // Rebuilds giftCards and giftCardTotal from scratch each time, so repeated
                    // calls do not pile up duplicate cards.
                    giftCards = new ArrayList<>();
                    giftCardTotal = 0;
                    for (MyVoucherDetail voucher : AppConstants.myVouchers) {
                        MyVoucherDetail v = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(),
                                voucher.getVoucherCode(), voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(),
                                voucher.getExpiredDate(), voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(),
                                voucher.getVoucherConfigDetailId(), voucher.getVoucherValueFixed(),
                                voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getDescription(),
                                voucher.getImage(), voucher.getTitle());
                        // A voucher counts only when WalletUtils.matchesService accepts its
                        // service code for this service type and province id and its status equals
                        // "ACTIVE" in any case; each match becomes a GiftCard with status 1, with
                        // its percent and max passed on.
                        if (WalletUtils.matchesService(v.getServiceCode(), serviceType, provinceId) && v.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard gift = new GiftCard(voucher.getId(), "",
                                    voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(),
                                    voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(),
                                    voucher.getVoucherValueMax());
                            giftCards.add(gift);
                            try {
                                // Only getValue, which takes the fixed voucher value, enters
                                // giftCardTotal, so percent-based amounts are not counted here.
                                giftCardTotal += gift.getValue();
                            } catch (Exception ex) {
                            }
                        }
                    }
                    if (giftCards != null && giftCards.size() > 0) {
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                }
                // Checks sumAmount minus giftCardTotal with WalletUtils.isBalanceBelowLimit: true
                // shows the top-up warning and gives the continue button the disabled background
                // without clicks, false hides the warning and enables it. This also runs while
                // VoucherListTask is still loading, using whatever giftCardTotal holds then.
                if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - giftCardTotal)) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
        } else if (paymentSelected.equalsIgnoreCase("CONNECTED")) {
            // Shows the connected bank's code and its card number passed through
            // WalletUtils.maskLastDigits, then loads the logo.
            bankCodeText.setText(walletBankCustom.getCode());
            bankAccountText.setText(WalletUtils.maskLastDigits(walletBankCustom.getCardNumber()));

            // The logo address is a fixed base plus the bank code and ".png"; Glide shows
            // icon_nobank while it loads, crops it to fill the view and skips the fade-in.
            StringBuilder url = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/");
            url.append(walletBankCustom.getCode()).append(".png");
            Glide.with(getActivity())
                    .load(url.toString())
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop().dontAnimate().
                    into(bankLogoConnect);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

        } else if (paymentSelected.equalsIgnoreCase("ATM")) {
            // The ATM and Visa layouts show bankCode as the bank name and load the logo in the
            // same way.
            bankNameAtmText.setText(bankCode);

            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);

            StringBuilder url = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/");
            url.append(bankCode).append(".png");
            Glide.with(getActivity())
                    .load(url.toString())
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop().dontAnimate().
                    into(bankLogoAtm);

        } else if (paymentSelected.equalsIgnoreCase("VISA")) {
            bankNameVisaText.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);
            StringBuilder url = new StringBuilder().append("https://pay.example/img_app/thumbnail_bank/");
            url.append(bankCode).append(".png");
            Glide.with(getActivity())
                    .load(url.toString())
                    .placeholder(R.drawable.icon_nobank)
                    .centerCrop().dontAnimate().
                    into(bankLogoVisa);
        }
        // Free only when fee is 0 and the create response is missing or its fee is null or "0".
        // Any other case, including the -1 fallback fee, reads the percent text and fee from the
        // response; a fee that does not parse keeps the old value.
        if (fee == 0 && (createTransactionResponse == null || createTransactionResponse.getFee() == null || createTransactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeDescription = "Miễn phí";
            fee = 0;
        } else {
            feeDescription = createTransactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(createTransactionResponse.getFee());
            } catch (Exception ignored) {
            }
        }
        discountAmountText.setText(moneyFormat.format(discountAmount) + "đ");
        if (feeDescription.equalsIgnoreCase("Miễn phí")) {
            feeText.setTextColor(getResources().getColor(R.color.green));
        } else {
            feeText.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }

        // Recomputes the card amount and the total after the fee is settled; this total leaves
        // gifts out, and the wallet block below subtracts them. Example: sum 100000, discount
        // 10000 and fee 0 show "90,000đ".
        cardAmountText.setText(sumAmount + fee > 0 ? moneyFormat.format(sumAmount + fee) + "đ" : "0đ");
        feeText.setText(fee > 0 ? moneyFormat.format(fee) + "đ" : feeDescription);
        sumAmountText.setText(moneyFormat.format(sumAmount - discountAmount + fee) + "đ");

        if (paymentSelected.equalsIgnoreCase("WALLET")) {
            // A gift held in the static AppConstants.selectedGift is applied once per fragment
            // with the same value rule as the gift sheet, and giftApplied stops later updateUi
            // calls from adding it again.
            if (!giftApplied && AppConstants.selectedGift != null) {
                giftApplied = true;
                long giftValue = 0;
                if (AppConstants.selectedGift.getValuePercent() > 0) {
                    float thanhtien = (sumAmount - discountAmount) * AppConstants.selectedGift.getValuePercent();
                    if (thanhtien > AppConstants.selectedGift.getValueMax()) {
                        giftValue = AppConstants.selectedGift.getValueMax();
                    } else {
                        giftValue = (long) thanhtien;
                    }
                } else {
                    giftValue = AppConstants.selectedGift.getValue();
                }
                // Same toggle as the gift sheet: a gift already in the list and now unselected is
                // removed and subtracted, otherwise it is appended and added.
                if (selectedGiftCards.contains(AppConstants.selectedGift) && !AppConstants.selectedGift.isSelected()) {
                    selectedGiftCards.remove(AppConstants.selectedGift);
                    giftAmount -= giftValue;
                } else {
                    selectedGiftCards.add(AppConstants.selectedGift);
                    giftAmount += giftValue;
                }

                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    sumAmountText.setText(moneyFormat.format(
                            (sumAmount - discountAmount - giftAmount + fee) < 0 ? 0 : sumAmount - discountAmount - giftAmount + fee) + "đ");
                    amountGiftText.setText(moneyFormat.format(giftAmount) + "đ");
                    amountGiftText.setVisibility(View.VISIBLE);
                    unselectGiftText.setVisibility(View.VISIBLE);
                    selectGiftText.setVisibility(View.GONE);
                } else {
                    giftAmount = 0;
                    sumAmountText.setText(moneyFormat.format(
                            (sumAmount - discountAmount - giftAmount + fee) < 0 ? 0 : sumAmount - discountAmount - giftAmount + fee) + "đ");
                    amountGiftText.setText(moneyFormat.format(giftAmount) + "đ");
                    amountGiftText.setVisibility(View.GONE);
                    unselectGiftText.setVisibility(View.GONE);
                    selectGiftText.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Loads wallet info by phone before a wallet debit. Null shows the busy message. Codes "112",
     * "111" and "900" end the session (the session-expired dialog). "00" with a matching payment type and at
     * least one wallet account builds the debit.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        /**
         * Holds the value given to the constructor; the continue button passes userPhone, and
         * doInBackground looks up the wallet with it.
         */
        public final String walletUserId;

        public WalletUserTask(String walletUserId) {
            this.walletUserId = walletUserId;

        }

        @Override
        public void onPreExecute() {
        }

        /**
         * Runs on a worker thread; a null return means no usable reply and leads to the busy
         * message.
         */
        @Override
        public WalletUserResponse doInBackground(String... params) {
            WalletApiClient client = new WalletApiClient();
            return client.getWalletUserInfo(walletUserId);
        }

        @Override
        public void onPostExecute(WalletUserResponse walletUserResponse) {
            // Clears the fragment's reference first, so it no longer points at a finished task.
            setWalletUserTask(PaymentDetailFragment.this, null);
            if (walletUserResponse == null) {
                loadingDialog.dismiss();
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.show();
            } else {
                if (walletUserResponse.getErrorCode().equalsIgnoreCase("112")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("111")
                        || walletUserResponse.getErrorCode().equalsIgnoreCase("900")) {
                    loadingDialog.dismiss();
                    WalletUtils.showSessionExpiredDialog(getActivity(), walletUserResponse.getErrorCode());
                } else if (walletUserResponse.getErrorCode().equalsIgnoreCase("00")
                        && paymentType.equalsIgnoreCase("VNTRIP")) {
                    // The debit starts only when the reply lists at least one wallet account;
                    // otherwise the busy message shows.
                    if (walletUserResponse.getData().getWalletAccount() != null
                            && walletUserResponse.getData().getWalletAccount().size() > 0) {
                        try {
                            // Cleared before every debit, so a debit without gifts sends an empty
                            // id list rather than ids left from an earlier attempt.
                            setGiftCardIds(PaymentDetailFragment.this, "");
                            if (giftAmount > 0) {
                                connectingDialog = new WalletBankController(getActivity());
                                // Selected ids are joined with ";", e.g. 12 and 34 give "12;34".
                                // The field is cleared first so a repeat does not append to an old
                                // list. Ids are added only when giftAmount is positive; otherwise
                                // the field stays empty.
                                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    setGiftCardIds(PaymentDetailFragment.this, "");
                                    for (int k = 0; k < selectedGiftCards.size(); k++) {
                                        GiftCard card = selectedGiftCards.get(k);
                                        if (k == 0) {
                                            setGiftCardIds(PaymentDetailFragment.this, giftCardIds + card.getId());
                                        } else {
                                            setGiftCardIds(PaymentDetailFragment.this, giftCardIds + ";" + card.getId());
                                        }
                                    }
                                }
                            }
                            // The debit uses the merchant order id from the stored create
                            // response. If that response is null, the exception is caught, logged
                            // and shown as the busy message.
                            CoreAppDebitRequest debitRequest = new CoreAppDebitRequest("" + createTransactionResponse.getMerchantOrderId(), accountName, giftCardIds, deviceInfo, "");
                            // DebitTask keeps the loading dialog the continue button showed and
                            // dismisses it when it finishes.
                            debitTask = new DebitTask(debitRequest);
                            debitTask.execute();
                        } catch (Exception ex) {
                            Logger.LogCategory category = Logger.LogCategory.UI;
                            Logger.log(TAG, category, " exception = " + ex.getMessage());
                            loadingDialog.dismiss();
                            messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                            messageDialog.show();
                        }
                    } else {
                        loadingDialog.dismiss();
                        messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                        messageDialog.show();
                    }
                } else {
                    // Any other code, or a success code with a different paymentType, ends in the
                    // busy message.
                    loadingDialog.dismiss();
                    messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    messageDialog.show();
                }
            }
        }
    }

    /**
     * Sends a local card initialisation and routes on its code: "00" moves to an OTP activity or a
     * web view, "03" retries with firstTime false, and other codes show a message from
     * bankResponseMessages. The retry reuses the same request object, so setFirstTime changes it
     * for the new task.
     */
    public class InitCardTask extends AsyncTask<String, Void, String> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 cardRequest;

        public InitCardTask(InitLocalWithCardRequestV2 cardRequest) {
            this.cardRequest = cardRequest;
        }

        @Override
        public void onPreExecute() {
            // The loading dialog shows before the request and closes in onPostExecute or
            // onCancelled.
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on a worker thread and returns the raw reply text, which onPostExecute parses
            // with Gson.
            return TransactionClient.initLocalWithCard(cardRequest);
        }

        /**
         * A cancelled task never reaches onPostExecute, so the reference and the loading dialog
         * are cleared here.
         */
        @Override
        public void onCancelled() {
            initCardTask = null;
            loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog closes and the reference clears before parsing, so each branch below
            // starts with no dialog and the retry can store a new task.
            loadingDialog.dismiss();

            initCardTask = null;
            // Both sides are evaluated; "".equalsIgnoreCase(null) is false, so a null result still
            // gives false, as does an empty one.
            boolean isSuccess = result != null & !"".equalsIgnoreCase(result);
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (isSuccess) {
                InitLocalWithCardResponseV2 initResponse;
                try {
                    // A reply that is not valid JSON is logged and treated as a null parse, which
                    // leads to the busy message.
                    initResponse = new Gson().fromJson(result, InitLocalWithCardResponseV2.class);

                } catch (Exception ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                    initResponse = null;
                }
                if (initResponse != null) {

                    // The bundle carries the order context for the web view; it is built before
                    // the paymentType check but used only by the web view branch.
                    if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        bundle.putString("paymentType", paymentType);
                        bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                        // On the first attempt the fragment's merchantOrderId goes into the
                        // bundle; after an "03" retry the id from this reply is used.
                        bundle.putString("merchantOrderId",
                                cardRequest.getFirstTime() ? merchantOrderId : initResponse.getMerchantOrderId());
                        bundle.putString("provinceId", provinceId);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentSelected);
                        bundle.putString("bankCode", walletBankCustom.getCode());
                        bundle.putSerializable("urlRedirectResponse", vnTripRedirectResponse);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        // Only the expected paymentType moves on; for any other, a successful init
                        // changes nothing beyond closing the loading dialog.
                        if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            String url = initResponse.getRedirectUrl();
                            // A redirect URL containing "atm_otp" is handled in the app by
                            // BuyCardConfirmBankOtpPaymentActivity; any other URL opens in the web
                            // view fragment with the bundle built above.
                            if (url.indexOf("atm_otp") >= 0) {
                                try {
                                    // The transaction id is taken from the URL; if that throws,
                                    // the previous transactionId is kept and sent anyway.
                                    transactionId = WalletUtils.getTransactionId(url);
                                } catch (Exception ex) {
                                }
                                Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                // On the first attempt this reads the id from the request, which
                                // CreateTransactionTask filled from merchantOrderId; after a retry
                                // it uses the reply's id.
                                intent.putExtra("merchantOrderId", cardRequest.getFirstTime() ?
                                        cardRequest.getMerchantOrderId() : initResponse.getMerchantOrderId());
                                intent.putExtra("transactionId", transactionId);
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", walletBankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentSelected);
                                // Started for request code 1, so its result comes back to
                                // onActivityResult, which treats data without processingPayment as
                                // a card result and starts polling.
                                startActivityForResult(intent, 1);
                            } else {
                                Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                                fragment.setArguments(bundle);

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.replace(R.id.fragment, fragment, null);
                                fragmentTransaction.commit();
                            }
                        }
                    } else if (initResponse.getErrorCode() != null && initResponse.getErrorCode().equalsIgnoreCase("03")) {
                        // A fresh InitCardTask is needed because an AsyncTask instance can execute
                        // only once; the same request goes out with firstTime false, started
                        // through getInitCardTask.
                        cardRequest.setFirstTime(false);
                        initCardTask = new InitCardTask(cardRequest);
                        getInitCardTask(PaymentDetailFragment.this).execute();
                    } else {
                        // Looks up a message for the code in bankResponseMessages, falling back to
                        // the busy message; the single button is relabelled and gets a
                        // NoOpCallback.
                        String dialogMessage = AppConstants.bankResponseMessages.get(initResponse.getErrorCode());
                        app.ui.dialog4.MessageDialog dlg = new app.ui.dialog4.MessageDialog(getContext());
                        Button okButton = dlg.okButton;
                        if (okButton != null) {
                            okButton.setText("Bỏ qua");
                            dlg.okButton.setVisibility(View.VISIBLE);
                        }
                        dlg.setTitle(getString(R.string.app_name));
                        dlg.setMessage(dialogMessage != null ? dialogMessage : message);
                        dlg.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlg, new NoOpCallback()));
                        dlg.show();
                    }

                } else {
                    // A reply that failed to parse shows the busy message, and its ok button runs
                    // FinishActivityCallback with this task.
                    app.ui.dialog4.MessageDialog dlg = new app.ui.dialog4.MessageDialog(getContext());
                    dlg.setButtonText(getString(R.string.dialog_ok_button));
                    dlg.setTitle(getString(R.string.app_name));
                    dlg.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    dlg.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlg, new FinishActivityCallback(this)));
                    dlg.show();
                }
            } else {
                // A null or empty reply shows the busy message, and its ok button runs
                // FinishActivityAltCallback with this task.
                app.ui.dialog4.MessageDialog dlg = new app.ui.dialog4.MessageDialog(getContext());
                dlg.setButtonText(getString(R.string.dialog_ok_button));
                dlg.setTitle(getString(R.string.app_name));
                dlg.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                dlg.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(dlg, new FinishActivityAltCallback(this)));
                dlg.show();
            }
        }
    }

    /**
     * Creates the server transaction. With isConnected false it stores the reply and refreshes the
     * screen; with isConnected true and a CONNECTED method it also parses the reply data and moves
     * on to card init or a web view.
     */
    public class CreateTransactionTask extends AsyncTask<String, Void, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentDetail = PaymentDetailFragment.this;
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CreateTransactionRequest transactionRequest;
        public boolean isConnected;

        public CreateTransactionTask(CreateTransactionRequest transactionRequest, boolean isConnected) {
            this.transactionRequest = transactionRequest;
            this.isConnected = isConnected;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPostExecute dismisses the dialog first thing; the connected path may show it again
            // through InitCardTask.
            loadingDialog.show();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            // Runs on a worker thread; a null reply or one without an error code shows the busy
            // message.
            return TransactionClient.createTransaction(transactionRequest);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse createTransactionResponse) {
            loadingDialog.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (createTransactionResponse != null && createTransactionResponse.getErrorCode() != null) {
                if (createTransactionResponse.getErrorCode().equalsIgnoreCase("00")) {
                    // Stored on the fragment so updateUi, the wallet debit and later bundles see
                    // the same reply.
                    setCreateTransactionResponse(PaymentDetailFragment.this, createTransactionResponse);

                    Logger.debug(TAG, Logger.LogCategory.UI, "data = " + createTransactionResponse.getData());
                    // Fee and discount from the reply, parsed with Integer.parseInt, replace the
                    // earlier values only when their text is non-empty.
                    if (!TextUtils.isEmpty(createTransactionResponse.getFee())) {
                        fee = Integer.parseInt(createTransactionResponse.getFee());
                    }
                    if (!TextUtils.isEmpty(createTransactionResponse.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(createTransactionResponse.getDiscountAmount());
                    }

                    // The first create (isConnected false) refreshes the layout; the connected
                    // resend skips updateUi and goes straight on to the card flow.
                    if (!isConnected) {
                        updateUi();
                    }
                    if (paymentSelected.equalsIgnoreCase("CONNECTED") && isConnected) {
                        String clientId = "2";
                        ObjectMapper gb = new ObjectMapper(null,
                                null, null);
                        InitResponse initResponse;
                        try {
                            // The reply's data field holds JSON that Jackson maps into
                            // InitResponse; an IOException from it is only logged, leaving the
                            // user on this screen with the loading dialog closed.
                            initResponse = gb.readValue(createTransactionResponse.getData(), InitResponse.class);
                            // merchantOrderId is taken from the reply here, so the card request
                            // and later bundles use the server's id.
                            merchantOrderId = "" + createTransactionResponse.getMerchantOrderId();
                            // Payment type "1" in the parsed data leads to an in-app card init;
                            // any other value goes to the redirect URL, but only for serviceType
                            // "45".
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String expirationDate = "";
                                if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                    if (walletBankCustom.getIssueDate() != null && !walletBankCustom.getIssueDate().equalsIgnoreCase("")) {
                                        try {
                                            // Converts the stored yyyy-MM-dd text to MM/yy, a
                                            // two-digit month and year; a parse failure is logged
                                            // and leaves expirationDate empty.
                                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                                            Date date = sdf1.parse(walletBankCustom.getIssueDate());
                                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/yy");
                                            expirationDate = sdf2.format(date);
                                        } catch (Exception ex) {
                                            Logger.LogCategory category = Logger.LogCategory.UI;
                                            Logger.log(TAG, category, " - exception = " + ex.getMessage());
                                        }
                                    }
                                }

                                // Removes hyphens, spaces and colons from the formatted current
                                // time, so only the remaining characters such as digits go into
                                // the request.
                                String nowAsISO = WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                                // The account name and card number are stripped of diacritics,
                                // trimmed and upper-cased; the card number fills two parameters,
                                // clientIp holds the session's id number, and firstTime starts as
                                // true so InitCardTask can tell a first attempt from a retry.
                                InitLocalWithCardRequestV2 cardRequest = new InitLocalWithCardRequestV2(true, merchantOrderId, clientId,
                                        WalletUtils.removeDiacritics(walletBankCustom.getAccountName()).trim().toUpperCase(), WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(), WalletUtils.removeDiacritics(walletBankCustom.getCardNumber()).trim().toUpperCase(), clientIp, expirationDate, nowAsISO, "");
                                initCardTask = new InitCardTask(cardRequest);
                                getInitCardTask(PaymentDetailFragment.this).execute();
                            } else {
                                loadingDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentSelected);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", merchantOrderId);
                                bundle.putString("provinceId", provinceId);
                                bundle.putString("transactionId", transactionId);
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                bundle.putSerializable("urlRedirectResponse", vnTripRedirectResponse);
                                bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                                // Only serviceType "45" opens the web view; for other service
                                // types this path ends with nothing shown.
                                if (serviceType.equalsIgnoreCase("45")) {
                                    Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                                    fragment.setArguments(bundle);

                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.replace(R.id.fragment, fragment, null);
                                    fragmentTransaction.commit();
                                }
                            }
                        } catch (IOException ie) {
                            String errorMessage = ie.getMessage();
                            Log.e("-----LOI: ", errorMessage);
                        }
                    }
                } else {

                    // A non-success code looks up its message in bankResponseMessages, falling
                    // back to the busy message; the ok button then runs OuterBackPressCallback
                    // with this task.
                    String dialogMessage = AppConstants.bankResponseMessages.get(createTransactionResponse.getErrorCode());
                    messageDialog.setMessage(dialogMessage != null ? dialogMessage : message);
                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new OuterBackPressCallback(this)));
                    messageDialog.show();

                }
            } else {
                // A null reply or error code shows the busy message with OuterBackPressAltCallback
                // on its ok button.
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new OuterBackPressAltCallback(this)));
                messageDialog.show();
            }
        }
    }

    /**
     * Sends the wallet debit. On "00" the parsed reply decides: an empty OTP id runs
     * WalletInfoTask with TopupSuccessCallback, a non-empty one opens the OTP fragment. Session
     * codes, other codes, an empty code and a null reply each end in their own dialog.
     */
    public class DebitTask extends AsyncTask<String, Void, CreateTransactionResponse> {

        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public CreateTransactionResponse doInBackground(String... params) {
            WalletService client = new WalletService();
            // Runs on a worker thread through WalletService.coreAppDebitDiscount.
            return client.coreAppDebitDiscount(request);
        }

        @Override
        public void onPostExecute(CreateTransactionResponse response) {
            // Closes the loading dialog shown by the continue button before any branch runs.
            loadingDialog.dismiss();
            CharSequence message = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    // The debit reply replaces the stored create response, so the OTP bundle below
                    // carries it.
                    setCreateTransactionResponse(PaymentDetailFragment.this, response);

                    Logger.LogCategory category = Logger.LogCategory.UI;
                    Logger.log(TAG, category, "data = " + response.getData());
                    DebitObject debitObject;
                    Bundle bundle;
                    TopupSuccess topupSuccess;
                    try {
                        // A Gson parse error lands in the catch below, which only logs; a null
                        // result shows the busy message.
                        debitObject = new Gson().fromJson(response.getData(), DebitObject.class);
                        if (debitObject == null) {
                            messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                            messageDialog.show();
                            return;
                        }
                        // An OTP id that is null or empty skips the OTP screen; a non-empty one
                        // continues to the bundle below.
                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                            Logger.log(TAG, category, "Thanh cong");
                            // getUserPhone supplies the phone for WalletInfoTask, and
                            // TopupSuccessCallback gets this task and the parsed debit.
                            WalletInfoTask walletInfoTask = new WalletInfoTask(getUserPhone(PaymentDetailFragment.this), true, getActivity(),
                                    new TopupSuccessCallback(this, debitObject));
                            walletInfoTask.execute();
                            return;
                        }
                        Logger.log(TAG, category, "OTP");
                        bundle = new Bundle();
                        // The amount is sum - discount + fee, with the int cast applying only to
                        // sumAmount. Example: 100000 - 10000 + 2000 = 92000. Gifts are not
                        // subtracted here but recorded through setVoucherValue below.
                        topupSuccess = new TopupSuccess((int) sumAmount - discountAmount + fee, "Ví Acme Wallet", "Miễn phí",
                                discountAmount,
                                debitObject.getTransactionId(),
                                WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                                "",
                                "", (int) sumAmount, 1);
                    } catch (Exception ex) {
                        Logger.LogCategory category1 = Logger.LogCategory.UI;
                        Logger.log(TAG, category1, "exception = " + ex.getMessage());
                        return;
                    }
                    try {
                        // A failure while setting the voucher value is ignored, and the summary is
                        // still passed on.
                        topupSuccess.setVoucherValue(giftAmount);
                    } catch (Exception ex) {
                    }

                    try {
                        // The OTP fragment receives the OTP id, the success summary, the redirect
                        // and create responses and the gift total, and replaces this one with a
                        // back stack entry.
                        bundle.putString("otpId", debitObject.getOtpId());
                        bundle.putSerializable("topupSuccess", topupSuccess);
                        bundle.putSerializable("urlRedirectResponse", vnTripRedirectResponse);
                        bundle.putSerializable("createTransactionResponse", createTransactionResponse);
                        bundle.putInt("sumAmountGiftCard", giftAmount);

                        Fragment fragment = new OtpInputFragment();
                        fragment.setArguments(bundle);

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.replace(R.id.fragment, fragment, null);
                        fragmentTransaction.commit();
                    } catch (Exception ex) {
                        Logger.LogCategory category2 = Logger.LogCategory.UI;
                        Logger.log(TAG, category2, "exception = " + ex.getMessage());
                    }
                } else if (!response.getErrorCode().equalsIgnoreCase("")) {
                    // Codes "112", "111" and "900" end the session as in WalletUserTask.
                    // Others take their text from mainResponseMessages, not the bank table.
                    String errorCode = response.getErrorCode();
                    if (errorCode.equalsIgnoreCase("112")
                            || errorCode.equalsIgnoreCase("111")
                            || errorCode.equalsIgnoreCase("900")) {
                        WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    } else {
                        String dialogMessage = AppConstants.mainResponseMessages.get(response.getErrorCode());
                        messageDialog.setMessage(dialogMessage != null ? dialogMessage : message);
                        messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new BackPressDialogCallback(this)));
                        messageDialog.show();
                    }
                } else {
                    // An empty error code shows the pending message in the shared two-button
                    // dialog from onCreateView, whose buttons go home or to the dialer.
                    app.ui.dialog4.ImageTwoButtonDialog pendingDialog = getAlertDialog(PaymentDetailFragment.this);
                    pendingDialog.setMessage((CharSequence) "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");
                    pendingDialog.show();
                }

            } else {
                // A null reply or error code shows the busy message with
                // BackPressDialogCallbackAlt on its ok button.
                messageDialog.setMessage(message);
                messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new BackPressDialogCallbackAlt(this)));
                messageDialog.show();
            }


        }
    }

    // Voucher List
    public class VoucherListTask extends AsyncTask<String, Void, ListVoucherResponse> {

        /**
         * The loading dialog opens before the fetch and closes at the start of onPostExecute.
         */
        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public ListVoucherResponse doInBackground(String... params) {
            // Sends GetVoucherRequest for userId with "00" and five empty strings through
            // JsonUtils.sendRequest and parses the reply with Gson; a parse failure is logged and
            // returns null, which hides the gift row.
            String result = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(userId, "00", "", "", "", "", ""));
            ListVoucherResponse baseResponse;
            try {
                Gson gs = new Gson();
                baseResponse = gs.fromJson(result, ListVoucherResponse.class);
            } catch (Exception ex) {
                Log.e("-----LOI: ", ex.getMessage());
                baseResponse = null;
            }
            return baseResponse;
        }

        @Override
        public void onPostExecute(ListVoucherResponse response) {
            // Clears the fragment's reference to this finished task.
            voucherListTask = null;
            loadingDialog.dismiss();
            int count;
            // Only a reply with a non-empty voucher list fills the cache; anything else hides the
            // gift row and leaves AppConstants.myVouchers as it was, so a null cache makes the
            // next updateUi fetch again.
            if (response != null && response.getData() != null && response.getData().getMyVoucherDetail() != null
                    && response.getData().getMyVoucherDetail().size() > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The new list is stored in the cache before it is filled; both names refer to one
                // list, so the cache holds the fetched vouchers and later updateUi calls take the
                // cached branch.
                AppConstants.myVouchers = vouchers;
                vouchers.addAll(response.getData().getMyVoucherDetail());
                // giftCardTotal restarts at 0 and then adds the fixed value of each matching
                // voucher.
                setGiftCardTotal(PaymentDetailFragment.this, 0L);
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail voucher : AppConstants.myVouchers) {
                        MyVoucherDetail v = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(),
                                voucher.getVoucherCode(), voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(),
                                voucher.getExpiredDate(), voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(),
                                voucher.getVoucherConfigDetailId(), voucher.getVoucherValueFixed(),
                                voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getDescription(),
                                voucher.getImage(), voucher.getTitle());
                        if (WalletUtils.matchesService(v.getServiceCode(), serviceType, provinceId) && v.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Unlike updateUi, this uses the nine-argument GiftCard constructor,
                            // so no percent or max is passed for cards built from a fresh fetch.
                            GiftCard gift = new GiftCard(voucher.getId(), "",
                                    voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getVoucherValueFixed(),
                                    voucher.getTitle(), voucher.getDescription());
                            giftCards.add(gift);
                            try {
                                setGiftCardTotal(PaymentDetailFragment.this, giftCardTotal + gift.getValue());
                            } catch (Exception ex) {
                            }
                        }
                    }

                    // With no matching voucher the method returns early, leaving the gift row as
                    // it was; otherwise count 0 (View.VISIBLE) shows it.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    count = 0;
                } else {
                    count = 8;
                }
            } else {
                count = 8;
            }
            // count holds 0 for View.VISIBLE or 8 for View.GONE and is applied to both the gift
            // row and its divider.
            getGiftCodeLayout(PaymentDetailFragment.this).setVisibility(count);
            getGiftCodeDivider(PaymentDetailFragment.this).setVisibility(count);
        }
    }

    /**
     * Static, so the parameter named dialog is the fragment itself. The sheet is created once and
     * reused, and its arguments are replaced on every call with the current sum, balance and
     * selected bank.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment dialog) {
        if (dialog.paymentDetailSheet == null) {
            dialog.paymentDetailSheet = new PaymentDetailSheet();
        }

        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", dialog.sumAmount);
        // The balance is added only when non-empty, so a logged-out user's sheet gets no balance
        // key.
        if (dialog.activeBalance != null && !dialog.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(dialog.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", dialog.walletBankCustom);
        dialog.paymentDetailSheet.setArguments(bundle);

        dialog.paymentDetailSheet.show(dialog.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");

        // The callback is set after show; a WalletBankSelectionListener for this fragment receives
        // the user's choice.
        dialog.paymentDetailSheet.setCallback(new WalletBankSelectionListener(dialog));

    }

    /**
     * Rebuilds the create request from the fragment's current fields and starts it with
     * isConnected false, so its success refreshes the layout. Unlike the first request in
     * onCreateView, values set since then, such as giftCardIds, go into the new request.
     */
    public static void createTransaction(PaymentDetailFragment fragment) {
        String note = "";
        if (fragment.vnTripRedirectResponse != null) {
            note = fragment.vnTripRedirectResponse.getTransId() + "#"
                    + fragment.vnTripRedirectResponse.getOrderNumber() + "#" + "Android AcmeWallet";
        }
        if (fragment.walletBankCustom != null && fragment.walletBankCustom.getCode() != null) {
            fragment.bankCode = fragment.walletBankCustom.getCode();
        } else {
            fragment.bankCode = "";
        }
        fragment.orderInfo = "17#" + fragment.vnTripRedirectResponse.getOrderNumber() + "#"
                + fragment.vnTripRedirectResponse.getTransAmount();
        fragment.createTransactionRequest = new CreateTransactionRequest(fragment.accountType + "", "VND", note,
                fragment.sumAmount + "", fragment.userId, fragment.bankCode, fragment.serviceType, fragment.provinceId,
                fragment.channelId + "", fragment.orderInfo, fragment.accountName, fragment.giftCardIds, fragment.deviceInfo);
        fragment.createTransactionTask = fragment.new CreateTransactionTask(fragment.createTransactionRequest, false);
        fragment.createTransactionTask.execute();
    }

    /**
     * Adds the record text to the local table through TransactionDbHelper, logs the outcome and
     * returns what addTransaction returned.
     */
    public long recordStatus(String message) {
        TransactionDbHelper transactionDbHelper = new TransactionDbHelper(getActivity());
        long result = transactionDbHelper.addTransaction(message);
        Log.e("paydebug", "===========: " + result);
        return result;
    }

    /**
     * Only RESULT_OK with request code 1 is handled. Data carrying processingPayment true
     * refreshes the balance and layout; any other data is taken as a card payment result, whose
     * merchant order id starts a status poll.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {


            if (requestCode == 1) {
                if (data != null && data.getBooleanExtra("processingPayment", false)) {
                    // The balance is read again from the session so the wallet check in updateUi
                    // uses the topped-up amount.
                    activeBalance = SessionManager2.getInstance(getActivity()).getAvailableBalance2();

                    activeBalanceText.setText(moneyFormat.format(Long.parseLong(activeBalance)) + "đ");
                    updateUi();
                } else {
                    // The returned transaction id replaces the field, and the returned merchant
                    // order id below replaces merchantOrderId before polling starts.
                    String redirectUrl = data.getStringExtra("urlRedirect");
                    transactionId = data.getStringExtra("transactionId");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", paymentSelected);
                    bundle.putString("urlRedirect", redirectUrl);
                    bundle.putString("merchantOrderId", merchantOrderId);
                    bundle.putString("provinceId", provinceId);
                    bundle.putInt("sumAmount", (int) sumAmount);
                    bundle.putInt("discountAmount", discountAmount);
                    bundle.putString("bankCode", walletBankCustom != null ? walletBankCustom.getCode() : bankCode);

                    merchantOrderId = data.getStringExtra("merchantOrderId");
                    // Appends the transaction id after the template's trailing "#", e.g.
                    // "...#100000#" plus X1 gives "...#100000#X1".
                    statusCode += transactionId;
                    loadingDialog.show();
                    // Poll the transaction status every 5 seconds for up to 30 seconds
                    countDownTimer = new CountDownTimer(30000, 5000) {
                        // result and status belong to the timer and persist across ticks; status
                        // turns true only on success, after which later ticks do nothing.
                        public CheckTransactionStatusResponseV2 result;
                        public boolean status = false;

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick sends one check unless an earlier tick already marked
                            // success.
                            if (!status) {
                                try {

                                    CheckTransactionStatusRequestV2 checkTransactionStatusRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                    checkStatusTask = new CheckTransactionTask(checkTransactionStatusRequest);
                                    // execute().get() waits for the CheckTransactionTask to
                                    // finish, so each tick has a reply or an exception before it
                                    // decides.
                                    String temp = checkStatusTask.execute().get();

                                    // An interrupted or failed check leaves result as it was
                                    // before; otherwise the Gson parse of the reply replaces it.
                                    result = new Gson().fromJson(temp, CheckTransactionStatusResponseV2.class);
                                    Log.e("PAYDEBUG", "====result: " + result);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                                // Only an "00" reply is examined further; a null result or any
                                // other code cancels the timer, records "2" and shows the failure
                                // message.
                                if (result != null && result.getErrorCode() != null
                                        && result.getErrorCode().equalsIgnoreCase("00")) {
                                    Log.e("PAYDEBUG", "====paymentType: " + paymentType);
                                    if (paymentType.equalsIgnoreCase("VNTRIP")) {
                                        // Status "2" ends in success: the timer is cancelled,
                                        // STATUS becomes "0", the record is stored and
                                        // PaymentSuccessActivity opens.
                                        if (result.getStatus() != null && result.getStatus().equals("2")) {
                                            loadingDialog.dismiss();
                                            Log.e("PAYDEBUG", "====TransactionStatus==== "
                                                    + result.toString());

                                            status = true;
                                            try {
                                                countDownTimer.cancel();
                                                TextUtils.isEmpty(result.getResponseData());
                                            } catch (Exception ex) {
                                            }
                                            // replace changes every "STATUS" in the text, and once
                                            // it is gone later replace calls leave the record
                                            // unchanged. Example: "17#STATUS#T1#..." becomes
                                            // "17#0#T1#...".
                                            statusCode = statusCode.replace("STATUS", "0");
                                            recordStatus(statusCode);

                                            // The success summary shows sum minus discount with
                                            // the bank code as the source; the gift total goes in
                                            // through setVoucherValue.
                                            TopupSuccess topupSuccess = new TopupSuccess((int) sumAmount - discountAmount, walletBankCustom.getCode(), "Miễn phí",
                                                    discountAmount,
                                                    transactionId,
                                                    WalletUtils.formatDateTimeIso(WalletUtils.currentTimestamp()),
                                                    "",
                                                    "", (int) sumAmount, 1);
                                            try {
                                                topupSuccess.setVoucherValue(giftAmount);
                                            } catch (Exception ex) {
                                            }

                                            // The success screen gets the summary, the paymentType
                                            // string, the bank code, the redirect response and an
                                            // empty BUNDLE extra.
                                            Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                            intent.putExtra("topupSuccess", topupSuccess);
                                            intent.putExtra("paymentType", "VNTRIP");
                                            intent.putExtra("bankCode", walletBankCustom.getCode());
                                            intent.putExtra("urlRedirectResponse", vnTripRedirectResponse);
                                            intent.putExtra("BUNDLE", new Bundle());
                                            // NEW_TASK and CLEAR_TASK make the success screen the
                                            // root of a new task, so back cannot return to this
                                            // payment.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        } else if (result.getStatus() != null
                                                && result.getStatus().equals("98")) {
                                            // Status "98" cancels polling, records "-2" and shows
                                            // the pending message in alertDialog.
                                            loadingDialog.dismiss();
                                            countDownTimer.cancel();

                                            statusCode = statusCode.replace("STATUS", "-2");
                                            recordStatus(statusCode);

                                            alertDialog
                                                    .setMessage((CharSequence)
                                                            "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.");

                                            alertDialog.show();

                                        } else if (result.getStatus() != null
                                                && !result.getStatus().equals("0")
                                                && !result.getStatus().equals("1")) {
                                            // Any status other than "0", "1", "2" and "98" cancels
                                            // polling, records "2" and shows the failure message,
                                            // whose ok button finishes the activity. Statuses "0"
                                            // and "1", or no status, leave the timer running for
                                            // the next tick.
                                            loadingDialog.dismiss();
                                            countDownTimer.cancel();

                                            statusCode = statusCode.replace("STATUS", "2");
                                            recordStatus(statusCode);

                                            messageDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                            messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    getActivity().finish();
                                                }
                                            }));
                                            messageDialog.show();
                                        }
                                    } else {
                                        // An "00" reply for any other paymentType cancels polling,
                                        // records "2" and shows the payment-type message with an
                                        // ok button that does nothing.
                                        countDownTimer.cancel();
                                        if (loadingDialog != null)
                                            loadingDialog.dismiss();
                                        try {
                                            statusCode = statusCode.replace("STATUS", "2");
                                            recordStatus(statusCode);
                                        } catch (Exception ex) {
                                        }
                                        messageDialog.setMessage((CharSequence) "Loại thanh toán không có!");
                                        messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                            }
                                        }));
                                        messageDialog.show();
                                    }
                                } else {
                                    countDownTimer.cancel();
                                    try {
                                        statusCode = statusCode.replace("STATUS", "2");
                                        recordStatus(statusCode);
                                    } catch (Exception ex) {
                                    }

                                    if (loadingDialog != null)
                                        loadingDialog.dismiss();
                                    if (status)
                                        return;
                                    messageDialog.setMessage((CharSequence) "Giao dịch không thành công");
                                    messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            getActivity().finish();
                                        }
                                    }));
                                    messageDialog.show();
                                }
                            }
                        }

                        // If no tick ended the poll, onFinish after 30 seconds records "2" and
                        // shows the failure message with an ok button that finishes the activity;
                        // cancel stops it from running, so any success, pending or failure tick
                        // prevents it.
                        @Override
                        public void onFinish() {
                            try {
                                statusCode = statusCode.replace("STATUS", "2");
                                recordStatus(statusCode);
                            } catch (Exception ex) {
                            }
                            if (loadingDialog != null)
                                loadingDialog.dismiss();

                            messageDialog.setMessage((CharSequence) "Giao dịch không thành công!");
                            messageDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(messageDialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    getActivity().finish();
                                }
                            }));
                            messageDialog.show();
                        }
                    }.start();

                }
            }
        }
    }

    /**
     * Reads the logged-in user's id, wallet id, phone, balance, id number and linked account
     * before the view is built; logged-out users keep the field defaults. Then builds deviceInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = SessionManager2.getInstance(getActivity());
        if (session.isLoggedIn()) {
            userId = session.getUserId();
            accountType = session.getWalletId();
            userPhone = session.getPhone();
            activeBalance = session.getAvailableBalance2();
            clientIp = session.getIdNumber();
            accountName = session.getLinkedAccount();
        }
        WifiManager wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // The Wi-Fi MAC text becomes the fifth field of deviceInfo, which reads
        // uuid|uuid|serial|release|mac|1|uuid, with WalletUtils.getUuid called for the first,
        // second and last fields.
        String macAddress = wifiInfo.getMacAddress();
        // Device fingerprint sent along with transaction requests
        deviceInfo = new StringBuilder().append(WalletUtils.getUuid(getActivity())).append("|").append(WalletUtils.getUuid(getActivity())).append("|")
                .append(Build.SERIAL).append("|").append(Build.VERSION.RELEASE).append("|")
                .append(macAddress).append("|1|").append(WalletUtils.getUuid(getActivity())).toString();
    }

    /**
     * Reloads the linked account name each time the fragment resumes, so requests built afterwards
     * use the session's current value; a failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            session = SessionManager2.getInstance(getActivity());
            accountName = session.getLinkedAccount();
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }
}

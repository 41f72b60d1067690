/*
 * Shows a payment summary for an order and drives its payment through a chain of background tasks.
 * onCreateView reads the order from its arguments and, unless a CreateTransactionResponse was
 * passed in, runs CreateTransactionTask, whose result feeds updateSummary; that method picks the
 * layout for paymentMethod, builds the gift list and sets fee and totals. For the WALLET method
 * the continue button checks the session balance, then WalletUserTask confirms the wallet user
 * and, for paymentType MYDATA, starts DebitTask, which opens OtpInputFragment or hands off to
 * WalletInfoTask. The tasks, dialogs and listeners read and write the same public fields, so the
 * order of those writes decides what each request sends.
 */
package app.pay.wallet;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.R;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.InitResponse;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardConfirmBankOtpPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletInfoTask;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.cashin.ui.TopUpWebViewFragment;
import app.session.SessionManager2;
import app.ui.sheet.GiftCardSheet;
import app.ui.sheet.PaymentDetailSheet;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.TransactionClient;
import app.wallet.api.WalletApiClient;
import app.wallet.api.WalletService;

import com.fasterxml.jackson.databind.ObjectMapper;

import androidx.fragment.app.FragmentTransaction;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialog.ConfirmDialog2;
import app.dialog.ConfirmDialog3;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
public class PaymentDetailFragment extends Fragment implements BaseController.ResponseListener {
    public static final String TAG = PaymentDetailFragment.class.getName();

    /**
     * Inflated on the first onCreateView and returned as is afterwards, so the setup block,
     * including the create-transaction request, runs once per fragment instance even when the view
     * comes back from the back stack.
     */
    public View rootView;
    public Button continueButton;
    public ImageView bankLogoConnectView;
    public ImageView bankLogoAtmView;
    public ImageView bankLogoVisaView;
    public TextView bankCodeView;
    public TextView bankAccountView;
    public TextView sumAmountView;
    public TextView cardAmountView;
    public TextView supplierView;
    public TextView feeView;
    public TextView activeBalanceView;
    public TextView discountAmountView;
    public TextView bankNameAtmView;
    public TextView bankNameVisaView;
    public LinearLayout walletLayout;
    public LinearLayout cardConnectLayout;
    public LinearLayout atmLayout;
    public LinearLayout visaLayout;
    /**
     * Task handles; InitCardTask, VoucherListTask and WalletUserTask set their field to null when
     * they finish, and the "03" retry in InitCardTask stores its replacement here before starting
     * it through getInitCardTask.
     */
    public InitCardTask initCardTask;
    public VoucherListTask voucherTask;
    public DebitTask debitTask;
    public WalletUserTask walletUserTask = null;

    /**
     * One loading dialog shared by the tasks and the continue button: CreateTransactionTask,
     * InitCardTask and VoucherListTask show it themselves, the continue tap shows it for
     * WalletUserTask, and the step that ends the chain hides it.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Shared dialog for most errors; callers set a new message, and usually a new OK listener,
     * right before each show, so the text and action are those of the last caller.
     */
    public MessageDialog messageDialog;
    /**
     * Built in onCreateView and shown by DebitTask when the debit reply has an empty error code;
     * it is not cancelable, its left button goes to ActivityHome and its right one opens the
     * dialer.
     */
    public ConfirmDialog3 confirmDialog;
    public TextView agreementView;
    public GiftCardSheet giftCardSheet;
    public PaymentDetailSheet paymentDetailSheet;

    public LinearLayout giftCodeLayout;
    public View giftCodeDivider;
    public TextView selectGiftView;
    public TextView amountGiftView;
    public TextView unselectGiftView;

    public LinearLayout warningNoteLayout;
    public TextView warningNoteView;

    /**
     * Replaced with a fresh SessionManager2.getInstance result in onCreate and again in onResume,
     * before any task reads it.
     */
    public SessionManager2 userSession = SessionManager2.getInstance(getActivity());

    /**
     * Thousands grouping with no decimals, e.g. 1500000 formats as 1,500,000 with the default
     * locale's grouping separator; callers append "đ" themselves.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * giftCards holds the cards offered in GiftCardSheet and is rebuilt from vouchers or gift-card
     * replies; selectedGiftCards holds the applied ones, whose values are summed into giftAmount.
     * Both lists start empty in onCreateView.
     */
    public List<GiftCard> giftCards;
    public List<GiftCard> selectedGiftCards;

    /**
     * Defaults used when no user is logged in; onCreate overwrites userId, merchantId,
     * walletAccountId, activeBalance, walletToken and userPhone from the session when one is.
     */
    public String userId = "0";
    public long merchantId = 0;
    public String walletAccountId = "";
    /**
     * Balance kept as a digit string and turned into a number with Long.parseLong where shown;
     * showPaymentDetailSheet leaves it out when empty, and onCreateView ignores a parse failure.
     */
    public String activeBalance = "";
    public String walletToken = "";
    /**
     * Order amount, read from the int argument sumAmount; the card amount, payable totals, gift
     * percentages and balance checks start from it.
     */
    public long sumAmount = 0;
    public int channelId = 1;
    /**
     * Replaced by the discountAmount argument (-1 when absent) and, after a successful create
     * call, by the server's discount; subtracted in the payable totals.
     */
    public int discountAmount = 0;
    public String paymentMethod = "";
    public String paymentType = "";
    public String receivePhone = "";
    public String serviceType = "";
    public String provinceId = "";
    public String provinceCode = "";
    public String supplierValue = "";
    public String supplierName = "";
    /**
     * Starts as the merchantOrderId argument; the CONNECTED flow in CreateTransactionTask replaces
     * it with the server's merchant order id before the card request uses it.
     */
    public String orderId = "";
    public String transactionId = "";
    public String cardName = "";
    public int cardDataId = 0;
    /**
     * Bank used for the CONNECTED, ATM and VISA layouts; onCreateView replaces this empty default
     * with the walletBankCustom argument, which may be null.
     */
    public WalletBankCustom bankCustom = new WalletBankCustom();
    /**
     * Sum of the fixed values of vouchers that match this service; updateSummary subtracts it from
     * sumAmount before the balance check, e.g. 50000 with vouchers of 5000 and 10000 checks 35000.
     */
    public long voucherValue = 0;
    /**
     * Semicolon-joined ids of the applied gift cards, rebuilt by WalletUserTask just before the
     * debit; the create-transaction request built in onCreateView sends it while it is still
     * empty.
     */
    public String giftCodes = "";
    /**
     * Running total of applied gift values; it is an int, so each long value is cast when added or
     * removed, and it is subtracted from the amount shown and debited.
     */
    public int giftAmount = 0;

    public CreateTransactionRequest transactionRequest;
    /**
     * Create-transaction result, either passed in as an argument or set by CreateTransactionTask
     * and DebitTask; updateSummary reads fee and provider code from it, WalletUserTask its
     * merchant order id, and the next screens get it in their bundles.
     */
    public CreateTransactionResponse transactionResponse;

    /**
     * Fee in the same unit as sumAmount: the fee argument (-1 when absent), then the server fee
     * parsed by CreateTransactionTask or updateSummary; added to the card amount and to the total
     * DebitTask debits.
     */
    public int fee = 0;
    public String merchantOrderId;
    // Device descriptor passed along with the transaction requests
    public String deviceId = "";
    public String userPhone = "";
    /**
     * Fee row text: the free label, or the server's fee percent when a fee applies; it also picks
     * the row's green or primary color.
     */
    public String feeText = "0";
    public String description = "";

    public String bankCode = "";
    /**
     * Set once updateSummary has applied AppConstants.selectedGift, so later updateSummary calls
     * after a cash-in or a new transaction don't add the same gift again; never reset for this
     * fragment instance.
     */
    public boolean hasAppliedGift = false;

    /**
     * Handles request code 1, used both by the cash-in link in the warning note and by the bank
     * OTP activity that InitCardTask starts. An OK result carrying processingPayment=true rereads
     * the balance and redraws the summary; any other OK result is sent on to TopUpWebViewFragment
     * with its urlRedirect. Other codes and cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getBooleanExtra("processingPayment", false)) {
                    SessionManager2 pref = SessionManager2.getInstance(getActivity());
                    // The balance is reread from SessionManager2 rather than from the result
                    // Intent, and the summary is redrawn so the WALLET balance check runs again
                    // with it.
                    activeBalance = pref.getAvailableBalance2();
                    activeBalanceView.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                    updateSummary();
                } else {
                    // Any other OK result for request code 1 is treated as a bank step: its
                    // urlRedirect and the current order fields go to TopUpWebViewFragment.
                    String urlRedirect = data.getStringExtra("urlRedirect");

                    Bundle bundle = AppHelper.createBundleWithPair("action", "PAYMENT");
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", paymentMethod);
                    bundle.putString("receivePhone", receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName", supplierName);
                    bundle.putString("urlRedirect", urlRedirect);
                    bundle.putString("merchantOrderId", merchantOrderId);
                    bundle.putString("provinceId", provinceId);
                    bundle.putInt("sumAmount", (int) sumAmount);
                    bundle.putInt("discountAmount", discountAmount);
                    // Uses the bank object's code and falls back to the bank argument when no
                    // WalletBankCustom was passed.
                    bundle.putString("bankCode", bankCustom != null ? bankCustom.getCode() : bankCode);

                    Fragment fragment = new app.cashin.ui.TopUpWebViewFragment();
                    fragment.setArguments(bundle);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The replaced fragment goes on the back stack, so Back returns to this
                    // summary, whose view is kept in rootView.
                    transaction.addToBackStack((String) null);
                    transaction.replace(R.id.fragment, fragment, null);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Builds the view once: reads the order arguments, looks up the card name, wires the warning
     * link, the change-method links and the gift sheet, sets up the shared dialogs, then either
     * starts CreateTransactionTask or, when a transaction was passed in, draws the summary at
     * once. It finishes by building the agreement links and the continue handler, whose clickable
     * state is preserved across setOnClickListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(com.briveren.vnptmedia.soft.vnptpaysdkfull.R.layout.mydata_fragment_payment_detail, container, false);
            WalletUtils.hideKeyboard(getActivity(), rootView);

            giftCards = new ArrayList<>();
            selectedGiftCards = new ArrayList<>();

            // A missing argument bundle or bad value throws here and is only logged; reads after
            // the failing one are skipped, so those fields keep their defaults.
            try {
                getArguments().getString("bankConnectType");
                paymentType = getArguments().getString("paymentType");
                paymentMethod = getArguments().getString("paymentSelected");
                serviceType = getArguments().getString("serviceType");
                receivePhone = getArguments().getString("receivePhone");
                supplierValue = getArguments().getString("supplierValue");
                orderId = getArguments().getString("merchantOrderId");
                bankCode = getArguments().getString("bank");
                transactionId = getArguments().getString("transactionId");
                channelId = getArguments().getInt("channelId");
                // Null when the caller passed no bank; the request built below then sends an empty
                // bankCode.
                bankCustom = (WalletBankCustom) getArguments().getSerializable("walletBankCustom");

                InitResponse initResponse = (InitResponse) getArguments().getSerializable("initResponse");

                // -1 stands for a missing argument; a successful CreateTransactionTask replaces
                // both with the server values when those are present.
                fee = getArguments().getInt("fee", -1);
                discountAmount = getArguments().getInt("discountAmount", -1);

                if (getArguments().getSerializable("createTransactionResponse") != null)
                    transactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");

                supplierName = WalletUtils.getCarrierName(supplierValue);
                // Read as an int, so the long field holds at most Integer.MAX_VALUE here.
                sumAmount = getArguments().getInt("sumAmount");

                // provinceCode is the SDK carrier code derived from supplierValue; requests send
                // it and voucher matching compares against it.
                provinceCode = WalletUtils.toSdkCarrierCode(supplierValue);

            } catch (Exception ex) {
                Log.e("====ex", ex.getMessage());
            }

            rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            warningNoteLayout = (LinearLayout) rootView.findViewById(R.id.lnWarningNote);
            warningNoteView = (TextView) rootView.findViewById(R.id.tvWarningNote);
            // The notice is two parts joined; the spans treat offset 30 as the start of the second
            // part, which is colored, underlined, bold and clickable, so changing the first part's
            // length means changing these offsets.
            SpannableString content = new SpannableString(AppHelper.concatObject("Số dư ví không đủ thanh toán. ", "Nạp tiền ngay"));
            content.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 0, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(AppHelper.applySpanAndCreateUnderline(content, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorTextPrimary)), 30, 33), 30, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new StyleSpan(Typeface.BOLD), 30, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Request code 1 brings the result back to onActivityResult, whose
                    // processingPayment check rereads the balance and redraws the summary.
                    Intent intent = new Intent(getActivity(), CashInActivity.class);
                    intent.putExtra("processingPayment", true);
                    startActivityForResult(intent, 1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces the default link color with the primary text color.
                    ds.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorTextPrimary));
                }
            };
            content.setSpan(clickableSpan, 30, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            warningNoteView.setText(content);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            warningNoteView.setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) rootView.findViewById(R.id.tvChangeMethodWallet)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four change-method links share this handler, so whichever layout is
                    // visible opens the same method sheet with the current amount, balance and
                    // bank.
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            ((TextView) rootView.findViewById(R.id.tvChangeMethodConnect)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            ((TextView) rootView.findViewById(R.id.tvChangeMethodAtm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });
            ((TextView) rootView.findViewById(R.id.tvChangeMethodVisa)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPaymentDetailSheet(PaymentDetailFragment.this);
                }
            });

            sumAmountView = rootView.findViewById(R.id.tvSumAmount);
            // The headline amount shows sumAmount; an exception while setting it is ignored.
            try {
                ((TextView) rootView.findViewById(R.id.tvMoney)).setText(amountFormat.format(sumAmount) + "đ");
            } catch (Exception ex) {

            }
            activeBalanceView = rootView.findViewById(R.id.active_balance);
            discountAmountView = rootView.findViewById(R.id.tvDiscountAmount);

            ((TextView) rootView.findViewById(R.id.tvCustomerId)).setText(receivePhone);

            supplierView = rootView.findViewById(R.id.tvSupplier);

            // Looks up the card whose value equals sumAmount; the first match supplies cardName
            // and cardDataId for the description, order content and success data. With no cached
            // values or no match, cardName stays empty and cardDataId 0.
            if (AppConstants.myCardValues != null && AppConstants.myCardValues.size() > 0) {
                for (CardValue c: AppConstants.myCardValues) {
                    if (c.getValue() == sumAmount) {
                        cardName = c.getName();
                        cardDataId = c.getMyData();
                        break;
                    }
                }
            }
            supplierView.setText(cardName);

            cardAmountView = rootView.findViewById(R.id.tvCardAmount);

            // activeBalance comes from onCreate; a value Long.parseLong rejects leaves the balance
            // label as laid out.
            if (userSession.isLoggedIn()) {
                try {
                    activeBalanceView.setText(amountFormat.format(Long.parseLong(activeBalance)) + "đ");
                } catch (Exception ex) {

                }
            }

            continueButton = rootView.findViewById(R.id.continue_button);
            // Starts disabled; updateSummary enables it for the WALLET method when the balance
            // check passes.
            continueButton.setClickable(false);

            bankNameAtmView = (TextView) rootView.findViewById(R.id.tvBankNameAtm);
            bankNameVisaView = (TextView) rootView.findViewById(R.id.tvBankNameVisa);

            walletLayout = (LinearLayout) rootView.findViewById(R.id.lnWallet);
            cardConnectLayout = (LinearLayout) rootView.findViewById(R.id.lnCardConnect);
            atmLayout = (LinearLayout) rootView.findViewById(R.id.lnAtm);
            visaLayout = (LinearLayout) rootView.findViewById(R.id.lnVisa);

            rootView.findViewById(R.id.viewSheetSelection);

            TextView mBalanceTextView1 = (TextView) rootView.findViewById(R.id.active_balance1);
            LinearLayout walletLayout1 = (LinearLayout) rootView.findViewById(R.id.lnWallet1);
            LinearLayout cardConnectLayout1 = (LinearLayout) rootView.findViewById(R.id.lnCardConnect1);
            LinearLayout changeMethodLayout1 = (LinearLayout) rootView.findViewById(R.id.lnBankConnectDetail1);
            LinearLayout chooseMethodLayout1 = (LinearLayout) rootView.findViewById(R.id.lnConnectNow1);
            LinearLayout atmLayout1 = (LinearLayout) rootView.findViewById(R.id.lnAtm1);
            LinearLayout visaLayout1 = (LinearLayout) rootView.findViewById(R.id.lnVisa1);

            TextView bankNameView1 = (TextView) rootView.findViewById(R.id.tvBankName1);
            TextView bankAccountView1 = (TextView) rootView.findViewById(R.id.tvBankAccount1);
            ImageView bankLogoView1 = (ImageView) rootView.findViewById(R.id.ivBankLogo1);

            bankCodeView = rootView.findViewById(R.id.tvBankCode);
            bankAccountView = rootView.findViewById(R.id.tvBankAccount);
            bankLogoConnectView = rootView.findViewById(R.id.ivBankLogoConnect);
            bankLogoAtmView = rootView.findViewById(R.id.ivBankLogoAtm);
            bankLogoVisaView = rootView.findViewById(R.id.ivBankLogoVisa);

            giftCodeDivider = rootView.findViewById(R.id.viewGiftCode);
            giftCodeLayout = rootView.findViewById(R.id.lnGiftCode);
            unselectGiftView = rootView.findViewById(R.id.tvUnSelectGift);
            selectGiftView = rootView.findViewById(R.id.tvSelectGift);
            amountGiftView = rootView.findViewById(R.id.tvAmountGift);


            // Clears gift choices: unmarks the offered cards, drops AppConstants.selectedGift,
            // empties selectedGiftCards and resets giftAmount, then shows sumAmount -
            // discountAmount floored at 0, e.g. 50000 - 5000 gives 45,000đ.
            unselectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftCards != null) {
                        for (int i = 0; i < giftCards.size(); i++) {
                            giftCards.get(i).setSelected(false);
                        }
                    }
                    AppConstants.selectedGift = null;
                    selectedGiftCards = new ArrayList<>();
                    giftAmount = 0;
                    sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0, new StringBuilder(), "đ"));
                    amountGiftView.setText(AppHelper.appendFormattedNumberToString(amountFormat, giftAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            });
            selectGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet reports each tap on a card; this callback turns it into a gift
                    // value and adds the card to, or removes it from, the applied set.
                    giftCardSheet = GiftCardSheet.newInstance(giftCards, new GiftCardSheet.GiftCardSheetCallback() {
                        @Override
                        public void onGiftCardSelected(GiftCard giftCard) {
                            Logger.log(TAG, Logger.LogCategory.UI, "=====" + giftCard.getId() + "=====" + giftCard.getValue());
                            long giftValue = 0;
                            // Percentage vouchers are capped at their maximum value
                            if (giftCard.getValuePercent() > 0) {
                                // valuePercent is multiplied directly, so it is a fraction: 100000
                                // - 0 with 0.1 gives 10000, which a valueMax of 5000 cuts to 5000.
                                // The long cast drops any fraction of the float result.
                                float money = sumAmount - discountAmount;
                                float result = money * giftCard.getValuePercent();
                                if (result > giftCard.getValueMax()) {
                                    giftValue = (long) giftCard.getValueMax();
                                } else {
                                    giftValue = (long) result;
                                }
                            } else {
                                // Fixed-value cards use getValue as is.
                                giftValue = giftCard.getValue();
                            }

                            // A card already applied that the sheet now reports unmarked is
                            // removed and its value subtracted; otherwise the card is added and
                            // its value added. contains relies on GiftCard's equals.
                            if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                                selectedGiftCards.remove(giftCard);
                                giftAmount = (int) (giftAmount - giftValue);
                            } else {
                                selectedGiftCards.add(giftCard);
                                giftAmount = (int) (giftAmount + giftValue);
                            }
                            // With cards applied the total is floored at 0, e.g. 45000 with a
                            // 60000 gift shows 0đ, and the unselect link replaces the select link;
                            // with none left giftAmount is reset to 0 and the select link returns.
                            if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0, new StringBuilder(), "đ"));
                                amountGiftView.setText(AppHelper.appendFormattedNumberToString(amountFormat, giftAmount, new StringBuilder(), "đ"));
                                amountGiftView.setVisibility(View.VISIBLE);
                                unselectGiftView.setVisibility(View.VISIBLE);
                                selectGiftView.setVisibility(View.GONE);
                            } else {
                                giftAmount = 0;
                                sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0, new StringBuilder(), "đ"));
                                amountGiftView.setText(AppHelper.appendFormattedNumberToString(amountFormat, giftAmount, new StringBuilder(), "đ"));
                                amountGiftView.setVisibility(View.GONE);
                                unselectGiftView.setVisibility(View.GONE);
                                selectGiftView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // isAdded keeps the sheet from being shown after the fragment has left its
                    // activity.
                    if (isAdded()) {
                        giftCardSheet.show(getActivity().getSupportFragmentManager(), "mGiftCardBottomSheetFragment");
                    }
                }
            });

            feeView = rootView.findViewById(R.id.tvFee);

            progressDialog = new LoadingDialog(getActivity());
            messageDialog = new MessageDialog(getActivity());
            messageDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            ActionCallback closeActionListener = new CloseActionListener();
            // CloseActionListener has an empty onAction; the tasks below install their own OK
            // listeners before most shows of this dialog.
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, closeActionListener));
            messageDialog.setMessage(getString(R.string.dialog_ok_button));

            new ConfirmDialog2(getContext()).setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));

            confirmDialog = new ConfirmDialog3(getActivity());
            // Not cancelable, so it can only be left through its two buttons.
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
            if (confirmDialog.leftButton != null)
                confirmDialog.leftButton.setText("Bỏ qua");
            if (confirmDialog.rightButton != null) {
                confirmDialog.rightButton.setText("Liên hệ");
                confirmDialog.rightButton.setVisibility(View.VISIBLE);
            }
            // The clear-task flags start ActivityHome as the root of a new task, removing the
            // payment screens beneath it.
            ActionCallback homeActionListener = new ActionCallback() {
                @Override
                public void onAction() {
                    progressDialog.hide();
                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            };
            confirmDialog.leftButton.setOnClickListener(new ConfirmDialog3.ConfirmPositiveListener(confirmDialog, homeActionListener));
            ActionCallback callActionListener = new ActionCallback() {
                @Override
                public void onAction() {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = AppHelper.newIntentAfterCall(progressDialog, Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:18005550199"));
                    startActivity(intent);
                }
            };
            confirmDialog.rightButton.setOnClickListener(new ConfirmDialog3.ConfirmNegativeListener(confirmDialog, callActionListener));

            // No transaction yet: build the request from the arguments and create it, and the
            // task's success path calls updateSummary. A transaction passed in is drawn straight
            // away.
            if (transactionResponse == null) {
                // Order content is a fixed prefix, provinceCode, receivePhone and cardDataId
                // joined by commas, followed by a fixed suffix added by
                // AppHelper.appendIntAndString.
                String orderContent = AppHelper.appendIntAndString(AppHelper.newBuilderFromString("Mua data 44,").append(provinceCode).append(",").append(receivePhone).append(","), cardDataId, ",Android AcmePocket");
                if (bankCustom != null && bankCustom.getCode() != null)
                    bankCode = bankCustom.getCode();
                else
                    bankCode = "";
                // Description is a fixed "16" field, receivePhone and cardName joined by "#", e.g.
                // phone P and card name N give 16#P#N.
                description = AppHelper.newBuilderFromString("16#").append(receivePhone).append("#").append(cardName).toString();
                // merchantId, sumAmount and channelId are sent as strings; userId, userPhone and
                // deviceId were filled in onCreate, which runs first, and giftCodes is still empty
                // here.
                transactionRequest = new CreateTransactionRequest(AppHelper.appendLongString(new StringBuilder(), merchantId, ""), "VND", orderContent,
                        AppHelper.appendLongString(new StringBuilder(), sumAmount, ""), userId, bankCode, serviceType,
                        provinceCode, AppHelper.appendIntAndString(new StringBuilder(), channelId, ""), description,
                        userPhone, giftCodes, deviceId);

                // false keeps the task on the summary path: on success it calls updateSummary
                // instead of the CONNECTED card flow.
                CreateTransactionTask loginTask = new CreateTransactionTask(transactionRequest, false);
                loginTask.execute("");

            } else {

                updateSummary();

            }
            agreementView = (TextView) rootView.findViewById(R.id.agreementTextview);

            Spanned spanned;
            // Both branches build the same terms and privacy links into the agreement string; only
            // the AppHelper call differs, with flags 0 on API N and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Makes the anchors in the formatted HTML open when tapped.
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreement = getResources().getString(R.string.agreement_payment);
                Object[] args = new Object[2];
                args[0] = AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmepocket://acme-pocket.example/bill/help/dieukhoan'>"), "</a></font>");
                args[1] = AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmepocket://acme-pocket.example/bill/help/chinhsachquyenriengtu'>"));
                spanned = AppHelper.formatHtmlWithFlags(agreement, args, new StringBuilder(), "</a></font> của Acme Funds", 0);
            } else {
                agreementView.setMovementMethod(LinkMovementMethod.getInstance());
                String agreement = getResources().getString(R.string.agreement_payment);
                Object[] args = new Object[2];
                args[0] = AppHelper.appendResourceStringWithSuffix(getResources(), R.string.term_of_service_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmepocket://acme-pocket.example/bill/help/dieukhoan'>"), "</a></font>");
                args[1] = AppHelper.appendResourceString(getResources(), R.string.policy_fenbeno, AppHelper.newBuilderFromString("<font color=#057aff><a href='acmepocket://acme-pocket.example/bill/help/chinhsachquyenriengtu'>"));
                spanned = AppHelper.formatHtml(agreement, args, new StringBuilder(), "</a></font> của Acme Funds");
            }
            agreementView.setText(spanned);

            // setOnClickListener makes the button clickable, so the state set above is restored after it.
            boolean continueClickable = continueButton.isClickable();
            // Only the WALLET method acts on a tap; for other methods the handler does nothing.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.newBuilderFromString("Topup di dong tra truoc ")
                            .append(serviceType).append(",")
                            .append(provinceCode).append(",")
                            .append(receivePhone).append(",Android AcmePocket")
                            .toString();

                    if (paymentMethod.equalsIgnoreCase("WALLET")) {

                        // Compares the session balance with sumAmount - discountAmount -
                        // giftAmount + fee, e.g. 50000 - 5000 - 10000 + 0 = 35000, so a balance of
                        // 30000 opens the low-balance dialog.
                        long availableBalance = Long.parseLong(userSession.getAvailableBalance2());
                        if (userSession.isLoggedIn()) {
                            long payAmount = sumAmount - discountAmount - giftAmount + fee;
                            if (availableBalance < payAmount) {
                                ConfirmDialog2 balanceDialog;

                                // Below 30000 the dialog offers close and cash-in; from 30000 up
                                // its left button reopens the method sheet instead.
                                if (payAmount < 30000) {
                                    balanceDialog = new ConfirmDialog2(getContext());
                                    balanceDialog.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                    balanceDialog.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance1));
                                    if (balanceDialog.leftButton != null)
                                        balanceDialog.leftButton.setText("Đóng");
                                    if (balanceDialog.rightButton != null) {
                                        balanceDialog.rightButton.setText("Nạp tiền");
                                        balanceDialog.rightButton.setVisibility(View.VISIBLE);
                                    }
                                    ActionCallback dismissActionListener = new DismissActionListener();
                                    balanceDialog.leftButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(balanceDialog, dismissActionListener));
                                    ActionCallback cashinActionListener = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                    balanceDialog.rightButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(balanceDialog, cashinActionListener));
                                } else {
                                    balanceDialog = new ConfirmDialog2(getContext());
                                    balanceDialog.setTitle((CharSequence) getResources().getString(R.string.phone_ban_dialog_title));
                                    balanceDialog.setMessage((CharSequence) getResources().getString(R.string.insufficient_balance));
                                    if (balanceDialog.leftButton != null)
                                        balanceDialog.leftButton.setText("Chọn nguồn tiền khác");
                                    if (balanceDialog.rightButton != null) {
                                        balanceDialog.rightButton.setText("Nạp tiền");
                                        balanceDialog.rightButton.setVisibility(View.VISIBLE);
                                    }
                                    ActionCallback cancelActionListener = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            // A sheet is built with current arguments only when
                                            // none exists; an existing sheet is shown again with
                                            // the arguments it already has.
                                            if (paymentDetailSheet == null) {
                                                showPaymentDetailSheet(PaymentDetailFragment.this);
                                            } else {
                                                paymentDetailSheet.show(getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
                                            }
                                        }
                                    };
                                    balanceDialog.leftButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(balanceDialog, cancelActionListener));
                                    ActionCallback cashinActionListener = new ActionCallback() {
                                        @Override
                                        public void onAction() {
                                            Intent intent = new Intent(getContext(), CashInActivity.class);
                                            startActivity(intent);
                                        }
                                    };
                                    balanceDialog.rightButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(balanceDialog, cashinActionListener));
                                }
                                // Returning here skips the user lookup, so no debit starts while
                                // the balance is short.
                                balanceDialog.show();
                                return;
                            }
                        }

                        // The loader stays up through WalletUserTask; its error paths hide it, and
                        // on the debit path DebitTask hides it when the reply arrives.
                        progressDialog.show();
                        walletUserTask = new WalletUserTask(walletAccountId);
                        walletUserTask.execute("");

                    }
                }
            });
            continueButton.setClickable(continueClickable);
        }
        return rootView;
    }

    /**
     * Creates the sheet on first use and stores it on the fragment, then on each call gives it
     * fresh arguments (amount, balance, bank), shows it and attaches a PaymentMethodListener that
     * receives the chosen method.
     */
    public static void showPaymentDetailSheet(PaymentDetailFragment fragment) {
        if (fragment.paymentDetailSheet == null) {
            fragment.paymentDetailSheet = new PaymentDetailSheet();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("sumAmount", fragment.sumAmount);
        // An empty or null balance is left out of the bundle, since Long.parseLong would throw on
        // it.
        if (fragment.activeBalance != null && !fragment.activeBalance.equals("")) {
            bundle.putLong("activeBalance", Long.parseLong(fragment.activeBalance));
        }
        bundle.putSerializable("walletBankCustom", fragment.bankCustom);
        fragment.paymentDetailSheet.setArguments(bundle);

        fragment.paymentDetailSheet.show(fragment.getActivity().getSupportFragmentManager(), "mPaymentDetailBottomSheet");
        fragment.paymentDetailSheet.setCallback(new PaymentMethodListener(fragment));
    }

    /**
     * Rebuilds the request from the fragment's current fields, replaces transactionRequest and
     * runs CreateTransactionTask on the summary path. bankCode is sent only for the CONNECTED
     * method and only when the bank object has a non-empty code; orderContent is receivePhone
     * followed by a fixed suffix, not the comma-joined content built in onCreateView.
     */
    public static void createTransaction(PaymentDetailFragment fragment) {
        String orderContent = AppHelper.appendTwoStrings(new StringBuilder(), fragment.receivePhone, "#Android AcmePocket");
        String bankCode = "";
        if (fragment.paymentMethod != null && fragment.paymentMethod.equalsIgnoreCase("CONNECTED")) {
            if (fragment.bankCustom != null && !TextUtils.isEmpty(fragment.bankCustom.getCode())) {
                bankCode = fragment.bankCustom.getCode();
            }
        }
        fragment.transactionRequest = new CreateTransactionRequest(AppHelper.appendLongString(new StringBuilder(), fragment.merchantId, ""), "VND", orderContent,
                AppHelper.appendLongString(new StringBuilder(), fragment.sumAmount, ""), fragment.userId, bankCode, fragment.serviceType,
                fragment.provinceCode, AppHelper.appendIntAndString(new StringBuilder(), fragment.channelId, ""), fragment.description,
                fragment.userPhone, fragment.giftCodes, fragment.deviceId);

        // CreateTransactionTask is an inner class, so it must be created through a fragment
        // instance.
        CreateTransactionTask loginTask = fragment.new CreateTransactionTask(fragment.transactionRequest, false);
        loginTask.execute("");
    }

    /**
     * Rereads the session and userPhone each time the screen returns, so a linked account changed
     * while away is used in later requests; a failure is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            userSession = SessionManager2.getInstance(getActivity());
            userPhone = userSession.getLinkedAccount();
        } catch (Exception ex) {
            AppHelper.logExceptionMessage(ex, AppHelper.newBuilderFromString("OnResume"), "===LOI");
        }
    }

    /**
     * Runs before onCreateView, so the session fields and deviceId are set when the first
     * transaction request is built. With no login, userId stays "0" and the other session fields
     * stay empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = SessionManager2.getInstance(getActivity());
        if (userSession.isLoggedIn()) {
            userId = userSession.getUserId();
            merchantId = userSession.getWalletId();
            walletAccountId = userSession.getPhone();
            activeBalance = userSession.getAvailableBalance2();
            walletToken = userSession.getIdNumber();
            userPhone = userSession.getLinkedAccount();
        }

        WifiManager wmanager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wmanager.getConnectionInfo().getMacAddress();
        // deviceId is pipe-joined: the WalletUtils.getUuid value three times, Build.SERIAL, the OS
        // release, the Wi-Fi MAC address and a fixed 1; it goes into the create and debit
        // requests.
        String rawDeviceID = WalletUtils.getUuid(getActivity())
                + "|" + WalletUtils.getUuid(getActivity())
                + "|" + Build.SERIAL
                + "|" + android.os.Build.VERSION.RELEASE + "|" + macAddress + "|1|" + WalletUtils.getUuid(getActivity());
        deviceId = rawDeviceID;
    }

    /**
     * BaseController success callback. While attached, each reply hides the activity's progress
     * dialog; only GET_GIFT_CARD_LIST is handled further: active cards (status 1) become the
     * offered giftCards and show the gift row, while a missing or empty list hides it.
     */
    @Override
    public void onSuccess(int requestId, ApiRequest apiRequest, Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiRequest.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
                Gson mJsonParser = new Gson();
                if (response.data != null) {
                    ListGiftCard listGiftCard = mJsonParser.fromJson(response.data.toString(), ListGiftCard.class);
                    AppConstants.giftCards = new ArrayList<>();
                    // AppConstants.giftCards takes the parsed list, which is shared with code
                    // outside this screen.
                    AppConstants.giftCards = listGiftCard.getListGiftCard();
                    Logger.log(TAG, Logger.LogCategory.UI, "===" + listGiftCard.toString());
                    if (AppConstants.giftCards.size() > 0) {
                        giftCards = new ArrayList<>();
                        for (GiftCard giftCard : AppConstants.giftCards) {
                            // The copies keep setSelected changes made on this screen off the
                            // objects in AppConstants.giftCards.
                            GiftCard mGiftCard = new GiftCard(giftCard.getId(), giftCard.getPhoneNumber(), giftCard.getName(), giftCard.getStatus(), giftCard.getCreateDate(), giftCard.getLastUpdate(), giftCard.getValue(), giftCard.getTitle(), giftCard.getDescription());
                            if (mGiftCard.getStatus() == 1) {
                                giftCards.add(mGiftCard);
                            }
                        }
                        // Cards exist but none is active: return leaves the gift row's visibility
                        // unchanged.
                        if (giftCards == null || giftCards.size() <= 0) {
                            return;
                        }
                        giftCodeLayout.setVisibility(View.VISIBLE);
                        giftCodeDivider.setVisibility(View.VISIBLE);
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                    }
                } else {
                    giftCodeLayout.setVisibility(View.GONE);
                    giftCodeDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the gift row only when the failure carries a response; a null response leaves it as it
     * was. The progress dialog is hidden either way while attached.
     */
    @Override
    public void onFailure(int requestId, BaseController.ErrorCode errorCode, Response2 response) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response != null) {
                giftCodeLayout.setVisibility(View.GONE);
                giftCodeDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the card-payment init request off the UI thread and routes the reply. "00" with
     * paymentType VNTRIP opens the bank OTP activity when the redirect contains atm_otp, else
     * BaseFragment2; "03" re-runs the task with firstTime false; other codes show the mapped bank
     * message. An unparsable body and an empty body each show the busy text, with different OK
     * listeners.
     */
    public class InitCardTask extends AsyncTask<String, String, String> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public InitLocalWithCardRequestV2 cardRequest;

        public InitCardTask(InitLocalWithCardRequestV2 cardRequest) {
            this.cardRequest = cardRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The client returns the raw reply body; null or empty counts as a failed call in
            // onPostExecute.
            return TransactionClient.initLocalWithCard(cardRequest);
        }

        @Override
        protected void onCancelled() {
            // Clears the handle and the loader on cancel, as the normal finish does.
            initCardTask = null;
            progressDialog.hide();
        }

        @Override
        protected void onPostExecute(final String data) {
            super.onPostExecute(data);

            progressDialog.hide();
            initCardTask = null;
            boolean success = data != null & !"".equalsIgnoreCase(data);
            CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (success) {
                InitLocalWithCardResponseV2 response;
                try {
                    Object parsed = new Gson().fromJson(data, (Type) InitLocalWithCardResponseV2.class);
                    // Primitives.wrap returns a non-primitive class unchanged, so this is a
                    // checked cast of the Gson result.
                    response = com.google.gson.internal.Primitives.wrap(InitLocalWithCardResponseV2.class).cast(parsed);
                } catch (Exception mException) {
                    Log.e("-----LOI: ", mException.getMessage());
                    response = null;
                }

                if (response != null) {
                    if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                        Bundle bundle = AppHelper.createBundleWithPair("action", "PAYMENT");
                        bundle.putString("serviceType", serviceType);
                        AppHelper.putRedirectUrl(bundle, "paymentType", paymentType, response, "urlRedirect");
                        // On the first attempt the orderId already held is used; a retried request
                        // (firstTime false) takes the id from the reply.
                        bundle.putString("merchantOrderId", cardRequest.getFirstTime() ? orderId
                                : response.getMerchantOrderId());
                        bundle.putString("provinceId", provinceCode);
                        bundle.putInt("sumAmount", (int) sumAmount);
                        bundle.putInt("discountAmount", discountAmount);
                        bundle.putString("paymentSelected", paymentMethod);
                        bundle.putString("bankCode", bankCustom.getCode());
                        bundle.putString("receivePhone", receivePhone);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putString("supplierName", supplierName);
                        bundle.putSerializable("createTransactionResponse", transactionResponse);

                        // Navigation happens only for paymentType VNTRIP.
                        if (paymentType.equalsIgnoreCase("VNTRIP")) {
                            String redirectUrl = response.getRedirectUrl();
                            // A redirect containing atm_otp opens
                            // BuyCardConfirmBankOtpPaymentActivity: the transaction id is read
                            // from the URL first (a failure keeps the previous one), and request
                            // code 1 brings the result to onActivityResult.
                            if (redirectUrl.indexOf("atm_otp") >= 0) {
                                try {
                                    transactionId = WalletUtils.getTransactionId(redirectUrl);
                                } catch (Exception e) {

                                }
                                Intent intent = new Intent(getActivity(), BuyCardConfirmBankOtpPaymentActivity.class);
                                intent.putExtra("merchantOrderId", cardRequest.getFirstTime() ? cardRequest.getMerchantOrderId() : response.getMerchantOrderId());
                                intent.putExtra("transactionId", getTransactionId(PaymentDetailFragment.this));
                                intent.putExtra("sumAmount", (int) sumAmount);
                                intent.putExtra("discountAmount", discountAmount);
                                intent.putExtra("walletBankCustom", bankCustom);
                                intent.putExtra("paymentType", paymentType);
                                intent.putExtra("paymentSelected", paymentMethod);
                                startActivityForResult(intent, 1);
                            } else {
                                // Other redirects open BaseFragment2 with the bundle, on the back
                                // stack.
                                BaseFragment2 fragment = new BaseFragment2();
                                fragment.setArguments(bundle);

                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.addToBackStack((String) null);
                                transaction.replace(R.id.fragment, fragment, null);
                                transaction.commit();
                            }
                        }

                    } else if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("03")) {
                        // Retry once the order has been created on the first attempt
                        cardRequest.setFirstTime(false);
                        // The new task replaces initCardTask and starts through the getter; a
                        // further "03" reply starts another retry the same way.
                        initCardTask = new InitCardTask(cardRequest);
                        getInitCardTask(PaymentDetailFragment.this).execute("");
                    } else {
                        MessageDialog messageDialog = new MessageDialog(getContext());
                        if (messageDialog.okButton != null) {
                            messageDialog.okButton.setText("Bỏ qua");
                            messageDialog.okButton.setVisibility(View.VISIBLE);
                        }
                        messageDialog.setTitle(getString(R.string.app_name));
                        // Message comes from AppConstants.bankResponseMessages by error code,
                        // falling back to the busy text.
                        messageDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : busyMessage);
                        ActionCallback cancelActionListener = new NoOpListener();
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, cancelActionListener));
                        messageDialog.show();
                    }
                } else {
                    // Body could not be parsed: the busy text replaces the first message, and OK
                    // gets ActivityCloseListener.
                    MessageDialog messageDialog = new MessageDialog(getContext());
                    messageDialog.setMessage(getString(R.string.dialog_ok_button));
                    messageDialog.setTitle(getString(R.string.app_name));
                    messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                    ActionCallback retryActionListener = new ActivityCloseListener(this);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, retryActionListener));

                    messageDialog.show();
                }
            } else {
                // Null or empty body: same busy text, with ActivityFinishListener on OK.
                MessageDialog messageDialog = new MessageDialog(getContext());
                messageDialog.setMessage(getString(R.string.dialog_ok_button));
                messageDialog.setTitle(getString(R.string.app_name));
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback retryActionListener = new ActivityFinishListener(this);
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, retryActionListener));

                messageDialog.show();
            }
        }
    }

    /**
     * Calls WalletService.coreAppDebitDiscount with the request built in WalletUserTask and
     * handles its reply. On "00" it stores the response, computes the debited total and either
     * finishes at once (no otpId: WalletInfoTask with TopupSuccessCallback) or opens
     * OtpInputFragment with the success data. An empty code shows confirmDialog, three codes go to
     * the session-expired dialog, and others or no reply show messageDialog.
     */
    public class DebitTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;
        public CoreAppDebitRequest request;

        public DebitTask(CoreAppDebitRequest request) {
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            WalletService walletService = new WalletService();
            return walletService.coreAppDebitDiscount(request);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            // Hides the loader shown at the continue tap, before any branching.
            progressDialog.hide();
            CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";
            if (response != null && response.getErrorCode() != null) {
                // A refresh token in the reply is saved before the error code is checked, so it is
                // kept on failures too.
                if (!TextUtils.isEmpty(response.getTokenRefresh()))
                    userSession.saveTokenByPhone(response.getTokenRefresh());
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    setTransactionResponse(PaymentDetailFragment.this, response);
                    AppHelper.logCreateTransactionData(response, AppHelper.newBuilderFromString("data = "), TAG, Logger.LogCategory.UI);

                    // The debited total is sumAmount - discountAmount - giftAmount + fee floored
                    // at 0, e.g. 50000 - 5000 - 10000 + 2000 = 37000; a gift above the rest gives
                    // 0.
                    long payAmount = sumAmount - discountAmount - giftAmount;
                    int feeAmount = fee;
                    DebitObject debitObject;
                    Bundle bundle;
                    TopupSuccess successData;
                    try {
                        int totalAmount = (int) (payAmount + feeAmount);
                        if (totalAmount < 0) {
                            totalAmount = 0;
                        }
                        // The reply's data field is itself JSON for a DebitObject; a null parse
                        // shows the busy message and stops.
                        debitObject = new Gson().fromJson(response.getData(), DebitObject.class);

                        if (debitObject == null) {
                            messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                            messageDialog.show();
                            return;
                        }
                        // With no otpId the flow ends here: WalletInfoTask runs for
                        // walletAccountId and hands totalAmount and debitObject to
                        // TopupSuccessCallback.
                        if (debitObject.getOtpId() == null || debitObject.getOtpId().equalsIgnoreCase("")) {
                            Logger.log(TAG, Logger.LogCategory.UI, "Thanh cong");
                            new WalletInfoTask(getWalletAccountId(PaymentDetailFragment.this), true, getActivity(), new TopupSuccessCallback(this, totalAmount, debitObject)).execute();
                            return;
                        }
                        Logger.log(TAG, Logger.LogCategory.UI, "OTP");
                        bundle = new Bundle();
                        // Success data for the OTP screen: totalAmount, two fixed labels,
                        // discountAmount, the debit's transaction id, the current time formatted
                        // by WalletUtils, receivePhone and the card name and id found in
                        // onCreateView.
                        successData = new TopupSuccess(totalAmount, "Ví Acme Pocket", "Miễn phí", discountAmount,
                                debitObject.getTransactionId(), WalletUtils.formatDateTime(WalletUtils.currentTimestamp()), receivePhone, getCardName(PaymentDetailFragment.this), getCardDataId(PaymentDetailFragment.this), 1);
                    } catch (Exception ex) {
                        // A failure while building the data is logged and ends the flow; the
                        // loader is already hidden and no dialog is shown.
                        AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                        return;
                    }
                    try {
                        // The gift total is attached separately; a failure here is ignored so the
                        // OTP screen still opens.
                        successData.setVoucherValue(giftAmount);
                    } catch (Exception ex) {

                    }
                    try {
                        // OtpInputFragment receives the otpId, the success data, supplierValue,
                        // the gift total and the transaction response, and replaces this screen on
                        // the back stack.
                        bundle.putString("otpId", debitObject.getOtpId());
                        bundle.putSerializable("topupSuccess", successData);
                        bundle.putString("supplierValue", supplierValue);
                        bundle.putInt("sumAmountGiftCard", giftAmount);
                        bundle.putSerializable("createTransactionResponse", transactionResponse);

                        Fragment fragment = new OtpInputFragment();
                        fragment.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.addToBackStack((String) null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commit();
                    } catch (Exception ex) {
                        AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString("exception = "), TAG, Logger.LogCategory.UI);
                    }
                } else {
                    // An empty error code shows confirmDialog, whose buttons lead home or to the
                    // dialer.
                    if (response.getErrorCode().equalsIgnoreCase("")) {
                        confirmDialog.setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18005550199 (nhánh 6) để biết thêm thông tin.");
                        confirmDialog.show();
                    } else if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                        // The three codes checked above go to WalletUtils.showSessionExpiredDialog
                        // with the code.
                        WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    } else {
                        // Other codes show the AppConstants.mainResponseMessages text, or the busy
                        // text, with BackClickListener on OK.
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) != null ? AppConstants.mainResponseMessages.get(response.getErrorCode()) : busyMessage);
                        BackClickListener consumerPaymentActionListener = new BackClickListener(this);
                        messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, consumerPaymentActionListener));
                        messageDialog.show();
                    }
                }
            } else {
                // No reply or no error code: busy text with NoOpListener on OK.
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                NoOpListener loginActionListener = new NoOpListener();
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, loginActionListener));
                messageDialog.show();
            }
        }
    }

    /**
     * Creates the order on the server through TransactionClient.createTransaction. On "00" it
     * stores the response and takes fee and discount from it; with isConnectedFlow false it
     * redraws the summary, and with true and the CONNECTED method it parses the data as
     * InitResponse and either starts InitCardTask (payment type "1") or opens BaseFragment2 for
     * service type 45. Other codes show the bank message; a missing reply shows the busy text.
     */
    public class CreateTransactionTask extends AsyncTask<String, String, CreateTransactionResponse> {
        public final PaymentDetailFragment paymentDetail = PaymentDetailFragment.this;
        public final PaymentDetailFragment fragment = PaymentDetailFragment.this;

        public CreateTransactionRequest request;
        public boolean isConnectedFlow;

        public CreateTransactionTask(CreateTransactionRequest request, boolean isConnectedFlow) {
            this.request = request;
            this.isConnectedFlow = isConnectedFlow;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected CreateTransactionResponse doInBackground(String... params) {
            // Runs off the UI thread; a null result or missing error code takes the busy-message
            // branch.
            return TransactionClient.createTransaction(request);
        }

        @Override
        protected void onPostExecute(final CreateTransactionResponse response) {
            progressDialog.hide();
            CharSequence busyMessage = "Hệ thống đang bận, vui lòng thử lại!";

            if (response != null && response.getErrorCode() != null) {
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    setTransactionResponse(PaymentDetailFragment.this, response);
                    Logger.logDebug(TAG, Logger.LogCategory.UI, "data = " + response.getData());
                    // Fee and discount arrive as strings; an empty value keeps the current field,
                    // so an absent server fee leaves the argument's value.
                    if (!TextUtils.isEmpty(response.getFee())) {
                        fee = Integer.parseInt(response.getFee());
                    }
                    if (!TextUtils.isEmpty(response.getDiscountAmount())) {
                        discountAmount = Integer.parseInt(response.getDiscountAmount());
                    }
                    // Drawn after fee and discount are updated, so the summary shows the server
                    // values.
                    if (!isConnectedFlow)
                        updateSummary();

                    // The card flow needs both the CONNECTED method and isConnectedFlow true.
                    if (paymentMethod.equalsIgnoreCase("CONNECTED") && isConnectedFlow) {

                        ObjectMapper mParser = new ObjectMapper();
                        try {
                            InitResponse initResponse = mParser.readValue(response.getData(), InitResponse.class);
                            // orderId becomes the server's merchant order id; the first card
                            // attempt sends it.
                            orderId = "" + response.getMerchantOrderId();
                            if (initResponse.getPaymentType().equalsIgnoreCase("1")) {
                                String expiryDate = "";
                                // The bank's issue date, if present, is reformatted from
                                // yyyy-MM-dd to MM/yy and sent as expiryDate; a parse failure is
                                // logged and leaves it empty.
                                if (bankCustom.getIssueDate() != null && !bankCustom.getIssueDate().equalsIgnoreCase("")
                                        && bankCustom.getIssueDate() != null && !bankCustom.getIssueDate().equalsIgnoreCase("")) {

                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(bankCustom.getIssueDate());
                                        expiryDate = new SimpleDateFormat("MM/yy").format(date);
                                    } catch (Exception ex) {
                                        Logger.log(TAG, Logger.LogCategory.UI, " - exception = " + ex.getMessage());
                                    }
                                }
                                // The value WalletUtils.getDayNameLowercase gives for the current
                                // time, with '-', ' ' and ':' removed, is sent as issueDate.
                                String issueDate = WalletUtils.getDayNameLowercase(WalletUtils.currentTimestamp()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

                                // firstTime true, orderId and a fixed "2"; the account name and
                                // card number are stripped of diacritics, trimmed and upper-cased,
                                // the card number is passed twice, and walletToken is the session
                                // id number read in onCreate.
                                InitLocalWithCardRequestV2 cardRequest = new InitLocalWithCardRequestV2(true, orderId, "2",
                                        WalletUtils.removeDiacritics(bankCustom.getAccountName()).trim().toUpperCase(),
                                        WalletUtils.removeDiacritics(bankCustom.getCardNumber()).trim().toUpperCase(),
                                        WalletUtils.removeDiacritics(bankCustom.getCardNumber()).trim().toUpperCase(),
                                        walletToken, expiryDate, issueDate, "");
                                initCardTask = new InitCardTask(cardRequest);
                                getInitCardTask(PaymentDetailFragment.this).execute("");
                            } else {
                                // Other payment types hand the redirect to BaseFragment2, but only
                                // when serviceType is 45; for other service types the loader is
                                // hidden and nothing else happens.
                                progressDialog.hide();
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "PAYMENT");
                                bundle.putString("serviceType", serviceType);
                                bundle.putString("paymentType", paymentType);
                                bundle.putString("paymentSelected", paymentMethod);
                                bundle.putString("receivePhone", receivePhone);
                                bundle.putString("urlRedirect", initResponse.getRedirectUrl());
                                bundle.putString("merchantOrderId", orderId);
                                bundle.putString("provinceId", provinceCode);
                                bundle.putString("transactionId", getTransactionId(PaymentDetailFragment.this));
                                bundle.putInt("sumAmount", (int) sumAmount);
                                bundle.putInt("discountAmount", discountAmount);
                                bundle.putString("bankCode", bankCode);
                                bundle.putString("supplierValue", supplierValue);
                                bundle.putString("supplierName", supplierName);
                                bundle.putSerializable("createTransactionResponse", transactionResponse);

                                if (serviceType.equalsIgnoreCase("45")) {
                                    BaseFragment2 fragment = new BaseFragment2();
                                    fragment.setArguments(bundle);

                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack((String) null);
                                    transaction.replace(R.id.fragment, fragment, null);
                                    transaction.commit();
                                }
                            }
                        } catch (IOException mException) {
                            // A parse failure is only logged; the loader was already hidden.
                            Log.e("-----LOI: ", mException.getMessage());
                        }
                    }
                } else {
                    // Error codes show the AppConstants.bankResponseMessages text or the busy
                    // text, with BackNavListener on OK.
                    messageDialog.setMessage(AppConstants.bankResponseMessages.get(response.getErrorCode()) != null ? AppConstants.bankResponseMessages.get(response.getErrorCode()) : busyMessage);
                    ActionCallback retryActionListener = new BackNavListener(this);
                    messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, retryActionListener));
                    messageDialog.show();
                }
            } else {
                // No reply: busy text with DialogBackListener on OK.
                messageDialog.setMessage((CharSequence) "Hệ thống đang bận, vui lòng thử lại!");
                ActionCallback retryActionListener = new DialogBackListener(this);
                messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, retryActionListener));
                messageDialog.show();
            }
        }
    }

    /**
     * Loads the user's vouchers, caches them in AppConstants.myVouchers and turns those matching
     * this service and marked ACTIVE into giftCards, summing their fixed values into voucherValue.
     * The gift row is shown when at least one matches and hidden when the reply is empty or
     * unusable. updateSummary starts it only while the cache is still null.
     */
    public class VoucherListTask extends AsyncTask<String, String, ListVoucherResponse> {
        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected ListVoucherResponse doInBackground(final String... uri) {
            // The voucher request is built for userId and sent on the background thread; a reply
            // that doesn't parse becomes null and hides the gift row.
            String GetVoucherRequest1 = p.o.c.w.JsonUtils.sendRequest(new GetVoucherRequest(userId, "00", "", "", "", "", ""));

            ListVoucherResponse listVoucherResponse;

            try {
                listVoucherResponse = new Gson().fromJson(GetVoucherRequest1, ListVoucherResponse.class);
            } catch (Exception mException) {
                Log.e("-----LOI: ", mException.getMessage());
                listVoucherResponse = null;
            }

            return listVoucherResponse;
        }

        @Override
        protected void onPostExecute(final ListVoucherResponse data) {
            ListVoucherResponse response = data;
            voucherTask = null;
            progressDialog.hide();

            if (response != null && response.getData() != null
                    && response.getData().getMyVoucherDetail() != null
                    && AppHelper.countVouchers(response) > 0) {
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<>();
                // The cache is set before it is filled; from then on updateSummary builds gifts
                // from it instead of starting this task.
                AppConstants.myVouchers = vouchers;
                AppHelper.addAllVouchers(response, vouchers);
                // voucherValue restarts at 0 before the matching vouchers are summed.
                setVoucherValue(PaymentDetailFragment.this, 0L);
                if (AppConstants.myVouchers.size() > 0) {
                    giftCards = new ArrayList<>();
                    for (MyVoucherDetail voucher : AppConstants.myVouchers) {
                        MyVoucherDetail voucherDetail = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(), voucher.getVoucherCode(),
                                voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(), voucher.getExpiredDate(),
                                voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(), voucher.getVoucherConfigDetailId(),
                                voucher.getVoucherValueFixed(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getDescription(),
                                voucher.getImage(), voucher.getTitle());
                        // A voucher counts when WalletUtils.matchesService accepts its service
                        // code for this serviceType and provinceCode and its status equals ACTIVE,
                        // ignoring case.
                        if (WalletUtils.matchesService(voucherDetail.getServiceCode(), serviceType, provinceCode)
                                && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            // Each gift card gets status 1 and the voucher's fixed value, percent
                            // and max, so the sheet callback can compute percentage gifts; the
                            // title fills both name and title.
                            GiftCard giftCard = new GiftCard(voucher.getId(), "", voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                setVoucherValue(PaymentDetailFragment.this, voucherValue + giftCard.getValue());
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Vouchers exist but none matches: return leaves the gift row as it was.
                    if (giftCards == null || giftCards.size() <= 0) {
                        return;
                    }
                    PaymentDetailFragment.getGiftLayout(PaymentDetailFragment.this).setVisibility(View.VISIBLE);
                    PaymentDetailFragment.getGiftDivider(PaymentDetailFragment.this).setVisibility(View.VISIBLE);
                } else {
                    PaymentDetailFragment.getGiftLayout(PaymentDetailFragment.this).setVisibility(View.GONE);
                    PaymentDetailFragment.getGiftDivider(PaymentDetailFragment.this).setVisibility(View.GONE);
                }
            } else {
                PaymentDetailFragment.getGiftLayout(PaymentDetailFragment.this).setVisibility(View.GONE);
                PaymentDetailFragment.getGiftDivider(PaymentDetailFragment.this).setVisibility(View.GONE);
            }


        }
    }

    /**
     * Looks up the wallet user for walletAccountId before paying. With "00", at least one wallet
     * account and paymentType MYDATA, it builds giftCodes and starts DebitTask with the created
     * transaction's merchant order id. An empty account list shows a not-found message, three
     * codes go to WalletUtils.showSessionExpiredDialog, and other codes or no reply show a
     * message.
     */
    public class WalletUserTask extends AsyncTask<String, Void, WalletUserResponse> {
        public final String phoneNumber;

        public WalletUserTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WalletUserResponse doInBackground(String... params) {
            WalletApiClient walletApi = new WalletApiClient();
            return walletApi.getWalletUserInfo(phoneNumber);
        }

        @Override
        protected void onCancelled() {
            walletUserTask = null;
            progressDialog.hide();
        }

        @Override
        protected void onPostExecute(final WalletUserResponse response) {
            walletUserTask = null;
            if (response != null) {
                // A refresh token in the reply is saved before the error code is checked.
                if (!TextUtils.isEmpty(response.getTokenRefresh()))
                    userSession.saveTokenByPhone(response.getTokenRefresh());
                if (response.getErrorCode().equalsIgnoreCase("00")) {
                    if (response.getData().getWalletAccount() != null && response.getData().getWalletAccount().size() > 0) {
                        // Only paymentType MYDATA continues to the debit.
                        if (paymentType.equalsIgnoreCase("MYDATA")) {
                            try {
                                // Selected gift card ids are sent as a semicolon-separated list
                                setGiftCodes(PaymentDetailFragment.this, "");
                                if (giftAmount > 0 && selectedGiftCards != null && selectedGiftCards.size() > 0) {
                                    // Rebuilt from scratch on each attempt, e.g. ids 12, 34 and 56
                                    // give "12;34;56". With no gift applied, giftCodes is
                                    // empty.
                                    setGiftCodes(PaymentDetailFragment.this, "");
                                    for (int i = 0; i < selectedGiftCards.size(); i++) {
                                        GiftCard giftCard = selectedGiftCards.get(i);
                                        if (i == 0) {
                                            setGiftCodes(PaymentDetailFragment.this, PaymentDetailFragment.this.giftCodes + giftCard.getId());
                                        } else {
                                            setGiftCodes(PaymentDetailFragment.this, PaymentDetailFragment.this.giftCodes + ";" + giftCard.getId());
                                        }
                                    }
                                }

                                // Needs transactionResponse from CreateTransactionTask or the
                                // arguments; an exception here, including a missing response,
                                // hides the loader and shows the busy message.
                                CoreAppDebitRequest request = new CoreAppDebitRequest(transactionResponse.getMerchantOrderId() + "", userPhone, giftCodes, deviceId, "");
                                debitTask = new DebitTask(request);
                                debitTask.execute("");
                            } catch (Exception ex) {
                                progressDialog.hide();
                                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                                messageDialog.show();
                            }
                        }

                    } else {
                        // Success code but no wallet account: the loader is hidden and a
                        // user-not-found message shown.
                        progressDialog.hide();
                        messageDialog.setMessage("Không tìm thấy thông tin người dùng. Vui lòng thử lại.");
                        messageDialog.show();
                    }
                } else {
                    // The same three codes DebitTask checks go to
                    // WalletUtils.showSessionExpiredDialog.
                    if (response.getErrorCode().equalsIgnoreCase("112") || response.getErrorCode().equalsIgnoreCase("111") || response.getErrorCode().equalsIgnoreCase("900")) {
                        progressDialog.hide();
                        WalletUtils.showSessionExpiredDialog(getActivity(), response.getErrorCode());
                    } else {
                        progressDialog.hide();
                        messageDialog.setMessage(AppConstants.mainResponseMessages.get(response.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : AppConstants.mainResponseMessages.get(response.getErrorCode()));
                        messageDialog.show();
                    }
                }


            } else {
                // No reply at all: busy message.
                progressDialog.hide();
                messageDialog.setMessage("Hệ thống đang bận, vui lòng thử lại!");
                messageDialog.show();
            }
        }
    }

    /**
     * Redraws the summary from the current fields; called after a transaction is created, when one
     * is passed in, and after a cash-in return. It shows the layout for paymentMethod; for WALLET
     * it loads or filters vouchers and sets the continue button from the balance check, then sets
     * fee, discount and totals and applies AppConstants.selectedGift once.
     */
    public final void updateSummary() {
        if (transactionResponse != null && transactionResponse.getServiceProviderCode() != null) {
            // The server's provider code is converted to the legacy carrier code before naming,
            // overwriting the name derived from supplierValue.
            supplierName = WalletUtils.getCarrierName(WalletUtils.toLegacyCarrierCode(transactionResponse.getServiceProviderCode()));
        }
        // The gift row belongs to the WALLET method; other methods hide it here.
        if (!paymentMethod.equalsIgnoreCase("WALLET")) {
            giftCodeLayout.setVisibility(View.GONE);
            giftCodeDivider.setVisibility(View.GONE);
        }

        if (paymentMethod.equalsIgnoreCase("WALLET")) {
            walletLayout.setVisibility(View.VISIBLE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);

            if (userSession.isLoggedIn()) {
                // Vouchers are loaded once and cached for later screens
                if (AppConstants.myVouchers == null) {
                    // Offline with nothing cached: the gift row is hidden and a network message
                    // shown; the balance check below still runs.
                    if (NetworkUtils.isConnected(getActivity())) {
                        new VoucherListTask().execute("");
                    } else {
                        giftCodeLayout.setVisibility(View.GONE);
                        giftCodeDivider.setVisibility(View.GONE);
                        messageDialog.setMessage(getString(R.string.str_network));
                        messageDialog.show();
                    }

                } else {
                    // With a cache, giftCards and voucherValue are rebuilt from scratch using the
                    // same filter as VoucherListTask.
                    giftCards = new ArrayList<>();
                    voucherValue = 0;
                    for (MyVoucherDetail voucher : AppConstants.myVouchers) {
                        MyVoucherDetail voucherDetail = new MyVoucherDetail(voucher.getId(), voucher.getAccountId(), voucher.getAccountType(), voucher.getVoucherCode(),
                                voucher.getVoucherConfigId(), voucher.getServiceCode(), voucher.getCreateDate(), voucher.getExpiredDate(),
                                voucher.getStatus(), voucher.getVoucherValue(), voucher.getVoucherShareId(), voucher.getVoucherConfigDetailId(),
                                voucher.getVoucherValueFixed(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax(), voucher.getDescription(),
                                voucher.getImage(), voucher.getTitle());
                        if (WalletUtils.matchesService(voucherDetail.getServiceCode(), serviceType, provinceCode)
                                && voucherDetail.getStatus().equalsIgnoreCase("ACTIVE")) {
                            GiftCard giftCard = new GiftCard(voucher.getId(), "", voucher.getTitle(), 1, voucher.getCreateDate(), voucher.getExpiredDate(), voucher.getVoucherValueFixed(), voucher.getTitle(), voucher.getDescription(), voucher.getVoucherValuePercent(), voucher.getVoucherValueMax());
                            giftCards.add(giftCard);
                            try {
                                voucherValue = voucherValue + giftCard.getValue();
                            } catch (Exception e) {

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
                // The balance check uses sumAmount - voucherValue, e.g. 50000 with 10000 in
                // matching vouchers checks 40000; when WalletUtils.isBalanceBelowLimit is true the
                // cash-in note shows and continue is disabled.
                if (WalletUtils.isBalanceBelowLimit(getActivity(), sumAmount - voucherValue)) {
                    warningNoteLayout.setVisibility(View.VISIBLE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_disable);
                    continueButton.setClickable(false);
                } else {
                    warningNoteLayout.setVisibility(View.GONE);
                    continueButton.setBackgroundResource(R.drawable.ripple_effect_button_share);
                    continueButton.setClickable(true);
                }
            }
        } else if (paymentMethod.equalsIgnoreCase("CONNECTED")) {
            // CONNECTED shows the bank code, the card number masked by WalletUtils.maskLastDigits
            // and the bank logo.
            bankCodeView.setText(bankCustom.getCode());
            bankAccountView.setText(WalletUtils.maskLastDigits(bankCustom.getCardNumber()));
            // The logo address is a fixed thumbnail base, the code from AppHelper.appendBankCode
            // and ".png"; Glide shows the placeholder until the image loads.
            String icon = AppHelper.appendBankCode(bankCustom, new StringBuilder().append("https://acme-pocket.example/img_app/thumbnail_bank/"), ".png");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(icon).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(bankLogoConnectView);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.VISIBLE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
        } else if (paymentMethod.equalsIgnoreCase("ATM")) {
            // bankCode is the bank argument when a transaction was passed in; otherwise
            // onCreateView replaced it with bankCustom's code or an empty string.
            bankNameAtmView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.VISIBLE);
            visaLayout.setVisibility(View.GONE);

            // Same logo lookup as CONNECTED, keyed by bankCode; VISA below repeats it for its own
            // view.
            String icon = AppHelper.appendTwoStrings(new StringBuilder().append("https://acme-pocket.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(icon).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(bankLogoAtmView);
        } else if (paymentMethod.equalsIgnoreCase("VISA")) {
            bankNameVisaView.setText(bankCode);
            walletLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.VISIBLE);

            String icon = AppHelper.appendTwoStrings(new StringBuilder().append("https://acme-pocket.example/img_app/thumbnail_bank/"), bankCode, ".png");
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity()).load(icon).placeholder(R.drawable.icon_nobank)).centerCrop()).dontAnimate())
                    .into(bankLogoVisaView);
        }

        // No fee passed in and none from the server means the payment is free
        if (fee == 0 && (transactionResponse == null || transactionResponse.getFee() == null
                || transactionResponse.getFee().equalsIgnoreCase("0"))) {
            feeText = "Miễn phí";
            fee = 0;
        } else {
            // With a fee, the row shows the server's fee percent and fee becomes the parsed server
            // fee; a parse failure keeps the previous fee.
            feeText = transactionResponse.getFeePercent();
            try {
                fee = Integer.parseInt(transactionResponse.getFee());
            } catch (Exception ex) {

            }
        }

        discountAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, discountAmount, new StringBuilder(), "đ"));
        if (feeText.equalsIgnoreCase("Miễn phí")) {
            feeView.setTextColor(getResources().getColor(R.color.green));
        } else {
            feeView.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // Card amount is sumAmount + fee, e.g. 50000 + 2000 shows 52,000đ; a sum of 0 or less
        // shows 0đ.
        cardAmountView.setText(sumAmount + fee > 0 ? (amountFormat.format(sumAmount + fee) + "đ") : "0đ");
        // A positive fee is shown as an amount; otherwise the label text is shown.
        feeView.setText(fee > 0 ? AppHelper.appendFormattedNumberToString(amountFormat, fee, new StringBuilder(), "đ") : feeText);

        // Total before gifts is sumAmount - discountAmount + fee, e.g. 50000 - 5000 + 2000 =
        // 47,000đ; the gift block below may overwrite it.
        sumAmountView.setText(amountFormat.format(sumAmount - discountAmount + fee) + "đ");
        // A gift chosen before this screen (AppConstants.selectedGift) is applied the first time
        // only, with the same value rule and add/remove toggle as the sheet callback; its totals
        // are floored at 0.
        if (paymentMethod.equalsIgnoreCase("WALLET") && !hasAppliedGift) {
            if (AppConstants.selectedGift != null) {
                hasAppliedGift = true;
                GiftCard giftCard = AppConstants.selectedGift;
                long giftValue = 0;
                if (giftCard.getValuePercent() > 0) {
                    float money = sumAmount - discountAmount;
                    float result = money * giftCard.getValuePercent();
                    if (result > giftCard.getValueMax()) {
                        giftValue = (long) giftCard.getValueMax();
                    } else {
                        giftValue = (long) result;
                    }
                } else {
                    giftValue = giftCard.getValue();
                }
                if (selectedGiftCards.contains(giftCard) && !giftCard.isSelected()) {
                    selectedGiftCards.remove(giftCard);
                    giftAmount = (int) (giftAmount - giftValue);
                } else {
                    selectedGiftCards.add(giftCard);
                    giftAmount = (int) (giftAmount + giftValue);
                }
                if (selectedGiftCards != null && selectedGiftCards.size() > 0) {
                    sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0, new StringBuilder(), "đ"));
                    amountGiftView.setText(AppHelper.appendFormattedNumberToString(amountFormat, giftAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.VISIBLE);
                    unselectGiftView.setVisibility(View.VISIBLE);
                    selectGiftView.setVisibility(View.GONE);
                } else {
                    giftAmount = 0;
                    sumAmountView.setText(AppHelper.appendFormattedNumberToString(amountFormat, (sumAmount - discountAmount - giftAmount) >= 0 ? (sumAmount - discountAmount - giftAmount) : 0, new StringBuilder(), "đ"));
                    amountGiftView.setText(AppHelper.appendFormattedNumberToString(amountFormat, giftAmount, new StringBuilder(), "đ"));
                    amountGiftView.setVisibility(View.GONE);
                    unselectGiftView.setVisibility(View.GONE);
                    selectGiftView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores voucherValue and returns it; VoucherListTask assigns through it.
     */
    public static long setVoucherValue(PaymentDetailFragment fragment, long voucherValue) {
        fragment.voucherValue = voucherValue;
        return voucherValue;
    }

    /**
     * Stores giftCodes and returns it; WalletUserTask builds the id list through repeated calls.
     */
    public static String setGiftCodes(PaymentDetailFragment fragment, String giftCodes) {
        fragment.giftCodes = giftCodes;
        return giftCodes;
    }

    public static String getWalletAccountId(PaymentDetailFragment fragment) {
        return fragment.walletAccountId;
    }

    public static LinearLayout getGiftLayout(PaymentDetailFragment fragment) {
        return fragment.giftCodeLayout;
    }

    public static View getGiftDivider(PaymentDetailFragment fragment) {
        return fragment.giftCodeDivider;
    }

    /**
     * Returns the stored task; InitCardTask callers assign initCardTask just before executing what
     * this returns.
     */
    public static InitCardTask getInitCardTask(PaymentDetailFragment fragment) {
        return fragment.initCardTask;
    }

    public static String getCardName(PaymentDetailFragment fragment) {
        return fragment.cardName;
    }

    public static int getCardDataId(PaymentDetailFragment fragment) {
        return fragment.cardDataId;
    }

    public static String getTransactionId(PaymentDetailFragment fragment) {
        return fragment.transactionId;
    }

    /**
     * Stores the create or debit response that WalletUserTask later reads and that the next
     * screens receive in their bundles.
     */
    public static CreateTransactionResponse setTransactionResponse(PaymentDetailFragment fragment, CreateTransactionResponse response) {
        fragment.transactionResponse = response;
        return response;
    }


}

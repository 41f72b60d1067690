/*
 * Shows the screen where the user picks how to pay (wallet, linked bank, ATM, card or saved card
 * token) before a bill, ticket, top-up or QR payment, then opens the screen that performs it.
 * onCreateView reads the caller's arguments according to paymentType, works out the amount, and
 * chooses which channel rows may show from the amount, login state and payment type. Background
 * tasks fill in the linked bank, the saved card token, vouchers and fee percentages, and write
 * their results into shared AppConstants caches and this fragment's views. The continue button
 * copies the gathered state into a Bundle and adds the fragment chosen by channel and paymentType
 * to the host's back stack.
 */
package app.ui.sheet;


import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.PricePolicy.PricePolicyResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmInput;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.CreateOrderResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.InboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.OutboundObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow.SearchFlyRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPaymentTokenResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.RemovePaymentTokenRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GetVoucherRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListGiftCard;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.ListVoucherResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.MyVoucherDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking.SearchTrain;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.bank.cashin.AtmPaymentFragment;
import app.bank.cashin.BankListPaymentFragment;
import app.booking.ui.BusPaymentDetailFragment;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.context.WalletApplication;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.flight.filter.FlightPaymentFragment;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.payment.result2.PaymentFragment;
import app.qr.fragments.QrContent2;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;
import app.wallet.api.PaymentTokenService;
import app.wallet.api.WalletBankCustomService;

import vn.fenbeno.utils.HidingUtil;

/**
 * Receives API callbacks through onSuccess and onFailure. Both cast the host activity to
 * BaseActivity, so the fragment must be hosted by one.
 */
public class PaymentMethodFragment extends Fragment implements BaseController.ResponseListener {
    /**
     * Channel rows and login panels. Their visibility is set in several places: the amount tiers
     * and paymentType checks in onCreateView, onResume, updateVisaTokenView and the results of
     * WalletBankTask and CheckTokenTask. Whichever runs last decides what the user sees.
     */
    public LinearLayout walletLayout, cardConnectLayout, atmLayout, visaLayout, visaTokenLayout, bankConnectDetailLayout, connectNowLayout, loggedLayout, notLoginLayout;
    public CustomTextView feeAtmText, feeConnectText, feeWalletText, feeVisaText;

    public TextView connectNowText, bankNameText, bankAccountText, visaTokenNameText, visaTokenAccountText, feeVisaTokenText, activeBalanceText, giftText;
    public ImageView bankLogo, visaTokenLogo;
    public CustomTextView notLoginText;
    public QrContent2 qrContent;
    public Button continueButton;
    public static final String TAG = PaymentMethodFragment.class.getSimpleName();
    /**
     * Groups thousands with the default locale's separator and drops decimals, e.g. 155000 becomes
     * "155,000" under a US locale. The callers append the currency sign themselves.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    public SessionManager2 sessionManager;
    /**
     * userCode, accountType, userName, userPhone and balanceText are loaded from the session in
     * onCreate, which runs before onCreateView reads them. userCode drives the voucher request,
     * accountType the bank lookup, and userName and userPhone fill the wallet account fields
     * passed on.
     */
    public String userCode = "";
    public int accountType = 0;
    public String userName = "";
    public String userPhone = "";
    public String balanceText = "";
    public InquireResponse inquireResponse = null;
    /**
     * Total to pay, taken from the inquiry response or the "sumAmount" argument. It drives the
     * tiers: below 30000 only the wallet is offered, from 30000 to 99999 the card row is hidden,
     * and from 100000 the saved-token check runs in onResume.
     */
    public long amount = 0;
    /**
     * Running sum of the values of the vouchers that match this service. It is reset to 0 before
     * each matching pass.
     */
    public long giftTotal = 0;
    /**
     * Read only for FLYNOW arguments; otherwise it stays false. It is forwarded in every continue
     * bundle.
     */
    public boolean paidByCookingCode;
    public app.common.dialog.loading.LoadingDialog progressDialog;
    /**
     * Cleared by the task's own callbacks once it finishes or is cancelled.
     */
    public VoucherLoadTask voucherLoadTask;
    /**
     * Gift cards offered for this payment. They are filled from the cached vouchers, from
     * VoucherLoadTask, or from the gift card list API in onSuccess. Each of these appends to the
     * same list, and a non-empty list is what makes giftText visible.
     */
    public List<GiftCard> giftCards;
    /**
     * Built once per view and reused both as the OK-only dialog and as the no-network message in
     * the voucher step.
     */
    public app.ui.dialog4.MessageDialog phoneBanDialog;

    /**
     * Set to true by WalletBankTask when it shows a linked bank. While false, choosing the
     * linked-bank channel opens a prompt to link a bank instead of continuing.
     */
    public boolean isConnected = false;
    /**
     * Channel picked by the row listeners: "WALLET", "VISA", "CONNECTED", "ATM" or "VISATOKEN".
     * resetSelection sets "WALLET" while the view is built, so the continue button starts with a
     * selection.
     */
    public String selectedChannel = "";
    public String paymentType = "";
    public String serviceType = "", serviceName = "";
    public String provinceId = "";
    public String receivePhone = "";
    public String supplierValue = "";
    public String supplierName = "";
    public WalletBankTask walletBankTask;
    /**
     * Starts as an empty instance so the continue bundle carries a non-null value. WalletBankTask
     * replaces it with the first linked account it shows.
     */
    public WalletBankCustom walletBankCustom = new WalletBankCustom();
    public MyTvNetIntent mytvnetIntent = null;
    public InquirePartnerResponse inquirePartnerResponse = null;
    public CreateOrderRequest createOrderRequest = null;
    public CreateOrderResponse createOrderResponse = null;
    public BookingBusSuccess bookingBusSuccess = null;
    public String customerId = "";
    public String departTime = "";
    public String returnTime = "";
    public OutboundObject outboundObject;
    public InboundObject inboundObject;
    public SearchFlyRequest searchFlyRequest = null;//input search flynow
    public InquirePartnerElectricResponse inquirePartnerWaterResponse = null;
    public WaterCompany waterCompany;
    public InquirePartnerElectricResponse inquirePartnerElectricResponse;
    public BusTransactionDetail busTransactionDetail;

    public CreateOrderFilmInput createOrderFilmInput;
    /**
     * Numeric channel sent on: 1 for wallet, 2 for linked bank and ATM, 3 for card and saved
     * token. These are the same numbers the fee lookup compares against PricePolicy.getChannel.
     */
    public int channelId = 1;
    public String voucherCode = "";
    public Student student;
    /**
     * Passed through untouched from the "billingInquireResponse" argument to the payment screens.
     */
    public String billingInquireResponse;
    /**
     * For VNEDU this is copied from the arguments. For VIMO it is built in onCreateView from the
     * train search JSON.
     */
    public String historyDetail;
    public DallenorData dallenorData;//Dallenor
    public RemoveTokenTask removeTokenTask = null;
    public String dataSearchTrain = "";
    public VnTripGetUrlRedirectResponse urlRedirectResponse;

    /**
     * Set when the saved-token channel is confirmed while a positive card fee rate applies.
     * Nothing in this class sets it back to false, so once set it stays true for later clicks on
     * this instance. It is sent as "isUsedFeeToken" only on the WATER path.
     */
    public boolean isFeeTokenUsed = false;

    /**
     * Builds the whole screen. It reads the arguments, computes amount, binds views and listeners,
     * applies the visibility rules, and starts the bank, voucher and fee tasks that the caches do
     * not already cover. The order matters: amount must be known before the tier checks, and
     * paymentType before every type-specific branch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holds the carrier code derived from supplierValue. It is used to match cached vouchers
        // against this payment.
        String s = "";
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.payment_method_fragment_selection, container, false);

        try {
            // Any failure here is swallowed. onCreate has already set sessionManager, so the
            // existing value stays in place.
            sessionManager = SessionManager2.getInstance(getActivity());
        } catch (Exception e) {
        }
        progressDialog = new app.common.dialog.loading.LoadingDialog(getContext());
        phoneBanDialog = new app.ui.dialog4.MessageDialog(getActivity());
        phoneBanDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
        // The OK button's callback adds no action, so pressing OK only does what
        // DialogButtonListener does with the dialog.
        phoneBanDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(phoneBanDialog, new app.callback.ActionCallback() {
            @Override
            public void onAction() {
            }
        }));
        phoneBanDialog.setButtonText(getString(StringIds.dialog_ok_button));

        // Created here on each view creation, so gift cards from an earlier view of this fragment
        // are not carried over.
        giftCards = new ArrayList<>();
        // All argument reads share this try. The first exception, for example a null paymentType
        // reaching equals, skips every read after it. The error is logged and the fields keep
        // their defaults.
        try {
            paymentType = getArguments().getString("paymentType");
            receivePhone = getArguments().getString("receivePhone");
            supplierValue = getArguments().getString("supplierValue");
            supplierName = getArguments().getString("supplierName");
            inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
            getArguments().getString("provinceName");
            serviceType = getArguments().getString("serviceType");
            provinceId = getArguments().getString("provinceId");
            serviceName = getArguments().getString("serviceName");
            mytvnetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            inquirePartnerWaterResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
            inquirePartnerElectricResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
            createOrderRequest = (CreateOrderRequest) getArguments().getSerializable("createOrderRequest");
            bookingBusSuccess = (BookingBusSuccess) getArguments().getSerializable("bookingBusSuccess");
            // Kept in its own try so a failed cast of "checkQrCodeResponse" to
            // CheckQrCodeHccResponse leaves only this field null and the reads after it still run.
            try {
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            } catch (Exception ex) {
            }
            // FLYNOW, WATER, BUS, ELECTRIC, ELECTRIC_V2 and QRCODE_TYPE1 are matched
            // case-sensitively. VNEDU, VIMO, DALLENOR and MYTVSELTCARE ignore case. A new type must
            // be sent in the matching case.
            if (paymentType.equals("FLYNOW")) {
                // Flight data is read only for FLYNOW. The ATM, VISA and FLYNOW wallet paths later
                // pass these fields on; for every other type they are null or empty.
                departTime = getArguments().getString("departTime");
                returnTime = getArguments().getString("returnTime");
                outboundObject = (OutboundObject) getArguments().getSerializable("outboundObject");
                inboundObject = (InboundObject) getArguments().getSerializable("inboundObject");
                searchFlyRequest = (SearchFlyRequest) getArguments().getSerializable("searchFlyRequest");
                createOrderResponse = (CreateOrderResponse) getArguments().getSerializable("createOrderResponse");
                paidByCookingCode = getArguments().getBoolean("paidByCookingCode", false);
            } else if (paymentType.equals("WATER")) {
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                customerId = getArguments().getString("customerId");

            } else if (paymentType.equals("BUS")) {
                busTransactionDetail = (BusTransactionDetail) getArguments().getSerializable("busTransactionDetail");
            } else if (paymentType.equals("ELECTRIC") || paymentType.equals("ELECTRIC_V2")) {
                customerId = getArguments().getString("customerId");
            } else if (paymentType.equals("QRCODE_TYPE1")) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
                customerId = getArguments().getString("customerId");
            } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getArguments().getString("historyDetail");
                student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                // The key is spelled "dataSeachTrain" and must match what the caller puts in. The
                // same spelling is used when the value is forwarded.
                dataSearchTrain = getArguments().getString("dataSeachTrain");
                // With no search JSON the VIMO history string is not built, and historyDetail
                // keeps its previous value, which is null unless something set it earlier.
                if (dataSearchTrain != null && !dataSearchTrain.equalsIgnoreCase("")) {
                    Gson gson = new Gson();
                    SearchTrain searchTrain = gson.fromJson(dataSearchTrain, SearchTrain.class);
                    // mã dịch vụ#mã chung giảo dịch #số điện thoại #email #timecho chuyến đi|time đến chuyến đi | thời gian trên tàu chiều đi#timecho chuyến về |time đến chuyến về | timetrentau chiều về #mã vé chiều đi1|mã vé chiều đi1|mã vé chiều đi3#mã vé chiều về 1| mã vé chiều về 2|mã vé chiều về3
                    historyDetail = "54" + "#" + searchTrain.getBookingCode() + "#" + searchTrain.getVimoBookingPersion().getMobile() + "#" + searchTrain.getVimoBookingPersion().getEmail() + "#"
                            + searchTrain.getGoWay().getVimoTrain().getGioDi() + "|" + searchTrain.getGoWay().getVimoTrain().getGioDen() + "|" + searchTrain.getGoWay().getVimoTrain().getMovingTimeinMinute() + "#";

                    // On a one-way trip the return-times section is left empty. Two section
                    // separators then sit side by side, so the number of sections stays the same
                    // for whoever parses the string.
                    if (searchTrain.getBackWay() != null && searchTrain.getBackWay().getVimoTrain() != null) {
                        historyDetail = historyDetail + searchTrain.getBackWay().getVimoTrain().getGioDi() + "|"
                                + searchTrain.getBackWay().getVimoTrain().getGioDen() + "|"
                                + searchTrain.getBackWay().getVimoTrain().getMovingTimeinMinute();
                    } else {
                        historyDetail = historyDetail + "";
                    }
                    historyDetail = historyDetail + "#";

                    String temp = "";
                    // Joins outbound ticket ids with "|", with no separator before the first. For
                    // example, ids 101 and 102 give "101|102"; no seats give an empty section.
                    if (searchTrain.getGoWay().getSeatArrayList() != null && searchTrain.getGoWay().getSeatArrayList().size() > 0) {
                        for (int i = 0; i < searchTrain.getGoWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                temp = temp + searchTrain.getGoWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                temp = temp + "|" + searchTrain.getGoWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                    }
                    historyDetail = historyDetail + temp;
                    historyDetail = historyDetail + "#";
                    temp = "";
                    // Same join for the return seats, guarded against a missing return leg as well
                    // as an empty list.
                    if (searchTrain.getBackWay() != null && searchTrain.getBackWay().getSeatArrayList() != null && searchTrain.getBackWay().getSeatArrayList().size() > 0) {
                        for (int i = 0; i < searchTrain.getBackWay().getSeatArrayList().size(); i++) {
                            if (i == 0) {
                                temp = temp + searchTrain.getBackWay().getSeatArrayList().get(i).getTicketId();
                            } else {
                                temp = temp + "|" + searchTrain.getBackWay().getSeatArrayList().get(i).getTicketId();
                            }
                        }
                    }

                    historyDetail = historyDetail + temp;
                    // The regex matches a literal apostrophe, so every single quote is removed
                    // from the finished history string.
                    historyDetail = historyDetail.replaceAll("\\'","");
                }
            } else if (paymentType.equalsIgnoreCase("DALLENOR")) {
                dallenorData = (DallenorData) getArguments().getSerializable("dallenor");
            }else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
            }

            // These checks stand outside the if/else chain above, so they run whatever branch
            // matched there.
            if (paymentType.equalsIgnoreCase("FILM123")) {
                createOrderFilmInput = (CreateOrderFilmInput) getArguments().getSerializable("createOrderFilmInput");
            }
            if (paymentType.equalsIgnoreCase("QRCODE")) {
                qrContent = (QrContent2) getArguments().getSerializable("qrContent");
                checkQrRequest = (CheckQrCodeRequest) getArguments().getSerializable("checkQrRequest");
                // For QRCODE this reads the same "checkQrCodeResponse" key as
                // checkQrCodeHccResponse, into a second field. QRCODE bundles carry this one;
                // QRCODE_TYPE1 bundles overwrite the key with the other.
                checkQrCodeResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            }
            // voucherCode keeps "" when the argument is absent. The null check stops a missing key
            // from replacing the default with null.
            if (getArguments().getString("voucherCode") != null) {
                voucherCode = getArguments().getString("voucherCode");
            }
            if (getArguments().getSerializable("urlRedirectResponse") != null) {
                urlRedirectResponse = (VnTripGetUrlRedirectResponse) getArguments().getSerializable("urlRedirectResponse");
            }
            billingInquireResponse = getArguments().getString("billingInquireResponse");
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // With an inquiry response, the amount is the sum of its bill details, or its single bill
        // amount when there are none. Two details of "120000" and "35000" give 155000. Each amount
        // string must parse as a long.
        if (inquireResponse != null) {
            if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                long sum = 0;
                for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                    sum += Long.parseLong(inquireResponse.getBillDetailList().get(i).getBillAmount());
                }
                amount = sum;
            } else {
                amount = Long.parseLong(inquireResponse.getBillAmount());
            }
        } else {
            try {
                // Bundle.getInt returns 0 for a missing key, so a call without "sumAmount" leaves
                // amount at 0. That falls in the wallet-only tier.
                amount = getArguments().getInt("sumAmount");
            } catch (Exception e) {
            }
        }

        connectNowText = view.findViewById(ViewIds.tvConnectNow);
        bankNameText = view.findViewById(ViewIds.tvBankName);
        bankAccountText = view.findViewById(ViewIds.tvBankAccount);
        bankLogo = view.findViewById(ViewIds.ivBankLogo);

        ImageView iv_back = view.findViewById(ViewIds.ivBack);
        TextView totalText = view.findViewById(ViewIds.tvSumAmount);
        // Example: an amount of 155000 is shown as "155,000đ" under a US locale.
        totalText.setText(new StringBuilder().append(decimalFormat.format(amount)).append("đ").toString());
        activeBalanceText = view.findViewById(ViewIds.active_balance);

        continueButton = view.findViewById(ViewIds.continue_button);
        // setOnClickListener further down makes the view clickable again, as Android does for any
        // view given a click listener. Whether to proceed is decided inside the click handler.
        continueButton.setClickable(false);
        walletLayout = view.findViewById(ViewIds.lnWallet);
        cardConnectLayout = view.findViewById(ViewIds.lnCardConnect);
        atmLayout = view.findViewById(ViewIds.lnAtm);
        visaTokenLayout = view.findViewById(ViewIds.lnVisaToken);
        visaTokenNameText = view.findViewById(ViewIds.tvVisatokenName);
        visaTokenAccountText = view.findViewById(ViewIds.tvVisaTokenAccount);
        feeVisaTokenText = view.findViewById(ViewIds.tvFeeVisaToken);
        visaTokenLogo = view.findViewById(ViewIds.ivVisaTokenLogo);
        SquareRelativeLayout btCancel = view.findViewById(ViewIds.btCancel);
        // Asks the user to confirm removing the saved card. It reads the account id from
        // AppConstants.paymentTokenResponse, so it relies on CheckTokenTask having cached a token.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.ui.dialog4.BaseDialog<app.ui.dialog4.AlertTwoButtonDialog> confirmBuilder = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                confirmBuilder.setTitle(getResources().getString(StringIds.phone_ban_dialog_title));
                confirmBuilder.setMessage("Bạn xác nhận muốn hủy lưu thanh toán thẻ " + AppConstants.paymentTokenResponse.getAccountId() + "?");
                app.ui.dialog4.AlertTwoButtonDialog dialog = (app.ui.dialog4.AlertTwoButtonDialog) confirmBuilder;
                Button negativeButton = dialog.negativeButton;
                if (negativeButton != null) {
                    negativeButton.setText("Quay lại");
                }
                Button positiveButton = dialog.positiveButton;
                if (positiveButton != null) {
                    positiveButton.setText("Đồng Ý");
                    dialog.positiveButton.setVisibility(View.VISIBLE);
                }
                dialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                }));
                // Confirming starts RemoveTokenTask. Its result clears the cache and hides the
                // token row only when the server answers "00".
                dialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(dialog, new app.callback.ActionCallback() {
                    @Override
                    public void onAction() {
                        removeTokenTask = new RemoveTokenTask();
                        removeTokenTask.execute();
                    }
                }));
                dialog.show();
            }
        });
        visaLayout = view.findViewById(ViewIds.lnVisa);
        // The visa row is opened for WATER, ELECTRIC, ELECTRIC_V2, DALLENOR, MYTVSELTCARE and
        // QRCODE_TYPE1. The amount tiers below can still hide it.
        if (paymentType.equals("WATER")) {
            visaLayout.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("ELECTRIC")) {
            visaLayout.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("ELECTRIC_V2")) {
            visaLayout.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("DALLENOR")) {
            visaLayout.setVisibility(View.VISIBLE);
        }
        if(paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            visaLayout.setVisibility(View.VISIBLE);
        }
        if (paymentType.equals("QRCODE_TYPE1")) {
            visaLayout.setVisibility(View.VISIBLE);
        } else if (paymentType.equals("QRCODE") || paymentType.equals("QRCODE_TYPE1")) {
            atmLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);

        }

        feeVisaText = view.findViewById(ViewIds.tvFeeVisa);
        feeWalletText = view.findViewById(ViewIds.tvFeeWallet);
        feeAtmText = view.findViewById(ViewIds.tvFeeAtm);
        feeConnectText = view.findViewById(ViewIds.tvFeeConnect);


        bankConnectDetailLayout = view.findViewById(ViewIds.lnBankConnectDetail);
        connectNowLayout = view.findViewById(ViewIds.lnConnectNow);
        loggedLayout = view.findViewById(ViewIds.lnLogged);
        notLoginLayout = view.findViewById(ViewIds.lnNotLogin);
        notLoginText = view.findViewById(ViewIds.textNotLogin);
        // A session with no stored phone is sent to LoginActivity. One with a phone goes to
        // WelcomeActivity with "isLogin". Both carry "sessionTimeOut" and request code 2.
        notLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = sessionManager.getPhone();
                Intent i;
                if (phone == null || phone.equals("")) {
                    i = new Intent(getActivity(), LoginActivity.class);
                } else {
                    i = new Intent(getActivity(), WelcomeActivity.class);
                    i.putExtra("isLogin", true);
                }
                i.putExtra("sessionTimeOut", true);
                startActivityForResult(i, 2);
            }
        });
        // Android N and later take the fromHtml overload with a mode flag; older versions only
        // have the single-argument form. In both, String.format puts the coloured link text into
        // the resource string's placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notLoginText.setMovementMethod(LinkMovementMethod.getInstance());
            notLoginText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            notLoginText.setMovementMethod(LinkMovementMethod.getInstance());
            notLoginText.setText(Html.fromHtml(String.format(getResources().getString(StringIds.text_requie_login), "<font color=#057aff>Đăng ký/Đăng nhập</font>")));
        }

        // updateLoginView runs first so the right panel shows. resetSelection then preselects the
        // wallet, and only after that does updateContinueButton style the button, which therefore
        // starts with the enabled background.
        updateLoginView();

        resetSelection();

        updateContinueButton();

        // Each row listener gives its own row the blue background and resets the other four. It
        // then stores the channel name and number and restyles the continue button. Wallet is
        // channel 1.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaTokenLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                selectedChannel = "WALLET";
                channelId = 1;
                updateContinueButton();
            }
        });
        // Card payment: channel "VISA", number 3, the same number as the card fee policy.
        visaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                visaTokenLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                selectedChannel = "VISA";
                channelId = 3;
                updateContinueButton();
            }
        });
        // Linked bank: channel "CONNECTED", number 2. Continuing with it is allowed only after
        // WalletBankTask has set isConnected.
        cardConnectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaTokenLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));

                selectedChannel = "CONNECTED";
                channelId = 2;
                updateContinueButton();
            }
        });
        // ATM shares number 2 with the linked bank; only selectedChannel tells them apart when
        // continuing.
        atmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
                visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaTokenLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));

                selectedChannel = "ATM";
                channelId = 2;
                updateContinueButton();
            }
        });

        // Saved card token: channel "VISATOKEN", number 3. It is the only channel for which a fee
        // is calculated on continue.
        visaTokenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
                visaTokenLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));

                selectedChannel = "VISATOKEN";
                channelId = 3;
                updateContinueButton();
            }
        });

        // Amount tiers. Below 30000, for example 20000, the linked-bank, ATM and card rows are
        // hidden and the wallet is highlighted. From 30000 to 99999, for example 50000, only the
        // card row is hidden. At 100000 and above nothing is hidden here.
        if (amount < 30000) {
            walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
            cardConnectLayout.setVisibility(View.GONE);
            atmLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            updateContinueButton();
        } else if (amount < 100000 && amount >= 30000) {
            visaLayout.setVisibility(View.GONE);
        }
        // A logged-in user gets the linked-bank row when the amount is at least 30000. A guest
        // never gets it here, whatever the amount.
        if (sessionManager.isLoggedIn()) {
            if (amount < 30000) {
                cardConnectLayout.setVisibility(View.GONE);
            } else {
                cardConnectLayout.setVisibility(View.VISIBLE);
            }
            try {
                // If balanceText does not parse as a long, for example when empty, the exception
                // skips the WalletBankTask start on the next line as well as the balance text.
                activeBalanceText.setText(decimalFormat.format(Long.parseLong(balanceText)) + "đ");
                new WalletBankTask("").execute();

            } catch (Exception e) {
            }
        } else {
            cardConnectLayout.setVisibility(View.GONE);
        }
        // PVI payments offer only the wallet. updateVisaTokenView and onResume also keep the token
        // row hidden for this type.
        if (paymentType.equals("PVI")) {
            atmLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
        }
        TextView tvNoteDes = view.findViewById(ViewIds.tvNoteDes);
        // The notice uses the same thresholds as the row tiers: one text below 30000, another from
        // 30000 to 99999, and an empty text from 100000 upward.
        if (amount < 30000) {
            tvNoteDes.setText("Với các giao dịch có giá trị dưới 30.000đ, PayWallet chỉ hỗ trợ thanh toán bằng Ví");
        } else if (amount < 100000 && amount >= 30000) {
            tvNoteDes.setText("Với nhữn" + "g giao dịch có giá trị  dưới  100.000đ,  PayWallet chỉ  hỗ trợ  thanh toán qua Ví điện tử, tài khoản liên kết và tài khoản/thẻ  ngân hàng nội địa");
        } else {
            tvNoteDes.setText("");
        }


        giftText = view.findViewById(ViewIds.tvGift);
        if (sessionManager.isLoggedIn()) {
            // A null voucher cache means no load has succeeded yet. With a network connection
            // VoucherLoadTask fetches it; without one the gift text is hidden and the no-network
            // dialog is shown.
            if (AppConstants.myVouchers == null) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    new VoucherLoadTask().execute();

                } else {
                    giftText.setVisibility(View.GONE);
                    app.ui.dialog4.BaseDialog networkDialog = phoneBanDialog;
                    networkDialog.setMessage(getString(StringIds.str_network));
                    networkDialog.show();
                }
            } else {
                // A null supplierValue leaves s as "", which is what the matcher then receives as
                // the carrier code.
                if ( supplierValue!=null) s = WalletUtils.toSdkCarrierCode(supplierValue);
                giftTotal = 0;
                for (MyVoucherDetail m : AppConstants.myVouchers) {


                    // Copies each cached voucher field by field before testing it. Only the copy's
                    // service code and status are read, while the GiftCard below is built from the
                    // original entry.
                    MyVoucherDetail temp = new MyVoucherDetail(m.getId(), m.getAccountId(),
                            m.getAccountType(), m.getVoucherCode(), m.getVoucherConfigId(),
                            m.getServiceCode(), m.getCreateDate(), m.getExpiredDate(),
                            m.getStatus(), m.getVoucherValue(), m.getVoucherShareId(),
                            m.getVoucherConfigDetailId(), m.getVoucherValueFixed(), m.getVoucherValuePercent(),
                            m.getVoucherValueMax(), m.getDescription(),
                            m.getImage(), m.getTitle());


                    // A voucher qualifies when WalletUtils.matchesService accepts its service code
                    // for this serviceType and carrier code, and its status is "ACTIVE" in any
                    // letter case.
                    if (WalletUtils.matchesService(temp.getServiceCode(), serviceType, s)
                            && temp.getStatus().equalsIgnoreCase("ACTIVE")) {


                        // Turns a qualifying voucher into a GiftCard with status 1 and an empty
                        // phone number, carrying the fixed, percent, maximum and plain voucher
                        // values.
                        GiftCard giftCard = new GiftCard(m.getId(), "", m.getTitle(), 1, m.getCreateDate(),
                                m.getExpiredDate(), m.getVoucherValueFixed(), m.getTitle(), m.getDescription(),
                                m.getVoucherValuePercent(), m.getVoucherValueMax(), m.getVoucherValue());
                        giftCards.add(giftCard);
                        try {
                            // A failing getValue call is ignored, so that card stays in the list
                            // but adds nothing to giftTotal.
                            giftTotal = giftTotal + giftCard.getValue();
                        } catch (Exception e) {
                        }
                    }
                }
                if (giftCards != null && giftCards.size() > 0) {
                    giftText.setVisibility(View.VISIBLE);
                } else {
                    giftText.setVisibility(View.GONE);
                }
            }
        }

        // Builds the bundle shared by every route, adds keys for particular payment types, then
        // picks the next fragment by channel and, for wallet-style channels, by paymentType. Later
        // puts with the same key replace earlier ones.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!selectedChannel.equalsIgnoreCase("")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceType", serviceType);
                    bundle.putString("paymentType", paymentType);
                    bundle.putString("paymentSelected", selectedChannel);
                    bundle.putString("receivePhone", receivePhone);
                    bundle.putString("supplierValue", supplierValue);
                    bundle.putString("supplierName", supplierName);
                    // amount is narrowed to int. Values up to Integer.MAX_VALUE (2147483647) pass
                    // unchanged.
                    bundle.putInt("sumAmount", (int) amount);
                    bundle.putInt("channelId", channelId);
                    bundle.putSerializable("walletBankCustom", walletBankCustom);
                    bundle.putSerializable("mytvnetIntent", mytvnetIntent);
                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                    // A film order request is built on every continue, whatever the payment type.
                    // It carries fixed request parameters, the amount and createOrderFilmInput,
                    // which is null unless paymentType was FILM123.
                    bundle.putSerializable("createOrderFilmRequest", new CreateOrderFilmRequest("create_order", "1.0.6", "2380", "42", (int) amount, createOrderFilmInput, ""));
                    bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                    bundle.putString("provinceId", provinceId);
                    bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                    bundle.putSerializable("checkQrRequest", checkQrRequest);
                    bundle.putSerializable("qrContent", qrContent);
                    bundle.putSerializable("checkQrCodeResponse", checkQrCodeResponse);
                    bundle.putSerializable("urlRedirectResponse", urlRedirectResponse);
                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC")) {
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    // Replaces the "checkQrCodeResponse" value put above with the separately read
                    // QRCODE_TYPE1 response.
                    if (!TextUtils.isEmpty(paymentType) && paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                        bundle.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                    }
                    if (paymentType.equalsIgnoreCase("VNEDU")) {
                        bundle.putSerializable("student", student);
                        bundle.putSerializable("historyDetail", historyDetail);
                        bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                    }
                    if(paymentType.equalsIgnoreCase("DALLENOR")) {
                        bundle.putSerializable("dallenor", dallenorData);
                    }
                    if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                        bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                    }
                    if(paymentType.equalsIgnoreCase("VIMO")){
                        bundle.putSerializable("historyDetail", historyDetail);
                        bundle.putSerializable("dataSeachTrain", dataSearchTrain);
                    }
                    // Choosing the linked bank before one is linked opens a message whose OK
                    // button leads to ListBankWalletActivity. Nothing is navigated to in this
                    // fragment.
                    if (selectedChannel.equalsIgnoreCase("CONNECTED") && !isConnected) {
                        app.ui.dialog4.MessageDialog alertDialog = new app.ui.dialog4.MessageDialog(getActivity());
                        alertDialog.setButtonText(getString(StringIds.dialog_ok_button));
                        alertDialog.setTitle(getString(StringIds.app_name));
                        alertDialog.setMessage((CharSequence) (getString(StringIds.text_not_connect) + ". Liên kết ngay!."));
                        alertDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alertDialog, new app.callback.ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(getActivity(), ListBankWalletActivity.class);
                                startActivity(intent);
                            }
                        }));
                        alertDialog.show();
                    } else {
                        Fragment fragment;
                        // ATM skips the login check and the paymentType switch. It forwards the
                        // flight, bill, bus, water and order data, whichever of them are set, to
                        // AtmPaymentFragment.
                        if (selectedChannel.equalsIgnoreCase("ATM")) {
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("createOrderResponse", createOrderResponse);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("busTransactionDetail", busTransactionDetail);//thanh toán vé xe bus
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("createOrderRequest", createOrderRequest);
                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putSerializable("waterCompany", waterCompany);
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);

                            fragment = new AtmPaymentFragment();
                        } else if (selectedChannel.equalsIgnoreCase("VISA")) {
                            bundle.putString("departTime", departTime);
                            bundle.putString("returnTime", returnTime);
                            bundle.putSerializable("createOrderResponse", createOrderResponse);
                            bundle.putSerializable("inquireResponse", inquireResponse);
                            bundle.putSerializable("busTransactionDetail", busTransactionDetail);//thanh toán vé xe bus
                            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                            bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                            bundle.putSerializable("createOrderRequest", createOrderRequest);
                            bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                            bundle.putSerializable("outboundObject", outboundObject);
                            bundle.putSerializable("inboundObject", inboundObject);
                            bundle.putSerializable("waterCompany", waterCompany);
                            bundle.putSerializable("customerId", customerId);
                            bundle.putSerializable("dallenor",dallenorData);
                            fragment = new BankListPaymentFragment();
                        } else {
                            // Wallet, linked bank and saved token need a session. Without one,
                            // ActivityHome opens with "sessionTimeOut" and this click does nothing
                            // else.
                            if (!sessionManager.isLoggedIn()) {
                                Intent intent = new Intent(getContext(), ActivityHome.class);
                                intent.putExtra("sessionTimeOut", true);
                                startActivity(intent);
                                return;
                            } else {
                                // The fee exists only for the saved-token channel with a positive
                                // feeRate. For example, a rate of 1.5 on 200000 gives 3000,
                                // narrowed to int later. Only the WATER route sends this fee on.
                                float fee = 0;
                                if (selectedChannel.equalsIgnoreCase("VISATOKEN")) {
                                    if (feeRate > 0) {
                                        fee = (feeRate * amount) / 100.0F;
                                        isFeeTokenUsed = true;
                                    }
                                }
                                // MYTV sends a fixed provider id in place of provinceId, along
                                // with the wallet account fields shared by most routes below.
                                if (paymentType.equalsIgnoreCase("MYTV")) {
                                    fragment = new PaymentFragment();
                                    bundle.putSerializable("mytvnetIntent", mytvnetIntent);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putString("provinceId", "MYTVNET");
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                } else if (paymentType.equalsIgnoreCase("KPLUS")
                                        || paymentType.equalsIgnoreCase("VTVCAB")
                                        || paymentType.equalsIgnoreCase("PRUDENTIAL")) {
                                    fragment = new app.mytv.payment.PaymentDetailFragment();
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                } else if (paymentType.equalsIgnoreCase("FECREDIT")) {
                                    fragment = new app.finance.service.ui.PaymentDetailFragment();
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                                    fragment = new PaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                    fragment = new PaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                    bundle.putSerializable("inquireResponse", inquireResponse);
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("serviceName", serviceName);
                                    fragment = new PaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("FLYNOW") || paymentType.equalsIgnoreCase("BUS")) {
                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("busTransactionDetail", busTransactionDetail);//thanh toán vé xe bus
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    if (paymentType.equalsIgnoreCase("BUS")) {
                                        fragment = new BusPaymentDetailFragment();
                                        bundle.putSerializable("bookingBusSuccess", bookingBusSuccess);
                                    } else {
                                        try {
                                            // Dismissing is wrapped because the dialog may not be
                                            // showing or attached. Any failure is ignored.
                                            progressDialog.dismiss();
                                        } catch (Exception ex) {
                                        }
                                        bundle.putString("departTime", departTime);
                                        bundle.putString("returnTime", returnTime);
                                        bundle.putSerializable("createOrderResponse", createOrderResponse);
                                        bundle.putSerializable("createOrderRequest", createOrderRequest);
                                        bundle.putSerializable("searchFlyRequest", searchFlyRequest);
                                        bundle.putSerializable("outboundObject", outboundObject);
                                        bundle.putSerializable("inboundObject", inboundObject);
                                        // The flight route replaces serviceType in the bundle with
                                        // the fixed value "38", whatever was passed in.
                                        bundle.putString("serviceType", "38");
                                        bundle.putBoolean("paidByCookingCode", paidByCookingCode);
                                        fragment = new FlightPaymentFragment();
                                    }
                                } else if (paymentType.equalsIgnoreCase("FILM123")) {

                                    // FILM123 goes to the FlightPaymentFragment class in
                                    // app.payment.ui, not the imported app.flight.filter one. It
                                    // relies on the film request put into every bundle above.
                                    fragment = new app.payment.ui.FlightPaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("WATER")) {

                                    bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                                    bundle.putSerializable("inquirePartnerWaterResponse", inquirePartnerWaterResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putSerializable("waterCompany", waterCompany);
                                    bundle.putSerializable("customerId", customerId);
                                    // The token fee and its flag reach the next screen only on
                                    // this route.
                                    bundle.putInt("fee", (int) fee);
                                    bundle.putBoolean("isUsedFeeToken", isFeeTokenUsed);
                                    fragment = new PaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("QRCODE")) {

                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("voucherCode", voucherCode);
                                    fragment = new PaymentFragment();
                                } else if (paymentType.equalsIgnoreCase("MYDATA")) {
                                    fragment = new app.pay.wallet.PaymentDetailFragment();
                                } else if(paymentType.equalsIgnoreCase("VNTRIP")){
                                    fragment = new app.payment.detail.PaymentDetailFragment();
                                } else if(paymentType.equalsIgnoreCase("PVI")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    // PVI details come from the host activity's intent rather than
                                    // the fragment arguments. A missing fee type defaults to 1 and
                                    // a missing start time to 0.
                                    int type = getActivity().getIntent().getIntExtra("feeType",1);
                                    String value = getActivity().getIntent().getStringExtra("moneyValue");
                                    long timeStart = getActivity().getIntent().getLongExtra("timeStart",0);
                                    ArrayList listInfor = (ArrayList) getActivity().getIntent().getSerializableExtra("personInfor");
                                    bundle.putInt("feeType",type);
                                    bundle.putSerializable("personInfor",listInfor);
                                    bundle.putString("moneyValue",value);
                                    bundle.putLong("timeStart", timeStart);

                                    fragment = new PaymentFragment();
                                }else if (paymentType.equalsIgnoreCase("ELECTRIC")) {

                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    // This fully qualified class is the same PaymentFragment that
                                    // is imported at the top.
                                    fragment = new app.payment.result2.PaymentFragment();
                                }else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {

                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    fragment = new PaymentFragment();
                                }else if(paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    bundle.putSerializable("checkQrCodeResponse", checkQrCodeHccResponse);
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("provinceId", provinceId);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("voucherCode", voucherCode);
                                    bundle.putSerializable("qrContent", qrContent);
                                    fragment = new app.payment.detail.fragments.PaymentDetailFragment();
                                }else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                    fragment = new PaymentFragment();
                                    bundle.putSerializable("student", student);
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("billingInquireResponse", billingInquireResponse);
                                }
                                else if(paymentType.equalsIgnoreCase("DALLENOR")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    fragment = new PaymentFragment();
                                    bundle.putSerializable("dallenor", dallenorData);
                                }
                               else if(paymentType.equalsIgnoreCase("MYTVSELTCARE")){
                                    bundle.putSerializable("paymentType", paymentType);
                                    bundle.putInt("sumAmount", (int) amount);
                                    bundle.putSerializable("serviceType", serviceType);
                                    bundle.putString("bankName", "Tài khoản ví điện tử");
                                    bundle.putString("bankAccount", userPhone);
                                    bundle.putString("accountName", userName);
                                    bundle.putBoolean("isWallet", true);
                                    bundle.putSerializable("customerId", customerId);
                                    bundle.putSerializable("inquirePartnerElectricResponse", inquirePartnerElectricResponse);
                                    bundle.putSerializable("qrContent", qrContent);
                                    fragment = new PaymentFragment();
                                }else if(paymentType.equalsIgnoreCase("VIMO")){
                                    fragment = new PaymentFragment();
                                    bundle.putSerializable("historyDetail", historyDetail);
                                    bundle.putSerializable("dataSeachTrain", dataSearchTrain);
                                }else
                                    return;

                            }

                        }

                        // The next screen is added on top in the ViewIds.fragment container and
                        // recorded on the back stack. This fragment stays underneath, so going
                        // back returns to it.
                        fragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.add(ViewIds.fragment, fragment, null);
                        fragmentTransaction.commit();
                    }

                } else {
                    // Shown when no channel is selected.
                    app.ui.dialog4.MessageDialog alertDialog = new app.ui.dialog4.MessageDialog(getActivity());
                    alertDialog.setButtonText(getString(StringIds.dialog_ok_button));
                    alertDialog.setTitle(getString(StringIds.app_name));
                    alertDialog.setMessage((CharSequence) "Vui lòng chọn hình thức thanh toán.");
                    alertDialog.okButton.setOnClickListener(new app.ui.dialog4.MessageDialog.DialogButtonListener(alertDialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    alertDialog.show();
                }

            }
        });
        // Fee labels come from the cached price policies when present; otherwise PricePolicyTask
        // loads and caches them. Both paths apply the same matching rules.
        if (AppConstants.pricePolicies != null && AppConstants.pricePolicies.size() > 0) {
            int posVisa = -1, posConnect = -1, posWallet = -1;
            // A policy matches on service code, provider code (case-insensitive, against
            // provinceId) and a non-zero fee. For each channel the last matching policy wins. If
            // serviceType does not parse as an int, every item throws and is skipped, so all fee
            // labels show as free.
            for (int i = 0; i < AppConstants.pricePolicies.size(); i++) {
                PricePolicy temp = AppConstants.pricePolicies.get(i);
                Log.e("==TDD", temp.getServiceCode() + "--" + temp.getServiceProviderCode() + "--" + temp.getChannel() + "--" + temp.getDiscountValue());
                try {
                    if (temp.getServiceCode() == Integer.parseInt(serviceType) && temp.getServiceProviderCode().equalsIgnoreCase(provinceId) && temp.getFeePercentageValue() != 0) {
                        if (temp.getChannel() == 3) {
                            posVisa = i;
                        } else if (temp.getChannel() == 2) {
                            posConnect = i;
                        } else if (temp.getChannel() == 1) {
                            posWallet = i;
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The card fee both labels the card and token rows and sets feeRate, which the token
            // channel uses on continue. With no match feeRate becomes 0, so no token fee is
            // charged.
            if (posVisa >= 0) {
                feeVisaText.setText(new StringBuilder().append(" ").append(AppConstants.pricePolicies.get(posVisa).getFeePercentageValue()).append("%").toString());
                feeVisaText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                feeVisaTokenText.setText(new StringBuilder().append(" ").append(AppConstants.pricePolicies.get(posVisa).getFeePercentageValue()).append("%").toString());
                feeVisaTokenText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                feeRate = AppConstants.pricePolicies.get(posVisa).getFeePercentageValue();
            } else {
                feeVisaText.setText("Miễn phí");
                feeVisaTokenText.setText("Miễn phí");
                feeRate = 0;
            }
            // The channel 2 fee is written on both the ATM and the linked-bank labels, since both
            // channels use number 2.
            if (posConnect >= 0) {
                feeAtmText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posConnect).getFeePercentageValue()).append("%").toString());
                feeAtmText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                feeConnectText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posConnect).getFeePercentageValue()).append("%").toString());
                feeConnectText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
            } else {
                feeAtmText.setText("Miễn phí");
                feeConnectText.setText("Miễn phí");
            }
            // A fee-free wallet is labelled in green; a wallet with a fee is shown in gray.
            if (posWallet >= 0) {
                feeWalletText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posWallet).getFeePercentageValue()).append("%").toString());
                feeWalletText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
            } else {
                feeWalletText.setText("Miễn phí");
                feeWalletText.setTextColor(getResources().getColor(ColorResources.green));
            }

        } else {
            new PricePolicyTask().execute();
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For VIMO, going back asks first. Confirming rebuilds a fresh train search and
                // restarts the booking screen; closing the dialog stays here.
                if (paymentType.equalsIgnoreCase("VIMO")){
                    app.ui.dialog4.AlertTwoButtonDialog dialog = new app.ui.dialog4.AlertTwoButtonDialog(getContext());
                    Button positiveButton = dialog.positiveButton;
                    if (positiveButton != null) {
                        positiveButton.setText("Hủy");
                        dialog.positiveButton.setVisibility(View.VISIBLE);
                    }
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("Thông Báo");
                    }
                    dialog.setMessage((CharSequence) "Bạn muốn hủy giao dịch ?");
                    dialog.positiveButton.setOnClickListener(new app.ui.dialog4.PositiveClickListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                            // dataSearchTrain is parsed again here. Only the station names and
                            // codes, the one-way and round-trip info and the one-way flag are
                            // copied into the new search, which is set to the outbound leg.
                            SearchTrain searchTrain = new Gson().fromJson(dataSearchTrain, SearchTrain.class);
                            Intent i = new Intent(getContext(), BookingTrainTicketActivity.class);
                            SearchTrain mSearchTerm = new SearchTrain();
                            mSearchTerm.setTenGaDen(searchTrain.getTenGaDen());
                            mSearchTerm.setTenGaDi(searchTrain.getTenGaDi());
                            mSearchTerm.setStartStation(searchTrain.getStartStation());
                            mSearchTerm.setEndStation(searchTrain.getEndStation());
                            mSearchTerm.setVimoOneWayInfo(searchTrain.getVimoOneWayInfo());
                            mSearchTerm.setVimoRoundTripInfo(searchTrain.getVimoRoundTripInfo());
                            mSearchTerm.setOneWay(searchTrain.isOneWay());
                            mSearchTerm.setChieuDi(true);
                            Gson gson = new Gson();
                            // NEW_TASK with CLEAR_TASK starts the booking screen in a cleared
                            // task, so the payment screens are no longer underneath it.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("search_train_data", gson.toJson(mSearchTerm));
                            startActivity(i);
                        }
                    }));
                    Button negativeButton = dialog.negativeButton;
                    if (negativeButton != null) {
                        negativeButton.setText("Đóng");
                    }
                    dialog.negativeButton.setOnClickListener(new app.ui.dialog4.NegativeClickListener(dialog, new app.callback.ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    }));
                    dialog.show();

                }else{
                    // Other payment types go back through the host activity, which pops this
                    // fragment if it is on the back stack.
                    getActivity().onBackPressed();
                }

            }
        });

        return view;
    }

    /**
     * Shows or hides the saved-card row and fills it from AppConstants.paymentTokenResponse. For
     * QRCODE, PVI and QRCODE_TYPE1 it instead hides every non-wallet row and returns, whatever
     * visible says. Failures while filling the row or loading the logo are ignored, and the row
     * stays visible.
     */
    public final void updateVisaTokenView(boolean visible) {
        if (paymentType != null && (paymentType.equals("QRCODE") || paymentType.equals("PVI"))|| paymentType.equals("QRCODE_TYPE1")) {
            atmLayout.setVisibility(View.GONE);
            cardConnectLayout.setVisibility(View.GONE);
            visaLayout.setVisibility(View.GONE);
            visaTokenLayout.setVisibility(View.GONE);
            return;
        }

        if (visible) {
            visaTokenLayout.setVisibility(View.VISIBLE);
            try {
                visaTokenAccountText.setText(AppConstants.paymentTokenResponse.getAccountId());
                visaTokenNameText.setText("Thẻ " + AppConstants.paymentTokenResponse.getPaymentMethod());
                // The logo is the image named after the payment method. Glide shows the no-bank
                // icon while the image loads.
                String url = "https://www.wallet.example/img_app/thumbnail_bank/" + AppConstants.paymentTokenResponse.getPaymentMethod() + ".png";
                com.bumptech.glide.Glide.with(getActivity())
                        .load(url)
                        .placeholder(DrawableResources.icon_nobank)
                        .centerCrop()
                        .dontAnimate()
                        .into(visaTokenLogo);
            } catch (Exception exception) {
            }
        } else {
            visaTokenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only changes the button's background: the active style when a channel is selected, the
     * disabled style when selectedChannel is empty. Clickability is not touched.
     */
    public final void updateContinueButton() {
        if (!selectedChannel.equalsIgnoreCase("")) {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_share));
        } else {
            continueButton.setBackground(getResources().getDrawable(DrawableResources.ripple_effect_button_disable));
        }

    }

    /**
     * Preselects the wallet, channel 1. It resets the background of four rows but not the
     * saved-token row.
     */
    public final void resetSelection() {
        walletLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_blue));
        cardConnectLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
        atmLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
        visaLayout.setBackground(getResources().getDrawable(DrawableResources.custom_bg_main));
        selectedChannel = "WALLET";
        channelId = 1;
    }

    /**
     * Swaps the logged-in and guest panels. The guest panel's click opens ActivityHome with
     * "sessionTimeOut". onResume calls this again, so the panels follow a login made on another
     * screen.
     */
    public final void updateLoginView() {
        if (sessionManager.isLoggedIn()) {
            loggedLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
        } else {
            loggedLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.putExtra("sessionTimeOut", true);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Loads the user fields from the session before onCreateView reads them. The email is read but
     * not stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = SessionManager2.getInstance(getActivity());
        userName = sessionManager.getUsername();
        userCode = sessionManager.getUserId();
        accountType = (int) sessionManager.getWalletId();
        sessionManager.getEmail();
        userPhone = sessionManager.getPhone();
        balanceText = sessionManager.getAvailableBalance2();

    }

    /**
     * Runs after onCreateView and again on each return to this screen. It refreshes the login
     * panels, token row, linked-bank row, balance and linked bank, so the linked-bank lookup runs
     * both here and in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLoginView();
        // The saved-token check runs only for logged-in users paying 100000 or more, so the token
        // row stays hidden for smaller amounts.
        if (sessionManager.isLoggedIn() && amount >= 100000) {
            new CheckTokenTask().execute();
        }
        // Hides the token row at once. CheckTokenTask runs in the background, and its result,
        // delivered later, can show the row again.
        updateVisaTokenView(false);
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
        }
        if (sessionManager.isLoggedIn()) {
            // Re-applies the linked-bank rule: hidden for QRCODE; every non-wallet row hidden for
            // PVI and QRCODE_TYPE1; otherwise shown from 30000 upward.
            if (!paymentType.equals("QRCODE")) {
                if (paymentType.equals("PVI") || paymentType.equals("QRCODE_TYPE1")) {
                    atmLayout.setVisibility(View.GONE);
                    cardConnectLayout.setVisibility(View.GONE);
                    visaLayout.setVisibility(View.GONE);
                    visaTokenLayout.setVisibility(View.GONE);

                } else if (amount >= 30000) {
                    cardConnectLayout.setVisibility(View.VISIBLE);
                } else {
                    cardConnectLayout.setVisibility(View.GONE);
                }
            } else {
                cardConnectLayout.setVisibility(View.GONE);
            }
            try {
                // Reads the balance from the session again instead of balanceText, so an updated
                // balance shows on return. If it does not parse, the bank task on the next line is
                // skipped as well.
                activeBalanceText.setText(decimalFormat.format(Long.parseLong(sessionManager.getAvailableBalance2())) + "đ");
                new WalletBankTask("").execute();

            } catch (Exception e) {
            }
        }
        // Reports this screen's class name to the host when it is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackStep(PaymentMethodFragment.class.getSimpleName());
        }

    }

    /**
     * Only the gift card list response is handled. It replaces the shared AppConstants.giftCards,
     * then appends the cards with status 1 to this fragment's giftCards. The result is ignored
     * once the fragment has no activity.
     */
    @Override
    public void onSuccess(int type, ApiRequest apiRequest, Response2 response2) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (apiRequest.equals(ApiEndpoint.GET_GIFT_CARD_LIST)) {
                Gson gson = new Gson();
                if (response2.data != null) {
                    ListGiftCard listGiftCard = gson.fromJson(response2.data.toString(), ListGiftCard.class);
                    // The new empty list is replaced at once by the parsed one, so the cache ends
                    // up holding whatever getListGiftCard returns.
                    AppConstants.giftCards = new ArrayList<>();
                    AppConstants.giftCards = listGiftCard.getListGiftCard();
                    Logger.logCategory(TAG, Logger.LogCategory.UI, "===" + listGiftCard.toString());
                    if (AppConstants.giftCards.size() > 0) {
                        for (GiftCard gc : AppConstants.giftCards) {
                            GiftCard temp = new GiftCard(gc.getId(), gc.getPhoneNumber(), gc.getName(), gc.getStatus(), gc.getCreateDate(),
                                    gc.getLastUpdate(), gc.getValue(), gc.getTitle(), gc.getDescription());
                            if (temp.getStatus() == 1) {
                                giftCards.add(temp);
                            }
                        }
                        if (giftCards != null && giftCards.size() > 0) {
                            giftText.setVisibility(View.VISIBLE);
                        } else {
                            giftText.setVisibility(View.GONE);
                        }
                    } else {
                        giftText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * On any failure the host's progress dialog is hidden, and the gift text is hidden when a
     * response object came back.
     */
    @Override
    public void onFailure(int type, BaseController.ErrorCode errorCode, Response2 response2) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(false);
            if (response2 != null) {
                giftText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the user's linked bank accounts in the background and shows the first one in the
     * linked-bank row. A progress dialog covers the call. onPostExecute runs on the main thread
     * and updates views and shared fields directly.
     */
    public class WalletBankTask extends AsyncTask<String, Void, Object> {
        /**
         * Holds the enclosing fragment. Its fields are reached directly, not through this
         * reference.
         */
        public final PaymentMethodFragment fragment = PaymentMethodFragment.this;
        public final String accountId;

        public WalletBankTask(String accountId) {
            this.accountId = accountId;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        protected Object doInBackground(String... params) {
            WalletBankCustomService walletBankCustomService = new WalletBankCustomService();
            // Uses accountType from the session and the account id given to the constructor, which
            // is "" at both call sites.
            return walletBankCustomService.listBankAccounts(accountType, 0L, accountId, 3);
        }

        @Override
        protected void onCancelled() {
            walletBankTask = null;
            progressDialog.dismiss();
        }

        /**
         * More than one account: the first is shown, isConnected is set and the bank is kept for
         * the bundle. Exactly one: the same happens unless its code is one of five listed banks,
         * in which case the row is hidden and isConnected stays unchanged. None or null: the
         * connect-now prompt shows instead.
         */
        @Override
        protected void onPostExecute(Object result) {
            List<WalletBankCustom> items = (List) result;
            walletBankTask = null;
            progressDialog.dismiss();
            if (items != null && items.size() > 0) {
                String logoUrl;
                if (items.size() > 1) {
                    if (paymentType != null && (paymentType.equalsIgnoreCase("QRCODE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                        cardConnectLayout.setVisibility(View.GONE);
                    } else if (amount >= 30000) {
                        cardConnectLayout.setVisibility(View.VISIBLE);
                    } else {
                        cardConnectLayout.setVisibility(View.GONE);
                    }
                    isConnected = true;
                    bankConnectDetailLayout.setVisibility(View.VISIBLE);
                    connectNowLayout.setVisibility(View.GONE);
                    bankNameText.setText(items.get(0).getCode());
                    // Only a masked form of the card number is shown, produced by
                    // WalletUtils.maskLastDigits.
                    bankAccountText.setText(WalletUtils.maskLastDigits(items.get(0).getCardNumber()));
                    walletBankCustom = items.get(0);
                    logoUrl = new StringBuilder().append("https://www.wallet.example/img_app/thumbnail_bank/").append(walletBankCustom.getCode()).append(".png").toString();
                    // The result can arrive after the fragment has left its activity. Returning
                    // here skips Glide, which needs a live activity.
                    if (getActivity() == null) return;
                    com.bumptech.glide.Glide.with(getActivity())
                            .load(logoUrl)
                            .placeholder(DrawableResources.icon_nobank)
                            .centerCrop()
                            .dontAnimate()
                            .into(bankLogo);
                } else {
                    // The code is lowercased and then compared ignoring case, so the mixed-case
                    // literals in the list match however the server writes the code.
                    String bankCode = items.get(0).getCode().toLowerCase();
                    if (bankCode.equalsIgnoreCase("vietcombank") || bankCode.equalsIgnoreCase("bidv")
                            || bankCode.equalsIgnoreCase("tpbank") || bankCode.equalsIgnoreCase("seabank")|| bankCode.equalsIgnoreCase("SCB")) {
                        cardConnectLayout.setVisibility(View.GONE);
                    } else {
                        if (paymentType != null && (paymentType.equalsIgnoreCase("QRCODE") || paymentType.equalsIgnoreCase("QRCODE_TYPE1"))) {
                            cardConnectLayout.setVisibility(View.GONE);
                        } else if (amount >= 30000) {
                            cardConnectLayout.setVisibility(View.VISIBLE);
                        } else {
                            cardConnectLayout.setVisibility(View.GONE);
                        }
                        isConnected = true;
                        bankConnectDetailLayout.setVisibility(View.VISIBLE);
                        connectNowLayout.setVisibility(View.GONE);
                        bankNameText.setText(items.get(0).getCode());
                        bankAccountText.setText(WalletUtils.maskLastDigits(items.get(0).getCardNumber()));
                        walletBankCustom = items.get(0);
                        logoUrl = new StringBuilder().append("https://www.wallet.example/img_app/thumbnail_bank/").append(walletBankCustom.getCode()).append(".png").toString();
                        if (getActivity() == null) return;
                        com.bumptech.glide.Glide.with(getActivity())
                                .load(logoUrl)
                                .placeholder(DrawableResources.icon_nobank)
                                .centerCrop()
                                .dontAnimate()
                                .into(bankLogo);
                    }
                }
            } else {
                bankConnectDetailLayout.setVisibility(View.GONE);
                connectNowLayout.setVisibility(View.VISIBLE);
                // The click opens the bank list through BankListClickListener, which receives this
                // task.
                connectNowText.setOnClickListener(new BankListClickListener(this));
                // getResources needs the fragment to be attached, hence the isAdded guard.
                if(isAdded()) bankLogo.setBackground(getResources().getDrawable(DrawableResources.icon_nobank));


            }
        }

    }

    /**
     * Fetches the fee policies when no cache exists. It caches them in AppConstants.pricePolicies
     * and fills the fee labels with the same matching rules used in onCreateView.
     */
    public class PricePolicyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            app.common.dialog.loading.LoadingDialog dialog = progressDialog;
            // The progress dialog is shown only if it is not already up, so it is not shown twice
            // while another task holds it.
            if (dialog != null && !dialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // A failed request leaves the result as "", which onPostExecute treats as nothing to
            // apply.
            String result = "";
            try {
                result = FenbeNoApi.inquirePricePolicy();
            } catch (Exception e) {
            }
            Log.e("------OUT", result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Nothing is applied unless there is text and the fragment is still attached, since
            // the label updates need getResources.
            if (result != null & !"".equalsIgnoreCase(result)) {
                if (isAdded()) {
                    new ObjectMapper();
                    PricePolicyResponse temp;
                    try {
                        temp = new Gson().fromJson(result, PricePolicyResponse.class);
                    } catch (Exception e) {
                        Log.e("-----LOI: ", e.getMessage());
                        temp = null;
                    }
                    // The cache is written only when errCode is "00" and the list has entries.
                    // Otherwise it stays unset and the next view creation fetches again.
                    if (temp != null && temp.getErrCode().equalsIgnoreCase("00") && temp.getPricePolicyList() != null && temp.getPricePolicyList().size() > 0) {
                        AppConstants.pricePolicies = new ArrayList<PricePolicy>();
                        AppConstants.pricePolicies = temp.getPricePolicyList();
                        int posVisa = -1, posConnect = -1, posWallet = -1;
                        for (int i = 0; i < AppConstants.pricePolicies.size(); i++) {
                            PricePolicy tempPolicy = AppConstants.pricePolicies.get(i);
                            Log.e("==TDD", tempPolicy.getServiceCode() + "--" + tempPolicy.getServiceProviderCode() + "--" + tempPolicy.getChannel());
                            try {
                                if (tempPolicy.getServiceCode() == Integer.parseInt(serviceType) && tempPolicy.getServiceProviderCode().equalsIgnoreCase(provinceId) && tempPolicy.getFeePercentageValue() != 0) {
                                    if (tempPolicy.getChannel() == 3) {
                                        posVisa = i;
                                    } else if (tempPolicy.getChannel() == 2) {
                                        posConnect = i;
                                    } else if (tempPolicy.getChannel() == 1) {
                                        posWallet = i;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (posVisa >= 0) {
                            feeVisaText.setText(new StringBuilder().append(" ").append(AppConstants.pricePolicies.get(posVisa).getFeePercentageValue()).append("%").toString());
                            feeVisaText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                            feeVisaTokenText.setText(new StringBuilder().append(" ").append(AppConstants.pricePolicies.get(posVisa).getFeePercentageValue()).append("%").toString());
                            feeVisaTokenText.setTextColor(getResources().getColor(ColorResources.colorTextGray));

                            feeRate = AppConstants.pricePolicies.get(posVisa).getFeePercentageValue();
                        } else {
                            feeVisaText.setText("Miễn phí");
                            feeVisaTokenText.setText("Miễn phí");
                            feeRate = 0;
                        }
                        if (posConnect >= 0) {
                            feeAtmText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posConnect).getFeePercentageValue()).append("%").toString());
                            feeAtmText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                            feeConnectText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posConnect).getFeePercentageValue()).append("%").toString());
                            feeConnectText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                        } else {
                            feeAtmText.setText("Miễn phí");
                            feeConnectText.setText("Miễn phí");
                        }
                        if (posWallet >= 0) {
                            feeWalletText.setText(new StringBuilder().append("Phí giao dịch: ").append(AppConstants.pricePolicies.get(posWallet).getFeePercentageValue()).append("%").toString());
                            feeWalletText.setTextColor(getResources().getColor(ColorResources.colorTextGray));
                        } else {
                            feeWalletText.setText("Miễn phí");
                            feeWalletText.setTextColor(getResources().getColor(ColorResources.green));
                        }

                    }
                }
            }
        }
    }

    /**
     * Loads the user's vouchers, caches them in AppConstants.myVouchers and adds the ones that
     * match this payment to giftCards, with the same filter as the cached path in onCreateView.
     */
    public class VoucherLoadTask extends AsyncTask<String, Void, ListVoucherResponse> {

        @Override
        protected void onPreExecute() {
        }

        protected ListVoucherResponse doInBackground(String... params) {
            // The request carries userCode, the fixed code "00" and empty strings for the other
            // fields. The response JSON is parsed with Gson, and a parse failure gives null.
            GetVoucherRequest temp = new GetVoucherRequest(userCode, "00", "", "", "", "", "");
            String json = p.o.c.w.JsonUtils.sendRequest(temp);
            ListVoucherResponse listVoucherResponse = null;
            try {
                Gson gson = new Gson();
                listVoucherResponse = gson.fromJson(json, ListVoucherResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            return listVoucherResponse;
        }

        @Override
        protected void onCancelled() {
            voucherLoadTask = null;
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
        }

        @Override
        protected void onPostExecute(ListVoucherResponse listVoucherResponse) {
            voucherLoadTask = null;
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
            if (listVoucherResponse != null && listVoucherResponse.getData() != null
                    && listVoucherResponse.getData().getMyVoucherDetail() != null && listVoucherResponse.getData().getMyVoucherDetail().size() > 0) {
                // The list is put in the cache before it is filled. Because it is the same object,
                // the cache ends up holding every voucher. An empty or failed response leaves the
                // cache null, so a later view creation fetches again.
                ArrayList<MyVoucherDetail> vouchers = new ArrayList<MyVoucherDetail>();
                AppConstants.myVouchers = vouchers;
                vouchers.addAll(listVoucherResponse.getData().getMyVoucherDetail());
                String s = "";
                // Same carrier-code derivation as in onCreateView; a null supplierValue gives "".
                if (supplierValue!=null) s = WalletUtils.toSdkCarrierCode(supplierValue);
                giftTotal = 0;
                for (MyVoucherDetail m : AppConstants.myVouchers) {


                    MyVoucherDetail temp = new MyVoucherDetail(m.getId(), m.getAccountId(),
                            m.getAccountType(), m.getVoucherCode(), m.getVoucherConfigId(),
                            m.getServiceCode(), m.getCreateDate(), m.getExpiredDate(),
                            m.getStatus(), m.getVoucherValue(), m.getVoucherShareId(),
                            m.getVoucherConfigDetailId(), m.getVoucherValueFixed(), m.getVoucherValuePercent(),
                            m.getVoucherValueMax(), m.getDescription(),
                            m.getImage(), m.getTitle());

                    if (WalletUtils.matchesService(temp.getServiceCode(), serviceType, s)
                            && temp.getStatus().equalsIgnoreCase("ACTIVE")) {


                        GiftCard giftCard = new GiftCard(m.getId(), "", m.getTitle(), 1, m.getCreateDate(),
                                m.getExpiredDate(), m.getVoucherValueFixed(), m.getTitle(), m.getDescription(),
                                m.getVoucherValuePercent(), m.getVoucherValueMax(), m.getVoucherValue());
                        giftCards.add(giftCard);
                        try {
                            giftTotal = giftTotal + giftCard.getValue();
                        } catch (Exception e) {
                        }
                    }
                }

                if (giftCards != null && giftCards.size() > 0) {
                    giftText.setVisibility(View.VISIBLE);
                } else {
                    giftText.setVisibility(View.GONE);
                }
            } else {
                giftText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the saved payment token of the session's linked account. On "00" it caches the
     * response and shows the token row; on any other outcome it hides the row and clears the
     * cache, so the cancel dialog always reads the latest result.
     */
    public class CheckTokenTask extends AsyncTask<Void, Void, GetPaymentTokenResponse> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(Void... voids) {
            String linkAccount = sessionManager.getLinkedAccount();
            return PaymentTokenService.getPaymentToken(linkAccount);
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse response) {
            // If updateVisaTokenView throws inside the try, the code falls through to the
            // hide-and-clear branch below.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    AppConstants.paymentTokenResponse = new GetPaymentTokenResponse();
                    AppConstants.paymentTokenResponse = response;
                    updateVisaTokenView(true);
                    return;
                } catch (Exception ex) {

                }
            }
            updateVisaTokenView(false);
            AppConstants.paymentTokenResponse = null;
        }
    }

    /**
     * Asks the server to remove the saved card token. A progress dialog covers the call. Only a
     * "00" answer clears the cached token and hides its row.
     */
    public class RemoveTokenTask extends AsyncTask<Void, Void, GetPaymentTokenResponse> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected GetPaymentTokenResponse doInBackground(Void... voids) {
            // Needs AppConstants.paymentTokenResponse to be set, which is the case only after a
            // successful CheckTokenTask.
            String token = AppConstants.paymentTokenResponse.getToken();
            String linkedAccount = sessionManager.getLinkedAccount();
            // The check value is the token, the linked account and the key from
            // HidingUtil.getDecryptedKey, joined with "|". It is hashed with WalletUtils.sha256Hex
            // and sent beside the token and account.
            StringBuilder combinedData = new StringBuilder().append(token).append("|").append(linkedAccount).append("|");
            HidingUtil hidingUtil = new HidingUtil();
            String secureCode = combinedData.append(hidingUtil.getDecryptedKey()).toString();
            final String hashSecureCode = WalletUtils.sha256Hex(secureCode);
            RemovePaymentTokenRequest request = new RemovePaymentTokenRequest(token, linkedAccount, hashSecureCode);
            InputStream enInput_stream = null;
            HttpClient client = null;
            try {
                BasicHttpParams httpParameters = new BasicHttpParams();
                // Connect and read timeouts are both 30000 ms; a slow server raises an exception,
                // which is caught below.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                client = new DefaultHttpClient(httpParameters);
                HttpPost post = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/paymentToken/removePaymentToken"));
                Logger.logCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI,
                        "------API = https://api.wallet.example/rest/appgw/v1.0.0/paymentToken/removePaymentToken");
                ObjectWriter requestWriter = new ObjectMapper().writer().withDefaultPrettyPrinter();
                try {
                    requestWriter.writeValueAsString(request);
                } catch (IOException ex) {
                    Logger.logCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI, "------EX = " + ex.getMessage());

                }
                Gson gson = new Gson();
                String json = gson.toJson(request);
                Log.e("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", "====JSON: " + json);
                StringEntity se;
                se = new StringEntity(json, "UTF-8");
                post.setEntity(se);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json; charset=utf-8");
                post.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // X-Auth-Token is added only when the session has a non-empty linked account.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase(""))
                    post.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());

                GetPaymentTokenResponse getPaymentTokenResponse;
                String result;
                enInput_stream = client.execute(post).getEntity().getContent();
                if (enInput_stream != null) {
                    result = WalletUtils.readStreamToString(enInput_stream);
                    Log.e("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", "====result: " + result);

                } else {
                    // With no content stream, this fixed text is passed on to the same parse as a
                    // real body. A parse failure falls into the catch below, and the task returns
                    // null.
                    result = "Did not work!";
                }
                if (!TextUtils.isEmpty(result)) {
                    gson = new Gson();
                    getPaymentTokenResponse = gson.fromJson(result, GetPaymentTokenResponse.class);
                    return getPaymentTokenResponse;
                }


            } catch (Exception e) {
                Logger.logCategory("com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TokenService", Logger.LogCategory.UI, "InputStream = " + e.getMessage());
            } finally {
                if (enInput_stream != null) {
                    try {
                        enInput_stream.close();
                    } catch (IOException ex) {
                    }
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(GetPaymentTokenResponse response) {
            progressDialog.dismiss();
            // Any other outcome, including null, leaves the cached token and the token row as they
            // were.
            if (response != null && response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                try {
                    AppConstants.paymentTokenResponse = null;
                    updateVisaTokenView(false);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Read from "checkQrCodeResponse" for every payment type in its own try. On continue it
     * replaces that key for QRCODE_TYPE1.
     */
    public CheckQrCodeHccResponse checkQrCodeHccResponse;
    /**
     * The QRCODE copy of the same argument, set only when paymentType is QRCODE and sent in every
     * continue bundle.
     */
    public CheckQrCodeHccResponse checkQrCodeResponse;
    public CheckQrCodeRequest checkQrRequest;
    /**
     * Card fee percentage from the matching channel 3 price policy, or 0 when none matches. Only
     * the saved-token channel uses it, charging feeRate × amount ÷ 100.
     */
    public float feeRate = 0;
}

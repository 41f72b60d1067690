/*
 * Shows a voucher's detail fragment and turns a service code into the screen for that service.
 * openService looks up the home item and maps its code to an index. It then starts an activity,
 * asks for login through requestLogin with a request code, or shows a dialog. restartRefreshTimer,
 * and onActivityResult on RESULT_OK, branch on those same request codes to repeat the pending
 * action. The VIETLOTT path runs InquiryTask, whose response leads to an error dialog, a web view
 * or a payment screen, using the shared AppConstants.selectedProvince string, which it clears
 * after use.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.VietlottDataPayment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3AutoPaySettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.shinhan.UIV3ShinhanActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottPaymentDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vsmt.UIV3VsmtActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;

import app.text.StringUtils;

import java.lang.reflect.Type;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import p.o.c.w.JsonUtils;
import app.json.JsonParser;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.gift.NoOpClickListener17;
import app.gift.NoOpClickListener18;
import app.gift.NoOpClickListener19;
import app.promotion.ui.VoucherDetailFragment;
import app.util2.AppConstants;
import app.util2.FenbeNoApi;
import app.util2.WalletUtils;

import res.wallet.sdk.core.app.R;

/**
 * Both fields are assigned in onCreate and are read by openService, restartRefreshTimer,
 * onActivityResult and InquiryTask, so those calls rely on onCreate having run first.
 */
public class UIV3ActivityPromotionDetail extends BaseActivity {
    /**
     * Source of login state, phone number and the account checks (customer info id, status,
     * username, id number, eKYC and KYC status) that the branches below test.
     */
    public SessionManager2 userSession;
    /**
     * Holds the flag that decides whether the vietlott_alert notice is shown before the inquiry;
     * the notice's positive button sets it to true.
     */
    public AppPreferences dialogHelper;

    /**
     * Forwards the "voucherDetail" extra unchanged, under the same key, into the arguments of a
     * new VoucherDetailFragment placed in R.id.fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status bar icons, matching a light top area in this layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_promotion_detail_uiv3);
        userSession = SessionManager2.getInstance(this);
        dialogHelper = new AppPreferences(this);
        Bundle args = new Bundle();
        args.putSerializable("voucherDetail", getIntent().getSerializableExtra("voucherDetail"));
        Fragment promotionDetailFragment = new VoucherDetailFragment();
        promotionDetailFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adding this first transaction to the back stack makes the entry count 1, which
        // onBackPressed uses to tell "only the detail fragment" from deeper navigation.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.add(R.id.fragment, promotionDetailFragment, null);
        fragmentTransaction.commit();
    }

    /**
     * Does nothing when WalletUtils.findHomeItem finds no item. Every other path ends in one of
     * three ways: break to the shared startActivity at the end, return after showing a dialog or
     * starting the inquiry task, or return after requestLogin with a code that restartRefreshTimer
     * and onActivityResult branch on.
     */
    public void openService(String serviceCode) {
        HomeItem homeItem = WalletUtils.findHomeItem(this, serviceCode);
        if (homeItem != null) {
            Intent intent;
            TvServiceItem tvServiceItem;
            Bundle extras;
            BaseDialog<AlertTwoButtonDialog> baseDialog;
            AlertTwoButtonDialog alertTwoButtonDialog;
            View.OnClickListener positiveListener;
            // The switch reads the found item's own service code rather than the argument, so the
            // item returned by findHomeItem decides the branch.
            String servicesCode = homeItem.getServiceCode();
            // Map the service code to the index handled below
            int serviceIndex = -1;
            // A code with no case here keeps -1, which reaches the default of the second switch
            // and returns without any action.
            switch (servicesCode) {
                case "MYTVNET":
                    serviceIndex = 0;
                    break;
                case "MYDATA":
                    serviceIndex = 1;
                    break;
                case "VNP_DATA":
                    serviceIndex = 2;
                    break;
                case "CYLAZO":
                    serviceIndex = 3;
                    break;
                case "VNSHOP":
                    serviceIndex = 4;
                    break;
                case "VNTRIP":
                    serviceIndex = 5;
                    break;
                case "VTVCAB":
                    serviceIndex = 6;
                    break;
                case "TICKETGO":
                    serviceIndex = 7;
                    break;
                case "TELEVISION":
                    serviceIndex = 8;
                    break;
                case "DICHVUCONG":
                    serviceIndex = 9;
                    break;
                case "TET2021":
                    serviceIndex = 10;
                    break;
                case "POSTPAID_PHONE":
                    serviceIndex = 11;
                    break;
                case "PRUDENTIAL":
                    serviceIndex = 12;
                    break;
                case "BILLPAYMENT":
                    serviceIndex = 13;
                    break;
                case "CYLAZO_VOUCHER":
                    serviceIndex = 14;
                    break;
                case "MA":
                    serviceIndex = 15;
                    break;
                case "FEC":
                    serviceIndex = 16;
                    break;
                case "HCR":
                    serviceIndex = 17;
                    break;
                case "MCR":
                    serviceIndex = 18;
                    break;
                case "PVI":
                    serviceIndex = 19;
                    break;
                case "VBI":
                    serviceIndex = 20;
                    break;
                case "FILM":
                    serviceIndex = 21;
                    break;
                case "HTVC":
                    serviceIndex = 22;
                    break;
                case "MAFC":
                    serviceIndex = 23;
                    break;
                case "VETC":
                    serviceIndex = 24;
                    break;
                case "VIMO":
                    serviceIndex = 25;
                    break;
                case "VNTT":
                    serviceIndex = 26;
                    break;
                case "VSMT":
                    serviceIndex = 27;
                    break;
                case "AUTOPAY":
                    serviceIndex = 28;
                    break;
                case "KPLUS":
                    serviceIndex = 29;
                    break;
                case "MSBCR":
                    serviceIndex = 30;
                    break;
                case "OCBCR":
                    serviceIndex = 31;
                    break;
                case "DALLENOR":
                    serviceIndex = 32;
                    break;
                case "PLANE":
                    serviceIndex = 33;
                    break;
                case "TOPUP":
                    serviceIndex = 34;
                    break;
                case "VNEDU":
                    serviceIndex = 35;
                    break;
                case "WATER":
                    serviceIndex = 36;
                    break;
                case "GREENHOUSE":
                    serviceIndex = 37;
                    break;
                case "INTERNET_VNPT":
                    serviceIndex = 38;
                    break;
                case "LOAN_ONLINE":
                    serviceIndex = 39;
                    break;
                case "QR_LIXI_2021":
                    serviceIndex = 40;
                    break;
                case "FECREDIT":
                    serviceIndex = 41;
                    break;
                case "STATIC_PHONE":
                    serviceIndex = 42;
                    break;
                case "ELECTRIC":
                    serviceIndex = 43;
                    break;
                case "BILLING_PAYMENT":
                    serviceIndex = 44;
                    break;
                case "VE_VIETNAM_AIRLINES":
                    serviceIndex = 45;
                    break;
                case "BILLPAYMENT_V2":
                    serviceIndex = 46;
                    break;
                case "BUYCARD":
                    serviceIndex = 47;
                    break;
                case "QR_LIXI":
                    serviceIndex = 48;
                    break;
                case "VNP_HST":
                    serviceIndex = 49;
                    break;
                case "AUTO_TOPUP":
                    serviceIndex = 50;
                    break;
                case "DEALTODAY":
                    serviceIndex = 51;
                    break;
                case "BUSTICKET":
                    serviceIndex = 52;
                    break;
                case "VIETLOTT":
                    serviceIndex = 53;
                    break;
                default:
                    break;
            }
            // Branches that break share the startActivity call after this switch with the intent
            // they built. Branches that return either finish the work themselves or hand it to
            // requestLogin.
            switch (serviceIndex) {
                case 0:
                    // MYTVNET, VTVCAB, DICHVUCONG and KPLUS all put a TvServiceItem, built from an
                    // icon and the home item's name, under "tvServiceItem"; they differ only in
                    // the icon and the target activity.
                    intent = new Intent();
                    intent.setClass(this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    break;
                case 1:
                    // MYDATA requires login. A logged-out user goes to requestLogin(38, true), and
                    // the code-38 branches later repeat this same carrier check.
                    if (this.userSession.isLoggedIn()) {
                        // An empty result from detectCarrier opens UIV3MydataActivity at once. Any
                        // other result first shows a message dialog, whose confirm button still
                        // opens the same screen.
                        if (WalletUtils.detectCarrier(this.userSession.getPhone()).equalsIgnoreCase("")) {
                            startActivity(new Intent(this, UIV3MydataActivity.class));
                            return;
                        }
                        MessageDialog messageDialog = new MessageDialog(this);
                        // The button and title texts are blanked and the button made visible, so
                        // only the message line carries text.
                        if (messageDialog.confirmButton != null) {
                            messageDialog.confirmButton.setText("");
                            messageDialog.confirmButton.setVisibility(View.VISIBLE);
                        }
                        if (messageDialog.titleText != null) {
                            messageDialog.titleText.setText("");
                        }
                        messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                        // The callback is wrapped in MessageDialog.ButtonClickListener together
                        // with the dialog, so the dialog handles the click before the screen is
                        // opened.
                        messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new ActionCallback() {
                            @Override
                            public void onAction() {
                                Intent intent = new Intent(UIV3ActivityPromotionDetail.this, UIV3MydataActivity.class);
                                UIV3ActivityPromotionDetail.this.startActivity(intent);
                            }
                        }));
                        messageDialog.show();
                        return;
                    }
                    requestLogin(38, true);
                    return;
                case 2:
                    intent = new Intent(this, UIV3BuyJalriLorActivity.class);
                    break;
                case 3:
                    intent = new Intent(this, UIV3CylaZoActivity.class);
                    break;
                case 4:
                    // VNSHOP opens only for a logged-in user; otherwise code 37 later opens
                    // UIV3VNShopHome directly.
                    if (this.userSession.isLoggedIn()) {
                        intent = new Intent(this, UIV3VNShopHome.class);
                        break;
                    }
                    requestLogin(37, true);
                    return;
                case 5:
                    intent = new Intent(this, VnTripActivity.class);
                    break;
                case 6:
                    intent = new Intent();
                    intent.setClass(this, UIV3VTVCabHomePage.class);
                    tvServiceItem = new TvServiceItem(R.drawable.vtcab, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    break;
                case 7:
                    intent = new Intent(this, WebviewBankActivity.class);
                    // TICKETGO and DEALTODAY both open WebviewBankActivity and differ only in
                    // whether the "ticketGo" or the "dealToday" extra key is put.
                    intent.putExtra("ticketGo", "");
                    break;
                case 8:
                    intent = new Intent(this, TvServiceActivity.class);
                    break;
                case 9:
                    intent = new Intent();
                    intent.setClass(this, ActivityDichVuCongQuocGia.class);
                    tvServiceItem = new TvServiceItem(R.drawable.kplus, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    break;
                case 10:
                    // TET2021 and QR_LIXI_2021 behave alike. A logged-in user who fails any one of
                    // four checks (customer info id above 0, status 1, non-empty username,
                    // non-empty id number) gets showAccountCheckDialog. A user who passes all four
                    // gets no action. A logged-out user goes to requestLogin with 32 or 33.
                    if (this.userSession.isLoggedIn()) {
                        if (this.userSession.getCustomerInforId() <= 0 || this.userSession.getStatus() != 1 || TextUtils.isEmpty(this.userSession.getUsername()) || TextUtils.isEmpty(this.userSession.getIdNumber())) {
                            showAccountCheckDialog();
                            return;
                        }
                        return;
                    }
                    requestLogin(32, true);
                    return;
                case 11:
                    intent = new Intent(this, UIV3ActivityPostpaid.class);
                    break;
                case 12:
                    intent = new Intent(this, UIV3ShinhanActivity.class);
                    break;
                case 13:
                    intent = new Intent(this, UIV3ActivityMytv.class);
                    break;
                case 14:
                    intent = new Intent(this, UIV3CylaZoVoucherActivity.class);
                    break;
                // MA, FEC, HCR, MCR, MSBCR and OCBCR share UIV3FinanceActivity and differ only in
                // the HomeItem passed as "DATA".
                case 15:
                case 16:
                case 17:
                case 18:
                case 30:
                case 31:
                    intent = new Intent(this, UIV3FinanceActivity.class);
                    extras = new Bundle();
                    extras.putSerializable("DATA", homeItem);
                    intent.putExtras(extras);
                    break;
                case 19:
                    // PVI does not ask for login straight away when logged out. It shows a
                    // two-button prompt where only the positive button calls requestLogin(34,
                    // false), and the negative button wraps a listener with an empty onClick.
                    if (this.userSession.isLoggedIn()) {
                        intent = new Intent(this, PVIActivity.class);
                        break;
                    }
                    baseDialog = new AlertTwoButtonDialog(this);
                    baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
                    if (alertTwoButtonDialog.messageView != null) {
                        alertTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
                    alertTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    // NegativeClickListener receives the dialog along with the inner listener, so
                    // the button's behaviour beyond the empty inner onClick comes from the
                    // wrapper.
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new ServiceConfirmClickListener()));
                    positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIV3ActivityPromotionDetail.this.requestLogin(34, false);
                        }
                    };
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
                    alertTwoButtonDialog.show();
                    return;
                case 20:
                    // VBI and DALLENOR require a non-empty config on the home item;
                    // TextUtils.isEmpty treats null as empty, so a missing config opens nothing.
                    if (!TextUtils.isEmpty(homeItem.getConfig())) {
                        intent = new Intent(this, UIV3VbiActivity.class);
                        break;
                    }
                    return;
                case 21:
                    intent = new Intent(this, FilmActivity.class);
                    break;
                case 22:
                    intent = new Intent(this, UIV3HTVCActivity.class);
                    break;
                case 23:
                    intent = new Intent(this, UIV3FinanceMafcActivity.class);
                    break;
                case 24:
                    intent = new Intent(this, UIV3VetcActivity.class);
                    extras = new Bundle();
                    extras.putSerializable("DATA", homeItem);
                    intent.putExtras(extras);
                    break;
                case 25:
                    intent = new Intent(this, BookingTrainTicketActivity.class);
                    break;
                case 26:
                    intent = new Intent(this, UIV3VnttActivity.class);
                    extras = new Bundle();
                    extras.putSerializable("DATA", homeItem);
                    intent.putExtras(extras);
                    break;
                case 27:
                    intent = new Intent(this, UIV3VsmtActivity.class);
                    break;
                case 28:
                    if (this.userSession.isLoggedIn()) {
                        intent = new Intent(this, UIV3AutoPayActivity.class);
                        break;
                    }
                    requestLogin(36, true);
                    return;
                case 29:
                    intent = new Intent();
                    intent.setClass(this, UIV3KPlusHomeActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.kplus, homeItem.getName());
                    intent.putExtra("tvServiceItem", tvServiceItem);
                    break;
                case 32:
                    if (!TextUtils.isEmpty(homeItem.getConfig())) {
                        new DallenorInstance();
                        // The config is parsed as JSON into DallenorInstance, and its url field is
                        // passed to DallenorActivity as "URL".
                        DallenorInstance dallenorInstance = new JsonParser().fromJson(homeItem.getConfig(), DallenorInstance.class);
                        intent = new Intent(this, DallenorActivity.class);
                        intent.putExtra("URL", dallenorInstance.url);
                        break;
                    }
                    return;
                case 33:
                    intent = new Intent(this, BookingFlightMainActivity.class);
                    break;
                case 34:
                    intent = new Intent(this, UIV3RechargeActivity.class);
                    break;
                case 35:
                    intent = new Intent(this, VnEduActivity.class);
                    break;
                case 36:
                    intent = new Intent(this, UIV3WaterActivity.class);
                    break;
                case 37:
                    intent = new Intent(this, UIV3GreenHouseActivity.class);
                    break;
                case 38:
                    intent = new Intent(this, UIV3ActivityInternetVNPT.class);
                    break;
                case 39:
                    if (this.userSession.isLoggedIn()) {
                        // UIV3IdentifiAccount is chosen only when all three hold: customer info id
                        // at most 0, eKYC not successful, and KYC status not 1. Passing any one
                        // opens ActivityLoanOnlineSeabank. Example: id 0, eKYC false, KYC status 1
                        // goes to the loan screen.
                        if (this.userSession.getCustomerInforId() <= 0 && !this.userSession.isEkycSuccess() && this.userSession.getKycStatus() != 1) {
                            intent = new Intent(this, UIV3IdentifiAccount.class);
                            break;
                        }
                        intent = new Intent(this, ActivityLoanOnlineSeabank.class);
                        break;
                    }
                    // A logged-out LOAN_ONLINE user gets the same login prompt as PVI, with code
                    // 35 on the positive button.
                    baseDialog = new AlertTwoButtonDialog(this);
                    baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
                    if (alertTwoButtonDialog.messageView != null) {
                        alertTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
                    alertTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new LoanLoginClickListener()));
                    positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIV3ActivityPromotionDetail.this.requestLogin(35, false);
                        }
                    };
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
                    alertTwoButtonDialog.show();
                    return;
                case 40:
                    if (this.userSession.isLoggedIn()) {
                        if (this.userSession.getCustomerInforId() <= 0 || this.userSession.getStatus() != 1 || TextUtils.isEmpty(this.userSession.getUsername()) || TextUtils.isEmpty(this.userSession.getIdNumber())) {
                            showAccountCheckDialog();
                            return;
                        }
                        return;
                    }
                    // Neither restartRefreshTimer nor onActivityResult has a branch for 33, so
                    // both return for it.
                    requestLogin(33, true);
                    return;
                case 41:
                    intent = new Intent(this, FECreaditHomeActivity.class);
                    // FECREDIT passes the whole HomeItem as the "serviceItem" extra rather than in
                    // a "DATA" bundle.
                    intent.putExtra("serviceItem", homeItem);
                    break;
                case 42:
                    intent = new Intent(this, UIV3ActivityStatic.class);
                    break;
                case 43:
                    intent = new Intent(this, UIV3EVNActivity.class);
                    extras = new Bundle();
                    extras.putSerializable("DATA", homeItem);
                    intent.putExtras(extras);
                    break;
                case 44:
                    intent = new Intent(this, UIV3ActivityBillOrder.class);
                    break;
                case 45:
                    // VE_VIETNAM_AIRLINES requires login and uses code 29, which the later
                    // handlers turn straight into UIV3VNAHomeActivity.
                    if (this.userSession.isLoggedIn()) {
                        intent = new Intent(this, UIV3VNAHomeActivity.class);
                        break;
                    }
                    requestLogin(29, true);
                    return;
                case 46:
                    intent = new Intent(this, UIV3BillPaymentActivityNew.class);
                    break;
                case 47:
                    // BUYCARD reuses the TOPUP screen and adds "type" set to "BUYCARD"; TOPUP
                    // opens it with no extra.
                    intent = new Intent(this, UIV3RechargeActivity.class);
                    intent.putExtra("type", "BUYCARD");
                    break;
                case 48:
                    // QR_LIXI takes no action for a logged-in user. A logged-out user goes to
                    // requestLogin(26, true), and neither later handler has a branch for 26.
                    if (this.userSession.isLoggedIn()) {
                        return;
                    }
                    requestLogin(26, true);
                    return;
                case 49:
                    intent = new Intent(this, UIV3BuyVnpHstActivity.class);
                    break;
                case 50:
                    // AUTO_TOPUP and AUTOPAY both require login and defer through codes 39 and 36.
                    if (this.userSession.isLoggedIn()) {
                        intent = new Intent(this, UIV3AutoPaySettingActivity.class);
                        break;
                    }
                    requestLogin(39, true);
                    return;
                case 51:
                    intent = new Intent(this, WebviewBankActivity.class);
                    intent.putExtra("dealToday", "");
                    break;
                case 52:
                    intent = new Intent(this, BookingBusTicketActivity.class);
                    break;
                case 53:
                    if (this.userSession.isLoggedIn()) {
                        // For a logged-in VIETLOTT user the notice is skipped once dialogHelper
                        // reports it accepted. The task then runs directly, with the user's phone
                        // as the id, "VIETLOTT" as payment type and "111" as service type.
                        if (this.dialogHelper.isShowAlertVietlott()) {
                            new InquiryTask("VIETLOTT", this.userSession.getPhone(), "111", "").execute(new String[0]);
                            return;
                        }
                        baseDialog = new AlertTwoButtonDialog(this);
                        baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        baseDialog.setMessage(getString(R.string.vietlott_alert));
                        alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
                        alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
                        alertTwoButtonDialog.positiveButton.setText(StringUtils.safeString(""));
                        alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new VietlottConfirmClickListener()));
                        // The negative button gets the red background with white text; its wrapped
                        // listener's onClick is empty.
                        alertTwoButtonDialog.setNegativeStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                        // Accepting the notice stores the flag before starting the task, so later
                        // entries skip the dialog for as long as the stored value reads back true.
                        positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIV3ActivityPromotionDetail.this.dialogHelper.setShowAlertVietlott(true);
                                new InquiryTask("VIETLOTT", UIV3ActivityPromotionDetail.this.userSession.getPhone(), "111", "").execute(new String[0]);
                            }
                        };
                        alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
                        alertTwoButtonDialog.show();
                        return;
                    }
                    // A logged-out VIETLOTT user sees the login prompt. Its positive button uses
                    // code 31, whose later handling repeats the notice-then-inquiry flow above.
                    baseDialog = new AlertTwoButtonDialog(this);
                    baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
                    if (alertTwoButtonDialog.messageView != null) {
                        alertTwoButtonDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
                    alertTwoButtonDialog.positiveButton.setText(getString(R.string.bus_exceed_choose_accept));
                    alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new LoginPromptClickListener()));
                    positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UIV3ActivityPromotionDetail.this.requestLogin(31, false);
                        }
                    };
                    alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
                    alertTwoButtonDialog.show();
                    return;
                default:
                    return;
            }
            // Reached only by branches that break, and each of those has assigned intent.
            startActivity(intent);
        }
    }

    /**
     * Branches on the codes that openService passes to requestLogin. 29, 34, 36, 37 and 39 open
     * their screen directly. 31, 32, 35 and 38 repeat the checks openService makes. 2020 and any
     * other code return without action. The branches match onActivityResult, but this method has
     * no result-code guard.
     */
    @Override
    public void restartRefreshTimer(int requestCode) {
        Intent intent;
        if (requestCode == 29) {
            intent = new Intent(this, UIV3VNAHomeActivity.class);
        } else if (requestCode == 31) {
            // Same notice-then-inquiry flow as the VIETLOTT branch of openService; here the
            // negative button wraps VietlottResultClickListener.
            if (this.dialogHelper.isShowAlertVietlott()) {
                new InquiryTask("VIETLOTT", this.userSession.getPhone(), "111", "").execute(new String[0]);
                return;
            }
            BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
            baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
            baseDialog.setMessage(getString(R.string.vietlott_alert));
            AlertTwoButtonDialog alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
            alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
            alertTwoButtonDialog.positiveButton.setText(StringUtils.safeString(""));
            alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new VietlottResultClickListener()));
            alertTwoButtonDialog.setNegativeStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
            View.OnClickListener positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIV3ActivityPromotionDetail.this.dialogHelper.setShowAlertVietlott(true);
                    new InquiryTask("VIETLOTT", UIV3ActivityPromotionDetail.this.userSession.getPhone(), "111", "").execute(new String[0]);
                }
            };
            alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
            alertTwoButtonDialog.show();
            return;
        } else if (requestCode == 32) {
            // Code 32 opens nothing itself. It only shows showAccountCheckDialog when the account
            // fails one of the four checks, and otherwise returns.
            if (this.userSession.getCustomerInforId() <= 0 || this.userSession.getStatus() != 1 || TextUtils.isEmpty(this.userSession.getUsername()) || TextUtils.isEmpty(this.userSession.getIdNumber())) {
                showAccountCheckDialog();
                return;
            }
            return;
        } else if (requestCode == 2020) {
            return;
        } else if (requestCode == 34) {
            intent = new Intent(this, PVIActivity.class);
        } else if (requestCode == 35) {
            // Same rule as LOAN_ONLINE in openService: all three conditions must hold to reach
            // UIV3IdentifiAccount.
            if (this.userSession.getCustomerInforId() <= 0 && !this.userSession.isEkycSuccess() && this.userSession.getKycStatus() != 1) {
                intent = new Intent(this, UIV3IdentifiAccount.class);
            } else {
                intent = new Intent(this, ActivityLoanOnlineSeabank.class);
            }
        } else if (requestCode == 36) {
            intent = new Intent(this, UIV3AutoPayActivity.class);
        } else if (requestCode == 37) {
            intent = new Intent(this, UIV3VNShopHome.class);
        } else if (requestCode == 38) {
            // Same carrier check as the MYDATA branch of openService. The non-empty case returns
            // after showing the dialog instead of falling through to startActivity.
            if (WalletUtils.detectCarrier(this.userSession.getPhone()).equalsIgnoreCase("")) {
                intent = new Intent(this, UIV3MydataActivity.class);
            } else {
                MessageDialog messageDialog = new MessageDialog(this);
                if (messageDialog.confirmButton != null) {
                    messageDialog.confirmButton.setText("");
                    messageDialog.confirmButton.setVisibility(View.VISIBLE);
                }
                if (messageDialog.titleText != null) {
                    messageDialog.titleText.setText("");
                }
                messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(UIV3ActivityPromotionDetail.this, UIV3MydataActivity.class);
                        UIV3ActivityPromotionDetail.this.startActivity(intent);
                    }
                }));
                messageDialog.show();
                return;
            }
        } else if (requestCode != 39) {
            return;
        } else {
            intent = new Intent(this, UIV3AutoPaySettingActivity.class);
        }
        // Every branch reaching this line has assigned intent; branches that show a dialog or run
        // the task return earlier.
        startActivity(intent);
    }

    /**
     * Does nothing beyond the superclass call unless resultCode is RESULT_OK. The per-code
     * branches match restartRefreshTimer, with ActivityResultClickListener on the notice's
     * negative button. 2020 and other unmatched codes reach the != 39 return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent intent;
            if (requestCode == 29) {
                intent = new Intent(this, UIV3VNAHomeActivity.class);
            } else if (requestCode == 31) {
                if (this.dialogHelper.isShowAlertVietlott()) {
                    new InquiryTask("VIETLOTT", this.userSession.getPhone(), "111", "").execute(new String[0]);
                    return;
                }
                BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
                baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                baseDialog.setMessage(getString(R.string.vietlott_alert));
                AlertTwoButtonDialog alertTwoButtonDialog = (AlertTwoButtonDialog) baseDialog;
                alertTwoButtonDialog.negativeButton.setText(StringUtils.safeString(""));
                alertTwoButtonDialog.positiveButton.setText(StringUtils.safeString(""));
                // The negative button's inner listener has an empty onClick, so only the wrapper's
                // handling applies to that button.
                alertTwoButtonDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(alertTwoButtonDialog, new ActivityResultClickListener()));
                alertTwoButtonDialog.setNegativeStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(this, R.color.colorWhite));
                View.OnClickListener positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIV3ActivityPromotionDetail.this.dialogHelper.setShowAlertVietlott(true);
                        new InquiryTask("VIETLOTT", UIV3ActivityPromotionDetail.this.userSession.getPhone(), "111", "").execute(new String[0]);
                    }
                };
                alertTwoButtonDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(alertTwoButtonDialog, positiveListener));
                alertTwoButtonDialog.show();
                return;
            } else if (requestCode == 32) {
                // As in restartRefreshTimer, code 32 only shows the account check dialog when
                // needed and never opens a screen.
                if (this.userSession.getCustomerInforId() <= 0 || this.userSession.getStatus() != 1 || TextUtils.isEmpty(this.userSession.getUsername()) || TextUtils.isEmpty(this.userSession.getIdNumber())) {
                    showAccountCheckDialog();
                    return;
                }
                return;
            } else if (requestCode == 34) {
                intent = new Intent(this, PVIActivity.class);
            } else if (requestCode == 35) {
                // All three conditions must hold for UIV3IdentifiAccount; otherwise
                // ActivityLoanOnlineSeabank opens.
                if (this.userSession.getCustomerInforId() <= 0 && !this.userSession.isEkycSuccess() && this.userSession.getKycStatus() != 1) {
                    intent = new Intent(this, UIV3IdentifiAccount.class);
                } else {
                    intent = new Intent(this, ActivityLoanOnlineSeabank.class);
                }
            } else if (requestCode == 36) {
                intent = new Intent(this, UIV3AutoPayActivity.class);
            } else if (requestCode == 37) {
                intent = new Intent(this, UIV3VNShopHome.class);
            } else if (requestCode == 38) {
                // Carrier check as in openService: an empty detectCarrier result opens
                // UIV3MydataActivity directly, and any other result shows the message dialog
                // first.
                if (WalletUtils.detectCarrier(this.userSession.getPhone()).equalsIgnoreCase("")) {
                    intent = new Intent(this, UIV3MydataActivity.class);
                } else {
                    MessageDialog messageDialog = new MessageDialog(this);
                    if (messageDialog.confirmButton != null) {
                        messageDialog.confirmButton.setText("");
                        messageDialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    if (messageDialog.titleText != null) {
                        messageDialog.titleText.setText("");
                    }
                    messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                    messageDialog.confirmButton.setOnClickListener(new MessageDialog.ButtonClickListener(messageDialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(UIV3ActivityPromotionDetail.this, UIV3MydataActivity.class);
                            UIV3ActivityPromotionDetail.this.startActivity(intent);
                        }
                    }));
                    messageDialog.show();
                    return;
                }
            } else if (requestCode != 39) {
                return;
            } else {
                intent = new Intent(this, UIV3AutoPaySettingActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Chooses the arguments to JsonUtils.showAccountSetupDialog from two needs: verification and a
     * linked bank. The first argument is 1 when verification is needed and KYC status is 0, 0 when
     * verification is needed with another status, and 2 when only a bank link is missing. The
     * second argument is 0 with no linked bank and 1 otherwise. When neither is needed no dialog
     * is shown.
     */
    public void showAccountCheckDialog() {
        AccountCheckClickListener kycListener = new AccountCheckClickListener();

        SessionManager2 sessionManager = SessionManager2.getInstance(this);
        // Verification is needed only with no customer info id and no successful eKYC, and a KYC
        // status of 1 then clears it. Example: id 0, eKYC false, status 1 gives false.
        boolean requiresKyc = sessionManager.getCustomerInforId() <= 0 && !sessionManager.isEkycSuccess();
        if (requiresKyc && sessionManager.getKycStatus() == 1) {
            requiresKyc = false;
        }

        // A count of 0 or below counts as no linked bank. Example: 0 linked banks with
        // verification not needed calls showAccountSetupDialog(this, 2, 0, kycListener).
        boolean requiresBankLink = sessionManager.getNumberLinkBank() <= 0;

        if (requiresKyc) {
            // Example: id 0, eKYC false, KYC status 0 and two linked banks lead to
            // showAccountSetupDialog(this, 1, 1, kycListener).
            if (SessionManager2.getInstance(this).getKycStatus() == 0) {
                if (requiresBankLink) {
                    JsonUtils.showAccountSetupDialog(this, 1, 0, kycListener);
                    return;
                } else {
                    JsonUtils.showAccountSetupDialog(this, 1, 1, kycListener);
                    return;
                }
            }
            // Reached when verification is needed and KYC status is neither 0 nor 1. Example:
            // status 2 with 0 linked banks gives (0, 0).
            if (requiresBankLink) {
                JsonUtils.showAccountSetupDialog(this, 0, 0, kycListener);
            } else {
                JsonUtils.showAccountSetupDialog(this, 0, 1, kycListener);
            }
        } else if (requiresBankLink) {
            JsonUtils.showAccountSetupDialog(this, 2, 0, kycListener);
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one entry the top fragment is popped. At one entry, just the detail
        // fragment added in onCreate, the activity finishes rather than popping and leaving
        // R.id.fragment empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    /**
     * Runs the bill inquiry on a background thread, with a loading dialog shown from onPreExecute
     * until onPostExecute or onCancelled dismisses it. Every call site here creates and executes
     * it from a UI callback, as AsyncTask requires.
     */
    public class InquiryTask extends AsyncTask<String, String, String> {
        /**
         * Created together with the task and bound to the enclosing activity, so each task shows
         * and dismisses its own dialog.
         */
        public final LoadingDialog progressDialog = new LoadingDialog(UIV3ActivityPromotionDetail.this);
        public String paymentType;
        public final String serviceType;
        public final String userId;

        /**
         * Stored values are trimmed, so spaces around the phone number or codes do not reach the
         * inquiry call.
         */
        public InquiryTask(String paymentType, String userId, String serviceType, String testType) {
            this.paymentType = paymentType.trim();
            this.serviceType = serviceType.trim();
            this.userId = userId.trim();
            testType.trim();
        }

        @Override
        public void onPreExecute() {
            this.progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            this.progressDialog.dismiss();
        }

        /**
         * params are not read. The call uses the stored userId, paymentType and serviceType with
         * an empty fourth argument, and the raw response string goes to onPostExecute.
         */
        @Override
        public String doInBackground(String... params) {
            String BillPaymentInquire = FenbeNoApi.inquireBillByProvince(this.userId, this.paymentType, this.serviceType, "");
            Log.e("------OUT", BillPaymentInquire);
            return BillPaymentInquire;
        }

        /**
         * Ends in one of five ways. A null or empty response shows a generic dialog. An
         * unparseable response shows another generic dialog. A non-"00" code shows a coded
         * message. A "00" code with no options ends silently. A "00" code with options opens
         * either the payment detail screen or a web view.
         */
        @Override
        public void onPostExecute(String result) {
            this.progressDialog.dismiss();
            boolean hasResult = result != null;
            OneButtonDialog messageDialog;
            OneButtonDialog.ConfirmClickListener dialogButtonListener;
            // The single & evaluates both sides, which does not throw for a null result because
            // String.equalsIgnoreCase(null) returns false. The branch is taken only for a
            // non-null, non-empty result.
            if (!"".equalsIgnoreCase(result) & hasResult) {
                InquireResponseV2 inquireResponseV2;
                try {
                    // A parse exception is caught and handled like a null parse result, leading to
                    // the generic dialog in the else branch below.
                    Object parsed = new JsonParser().fromJson(result, (Type) InquireResponseV2.class);
                    inquireResponseV2 = JsonUtils.wrap(InquireResponseV2.class).cast(parsed);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    inquireResponseV2 = null;
                }
                if (inquireResponseV2 != null) {
                    // Only response code "00" counts as success. Any other code, or a null one,
                    // looks up AppConstants.bankResponseMessages for that code and falls back to a
                    // fixed message when the map has no entry.
                    if (inquireResponseV2.getResponseCode() == null || !inquireResponseV2.getResponseCode().equalsIgnoreCase("00")) {
                        messageDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                        messageDialog.setTitle("");
                        messageDialog.setMessage(AppConstants.bankResponseMessages.get(inquireResponseV2.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : (CharSequence) AppConstants.bankResponseMessages.get(inquireResponseV2.getResponseCode()));
                        messageDialog.confirmButton.setText(StringUtils.safeString(""));
                        dialogButtonListener = new OneButtonDialog.ConfirmClickListener(messageDialog, new NoOpClickListener18());
                    } else {
                        this.progressDialog.dismiss();
                        // A success without options ends after the loading dialog is dismissed,
                        // with no dialog or screen.
                        if (inquireResponseV2.getOptions() == null || inquireResponseV2.getOptions().equalsIgnoreCase("")) {
                            return;
                        }
                        Intent intent;
                        // The payment screen is chosen only when AppConstants.selectedProvince is
                        // non-empty and contains all four of ACCOUNT, PARTNER, MONEY and TRANS_ID.
                        // Missing any one falls back to the URL from the options JSON.
                        if (TextUtils.isEmpty(AppConstants.selectedProvince) || !AppConstants.selectedProvince.contains("ACCOUNT") || !AppConstants.selectedProvince.contains("PARTNER") || !AppConstants.selectedProvince.contains("MONEY") || !AppConstants.selectedProvince.contains("TRANS_ID")) {
                            DataResponse newsModel = new JsonParser().fromJson(inquireResponseV2.getOptions(), DataResponse.class);
                            // selectedProvince is cleared on both paths, so its parameters serve a
                            // single inquiry.
                            AppConstants.selectedProvince = null;
                            // A null model or empty URL ends without opening anything.
                            if (newsModel == null || TextUtils.isEmpty(newsModel.getUrl())) {
                                return;
                            }
                            intent = new Intent(UIV3ActivityPromotionDetail.this, UIV3VietlottWebviewActivity.class);
                            intent.putExtra("URL", newsModel.getUrl());
                            // The inquire id travels with the URL so the web view screen can tie
                            // its page to this inquiry.
                            intent.putExtra("inquireId", inquireResponseV2.getInquireId());
                        } else {
                            String account = "";
                            String partner = "";
                            String money = "";
                            String transId = "";
                            String info = "";
                            // Values are read in order. If a read throws, values already read are
                            // kept and the rest stay empty. INFO is optional and stays empty when
                            // the lookup returns null.
                            try {
                                account = app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "ACCOUNT");
                                partner = app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "PARTNER");
                                money = app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "MONEY");
                                transId = app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "TRANS_ID");
                                if (app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "INFO") != null) {
                                    info = app.common.log.WalletUtils.getQueryParamValue(AppConstants.selectedProvince, "INFO");
                                }
                            } catch (Exception e) {
                                // Values that could not be read stay empty
                            }
                            VietlottDataPayment vietlottDataPayment = new VietlottDataPayment(account, partner, money, transId, info, inquireResponseV2.getInquireId());
                            // Example: ACCOUNT "A1", MONEY "50000" and no INFO give
                            // "111#A1#VIETLOTT#50000#".
                            String historyDetail = "111#" + account + "#VIETLOTT#" + money + "#" + info;
                            AppConstants.selectedProvince = null;
                            intent = new Intent(UIV3ActivityPromotionDetail.this, UIV3VietlottPaymentDetail.class);
                            intent.putExtra("serviceType", "111");
                            intent.putExtra("paymentType", "VIETLOTT");
                            // MONEY must be a plain decimal integer string, since it is passed as
                            // an int via Integer.parseInt.
                            intent.putExtra("sumAmount", Integer.parseInt(money));
                            intent.putExtra("historyDetail", historyDetail);
                            intent.putExtra("vietlottDataPayment", vietlottDataPayment);
                        }
                        UIV3ActivityPromotionDetail.this.startActivity(intent);
                        return;
                    }
                } else {
                    // Parsing failed or produced null; the dialog's texts are blanked, and its
                    // button wraps a listener with an empty onClick.
                    messageDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                    messageDialog.setTitle("");
                    if (messageDialog.messageView != null) {
                        messageDialog.messageView.setText("");
                    }
                    messageDialog.confirmButton.setText(StringUtils.safeString(""));
                    dialogButtonListener = new OneButtonDialog.ConfirmClickListener(messageDialog, new NoOpClickListener17());
                }
            } else {
                // Null or empty response: same blank dialog shape as the parse-failure case, with
                // a different empty listener.
                messageDialog = new OneButtonDialog(UIV3ActivityPromotionDetail.this);
                messageDialog.setTitle("");
                if (messageDialog.messageView != null) {
                    messageDialog.messageView.setText("");
                }
                messageDialog.confirmButton.setText(StringUtils.safeString(""));
                dialogButtonListener = new OneButtonDialog.ConfirmClickListener(messageDialog, new NoOpClickListener19());
            }
            // All three error paths meet here with their chosen dialog and listener; the success
            // paths return before this line.
            messageDialog.confirmButton.setOnClickListener(dialogButtonListener);
            messageDialog.show();
        }
    }
}

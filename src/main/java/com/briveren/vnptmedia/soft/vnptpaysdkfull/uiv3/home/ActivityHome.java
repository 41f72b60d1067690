/*
 * Hosts the wallet's home screen and routes service codes to service screens. The home screen is a
 * pager with home, promotion, transaction history and profile pages, in that order, switched from
 * a bottom bar. Launch extras set one-time promotion flags. Global AppConstants fields set
 * elsewhere act as pending requests that onResume consumes. openServiceByCode maps a prefixed code
 * through a destination number, while openServiceDeepLink switches on a looked-up item's code.
 * Services that need login call requestLogin with a numeric code, and both restartRefreshTimer and
 * onActivityResult switch on those same codes to resume the intended screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3SettingActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline.ActivityLoanOnlineSeabank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeBottomBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.viewpager.UIV3UnSwipeViewpager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.dialog.loading.LoadingDialog;
import app.ui.dialog4.MessageDialog;
import app.callback.ActionCallback;
import app.session.SessionManager2;
import app.util2.WalletUtils;
import app.core.notify.store.AppPreferences;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.fingerprint.FingerprintHelper;
import app.transaction.history.TransactionHistoryFragment;
import app.promotion.home.HomePagerAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.NoOpClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.NoOpClickListener2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.NoOpClickListener3;
import app.avatar.crop.ProfileFragment2;
import app.gift.PromotionFragment;
import app.util2.AppConstants;
import app.util2.NotificationUtils2;
import app.util2.FenbeNoApi;
import p.o.c.w.JsonUtils;
import res.vnptpay.sdk.wallet.core.R;

public class ActivityHome extends BaseActivity {

    /**
     * Cache from service code to HomeItem, built by openServiceByCode on first use from the stored
     * service config and kept for the life of the activity. Once built, it also holds an entry
     * under the empty-string key.
     */
    public Map<String, HomeItem> homeItems;
    /**
     * Preference store used here only for the one-time VIETLOTT notice flag. Once that flag is set
     * true, the notice dialog is skipped and the inquiry starts directly.
     */
    public AppPreferences paymentHelper;
    /**
     * Created in onCreate, but it only receives broadcasts between onResume, where it is
     * registered, and onPause, where it is unregistered.
     */
    public BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Copied from the NEED_REFRESH_MONEY extra in onCreate and onNewIntent. When true, onNewIntent
     * calls refreshWalletSilently on the visible home page.
     */
    public boolean needRefreshMoney;
    /**
     * Copied from the NEED_REFRESH_IDEN extra. It is acted on only when the money flag is false,
     * and then triggers refreshWalletUser.
     */
    public boolean needRefreshIden;
    /**
     * Bottom tab bar. Each tab change in this class passes the same index to setIconDisable and to
     * viewPager.setCurrentItem, so the highlighted icon and the shown page stay in step.
     */
    public UIV3HomeBottomBar botonBar;
    /**
     * Pager showing the fragments list. Its current item is used directly as an index into
     * fragments, so the list order must match the adapter's pages.
     */
    public UIV3UnSwipeViewpager viewPager;
    /**
     * Pages in pager order: 0 FragmentHomeUIV3, 1 PromotionFragment, 2 TransactionHistoryFragment,
     * 3 ProfileFragment2. Several methods cast index 0 to FragmentHomeUIV3, so the home page must
     * stay first.
     */
    public List<Fragment> fragments;
    public SessionManager2 session;
    /**
     * True when launched from promotions. It is forced false when the QR promotion flag is also
     * set, and openPromotionTab sets it true again.
     */
    public boolean isFromPromotions = false;
    /**
     * Step code from the STEP_CODE extra, read only when FROM_PROMOTIONS is true. onResume and
     * handleQuatangFlow compare it ignoring case: QUATANG selects tab 1, and POSTCARD skips the QR
     * gift flow.
     */
    public String sharkStepCode = "";
    public boolean isFromReminds = false;
    public boolean isFromQrPromotions = false;
    /**
     * Guard so the QR promotion branch of onResume runs only once per activity instance, even
     * though onResume runs on every return to the screen.
     */
    public boolean isFromQuang = false;
    /**
     * Consumed on the first onResume, which resets it to false. While it is true, it takes
     * precedence over the QR promotion branch.
     */
    public boolean isFromTetPromotion = false;
    /**
     * Tab to show after a tab-switch login. It is copied from previousTab when that login returns.
     * A value of -1 means unset, and restartRefreshTimer moves the pager only when this value is
     * above 0.
     */
    public int targetTab = -1;
    /**
     * Last tab opened by openPromotionTab, selectSecondTab or the 30001 result. It is restored
     * into targetTab once a tab login finishes, and reset to 0 on logout.
     */
    public int previousTab = -1;
    /**
     * Full code last passed to openServiceByCode. It is stored before dispatch so that, when a
     * service asks for login with code 30, both result handlers can call openServiceByCode again
     * with it.
     */
    public String pendingServiceCode = null;

    /**
     * Background inquiry for the VIETLOTT service. It shows a loading dialog, calls
     * FenbeNoApi.inquireBillByProvince off the main thread, then parses the JSON reply on the main
     * thread and opens either a payment detail screen or a web view. It reads the global
     * AppConstants.selectedProvince, which carries the pending request, and clears it on the paths
     * that open a screen. An AsyncTask runs only once, so every call site creates a new instance.
     */
    public class VietlottInquireTask extends AsyncTask<String, Void, String> {

        /**
         * Uses the activity as its context. It is dismissed in both onCancelled and onPostExecute,
         * so it closes whichever way the task ends.
         */
        public final LoadingDialog loadingDialog = new LoadingDialog(ActivityHome.this);

        public String paymentType;
        public final String serviceType;
        public final String accountId;

        /**
         * Every argument is trimmed, so none may be null. All call sites in this class pass
         * VIETLOTT, the session phone number as the account, 111, and an empty string.
         */
        public VietlottInquireTask(String paymentType, String accountId, String serviceType, String partner) {
            this.paymentType = paymentType.trim();
            this.serviceType = serviceType.trim();
            this.accountId = accountId.trim();
            partner.trim();
        }

        @Override
        public void onCancelled() {
            // Closes the loading dialog when the task is cancelled, because onPostExecute does not
            // run in that case.
            this.loadingDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog stays up for the whole
            // request.
            this.loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            // Sends the stored account, payment type and service type with an empty last argument.
            // The raw reply string goes to onPostExecute, which treats null or empty as a failure.
            String result = FenbeNoApi.inquireBillByProvince(this.accountId, this.paymentType, this.serviceType, "");
            Log.e("------OUT", result);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // Stays null when parsing throws, which selects the generic error dialog further down.
            InquireResponseV2 inquireRes;
            loadingDialog.dismiss();

            // A null or empty reply goes straight to the last else branch and its dialog.
            if (result != null && !("".equalsIgnoreCase(result)) & (result != null)) {
                try {
                    // Gson maps the reply onto InquireResponseV2. A malformed body throws here,
                    // and the exception is logged instead of escaping the callback.
                    inquireRes = new Gson().fromJson(result, InquireResponseV2.class);
                } catch (Exception e) {
                    Log.e("", e.getMessage());
                    inquireRes = null;
                }

                if (inquireRes != null) {
                    // Response code 00 is the only success case. Any other code, or a missing one,
                    // shows the message dialog in the else branch.
                    if (inquireRes != null && inquireRes.getResponseCode() != null && inquireRes.getResponseCode().equalsIgnoreCase("00")) {
                        loadingDialog.dismiss();

                        // A success reply with empty options only closes the loading dialog and
                        // opens nothing.
                        if (inquireRes.getOptions() != null && !inquireRes.getOptions().equalsIgnoreCase("")) {

                            Intent detailIntent;
                            // The pending request string chooses the route. If it mentions all of
                            // ACCOUNT, PARTNER, MONEY and TRANS_ID, its parameters build a native
                            // payment screen. Otherwise the options JSON is read for a URL to show
                            // in a web view. This is only a substring test, so passing it does not
                            // guarantee that each key parses.
                            if (!TextUtils.isEmpty(AppConstants.selectedProvince) && AppConstants.selectedProvince.contains("ACCOUNT") && AppConstants.selectedProvince.contains("PARTNER") && AppConstants.selectedProvince.contains("MONEY") && AppConstants.selectedProvince.contains("TRANS_ID")) {
                                // Values read before a failing key are kept, the rest stay empty
                                String ACCOUNT = "", PARTNER = "", MONEY = "", TRANS_ID = "", INFO = "";

                                try {
                                    ACCOUNT = WalletUtils.getParamValue(AppConstants.selectedProvince, "ACCOUNT");

                                    PARTNER = WalletUtils.getParamValue(AppConstants.selectedProvince, "PARTNER");

                                    MONEY = WalletUtils.getParamValue(AppConstants.selectedProvince, "MONEY");

                                    TRANS_ID = WalletUtils.getParamValue(AppConstants.selectedProvince, "TRANS_ID");

                                    // INFO is optional. It is read a second time only when the
                                    // first lookup is non-null, so a missing key leaves it empty.
                                    if (WalletUtils.getParamValue(AppConstants.selectedProvince, "INFO") != null) {
                                        INFO = WalletUtils.getParamValue(AppConstants.selectedProvince, "INFO");
                                    }
                                } catch (Exception e) {
                                }

                                // Bundles the parsed parameters with the inquire id from the
                                // reply, for the detail screen.
                                VietlottDataPayment vietlottDataPayment = new VietlottDataPayment(ACCOUNT, PARTNER, MONEY, TRANS_ID, INFO, inquireRes.getInquireId());
                                String serviceName = "111";
                                // Hash-joined summary passed as historyDetail. For example,
                                // ACCOUNT A1, MONEY 20000 and INFO X give 111#A1#VIETLOTT#20000#X.
                                String orderInfo = serviceName + "#" + ACCOUNT + "#" + "VIETLOTT#" + MONEY + "#" + INFO;

                                // Cleared before the screen starts, so the onResume check on this
                                // field does not start the inquiry again.
                                AppConstants.selectedProvince = null;
                                detailIntent = new Intent(ActivityHome.this, UIV3VietlottPaymentDetail.class);
                                detailIntent.putExtra("serviceType", "111");
                                detailIntent.putExtra("paymentType", "VIETLOTT");
                                // MONEY is parsed as an int, so it must be a plain decimal integer
                                // string within int range.
                                detailIntent.putExtra("sumAmount", Integer.parseInt(MONEY));
                                detailIntent.putExtra("historyDetail", orderInfo);
                                detailIntent.putExtra("vietlottDataPayment", vietlottDataPayment);
                            } else {
                                // The options JSON is read as DataResponse, and only its URL is
                                // used.
                                DataResponse sumAmount = new Gson().fromJson(inquireRes.getOptions(), DataResponse.class);
                                // Cleared before the URL check, so even a reply without a URL
                                // consumes the pending request.
                                AppConstants.selectedProvince = null;
                                // A null or empty URL ends the callback here, with no screen and
                                // no message.
                                if (sumAmount == null || TextUtils.isEmpty(sumAmount.getUrl()))
                                    return;

                                detailIntent = new Intent(ActivityHome.this, UIV3VietlottWebviewActivity.class);
                                detailIntent.putExtra("URL", sumAmount.getUrl());
                                detailIntent.putExtra("inquireId", inquireRes.getInquireId());
                            }
                            // Starts whichever screen the branch above built.
                            startActivity(detailIntent);
                        }

                    } else {
                        OneButtonDialog buttonDialog = new OneButtonDialog(ActivityHome.this);
                        buttonDialog.setTitle("");
                        // The message comes from the global response-code table. When the code has
                        // no entry, a fixed customer-not-found text is used instead.
                        buttonDialog.setMessage(AppConstants.mainResponseMessages.get(inquireRes.getResponseCode()) == null ? "Không tìm thấy thông tin khách hàng" : AppConstants.mainResponseMessages.get(inquireRes.getResponseCode()));
                        buttonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                        buttonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(buttonDialog, new NoOpClickListener2()));
                        buttonDialog.show();

                    }
                } else {
                    // Reply that could not be parsed: shows a one-button dialog whose message view
                    // is set empty.
                    OneButtonDialog buttonDialog = new OneButtonDialog(ActivityHome.this);
                    buttonDialog.setTitle("");
                    if (buttonDialog.messageText != null)
                        buttonDialog.messageText.setText("");
                    buttonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                    buttonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(buttonDialog, new NoOpClickListener()));
                    buttonDialog.show();
                }
            } else {
                // Null or empty reply: the same dialog shape as the parse failure, wired to a
                // different listener.
                OneButtonDialog buttonDialog = new OneButtonDialog(ActivityHome.this);
                buttonDialog.setTitle("");
                if (buttonDialog.messageText != null)
                    buttonDialog.messageText.setText("");
                buttonDialog.confirmButton.setText(app.text.StringUtils.a(""));
                buttonDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(buttonDialog, new NoOpClickListener3()));
                buttonDialog.show();
            }
        }
    }

    /**
     * Reads the launch flags, builds the four pages with their arguments, wires the pager and
     * bottom bar, and creates the broadcast receiver. Registering that receiver waits until
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        WalletUtils.getUuid(this);

        // Shared session used later for login state, phone number, wallet id and account checks.
        session = SessionManager2.getInstance(this);

        paymentHelper = new AppPreferences(this);
        // Extra reading is wrapped so that any failure leaves the defaults declared on the fields.
        try {
            if (getIntent() != null) {
                isFromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                isFromQrPromotions = getIntent().getBooleanExtra("FROM_QR_PROMOTIONS", false);
                getIntent().getBooleanExtra("NEED_OPEN_GIFT", false);
                isFromTetPromotion = getIntent().getBooleanExtra("FROM_TET_PROMOTIONS", false);

                if (isFromPromotions)
                    sharkStepCode = getIntent().getStringExtra("STEP_CODE");
                // A QR promotion launch overrides the plain promotion flag, so the two are never
                // both true after this block. Any step code already read stays in sharkStepCode.
                if (isFromQrPromotions) {
                    getIntent().getStringExtra("DATA_QR_PROMOTIONS");
                    isFromPromotions = false;
                }

                // Both refresh flags are read here, but only needRefreshMoney is forwarded to the
                // home page's arguments.
                needRefreshMoney = getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                needRefreshIden = getIntent().getBooleanExtra("NEED_REFRESH_IDEN", false);
                isFromReminds = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        } catch (Exception ignored) {
        }


        // Switches the status bar to dark icons before the pages are built.
        hideSystemUi(ActivityHome.this);
        botonBar = findViewById(R.id.botton_bar);
        // Tab taps are handled by HomeTabController, which keeps a reference to this activity.
        botonBar.setTabClickListenner(new HomeTabController(this));

        fragments = new ArrayList<>();
        FragmentHomeUIV3 homeUIV3 = new FragmentHomeUIV3();
        Bundle homeData = new Bundle();

        // The home page receives the promotion flag and step code only for non-QR launches. For QR
        // launches, the activity runs that flow itself in onResume.
        if (!isFromQrPromotions) {
            homeData.putBoolean("FROM_PROMOTIONS", isFromPromotions);
            homeData.putString("STEP_CODE", sharkStepCode);
        }
        homeData.putBoolean("NEED_REFRESH_MONEY", needRefreshMoney);
        homeData.putBoolean("FROM_REMINDS", isFromReminds);
        homeUIV3.setArguments(homeData);
        fragments.add(homeUIV3);

        // The promotion page receives the same FROM_PROMOTIONS flag, again only for non-QR
        // launches.
        PromotionFragment promotionFragment = new PromotionFragment();
        Bundle promotionArgs = new Bundle();
        if (!isFromQrPromotions)
            promotionArgs.putBoolean("FROM_PROMOTIONS", isFromPromotions);
        promotionFragment.setArguments(promotionArgs);
        fragments.add(promotionFragment);

        // Pages 2 and 3 take no arguments.
        fragments.add(new TransactionHistoryFragment());
        fragments.add(new ProfileFragment2());

        viewPager = findViewById(R.id.viewpager);
        // The adapter receives the same list object, so fragments.get(i) is the page at pager
        // index i.
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive instead of destroying pages that
        // move off screen.
        viewPager.setOffscreenPageLimit(4);

        // Only the pushNotification action is acted on. The registrationComplete action passes the
        // filter but is ignored by the action check.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                    // Runs on every push notification, before either refresh.
                    NotificationUtils2.getInstance().onInit();
                    // Money refresh takes precedence: when both extras are true, only
                    // refreshWalletSilently runs. Either refresh applies only if the current page
                    // is the home fragment and is visible. Failures in the lookup are swallowed.
                    if (intent.getBooleanExtra("NEED_REFRESH_MONEY", false)) {
                        try {
                            Fragment fragment = fragments.get(viewPager.getCurrentItem());
                            if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible())
                                ((FragmentHomeUIV3) fragment).refreshWalletSilently();
                        } catch (Exception e) {
                        }
                    } else if (intent.getBooleanExtra("NEED_REFRESH_IDEN", false)) {
                        try {
                            Fragment fragment = fragments.get(viewPager.getCurrentItem());
                            if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible())
                                ((FragmentHomeUIV3) fragment).refreshWalletUser();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        };

    }

    @Override
    public boolean shouldHideStatusBar() {
        // Always answers true to the base activity.
        return true;
    }

    /**
     * Registers the receiver, then handles pending requests left in global AppConstants fields and
     * the one-time promotion flags, in this order: bill order, VIETLOTT inquiry, QR gift flow,
     * deep link. onResume runs on every return to the screen, so any request that is not cleared
     * is handled again on the next return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // registering the receiver for new notification
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        // The same receiver is registered under a second filter. The single unregister call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));

        // A pending supplier opens the bill order screen after the station and company selections
        // are reset.
        if (!TextUtils.isEmpty(AppConstants.selectedSupplier)) {
            AppConstants.selectedStation = null;
            AppConstants.selectedCompany = null;
            startActivity(new Intent(ActivityHome.this, UIV3ActivityBillOrder.class));
        }

        /*Vietlott*/
        if (!TextUtils.isEmpty(AppConstants.selectedProvince)) {
            // Without a login, login is requested with code 31. The result handlers then show the
            // notice or run the inquiry.
            if (!SessionManager2.getInstance(ActivityHome.this).isLoggedIn())
                requestLogin(31, true);
            else {
                // The notice appears until the user accepts it once. Accepting stores the flag and
                // starts the inquiry, while the other button only runs its empty listener through
                // the dialog wrapper.
                if (!paymentHelper.isShowAlertVietlott()) {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityHome.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.vietlott_alert));
                    dialog.negativeButton.setText(app.text.StringUtils.a(""));
                    dialog.positiveButton.setText(app.text.StringUtils.a(""));
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new VietlottAlertClickListener()));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red); dialog.positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paymentHelper.setShowAlertVietlott(true);
                            new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                        }
                    }));
                    dialog.show();
                } else
                    new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
            }
        }
        if (!TextUtils.isEmpty(AppConstants.selectedBank) && AppConstants.selectedBank.equalsIgnoreCase("")) {
            startActivity(new Intent(ActivityHome.this, UIV3BuyJalriLorActivity.class));
            AppConstants.selectedBank = null;
        }

        /*TẾT*/
        if (isFromTetPromotion) {
            // A Tet promotion launch only clears its flag on the first resume, and skips the QR
            // gift branch for that pass.
            isFromTetPromotion = false;
        } else if (isFromQrPromotions && !isFromQuang) {
            // Marks the QR gift flow as done for this instance before running it.
            isFromQuang = true;
            // Step code POSTCARD skips the flow. Otherwise, when logged out, login is requested
            // with code 30002, and onActivityResult leads back to handleQuatangFlow.
            if (!sharkStepCode.equalsIgnoreCase("POSTCARD")) {
                if (!SessionManager2.getInstance(ActivityHome.this).isLoggedIn())
                    requestLogin(30002, true);
                else {
                    handleQuatangFlow();
                }
            }
        }

        // A pending deep-link code opens its service, then is cleared so it is handled only once.
        if (!TextUtils.isEmpty(AppConstants.currentLoginName)) {
            openServiceDeepLink(new String(AppConstants.currentLoginName));
            AppConstants.currentLoginName = null;
        }

    }

    /**
     * ORs the light-status-bar flag into the decor view's current flags, so any visibility flags
     * already set are kept. The result is dark status bar icons.
     */
    public final void hideSystemUi(Activity context) {
        int uiOptions = context.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        context.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    /**
     * Logs a home_service_click analytics event carrying the code and name. Any exception while
     * logging is swallowed.
     */
    public void logServiceClick(String serviceCode, String serviceName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("serviceCode", serviceCode);
            bundle.putString("serviceName", serviceName);
            firebaseAnalytics.logEvent("home_service_click", bundle);
        } catch (Exception ex) {

        }

    }

    /**
     * Logs the session out, returns to page 0, and resets both tab markers so a later login does
     * not jump to an old tab. The home page redraws for the logged-out state only if it is
     * attached.
     */
    @Override
    public void onLogout() {

        targetTab = 0;
        previousTab = 0;

        SessionManager2.getInstance(this).logout();
        // Pager and bar move together to page 0 so the highlighted icon matches the page.
        viewPager.setCurrentItem(0);
        botonBar.setIconDisable(0);
        Fragment fragment = fragments.get(0);
        if (fragment.isAdded())
            ((FragmentHomeUIV3) fragment).updateHomeView(false);
    }

    /**
     * Tells the home page to redraw with true, but only if it is attached. The cast relies on
     * index 0 being FragmentHomeUIV3.
     */
    @Override
    public void requestDefaultLogin() {
        Fragment fragment = fragments.get(0);
        if (fragment.isAdded())
            ((FragmentHomeUIV3) fragment).updateHomeView(true);
    }

    /**
     * Runs when an existing instance receives a new intent. It re-reads both refresh extras,
     * treating missing ones as false, and applies at most one refresh, money first, to the home
     * page when that page is current and visible.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            needRefreshIden = intent.getBooleanExtra("NEED_REFRESH_IDEN", false);
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof FragmentHomeUIV3 && fragment.isVisible()) {
                if (needRefreshMoney)
                    ((FragmentHomeUIV3) fragment).refreshWalletSilently();
                else if (needRefreshIden)
                    ((FragmentHomeUIV3) fragment).refreshWalletUser();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts are only handled while the screen
        // is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * Chooses an account setup dialog from two conditions: no wallet yet (wallet id 0 or below,
     * not eKYC verified, and account type not 1), and no linked bank. For example, wallet id 0,
     * not verified, type 0 and no bank give showAccountSetupDialog(this, 1, 0). A type 1 account
     * with no bank gives (2, 0). A wallet plus a bank shows nothing.
     */
    public void checkAccountStatus() {
        boolean hasNotYetCreateAccount = false, hasNotYetLinkingBank = false;
        HomeDismissClickListener actionCallback = new HomeDismissClickListener();
        SessionManager2 session = SessionManager2.getInstance(this);

        if (session.getWalletId() > 0 || session.isEkycVerified())
            hasNotYetCreateAccount = false;
        else
            hasNotYetCreateAccount = true;

        // Account type 1 counts as already set up, whatever its wallet id.
        if (hasNotYetCreateAccount && session.getAccountType() == 1)
            hasNotYetCreateAccount = false;

        // Any linked bank count above zero satisfies the bank condition.
        if (session.getLinkedBankCount() > 0)
            hasNotYetLinkingBank = false;
        else
            hasNotYetLinkingBank = true;

        /**
         * check dialog flows
         */
        if (hasNotYetCreateAccount) {
            // First argument: 1 for account type 0, and 0 for any other type (type 1 never reaches
            // here). Second argument: 0 without a linked bank, 1 with one.
            if (SessionManager2.getInstance(this).getAccountType() == 0) {
                if (hasNotYetLinkingBank)
                    JsonUtils.showAccountSetupDialog(this, 1, 0, actionCallback);
                else
                    JsonUtils.showAccountSetupDialog(this, 1, 1, actionCallback);
            } else {
                if (hasNotYetLinkingBank)
                    JsonUtils.showAccountSetupDialog(this, 0, 0, actionCallback);
                else
                    JsonUtils.showAccountSetupDialog(this, 0, 1, actionCallback);
            }
        } else if (hasNotYetLinkingBank) {
            // The account exists but no bank is linked, so dialog type 2 is shown.
            JsonUtils.showAccountSetupDialog(this, 2, 0, actionCallback);
        }
    }

    /**
     * Resumes the action behind a login. traceId is one of the codes this class passes to
     * requestLogin, and most branches mirror the onActivityResult branch of the same number. A
     * visible home page is redrawn first. Codes with no branch go to the base class, then to an
     * optional one-time fingerprint setup suggestion.
     */
    @Override
    public void restartRefreshTimer(int traceId) {
        // While a QR promotion launch is active, every code runs the gift flow and nothing else.
        if (isFromQrPromotions) {
            handleQuatangFlow();
            return;
        }
        // Restores the tab chosen before the login. Only the 30000 branch below uses it.
        targetTab = previousTab;
        FragmentHomeUIV3 fragment = (FragmentHomeUIV3) fragments.get(0);

        Log.e("=====LOG", "1===");

        // Redraws only when the home page is attached and showing, since the page may not have a
        // view yet.
        if (fragment.isAdded() && fragment.isVisible()) {
            Log.e("=====LOG", "2===");
            fragment.updateHomeView(false);
        }


        // Code 28 opens the promotion tab. Code 27 opens the code entry screen with any stored
        // voucher config, which is then cleared so it is used only once.
        if (traceId == 28) {
            openPromotionTab();
        } else if (traceId == 27) {
            Intent code = new Intent(ActivityHome.this, UIV3ActivityEnterCode.class);
            code.putExtra("NEED_GET_VOUCHER", true);
            code.putExtra("NEED_REQUEST_FOCUS", true);
            if (getVoucherConfig() != null)
                code.putExtra("promotion", getVoucherConfig());
            startActivity(code);
            setVoucherConfig(null);
        } else if (traceId == 26 || traceId == 2020) {
            // No follow-up for these request codes
        } else if (traceId == 33) {
            // Codes 33 and 32: a wallet with status 1 plus a non-empty id number and full name
            // counts as complete, so no dialog appears. Otherwise checkAccountStatus chooses one.
            if (session.getWalletId() > 0L && session.getAccountStatus() == 1 && !TextUtils.isEmpty(session.getIdNumber()) && !TextUtils.isEmpty(session.getFullName())) {
                return;
            }
            checkAccountStatus();
        } else if (traceId == 29) {
            // Code 29 opens the airline home screen.
            Intent detailIntent;
            detailIntent = new Intent(ActivityHome.this, UIV3VNAHomeActivity.class);
            startActivity(detailIntent);
        } else if (traceId == 31) {
            // Code 31 repeats the onResume VIETLOTT logic: if the notice was accepted before, the
            // inquiry starts at once; otherwise the notice comes first.
            if (paymentHelper.isShowAlertVietlott()) {
                new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                return;
            }
            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityHome.this);
            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
            dialog.setMessage(getString(R.string.vietlott_alert));
            dialog.negativeButton.setText(app.text.StringUtils.a(""));
            dialog.positiveButton.setText(app.text.StringUtils.a(""));
            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new ReLoginClickListener()));
            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red); dialog.positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentHelper.setShowAlertVietlott(true);
                    new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                }
            }));
            dialog.show();
        } else if (traceId == 32) {
            if (session.getWalletId() > 0L && session.getAccountStatus() == 1 && !TextUtils.isEmpty(session.getIdNumber()) && !TextUtils.isEmpty(session.getFullName())) {
                return;
            }
            checkAccountStatus();
        } else if (traceId == 30) {
            // Code 30 retries the service stored in pendingServiceCode, but only if the session is
            // now logged in.
            if (session.isLoggedIn()) {
                openServiceByCode(pendingServiceCode);
            }
        } else if (traceId == 30000) {
            // Code 30000 comes from selectTab. After the base class handles it, the bar and pager
            // move to the remembered tab, unless that tab is 0 or unset.
            super.restartRefreshTimer(traceId);
            if (targetTab > 0) {
                botonBar.setIconDisable(targetTab);
                viewPager.setCurrentItem(targetTab, true);
            }
        } else if (traceId == 34) {
            // Code 34 opens the PVI screen requested before login.
            Intent detailIntent;
            detailIntent = new Intent(ActivityHome.this, PVIActivity.class);
            startActivity(detailIntent);
        } else if (AppConstants.sessionToken.equalsIgnoreCase("LOAN_ONLINE") || traceId == 35) {
            Intent detailIntent;
            detailIntent = session.getWalletId() <= 0L && !session.isEkycVerified() && session.getAccountType() != 1
                    ? new Intent(this, UIV3IdentifiAccount.class)
                    : new Intent(this, ActivityLoanOnlineSeabank.class);
            startActivity(detailIntent);
        } else if (traceId == 36) {
            // Codes 36, 37 and 39 each open one fixed screen: auto pay, shop home, auto top-up
            // settings.
            Intent detailIntent;
            detailIntent = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
            startActivity(detailIntent);
        } else if (traceId == 37) {
            Intent detailIntent;
            detailIntent = new Intent(ActivityHome.this, UIV3VNShopHome.class);
            startActivity(detailIntent);
        } else if (traceId == 38) {
            Intent detailIntent;
            // Code 38: a non-empty carrier result shows the carrier-only notice, and its confirm
            // button still opens the data screen. An empty result opens the data screen directly.
            if (!WalletUtils.detectCarrier(session.getPhoneNumber()).equalsIgnoreCase("")) {
                MessageDialog dialog = new MessageDialog(this);
                if (dialog.confirmButton != null) {
                    dialog.confirmButton.setText("");
                    dialog.confirmButton.setVisibility(View.VISIBLE);
                }
                if (dialog.messageText != null)
                    dialog.messageText.setText("");
                dialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent detailIntent;
                        detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                        startActivity(detailIntent);
                    }
                }));
                dialog.show();
            } else {
                detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                startActivity(detailIntent);
            }
        } else if (traceId == 39) {
            Intent detailIntent;
            detailIntent = new Intent(ActivityHome.this, UIV3AutoPaySettingActivity.class);
            startActivity(detailIntent);
        } else {
            // Any other code: the base class handles it first, then the fingerprint suggestion
            // runs. Each guard below can cancel that suggestion.
            super.restartRefreshTimer(traceId);

            // Without a phone number there is no per-user key, so no suggestion.
            if (session.getPhoneNumber() == null) {
                return;
            }

            // Skipped when this number already uses fingerprint login.
            if (session.hasFingerprintLogin(session.getPhoneNumber()))
                return;


            // Skipped when FingerprintHelper reports the device cannot use it.
            if (!FingerprintHelper.getInstance(this).isAvailable(this)) {
                return;
            }

            // Per-number key. If the preference store has this key at all, the suggestion is
            // skipped. For example, phone P gives the key IsSuggestFingerP.
            String suggestKey = "IsSuggestFinger" + session.getPhoneNumber();
            if (session.preferences.contains(suggestKey)) {
                return;
            }

            // Stores IsFinger plus the phone number as true before the dialog is shown, whichever
            // button is later pressed.
            String fingerKey = "IsFinger" + session.getPhoneNumber();
            session.preferences.putBoolean(fingerKey, true);

            BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
            baseDialog.setTitle("");
            AlertTwoButtonDialog button = (AlertTwoButtonDialog) baseDialog;
            if (button.messageText != null)
                button.messageText.setText("Bạn có thể đăng nhập bằng vân tay/ nhận diện khuôn mặt cho lần đăng nhập sau . Bạn có muốn cài đặt ngay không?");
            button.negativeButton.setText(app.text.StringUtils.a(""));
            button.positiveButton.setText(app.text.StringUtils.a(""));
            button.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(button, new FingerprintPromptCancelListener()));
            // Accepting opens the settings screen. The other button does nothing beyond the dialog
            // wrapper.
            button.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailIntent;
                    detailIntent = new Intent(ActivityHome.this, UIV3SettingActivity.class);
                    startActivity(detailIntent);
                }
            }));
            button.show();
        }
    }


    /**
     * Acts only on RESULT_OK; cancelled results do nothing here. Most codes repeat the
     * restartRefreshTimer branch of the same number, so a change to one flow usually needs the
     * same change in both methods.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 20000 only redraws a visible home page.
            if (requestCode == 20000) {
                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible())
                    ((FragmentHomeUIV3) fragment).updateHomeView(false);
            } else if (requestCode == 30000) {
                // Code 30000 redraws the home page, then moves the bar and pager to previousTab.
                targetTab = previousTab;
                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible())
                    ((FragmentHomeUIV3) fragment).updateHomeView(false);
                botonBar.setIconDisable(targetTab);
                viewPager.setCurrentItem(targetTab, true);
            } else if (requestCode == 30001) {
                if (data != null) {
                    // Code 30001: an action extra of 10 opens tab 2 and records it as the previous
                    // tab. A missing action extra counts as 10, because 10 is the default. A null
                    // data intent does nothing.
                    if (data.getIntExtra("action", 10) == 10) {
                        // selectTab asks for login again if the session is logged out.
                        selectTab(2);
                        previousTab = 2;
                    }
                }
            } else if (requestCode == 11) {
                // Code 11 is passed on to the home page's own onActivityResult when that page is
                // showing.
                Fragment fragment = fragments.get(0);
                if (fragment.isAdded() && fragment.isVisible())
                    ((FragmentHomeUIV3) fragment).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 30002) {
                // Code 30002 comes from the QR gift login in onResume.
                handleQuatangFlow();
            } else if (requestCode == 33) {
                if (session.getWalletId() > 0L && session.getAccountStatus() == 1 && !TextUtils.isEmpty(session.getIdNumber()) && !TextUtils.isEmpty(session.getFullName())) {
                    return;
                }
                checkAccountStatus();
            } else if (requestCode == 27) {
                // Same voucher entry flow as the code 27 branch in restartRefreshTimer. The stored
                // config is cleared after one use.
                Intent code = new Intent(ActivityHome.this, UIV3ActivityEnterCode.class);
                code.putExtra("NEED_GET_VOUCHER", true);
                code.putExtra("NEED_REQUEST_FOCUS", true);
                if (getVoucherConfig() != null)
                    code.putExtra("promotion", getVoucherConfig());
                startActivity(code);
                setVoucherConfig(null);
            } else if (requestCode == 28) {
                openPromotionTab();
            } else if (requestCode == 30) {
                if (session.isLoggedIn()) {
                    openServiceByCode(pendingServiceCode);
                }
            } else if (requestCode == 29) {
                Intent detailIntent;
                detailIntent = new Intent(ActivityHome.this, UIV3VNAHomeActivity.class);
                startActivity(detailIntent);
            } else if (requestCode == 31) {
                // Code 31 shows the notice on first use, otherwise it runs the inquiry directly.
                if (!paymentHelper.isShowAlertVietlott()) {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(ActivityHome.this);
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.vietlott_alert));
                    dialog.negativeButton.setText(app.text.StringUtils.a(""));
                    dialog.positiveButton.setText(app.text.StringUtils.a(""));
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new VietlottLoginClickListener()));
                    dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red); dialog.positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            paymentHelper.setShowAlertVietlott(true);
                            new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                        }
                    }));

                    dialog.show();
                } else
                    new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
            } else if (requestCode == 32) {
                if (session.getWalletId() > 0L && session.getAccountStatus() == 1 && !TextUtils.isEmpty(session.getIdNumber()) && !TextUtils.isEmpty(session.getFullName())) {
                    return;
                }
                checkAccountStatus();
            } else if (requestCode == 34) {
                Intent detailIntent;
                detailIntent = new Intent(ActivityHome.this, PVIActivity.class);
                startActivity(detailIntent);
            } else if (requestCode == 35) {
                Intent detailIntent;
                // Same identification-or-loan choice as the code 35 branch in restartRefreshTimer.
                detailIntent = session.getWalletId() <= 0L && !session.isEkycVerified() && session.getAccountType() != 1
                        ? new Intent(this, UIV3IdentifiAccount.class)
                        : new Intent(this, ActivityLoanOnlineSeabank.class);
                startActivity(detailIntent);
            } else if (requestCode == 36) {
                Intent detailIntent;
                detailIntent = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
                startActivity(detailIntent);
            } else if (requestCode == 37) {
                Intent detailIntent;
                detailIntent = new Intent(ActivityHome.this, UIV3VNShopHome.class);
                startActivity(detailIntent);
            } else if (requestCode == 38) {
                Intent detailIntent;
                // Same carrier check as the code 38 branch in restartRefreshTimer.
                if (!WalletUtils.detectCarrier(session.getPhoneNumber()).equalsIgnoreCase("")) {
                    MessageDialog dialog = new MessageDialog(this);
                    if (dialog.confirmButton != null) {
                        dialog.confirmButton.setText("");
                        dialog.confirmButton.setVisibility(View.VISIBLE);
                    }
                    if (dialog.messageText != null)
                        dialog.messageText.setText("");
                    dialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                    dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                        @Override
                        public void onAction() {
                            Intent detailIntent;
                            detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                            startActivity(detailIntent);
                        }
                    }));
                    dialog.show();
                } else {
                    detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                    startActivity(detailIntent);
                }
            } else if (requestCode == 39) {
                Intent detailIntent;
                detailIntent = new Intent(ActivityHome.this, UIV3AutoPaySettingActivity.class);
                startActivity(detailIntent);
            }
        }
    }

    public boolean isFromPromotions() {
        return isFromPromotions;
    }

    public boolean isFromQrPromotions() {
        return isFromQrPromotions;
    }

    /**
     * Switches to page 1 with animation and records it as previousTab, with no login check.
     */
    public void selectSecondTab() {
        viewPager.setCurrentItem(1, true);
        botonBar.setIconDisable(1);
        previousTab = 1;
    }

    /**
     * Same as selectSecondTab, but also sets isFromPromotions, which isFromPromotions() then
     * reports.
     */
    public void openPromotionTab() {
        isFromPromotions = true;
        viewPager.setCurrentItem(1, true);
        botonBar.setIconDisable(1);
        previousTab = 1;
    }

    @Override
    public void onBackPressed() {
        // Back always leaves this screen. The global retry counter is decremented, the result is
        // set to cancelled, and finishAffinity finishes this activity and those below it in the
        // task that share its affinity.
        AppConstants.retryCount--;
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * Resets the three promotion inputs to their field defaults. isFromQuang and
     * isFromTetPromotion are left unchanged.
     */
    public void clearPromotionFlags() {
        isFromPromotions = false;
        sharkStepCode = "";
        isFromQrPromotions = false;
    }

    /**
     * Sets dark status bar icons and a solid status bar colour. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * must be added for setStatusBarColor to take effect.
     */
    public void applyStatusBarStyle() {
        hideSystemUi(this);
        Window window = getWindow();
        getResources().getDrawable(R.drawable.color_gradient_new);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.neural_100));
    }

    /**
     * Switching tabs requires login. When logged out, nothing moves; login is requested with code
     * 30000, and its handlers later restore previousTab.
     */
    public void selectTab(int tab) {
        applyStatusBarStyle();
        if (SessionManager2.getInstance(ActivityHome.this).isLoggedIn()) {
            botonBar.setIconDisable(tab);
            viewPager.setCurrentItem(tab, true);
        } else {
            requestLogin(30000, true);
        }

    }

    /**
     * Only step code QUATANG, compared ignoring case, does anything: it targets tab 1 and selects
     * it, which itself requests login if needed. QR_QUATANG and every other code are ignored.
     */
    public final void handleQuatangFlow() {
        if (!sharkStepCode.equalsIgnoreCase("QR_QUATANG"))
            if (sharkStepCode.equalsIgnoreCase("QUATANG")) {
                targetTab = 1;
                selectTab(1);
            }
    }

    /**
     * Like onLogout, but it only marks the session as logged out instead of calling logout, and it
     * also cancels the token refresh.
     */
    public void resetHomeTab() {
        targetTab = 0;
        previousTab = 0;

        SessionManager2.getInstance(this).setLoggedIn(false);
        viewPager.setCurrentItem(0);
        botonBar.setIconDisable(0);
        Fragment fragment = fragments.get(0);
        if (fragment.isAdded())
            ((FragmentHomeUIV3) fragment).updateHomeView(false);

        cancelTokenRefresh();
    }

    public void clearRemindFlag() {
        isFromReminds = false;
    }

    /**
     * Opens a service from a prefixed code such as X_BILLPAYMENT_V2. The text after the first
     * underscore is the service code, which is mapped first to a destination number and then to a
     * screen. The HomeItem map used here is built from the configService JSON in the
     * SDK_VnptWallet preferences on first use. Any exception in the lookup or launch is caught and
     * ignored, so a failure opens nothing.
     */
    public void openServiceByCode(String serviceCode) {
        int destination;
        SharedPreferences prefs = getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        // Parsed on every call, even when homeItems is already built. Only its group list is used,
        // and only while building the map.
        configServiceResponse = new Gson().fromJson(prefs.getString("configService", null), ConfigServiceResponse.class);
        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
        // Built once; later calls reuse the map unless it is empty.
        if (homeItems == null || homeItems.size() <= 0) {
            homeItems = new HashMap<>();
            for (ServiceGroup serviceGroup : listServiceGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                        // TELEVISION entries hold a JSON list in their config. Each listed item
                        // becomes its own HomeItem under its own code, and the TELEVISION entry
                        // itself is not stored.
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("TELEVISION")) {
                            Type type = new ServiceListTypeToken().getType();
                            List<TvAllServiceItem> listData = new Gson().fromJson(serviceConfig.getConfig(), type);
                            for (int i = 0; i < listData.size(); i++) {
                                TvAllServiceItem tvServiceItem = listData.get(i);
                                HomeItem homeItem = new HomeItem(tvServiceItem.getImgUrl(), tvServiceItem.getServiceName(), tvServiceItem.getServiceCode());
                                homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                // For these items, priority comes from the listed item, not from
                                // the group entry.
                                homeItem.setSubGroupPriority(tvServiceItem.getPriority());
                                homeItems.put(tvServiceItem.getServiceCode(), homeItem);
                            }
                        } else {
                            HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            homeItem.setConfig(serviceConfig.getConfig());
                            homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                            homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                            homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                            // A later entry with the same code replaces an earlier one.
                            homeItems.put(serviceConfig.getServiceCode(), homeItem);
                        }
                    }
                }
            }

            // Empty-code entry added once the map is built.
            homeItems.put("", new HomeItem("", "", ""));
        }

        try {
            // split with limit 2 keeps later underscores, so X_BILLPAYMENT_V2 gives
            // BILLPAYMENT_V2, which maps to destination 3. A code without an underscore throws
            // here, and the call ends in the catch.
            String deeplink_temp = serviceCode.split("_", 2)[1];
            // Stored before dispatch so the code 30 login handlers can call this method again with
            // the same code.
            pendingServiceCode = serviceCode;
            // Null when the config has no item for this code. Cases that use it then throw and end
            // in the catch.
            HomeItem homeItem = homeItems.get(deeplink_temp);
            Intent detailIntent;
            TvServiceItem tvServiceItem;
            // First stage: service code text to destination number. Unknown codes get -1 and open
            // nothing.
            switch (deeplink_temp) {
                case "BILLPAYMENT":
                    destination = 2;
                    break;
                case "MYDATA":
                    destination = 11;
                    break;
                case "PRUDENTIAL":
                    destination = 7;
                    break;
                case "TICKETGO":
                    destination = 15;
                    break;
                case "VNEDU":
                    destination = 18;
                    break;
                case "DALLENOR":
                    destination = 19;
                    break;
                case "WATER":
                    destination = 9;
                    break;
                case "BILLPAYMENT_V2":
                    destination = 3;
                    break;
                case "TELEVISION":
                    destination = 4;
                    break;
                case "PLANE":
                    destination = 5;
                    break;
                case "VNTRIP":
                    destination = 12;
                    break;
                case "BUSTICKET":
                    destination = 6;
                    break;
                case "AUTOPAY":
                    destination = 14;
                    break;
                case "FECREDIT":
                    destination = 13;
                    break;
                case "TOPUP":
                    destination = 0;
                    break;
                case "BUYCARD":
                    destination = 1;
                    break;
                case "KPLUS":
                    destination = 20;
                    break;
                case "PVI":
                    destination = 16;
                    break;
                case "VTVCAB":
                    destination = 22;
                    break;
                case "MYTVNET":
                    destination = 21;
                    break;
                case "FILM":
                    destination = 8;
                    break;
                case "DEALTODAY":
                    destination = 10;
                    break;
                case "ELECTRIC":
                    destination = 17;
                    break;
                case "QR":
                    destination = 26;
                    break;
                case "VIMO":
                    destination = 23;
                    break;
                case "BILLING_PAYMENT":
                    destination = 24;
                    break;
                case "QR_LIXI":
                    destination = 25;
                    break;
                default:
                    destination = -1;
                    break;
            }


            // Second stage: destination number to screen. Destinations 11, 14, 16 and 25 need
            // login and request it with code 30.
            switch (destination) {
                case 0:
                    detailIntent = new Intent(ActivityHome.this, UIV3RechargeActivity.class);
                    startActivity(detailIntent);
                    break;
                case 1:
                    detailIntent = new Intent(ActivityHome.this, UIV3RechargeActivity.class);
                    detailIntent.putExtra("type", "BUYCARD");
                    startActivity(detailIntent);
                    break;
                case 2:
                    detailIntent = new Intent(ActivityHome.this, UIV3BillPaymentActivity.class);
                    startActivity(detailIntent);
                    break;
                case 3:
                    detailIntent = new Intent(ActivityHome.this, UIV3BillPaymentActivityNew.class);
                    startActivity(detailIntent);
                    break;
                case 4:
                    detailIntent = new Intent(ActivityHome.this, TvServiceActivity.class);
                    startActivity(detailIntent);
                    break;
                case 5:
                    detailIntent = new Intent(ActivityHome.this, BookingFlightMainActivity.class);
                    startActivity(detailIntent);
                    break;
                case 6:
                    detailIntent = new Intent(ActivityHome.this, BookingBusTicketActivity.class);
                    startActivity(detailIntent);
                    break;
                case 7:
                    detailIntent = new Intent(ActivityHome.this, PrudentialActivity.class);
                    startActivity(detailIntent);
                    break;
                case 8:
                    detailIntent = new Intent(ActivityHome.this, FilmActivity.class);
                    startActivity(detailIntent);
                    break;
                case 9:
                    detailIntent = new Intent(ActivityHome.this, UIV3WaterActivity.class);
                    startActivity(detailIntent);
                    break;
                case 10:
                    detailIntent = new Intent(ActivityHome.this, WebviewBankActivity.class);
                    detailIntent.putExtra("dealToday", "");
                    startActivity(detailIntent);
                    break;
                // Data service: logged-in users see the carrier-only notice when the carrier check
                // returns a non-empty value, and its button still opens the data screen.
                case 11:
                    if (session.isLoggedIn()) {
                        if (!WalletUtils.detectCarrier(session.getPhoneNumber()).equalsIgnoreCase("")) {
                            OneButtonDialog dialog = new OneButtonDialog(this);
                            dialog.setTitle("");
                            if (dialog.messageText != null)
                                dialog.messageText.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            dialog.confirmButton.setText(app.text.StringUtils.a(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent detailIntent;
                                    detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                                    startActivity(detailIntent);
                                }
                            }));
                            dialog.show();
                        } else {
                            detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                            startActivity(detailIntent);
                        }
                    } else
                        requestLogin(30, true);

                    break;
                case 12:
                    detailIntent = new Intent(ActivityHome.this, VnTripActivity.class);
                    startActivity(detailIntent);
                    break;
                case 13:
                    detailIntent = new Intent(ActivityHome.this, FinanceServiceActivity.class);
                    // Passes this code's HomeItem as serviceItem; it is null when the config lacks
                    // the code.
                    detailIntent.putExtra("serviceItem", homeItems.get(deeplink_temp));
                    startActivity(detailIntent);
                    break;
                case 14:
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(ActivityHome.this, UIV3AutoPayActivity.class);
                        startActivity(detailIntent);
                    } else
                        requestLogin(30, true);

                    break;
                case 15:
                    detailIntent = new Intent(ActivityHome.this, WebviewBankActivity.class);
                    detailIntent.putExtra("ticketGo", "");
                    startActivity(detailIntent);
                    break;
                case 16:
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(ActivityHome.this, PVIActivity.class);
                        startActivity(detailIntent);
                    } else requestLogin(30, true);

                    break;
                case 17:
                    detailIntent = new Intent(ActivityHome.this, UIV3EVNActivity.class);
                    startActivity(detailIntent);
                    break;
                case 18:
                    detailIntent = new Intent(ActivityHome.this, VnEduActivity.class);
                    startActivity(detailIntent);
                    break;
                case 19:
                    // Needs a non-empty config JSON holding the url for the web screen. An empty
                    // config opens nothing.
                    if (!TextUtils.isEmpty(homeItems.get(deeplink_temp).getConfig())) {
                        DallenorInstance dallenorInstance = new DallenorInstance();
                        dallenorInstance = new Gson().fromJson(homeItems.get(deeplink_temp).getConfig(), DallenorInstance.class);
                        detailIntent = new Intent(ActivityHome.this, DallenorActivity.class);
                        detailIntent.putExtra("URL", dallenorInstance.url);
                        startActivity(detailIntent);
                    }
                    break;
                case 20:
                    detailIntent = new Intent();
                    detailIntent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    // KPLUS reuses TvServiceDetailActivity with a fixed icon and the configured
                    // name. Destinations 21 and 22 differ only in the icon.
                    tvServiceItem = new TvServiceItem(R.drawable.kplus, homeItem.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case 21:
                    detailIntent = new Intent();
                    detailIntent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet, homeItem.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case 22:
                    detailIntent = new Intent();
                    detailIntent.setClass(ActivityHome.this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.vtcab, homeItem.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case 23:
                    detailIntent = new Intent(ActivityHome.this, BookingTrainTicketActivity.class);
                    startActivity(detailIntent);
                    break;
                case 24:
                    detailIntent = new Intent(ActivityHome.this, UIV3ActivityBillOrder.class);
                    startActivity(detailIntent);
                    break;
                case 25:
                    if (session.isLoggedIn()) {

                    } else requestLogin(30, true);

                    break;
                case 26:
                    // Without camera permission, this only requests it with request code 1 and
                    // opens nothing. Once permission is granted, a later call opens the scanner.
                    if (( ContextCompat.checkSelfPermission( ActivityHome.this, Manifest.permission.CAMERA ) ) != PackageManager.PERMISSION_GRANTED ) {
                        ActivityCompat.requestPermissions( ActivityHome.this, new String[]{ Manifest.permission.CAMERA }, 1 );
                    }else{
                        detailIntent = new Intent(ActivityHome.this, UIV3QRScanningHome.class );
                        startActivity(detailIntent);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Opens the screen for a deep-link code. WalletUtils.findHomeItem resolves the code to a
     * HomeItem, and the item's service code picks the screen; a null item or an unlisted code does
     * nothing. This table is separate from the one in openServiceByCode and differs for some
     * codes: PRUDENTIAL opens UIV3ShinhanActivity here but PrudentialActivity there, and
     * BILLPAYMENT opens UIV3ActivityMytv here but UIV3BillPaymentActivity there.
     */
    public void openServiceDeepLink(String deeplinkCode) {
        HomeItem homeService = WalletUtils.findHomeItem(this, deeplinkCode);
        if (homeService != null) {


            Intent detailIntent;
            TvServiceItem tvServiceItem;


            switch (homeService.getServiceCode()) {
                case "BILLPAYMENT":
                    detailIntent = new Intent(this, UIV3ActivityMytv.class);
                    startActivity(detailIntent);
                    break;
                case "CYLAZO":
                    detailIntent = new Intent(this, UIV3CylaZoActivity.class);
                    startActivity(detailIntent);
                    break;
                case "MYDATA":
                    // When logged out, login is requested with code 38, and the handlers for that
                    // code repeat this carrier check.
                    if (session.isLoggedIn()) {
                        if (!WalletUtils.detectCarrier(session.getPhoneNumber()).equalsIgnoreCase("")) {
                            MessageDialog dialog = new MessageDialog(this);
                            if (dialog.confirmButton != null) {
                                dialog.confirmButton.setText("");
                                dialog.confirmButton.setVisibility(View.VISIBLE);
                            }
                            if (dialog.messageText != null)
                                dialog.messageText.setText("");
                            dialog.setMessage("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            dialog.confirmButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new ActionCallback() {
                                @Override
                                public void onAction() {
                                    Intent detailIntent;
                                    detailIntent = new Intent(ActivityHome.this, UIV3MydataActivity.class);
                                    startActivity(detailIntent);
                                }
                            }));
                            dialog.show();
                        } else {
                            detailIntent = new Intent(this, UIV3MydataActivity.class);
                            startActivity(detailIntent);
                        }

                    } else
                        requestLogin(38, true);
                    break;
                case "VNEDU":
                    detailIntent = new Intent(this, VnEduActivity.class);
                    startActivity(detailIntent);
                    break;
                case "PVI":
                    // Logged-out users see a prompt first. Only its accept button requests login,
                    // with code 34, and the code 34 handlers open PVIActivity.
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(this, PVIActivity.class);
                        startActivity(detailIntent);
                    } else {
                        BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
                        baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) baseDialog;
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                        View.OnClickListener cancelCallback = new LoginRequiredClickListener();
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, cancelCallback));
                        View.OnClickListener actionCallback = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestLogin(34, false);
                            }
                        };
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, actionCallback));
                        dialog.show();
                    }
                    break;
                case "CYLAZO_VOUCHER":
                    detailIntent = new Intent(this, UIV3CylaZoVoucherActivity.class);
                    startActivity(detailIntent);
                    break;
                case "GREENHOUSE":
                    detailIntent = new Intent(this, UIV3GreenHouseActivity.class);
                    startActivity(detailIntent);
                    break;
                // These finance codes share one screen, which receives the whole HomeItem as the
                // serialized DATA extra.
                case "MCR":
                case "HCR":
                case "FEC":
                case "MA":
                case "MSBCR":
                case "OCBCR":
                    detailIntent = new Intent(this, UIV3FinanceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", homeService);
                    detailIntent.putExtras(bundle);
                    startActivity(detailIntent);
                    break;
                case "VBI":
                    // VBI opens only when its item carries a non-empty config.
                    if (!TextUtils.isEmpty(homeService.getConfig())) {
                        detailIntent = new Intent(this, UIV3VbiActivity.class);
                        startActivity(detailIntent);
                    }
                    break;
                case "DICHVUCONG":
                    detailIntent = new Intent();
                    detailIntent.setClass(this, ActivityDichVuCongQuocGia.class);
                    // Passes an item built with the KPLUS icon resource and the configured name.
                    tvServiceItem = new TvServiceItem(R.drawable.kplus, homeService.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case "MAFC":
                    detailIntent = new Intent(this, UIV3FinanceMafcActivity.class);
                    startActivity(detailIntent);
                    break;
                case "VETC":
                    detailIntent = new Intent(this, UIV3VetcActivity.class);
                    // VETC, VNTT and ELECTRIC also pass the whole HomeItem as DATA.
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", homeService);
                    detailIntent.putExtras(bundle);
                    startActivity(detailIntent);
                    break;
                case "BUSTICKET":
                    detailIntent = new Intent(this, BookingBusTicketActivity.class);
                    startActivity(detailIntent);
                    break;
                case "PLANE":
                    detailIntent = new Intent(this, BookingFlightMainActivity.class);
                    startActivity(detailIntent);
                    break;
                case "MYTVNET":
                    detailIntent = new Intent();
                    detailIntent.setClass(this, TvServiceDetailActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.icon_mytvnet, homeService.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case "FILM":
                    detailIntent = new Intent(this, FilmActivity.class);
                    startActivity(detailIntent);
                    break;
                case "VTVCAB":
                    detailIntent = new Intent();
                    detailIntent.setClass(this, UIV3VTVCabHomePage.class);
                    tvServiceItem = new TvServiceItem(R.drawable.vtcab, homeService.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case "KPLUS":
                    detailIntent = new Intent();
                    detailIntent.setClass(this, UIV3KPlusHomeActivity.class);
                    tvServiceItem = new TvServiceItem(R.drawable.kplus, homeService.getName());
                    detailIntent.putExtra("tvServiceItem", tvServiceItem);
                    startActivity(detailIntent);
                    break;
                case "TELEVISION":
                    detailIntent = new Intent(this, TvServiceActivity.class);
                    startActivity(detailIntent);
                    break;
                case "TICKETGO":
                    detailIntent = new Intent(this, WebviewBankActivity.class);
                    detailIntent.putExtra("ticketGo", "");
                    startActivity(detailIntent);
                    break;
                case "PRUDENTIAL":
                    detailIntent = new Intent(this, UIV3ShinhanActivity.class);
                    startActivity(detailIntent);
                    break;
                case "VNP_DATA":
                    detailIntent = new Intent(this, UIV3BuyJalriLorActivity.class);
                    startActivity(detailIntent);
                    break;
                case "VSMT":
                    detailIntent = new Intent(this, UIV3VsmtActivity.class);
                    startActivity(detailIntent);
                    break;
                case "HTVC":
                    detailIntent = new Intent(this, UIV3HTVCActivity.class);
                    startActivity(detailIntent);
                    break;
                case "WATER":
                    detailIntent = new Intent(this, UIV3WaterActivity.class);
                    startActivity(detailIntent);
                    break;
                case "TOPUP":
                    detailIntent = new Intent(this, UIV3RechargeActivity.class);
                    startActivity(detailIntent);
                    break;
                case "BILLPAYMENT_V2":
                    detailIntent = new Intent(this, UIV3BillPaymentActivityNew.class);
                    startActivity(detailIntent);
                    break;
                case "BUYCARD":
                    detailIntent = new Intent(this, UIV3RechargeActivity.class);
                    detailIntent.putExtra("type", "BUYCARD");
                    startActivity(detailIntent);
                    break;
                case "VNTT":
                    detailIntent = new Intent();
                    detailIntent.setClass(this, UIV3VnttActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", homeService);
                    detailIntent.putExtras(bundle);
                    startActivity(detailIntent);
                    break;
                case "STATIC_PHONE":
                    detailIntent = new Intent(this, UIV3ActivityStatic.class);
                    startActivity(detailIntent);
                    break;
                case "VNSHOP":
                    // When logged out, login is requested with code 37, which opens the shop home
                    // afterwards.
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(this, UIV3VNShopHome.class);
                        startActivity(detailIntent);
                    } else
                        requestLogin(37, true);
                    break;
                case "VNTRIP":
                    detailIntent = new Intent(this, VnTripActivity.class);
                    startActivity(detailIntent);
                    break;
                case "ELECTRIC":
                    detailIntent = new Intent(this, UIV3EVNActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", homeService);
                    detailIntent.putExtras(bundle);
                    startActivity(detailIntent);
                    break;
                case "POSTPAID_PHONE":
                    detailIntent = new Intent(this, UIV3ActivityPostpaid.class);
                    startActivity(detailIntent);
                    break;
                case "DALLENOR":
                    if (!TextUtils.isEmpty(homeService.getConfig())) {
                        DallenorInstance dallenorInstance = new DallenorInstance();
                        dallenorInstance = new Gson().fromJson(homeService.getConfig(), DallenorInstance.class);
                        detailIntent = new Intent(this, DallenorActivity.class);
                        detailIntent.putExtra("URL", dallenorInstance.url);
                        startActivity(detailIntent);
                    }
                    break;
                // Logged-in users get the same notice-then-inquiry flow as in onResume. Logged-out
                // users see a prompt whose accept button requests login with code 31.
                case "VIETLOTT":
                    if (session.isLoggedIn()) {
                        if (!paymentHelper.isShowAlertVietlott()) {
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(this);
                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage(getString(R.string.vietlott_alert));
                            dialog.negativeButton.setText(app.text.StringUtils.a(""));
                            dialog.positiveButton.setText(app.text.StringUtils.a(""));
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new VietlottConfirmClickListener()));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red); dialog.positiveButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    paymentHelper.setShowAlertVietlott(true);
                                    new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                                }
                            }));

                            dialog.show();
                        } else
                            new VietlottInquireTask("VIETLOTT", session.getPhoneNumber(), "111", "").execute();
                    } else {
                        BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
                        baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) baseDialog;
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                        View.OnClickListener cancelCallback = new BusLoginClickListener();
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, cancelCallback));
                        View.OnClickListener actionCallback = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestLogin(31, false);
                            }
                        };

                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, actionCallback));
                        dialog.show();
                    }
                    break;
                case "AUTOPAY":
                    if (session.isLoggedIn()) {
                        // When logged out, login is requested with code 36, which opens the same
                        // auto pay screen afterwards.
                        detailIntent = new Intent(this, UIV3AutoPayActivity.class);
                        startActivity(detailIntent);
                    } else
                        requestLogin(36, true);
                    break;
                case "FECREDIT":
                    detailIntent = new Intent(this, FECreaditHomeActivity.class);
                    detailIntent.putExtra("serviceItem", homeService);
                    startActivity(detailIntent);
                    break;
                case "LOAN_ONLINE":
                    // Opens the loan screen when a wallet exists, eKYC is done, or the account
                    // type is 1; otherwise identification comes first. The code 35 handlers apply
                    // the same test after login.
                    if (session.isLoggedIn()) {
                        if (session.getWalletId() > 0 || session.isEkycVerified() || session
                                .getAccountType() == 1) {
                            detailIntent = new Intent(this, ActivityLoanOnlineSeabank.class);
                            startActivity(detailIntent);
                        } else {
                            detailIntent = new Intent(this, UIV3IdentifiAccount.class);
                            startActivity(detailIntent);
                        }
                    } else {
                        BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(this);
                        baseDialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) baseDialog;
                        if (dialog.messageText != null)
                            dialog.messageText.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        dialog.negativeButton.setText(app.text.StringUtils.a(""));
                        dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                        View.OnClickListener cancelCallback = new LoanLoginClickListener();
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, cancelCallback));
                        View.OnClickListener actionCallback = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestLogin(35, false);
                            }
                        };
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, actionCallback));
                        dialog.show();
                    }
                    break;
                case "VE_VIETNAM_AIRLINES":
                    // When logged out, login is requested with code 29, which opens this airline
                    // screen afterwards.
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(this, UIV3VNAHomeActivity.class);
                        startActivity(detailIntent);
                    } else
                        requestLogin(29, true);
                    break;
                case "INTERNET_VNPT":
                    detailIntent = new Intent(this, UIV3ActivityInternetVNPT.class);
                    startActivity(detailIntent);
                    break;
                case "VIMO":
                    detailIntent = new Intent(this, BookingTrainTicketActivity.class);
                    startActivity(detailIntent);
                    break;
                case "BILLING_PAYMENT":
                    detailIntent = new Intent(this, UIV3ActivityBillOrder.class);
                    startActivity(detailIntent);
                    break;
                case "QR_LIXI":
                    if (session.isLoggedIn()) {

                    } else requestLogin(26, true);
                    break;
                case "VNP_HST":
                    detailIntent = new Intent(this, UIV3BuyVnpHstActivity.class);
                    startActivity(detailIntent);
                    break;
                case "AUTO_TOPUP":
                    // When logged out, login is requested with code 39, which opens the same
                    // settings screen afterwards.
                    if (session.isLoggedIn()) {
                        detailIntent = new Intent(this, UIV3AutoPaySettingActivity.class);
                        startActivity(detailIntent);
                    } else
                        requestLogin(39, true);
                    break;
                case  "DEALTODAY":
                    detailIntent = new Intent(this, WebviewBankActivity.class);
                    detailIntent.putExtra("dealToday", "");
                    startActivity(detailIntent);
                    break;
            }

        }

    }


    /** The bottom bar's tab callbacks: the tabs switch this activity's pages. */
    public static class HomeTabController implements UIV3HomeBottomBar.TabCallbacks {
        /**
         * Set once in the constructor and never replaced.
         */
        public final ActivityHome activity;

        public HomeTabController(ActivityHome activity) {
            this.activity = activity;
        }
    }
}

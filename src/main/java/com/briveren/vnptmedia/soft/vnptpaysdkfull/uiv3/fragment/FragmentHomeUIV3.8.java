package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.listener.TransferCallback;
import app.common.log.ErrorHandler;
import app.common.log.Logger;
import app.core.notify.store.AppPreferences;
import app.core.otp.api.Response2;
import app.core.otp.api.WalletUserCallback;
import app.json.JsonUtils;
import app.res2.StringIds;
import app.session.SessionManager2;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.FingerprintLoginDialog;
import app.ui.dialog4.OneButtonDialog;
import app.ui.fingerprint.FingerprintHelper;
import app.ui.loading.LoadingDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.WalletBankCustomService;

/** Home fragment with account panel, promo swiper, scrollable content. */
public class FragmentHomeUIV3 extends Fragment implements j.q.m_2 {

    public static final String TAG = FragmentHomeUIV3.class.getName();

    public Activity activity;
    public Context context;
    public SessionManager2 userSession;
    public String currentQuery = "";
    public String currentFilter = "ALL";

    public long lastClickTime = 0;
    public int currentTab = 0;
    public FloatingActionButton floatingButton;
    public UIV3TextView titleText;
    public UIV3TextView subtitleText;

    public Handler handler, handler2;
    public Runnable autoScrollTask;
    public boolean initialized = false;
    public boolean fromReminders = false;
    public boolean fromPromotions = false;

    public UIV3HomeAccountPanel accountPanel;
    public SwipePagerView swipePager;
    public CardView promoCard;
    public ImageView iconImage;

    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public List<ServiceConfig> filteredServices = new ArrayList<>();
    public String configJson = null;
    public ServiceListTask serviceTask;
    public BannerLoadTask balanceTask = null;
    public BankConnectTask voucherTask;
    public boolean fetchStarted = false;
    public ObservableScrollView scrollView;
    public LoadingDialog loadingDialog;
    public boolean mmCheckInProgress = false;
    public MsisdnLookupTask msisdnTask = null;
    public boolean hasCachedAvatar;
    public AppPreferences configStore;

    public final void launchCashOut(Intent cashOutIntent) {
        // Both the wallet status and the MM status must be 1 to pick a cash-out type here.
        // Otherwise the intent goes through startCashInOutTransfer with "CASHOUT".
        if (userSession.getStatus() == 1 && userSession.getStatusMM() == 1) {
            if (userSession.hasMM()) {
                // Accepting the dialog means WALLET and rejecting it means MOBILEMONEY. Every
                // branch starts the same intent with request code 10, so results arrive under one
                // code.
                JsonUtils.showCashOutTypeDialog(getContext(), new app.api.listener.TransferCallback() {
                    @Override public void onAccept() {
                        cashOutIntent.putExtra("CASH_OUT_TYPE", "WALLET");
                        startActivityForResult(cashOutIntent, 10);
                    }
                    @Override public void onReject() {
                        cashOutIntent.putExtra("CASH_OUT_TYPE", "MOBILEMONEY");
                        startActivityForResult(cashOutIntent, 10);
                    }
                }, "CASHOUT");
            } else {
                cashOutIntent.putExtra("CASH_OUT_TYPE", "WALLET");
                startActivityForResult(cashOutIntent, 10);
            }
        } else {
            startCashInOutTransfer(cashOutIntent, "CASHOUT");
        }
    }

    public void refreshAfterLogin(int callback) {
        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
            refreshPromoCard();
        }
    }

    public void promptAccountSetup() {
        NoOpClickListener15 emptyListener = new NoOpClickListener15();
        SessionManager2 session = SessionManager2.getInstance(getContext());
        // A profile is needed when there is no customer id (<= 0) and the profile is not verified.
        // Account type 1 is exempt from this.
        boolean needProfile = session.getCustomerId() <= 0
                && !session.isProfileVerified();
        if (needProfile && session.getAccountType() == 1) {
            needProfile = false;
        }
        boolean needWallet = session.getLinkedWalletCount() <= 0;
        
        // The first dialog argument is 1 for account type 0 and 0 for any other type. The second
        // is 0 when no wallet is linked and 1 otherwise. A missing wallet alone gives (2, 0). If
        // neither is missing, no dialog is shown.
        if (needProfile) {
            if (SessionManager2.getInstance(getContext()).getAccountType() == 0) {
                if (needWallet) {
                    JsonUtils.showAccountSetupDialog(getActivity(), 1, 0, emptyListener);
                } else {
                    JsonUtils.showAccountSetupDialog(getActivity(), 1, 1, emptyListener);
                }
            } else {
                if (needWallet) {
                    JsonUtils.showAccountSetupDialog(getActivity(), 0, 0, emptyListener);
                } else {
                    JsonUtils.showAccountSetupDialog(getActivity(), 0, 1, emptyListener);
                }
            }
        } else if (needWallet) {
            JsonUtils.showAccountSetupDialog(getActivity(), 2, 0, emptyListener);
        }
    }

    public void handleServiceAction(int serviceAction) {
        // The fingerprint dialog is used only when fingerprint login is enabled for the current
        // phone number and the hardware helper reports it available. Otherwise the plain login
        // options are shown.
        if (SessionManager2.getInstance(getContext()).isFingerprintEnabled(SessionManager2.getInstance(getContext()).getPhoneNumber())
                && FingerprintHelper.getInstance(getContext()).isAvailable(getContext())) {
            showLoginDialog(serviceAction);
        } else {
            showLoginOptionsDialog(serviceAction);
        }
    }

    public boolean isWalletLinked() {
        HomeItem item = WalletUtils.findHomeItem(requireContext(), "LINKING_WALLET");
        boolean linked = item != null && item.getStatus() == 1;
        Log.d(TAG, "checkMyVnptLoginState value: " + linked);
        return linked;
    }

    public final void loadHomeData() {
        floatingButton.setVisibility(View.GONE);

        if (userSession.getCustomerId() > 0) {
            userSession.setCustomerStatus(1);
        }
        // This condition matches the one in promptAccountSetup: no linked wallet, or a missing
        // unverified profile on an account type other than 1.
        if (userSession.getLinkedWalletCount() <= 0
                || (userSession.getCustomerId() <= 0
                        && !userSession.isProfileVerified() && userSession.getAccountType() != 1)) {
            // fetchStarted is never cleared in this class, so at most one setup fetch runs per
            // fragment instance.
            if (!fetchStarted) {
                fetchStarted = true;
                // The profile check takes precedence. Wallet banks are loaded only once the
                // profile part is satisfied.
                if (userSession.getCustomerId() <= 0
                        && !userSession.isProfileVerified() && userSession.getAccountType() != 1) {
                    new CardInfoTask(userSession.getSessionToken(), userSession.getAccountKey(),
                            userSession.getPhoneNumber()).execute(new String[0]);
                } else if (userSession.getLinkedWalletCount() <= 0) {
                    new LoadWalletBanksTask().execute(new String[0]);
                }
            }
        } else {
            // The empty list is assigned before the load starts, so later calls see a non-null
            // list and do not start a second load. While it stays empty, no banners are shown.
            if (AppConstants.banners == null) {
                AppConstants.banners = new ArrayList<>();
                new BannerLoadTask2(currentFilter).execute(new Void[0]);
            } else if (!AppConstants.banners.isEmpty()) {
                accountPanel.getUiv3HomeLoggIned().showPromotionBanners();
                // mmCheckInProgress is reset only on the failure paths of ConfigLoadTask. After a
                // successful check it stays true, so the check is not repeated.
                if (!mmCheckInProgress && !userSession.hasMM()
                        && !AppConstants.isCardLinked) {
                    mmCheckInProgress = true;
                    new ConfigLoadTask(userSession.getPhoneNumber()).execute(new String[0]);
                }
            }
        }
    }

    public void showLoginDialog(int serviceAction) {
        FingerprintLoginDialog fingerprintDialog = new FingerprintLoginDialog();
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setServiceAction(serviceAction);
        fingerprintDialog.setLoginResultListener(new FingerprintLoginDialog.LoginResultListener() {
            @Override
            public void onLoginSucceeded(boolean fallbackNeeded, int action) {
                refreshAfterLogin(action);
            }

            @Override
            public void onPasswordRequested(int callback) {
                showLoginOptionsDialog(callback);
            }

            @Override
            public void onFallbackRequested() {
                BaseDialog<OneButtonDialog> fallbackDialog = new app.ui.dialog4.OneButtonDialog(getContext());
                fallbackDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                fallbackDialog.setMessage(getString(StringIds.str_network));
                ((OneButtonDialog) fallbackDialog).setButtonText(getString(StringIds.dialog_ok_button));
                NoOpClickListener21 confirmClickListener = new NoOpClickListener21();
                ((OneButtonDialog) fallbackDialog).confirmButton.setOnClickListener(
                        new app.ui.dialog4.OneButtonDialog.DialogButtonListener((OneButtonDialog) fallbackDialog, confirmClickListener));
                ((OneButtonDialog) fallbackDialog).showDialog();
            }

            @Override
            public void onLoginFailed(Response2 r) {
                BaseDialog<OneButtonDialog> errorDialog =
                        new app.ui.dialog4.OneButtonDialog(getContext());
                errorDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                errorDialog.setMessage(r.errorDescription);
                ((OneButtonDialog) errorDialog).setButtonText(getString(StringIds.dialog_ok_button));
                NoOpClickListener20 clickListener = new NoOpClickListener20();
                ((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(
                        new app.ui.dialog4.OneButtonDialog.DialogButtonListener((OneButtonDialog) errorDialog, clickListener));
                ((OneButtonDialog) errorDialog).showDialog();
            }
        });
        // If showing the dialog throws, the exception is dropped and no login dialog appears.
        try {
            fingerprintDialog.show(getActivity().getSupportFragmentManager(),
                    "login");
        } catch (Exception e) {
        }
    }

    /**
     * The host activity must be ActivityHome, because the cast here is unchecked. The promotion
     * state is cleared before the intent is built.
     */
    public final Intent buildPromotionConnectIntent() {
        fromPromotions = false;
        currentQuery = "";
        ((ActivityHome) getActivity()).clearPromotionFlags();
        Intent intent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * This always returns null. Callers must not pass the result to startActivity.
     */
    public final Intent goHomeTab() {
        fromPromotions = false;
        currentQuery = "";
        if (getActivity() != null && getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).selectSecondTab();
        }
        return null;
    }

    public final Intent buildCashInIntent() {
        fromPromotions = false;
        currentQuery = "";
        ((ActivityHome) getActivity()).clearPromotionFlags();
        Intent intent = new Intent(getActivity(), ActivityCashIn.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Returns an empty list when voucherConfigs is null. A voucher qualifies when its type string
     * contains the delimited token "|100|" and its promotion type is CODE or REFERENCE, in any
     * case.
     */
    public final ArrayList<VoucherConfigDetail> getPromotionCodeVouchers() {
        ArrayList<VoucherConfigDetail> codeVouchers = new ArrayList<>();
        if (AppConstants.voucherConfigs != null) {
            for (VoucherConfigDetail v : AppConstants.voucherConfigs) {
                if (!TextUtils.isEmpty(v.getVoucherType()) && v.getVoucherType().contains("|100|") && v.getPromotionType() != null && (v.getPromotionType().equalsIgnoreCase("CODE") || v.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                    codeVouchers.add(v);
                }
            }
        }
        return codeVouchers;
    }

    public void onDataRefreshed() {
    }

    public final void onSwipePrevious() {
    }

    public final void onSwipeNext() {
    }

    public void refreshPromoCard() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        // Removing before posting keeps at most one pending autoScrollTask. The delay is 30000 ms,
        // which is 30 s.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 30000);
        updateHomeView(false);
        // updateHomeView has already run by the time a null promoCard causes an early return.
        if (userSession.isPromoCardHidden()) {
            if (promoCard == null) return;
            promoCard.setVisibility(View.GONE);
        } else {
            if (promoCard == null) return;
            // The card is visible only when it is not hidden by the user and the LINKING_WALLET
            // home item has status 1.
            if (isWalletLinked()) {
                promoCard.setVisibility(View.VISIBLE);
            } else {
                promoCard.setVisibility(View.GONE);
            }
        }
    }

    public final void requestTaxiService() {
        UrlRequest taxiReq = new UrlRequest();
        taxiReq.setServiceCode("52");
        taxiReq.setServiceProviderCode("VNTAXI");
        taxiReq.setPhoneNumber(userSession.getPhoneNumber());
        taxiReq.setEmail(userSession.getEmail());
        new UriRedirectTask(taxiReq).execute(new String[0]);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refresh timer stops on pause, while the pager's auto-scroll stops only on stop.
        cancelRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        swipePager.stopAutoScroll();
    }

    public void refreshWalletUser() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        // The loading dialog is created lazily and shared with loadWalletBalance and
        // ConfigLoadTask. Each callback dismisses it, so a dismiss can run more than once per
        // request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }
        JsonUtils.loadWalletUser(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
            @Override
            public void onError(String errorCode) {
                loadingDialog.dismissLoading();
                ErrorHandler.handleError(getActivity(), errorCode);
            }

            @Override
            public void onSuccess(WalletUserResponse wallet) {
                loadingDialog.dismissLoading();
                accountPanel.getUiv3HomeLoggIned().refreshWalletInfo();
            }

            @Override
            public void onDone() {
                loadingDialog.dismissLoading();
            }
        });
    }

    public void refreshWalletSilently() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        JsonUtils.loadWalletUser(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
            @Override
            public void onError(String errorCode) {
                ErrorHandler.handleError(getActivity(), errorCode);
            }

            @Override
            public void onSuccess(WalletUserResponse wallet) {
                // The panel refresh is wrapped so that a failure while updating views is logged
                // instead of propagating out of the callback.
                try {
                    accountPanel.refreshPanel();
                    accountPanel.getUiv3HomeLoggIned().refreshWalletInfo();
                } catch (Exception e) {
                    AppHelper.logException(e, AppHelper.newBuilderFromString("exception = "),
                            FragmentHomeUIV3.TAG, Logger.LogCategory.UI);
                }
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Clears the pending flag and unhides the card, then refreshes the view and stops the refresh
     * timer.
     */
    public void resetPromoState() {
        SessionManager2 session = SessionManager2.getInstance(requireContext());
        session.setPromoPending(false);
        if (session.isPromoCardHidden()) {
            session.setPromoCardHidden(Boolean.FALSE);
            if (promoCard != null) promoCard.setVisibility(View.VISIBLE);
        }
        updateHomeView(false);
        cancelRefreshTimer();
    }

    public void cancelRefreshTimer() {
        // Any exception is swallowed, for example when handler has not been assigned yet.
        try {
            handler.removeCallbacks(autoScrollTask);
        } catch (Exception e) {
        }
    }

    public void reloadPromotions() {
        // The second argument is false for this path.
        requireLogin(1, false);
    }

    public void loadWalletBalance() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }
        JsonUtils.loadWalletUser(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
            @Override
            public void onError(String errorCode) {
                loadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WalletUserResponse wallet) {
                loadingDialog.dismissLoading();
                updateHomeView(false);
            }

            @Override
            public void onDone() {
                loadingDialog.dismissLoading();
            }
        });
    }

    public class BankConnectTask extends AsyncTask<String, Void, Object> {
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        public Object doInBackground(String... params) {
            // The arguments 0L, "" and -99 are passed through as given.
            ListWalletBankCustom bankList = new WalletBankCustomService().listBankAccountsFull(
                    SessionManager2.getInstance(getActivity()).getSessionToken(), 0L, "", -99);
            // A null response or error code 112, 111 or 900 yields null. onPostExecute then falls
            // through to ActivityChoseBankToConnect.
            if (bankList == null || bankList.getErrorCode().equalsIgnoreCase("112") || bankList.getErrorCode().equalsIgnoreCase("111") || bankList.getErrorCode().equalsIgnoreCase("900")) {
                return null;
            }
            return bankList.getListWalletBankAccount();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Object result) {
            List<WalletBankCustom> bankList = (List<WalletBankCustom>) result;
            loadingDialog.dismissLoading();
            Intent bankIntent;
            if (bankList != null && bankList.size() > 0) {
                List<WalletBankCustom> atmList = new ArrayList<>();
                List<WalletBankCustom> napasList = new ArrayList<>();
                for (WalletBankCustom bank : bankList) {
                    // Status 3 goes to the ATM list and status 6 goes to the NAPAS list. Any other
                    // status is ignored. If no account has status 3 or 6, the user is sent to
                    // choose a bank to connect.
                    if (bank.getStatus() == 3) {
                        atmList.add(bank);
                    } else if (bank.getStatus() == 6) {
                        napasList.add(bank);
                    }
                }
                if (atmList.size() > 0 || napasList.size() > 0) {
                    bankIntent = new Intent(getActivity(), ActivityChoseConnectedBank.class);
                    bankIntent.putExtra("action", "CONNECTBANK");
                    bankIntent.putExtra("processingPayment", true);
                    bankIntent.putExtra("isCashIn", false);
                    if (atmList.size() > 0) {
                        // Only the first ATM account is passed, while all NAPAS accounts are
                        // wrapped in one ListWalletBankCustom.
                        bankIntent.putExtra("listBankAccount", (Serializable) atmList.get(0));
                    }
                    if (napasList.size() > 0) {
                        ListWalletBankCustom napasBankList = new ListWalletBankCustom();
                        napasBankList.setListWalletBankAccount(napasList);
                        bankIntent.putExtra("listBankAccountNapas", napasBankList);
                    }
                    bankIntent.putExtra("isFromListBank", false);
                } else {
                    bankIntent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
                }
            } else {
                bankIntent = new Intent(getActivity(), ActivityChoseBankToConnect.class);
            }
            startActivity(bankIntent);
        }

        @Override
        public void onCancelled() {
            // The fragment keeps this task in voucherTask, so cancelling releases that reference.
            voucherTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
    }

    public class MsisdnLookupTask extends AsyncTask<String, Integer, Object> {
        @Override
        public Object doInBackground(String... params) {
            String rawMsisdn = "";
            try {
                rawMsisdn = WalletUtils.fetchUrl(AppConstants.webBaseUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.logConcatStrings("day====", rawMsisdn, "------OUT MSISDN");
            // The result is trimmed, and null is passed on unchanged.
            return rawMsisdn != null ? rawMsisdn.trim() : rawMsisdn;
        }

        @Override
        public void onPostExecute(Object result) {
            String msisdn = (String) result;
            msisdnTask = null;
            // Empty or the literal "null" (case-insensitive) clears the stored 3G number.
            if (msisdn != null && !"".equalsIgnoreCase(msisdn)
                    && !"null".equalsIgnoreCase(msisdn)) {
                // Only numbers with the "84" prefix are stored, with the prefix replaced by "0".
                // For example, "84912345678" becomes "0912345678". Other non-empty values leave
                // the stored number unchanged.
                if (msisdn.trim().startsWith("84")) {
                    userSession.setPhoneFrom3g(AppHelper.newBuilderFromString("0")
                            .append(msisdn.trim().substring(2)).toString());
                }
            } else {
                userSession.storage.putString("phone_number_from_3g", "");
            }
        }
    }

    public class ConfigLoadTask extends AsyncTask<String, Void, Object> {
        public String msisdn;

        public ConfigLoadTask(String msisdn) {
            this.msisdn = msisdn;
        }

        @Override
        public Object doInBackground(String... params) {
            return "result";
        }

        @Override
        public void onPostExecute(Object result) {
            // This uses the fragment's shared loadingDialog, since the task has none of its own.
            String resultJson = (String) result;

            loadingDialog.dismissLoading();
            // isPromotionActive becomes true on every non-empty result, whatever the parse
            // outcome.
            if (!TextUtils.isEmpty(resultJson)) {
                AppConstants.isPromotionActive = true;
                try {
                    Object parsed = new p.o.d.k_2().a(resultJson, (Type) CheckMMCCBSResponse.class);
                    CheckMMCCBSResponse response =
                            (CheckMMCCBSResponse) JsonUtils.wrap(CheckMMCCBSResponse.class).cast(parsed);
                    // Error codes "00" and "257" both count as success, provided data is present.
                    if (response.getErrorCode() != null
                            && (response.getErrorCode().equalsIgnoreCase("00") || response.getErrorCode().equalsIgnoreCase("257")) && response.getData() != null) {
                        AppConstants.isPromotionActive = true;
                        AppConstants.isCardLinked = true;
                        AppConstants.mmCcbsResponse = response;
                        if (response.getData().getIsRegistered() == 1) {
                            try {
                                // lastUpdate is read as "dd-MM-yyyy HH:mm:ss" in the device's
                                // default time zone and stored as epoch milliseconds. A parse
                                // failure leaves pendingRequestId as it was.
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "dd-MM-yyyy HH:mm:ss");
                                Date date = sdf.parse(response.getData().getLastUpdate());
                                AppConstants.pendingRequestId = date.getTime();
                            } catch (Exception e) {
                            }
                        }
                        accountPanel.showLoggedIn(response);
                    } else {
                        AppConstants.isPromotionActive = true;
                        mmCheckInProgress = false;
                    }
                } catch (Exception e) {
                    mmCheckInProgress = false;
                }
            }
        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPreExecute() {
            // The dialog is shown only if it is not already up, so stacked callers share one
            // spinner.
            if (!loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
        }
    }
}

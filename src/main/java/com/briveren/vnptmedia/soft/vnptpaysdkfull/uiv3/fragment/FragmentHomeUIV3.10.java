package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import app.context.WalletApplication;
import app.core.notify.store.AppPreferences;
import app.network.JsonUtils;
import app.payment.form.ConfigServiceResponseType;
import app.payment.form.ServiceConfigPriorityComparator;
import app.payment.form.TvAllServiceListType;
import app.session.SessionManager2;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.TransactionService;
import app.widget.LoadingDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import j.q.m_2;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import p.o.d.k_2;

/**
 * Home screen fragment. Its AsyncTasks chain into one another, and each clears its own task field
 * when it finishes.
 */
public class FragmentHomeUIV3 extends Fragment implements m_2 {
    public AppPreferences preferences;
    public SessionManager2 sessionManager;
    public Context context;
    public Activity activity;
    public UIV3HomeAccountPanel accountPanel;
    public LoadingDialog homeLoadingDialog;
    public List<ServiceConfig> homeServiceConfigs = new ArrayList();
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> bannerDetails = new ArrayList<>();
    public List<HomeService> homeServiceList = new ArrayList<>();
    public List<VoucherConfigDetail> voucherConfigDetails = new ArrayList<>();
    public ServiceListTask serviceListTask;
    public BannerLoadTask bannerLoadTask = null;
    public MsisdnLookupTask msisdnLookupTask = null;
    public Handler handler;
    public WalletTask walletTask;
    public boolean initialized = false;
    public boolean loadedOnce = false;
    public boolean hasAnimated = false;
    public List<ServiceConfig> menuServiceConfigs = new ArrayList();

    /**
     * Reads the wallet JSON and decides whether the cached service config must be reloaded before
     * the home lists are built.
     */
    public class WalletTask extends AsyncTask<String, Void, Result> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Result doInBackground(String... params) {
            String raw = JsonUtils.readWalletJson();
            try {
                return (Result) new k_2().a(raw, Result.class);
            } catch (Exception e2) {
                // The parse failure is only logged; returning null makes onPostExecute treat the
                // result as not "00".
                Log.e("-----LOI: ", e2.getMessage());
                return null;
            }
        }

        @Override
        public void onCancelled() {
            walletTask = null;
        }

        @Override
        public void onPostExecute(Result result) {
            boolean validVersion = false;
            // Clears the task reference first, so a finished task is never mistaken for a running
            // one.
            setWalletTask(FragmentHomeUIV3.this, null);
            // A reload is triggered when the server configVersion is newer than the stored one
            // (stored 5, server 7: 7 is saved and the reload is asked for "7"). It is also
            // triggered once while the versionConfigForNew flag is still unset.
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (preferences.getVersionConfig() < result.getConfigVersion()) {
                    preferences.setVersionConfig(result.getConfigVersion());
                    validVersion = true;
                } else if (!preferences.isVersionConfigForNew()) {
                    preferences.setVersionConfigForNew(true);
                    validVersion = true;
                }
            }
            // An empty cached config forces a load even when the version check says nothing
            // changed.
            if (validVersion || TextUtils.isEmpty(preferences.getConfigService())) {
                bannerLoadTask = new BannerLoadTask("" + preferences.getVersionConfig());
                bannerLoadTask.execute(new String[0]);
                // Returning here leaves the msisdn lookup to BannerLoadTask.onPostExecute, so each
                // path starts it once.
                return;
            }
            // Reached only when the cached config is reused; hasAnimated is set back to false by a
            // failed load.
            setHasAnimated(FragmentHomeUIV3.this, true);
            // getContext() is null while the fragment is detached, so the application context is
            // used instead.
            if (WalletUtils.getNetworkType(FragmentHomeUIV3.this.getContext() != null ? FragmentHomeUIV3.this.getContext() : WalletApplication.getAppContext()).equalsIgnoreCase("MOBILE")) {
                msisdnLookupTask = new MsisdnLookupTask();
                getMsisdnTask(FragmentHomeUIV3.this).execute(new String[0]);
            }
        }
    }

    /**
     * Despite its name, this task loads the service config for the version passed in. On success
     * it stores the JSON and rebuilds the home and menu service lists.
     */
    public class BannerLoadTask extends AsyncTask<String, Void, ConfigServiceResponseRaw> {
        public LoadingDialog loadingDialog;
        public String url;

        public BannerLoadTask(String url2) {
            try {
                // When not attached, the dialog falls back to the context field. Creation errors
                // are swallowed and leave loadingDialog null, which show and hide check for.
                this.loadingDialog = getActivity() != null ? new LoadingDialog(getActivity()) : new LoadingDialog(context);
            } catch (Exception ignored){

            }
            this.url = url2;
        }

        @Override
        public void onPreExecute() {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }
        }

        @Override
        public ConfigServiceResponseRaw doInBackground(String... params) {
            String json = JsonUtils.readJson(this.url);
            Log.e("getconfig_task", json);
            ConfigServiceResponse response = null;
            try {
                response = (ConfigServiceResponse) new k_2().a(json, ConfigServiceResponse.class);
            } catch (Exception e2) {
                Log.e("-----LOI: ", e2.getMessage());
            }
            ConfigServiceResponseRaw rawConfig = new ConfigServiceResponseRaw();
            // The raw JSON is kept next to the parsed object, so the exact text can be persisted
            // on success.
            rawConfig.result = json;
            rawConfig.response = response;
            return rawConfig;
        }

        @Override
        public void onCancelled() {
            bannerLoadTask = null;
            if (this.loadingDialog != null) {
                this.loadingDialog.hide();
            }
        }

        @Override
        public void onPostExecute(ConfigServiceResponseRaw raw) {
            bannerLoadTask = null;
            if (this.loadingDialog != null) {
                this.loadingDialog.hide();
            }
            ConfigServiceResponse config = raw.response;
            // A missing or non-"00" response leaves the previously built lists untouched. The
            // msisdn lookup below still runs.
            if (config == null || config.getErrorCode() == null || !config.getErrorCode().equalsIgnoreCase("00")) {
                setHasAnimated(FragmentHomeUIV3.this, false);
            } else if (config.getListServiceGroup() == null || config.getListServiceGroup().size() <= 0) {

            } else {
                try {
                    // The config is saved first and then parsed back from preferences, so the
                    // lists always reflect what was stored. A failed save is ignored.
                    preferences.setConfigService(raw.result);
                } catch (Exception ignored) {

                }
                try {
                    new ConfigServiceResponse();
                    ConfigServiceResponse config2 = new k_2()
                            .a(preferences.getConfigService(),
                                    ConfigServiceResponse.class);
                    Type c3 = new ConfigServiceResponseType().getType();
                    configServiceJson = new k_2().a(config2, c3);
                    serviceGroups = config2.getListServiceGroup();
                    bannerDetails = config2.getListBanner();
                    homeServiceList = config2.getListHomeService();
                    voucherConfigDetails = config2.getListVoucherConfigDetail();
                } catch (Exception ignored) {
                }

                // The lists are cleared before every rebuild so repeated loads do not duplicate
                // entries.
                menuServiceConfigs.clear();
                homeServiceConfigs.clear();
                homeServiceCount = 0;
                // Unless there are groups and home services, the lists stay empty and
                // updateHomeViews is not called.
                if (serviceGroups != null && serviceGroups.size() > 0 && getHomeServices(FragmentHomeUIV3.this) != null && getHomeServices(FragmentHomeUIV3.this).size() > 0) {
                    for (int i2 = 0; i2 < serviceGroups.size(); i2++) {
                        ServiceGroup service = (ServiceGroup) serviceGroups.get(i2);
                        for (int j2 = 0; j2 < service.getListService().size(); j2++) {
                            // homeServiceCount counts every service outside subgroup 1 with
                            // position 1 or 3, whatever its isHomeEnable. homeServiceConfigs only
                            // gets the enabled ones. Three such services with one disabled give a
                            // count of 3 and two list entries.
                            if (((ServiceConfig) service.getListService().get(j2)).getSubGroupId() != 1 && (((ServiceConfig) service.getListService().get(j2)).getPositionInSdk() == 1 || ((ServiceConfig) service.getListService().get(j2)).getPositionInSdk() == 3)) {
                                homeServiceCount++;
                            }
                            if (((ServiceConfig) service.getListService().get(j2)).getSubGroupId() != 1 && (((ServiceConfig) service.getListService().get(j2)).getPositionInSdk() == 1 || ((ServiceConfig) service.getListService().get(j2)).getPositionInSdk() == 3) && ((ServiceConfig) service.getListService().get(j2)).getIsHomeEnable() == 1) {
                                // The TELEVISION entry is expanded rather than added. Each item in
                                // its config string becomes its own ServiceConfig, with the
                                // parent's subgroup id and name and the item's own priority. A
                                // config with 4 items adds 4 entries.
                                if (((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                    Type typeOf = new TvAllServiceListType().getType();
                                    List<TvAllServiceItem> list = (List) new k_2().a(((ServiceConfig) service.getListService().get(j2)).getConfig(), typeOf);
                                    for (int i = 0; i < list.size(); i++) {
                                        TvAllServiceItem a2 = (TvAllServiceItem) list.get(i);
                                        ServiceConfig sc = new ServiceConfig();
                                        sc.setImgUrl(a2.getImgUrl());
                                        sc.setServiceName(a2.getServiceName());
                                        sc.setServiceCode(a2.getServiceCode());
                                        sc.setSubGroupId(((ServiceConfig) service.getListService().get(j2)).getSubGroupId());
                                        sc.setSubGroupName(((ServiceConfig) service.getListService().get(j2)).getSubGroupName());
                                        sc.setSubGroupPriority(a2.getPriority());
                                        homeServiceConfigs.add(sc);
                                    }
                                } else {
                                    homeServiceConfigs.add(service.getListService().get(j2));
                                }
                            }
                            m0.a.a.c.b("jdoe service: " + ((ServiceConfig) service.getListService().get(j2)).getServiceCode(), new Object[0]);
                            // Menu membership is decided by service code, case-insensitively. A
                            // service can end up in both the home list and the menu list.
                            if (((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("LINKING_BANK") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("TRANSACTION_HISTORY") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("HELP") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("DEPOSIT") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("WITHDRAW") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("ACCOUNT_DETAIL") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("TRANSFER_TO_WALLET") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("MY_QR") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("TRANSFER_VIA_QR") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("CHECKOUT_VIA_QR") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("INTRO_GUIDE") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("LOGOUT") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("PROFILE") || ((ServiceConfig) service.getListService().get(j2)).getServiceCode().equalsIgnoreCase("UNLINKING_WALLET")) {
                                menuServiceConfigs.add(service.getListService().get(j2));
                                // Sorting after each add keeps menuServiceConfigs in comparator
                                // order at every step.
                                Collections.sort(menuServiceConfigs, new ServiceConfigPriorityComparator());
                            }
                        }
                    }
                    updateHomeViews();
                }
            }

            // Runs after every completed load, whatever the outcome, but only on a mobile network.
            if (WalletUtils.getNetworkType(FragmentHomeUIV3.this.getContext() != null ? FragmentHomeUIV3.this.getContext() : WalletApplication.getAppContext()).equalsIgnoreCase("MOBILE")) {
                msisdnLookupTask = new MsisdnLookupTask();
                getMsisdnTask(FragmentHomeUIV3.this).execute(new String[0]);
            }
        }
    }

    /**
     * Fetches transaction fees into AppConstants.transactionFeesA.
     */
    public class ServiceListTask extends AsyncTask<String, Void, ListTransactionFee> {
        public final LoadingDialog loadingDialog = new LoadingDialog(context);

        private ServiceListTask() {
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public ListTransactionFee doInBackground(String... params) {
            return new TransactionService().getTransactionFees();
        }

        @Override
        public void onPostExecute(ListTransactionFee result) {
            serviceListTask = null;
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                // The shared list is replaced only when the response has data; otherwise the
                // previous list stays. An exception in the copy leaves it partly filled.
                AppConstants.transactionFeesA = new ArrayList<>();
                try {
                    for (int i2 = 0; i2 < result.getData().size(); i2++) {
                        TransactionFee tFee = (TransactionFee) result.getData().get(i2);
                        AppConstants.transactionFeesA.add(tFee);
                    }
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Fetches transaction limits into AppConstants.transactionFeesB.
     */
    public class TransactionLimitTask extends AsyncTask<String, Void, TransactionFeeLimitResponse> {
        public final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        private TransactionLimitTask() {
        }

        @Override
        public void onPreExecute() {
            this.loadingDialog.dialog.setCancelable(true);
        }

        @Override
        public TransactionFeeLimitResponse doInBackground(String... params) {
            return new TransactionService().getTransactionLimits();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse result) {
            setTransactionLimitTask(null);
            if (result != null && result.getData() != null && result.getData().getListTransactionLimit() != null && result.getData().getListTransactionLimit().size() > 0) {
                // Replaced only on a non-empty response, the same way as transactionFeesA.
                AppConstants.transactionFeesB = new ArrayList<>();
                try {
                    for (int i2 = 0; i2 < result.getData().getListTransactionLimit().size(); i2++) {
                        TransactionFee tFee = (TransactionFee) result.getData().getListTransactionLimit().get(i2);
                        AppConstants.transactionFeesB.add(tFee);
                    }
                } catch (Exception e2) {
                }
            }
        }
    }


    /**
     * Refreshes the KYC status, then picks the next step: load banks, load banners, load config,
     * or just hide the shared dialog.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final long walletId;
        public final String walletUser;
        public final String phoneNumber;

        public CardInfoTask(long walletId2, String walletUser2, String phoneNumber2) {
            super();
            this.walletId = walletId2;
            this.walletUser = walletUser2;
            this.phoneNumber = phoneNumber2;
        }

        @Override
        public void onPreExecute() {
            // The home dialog is shared across chained tasks, so it is shown only if it is not
            // already up.
            if (!homeLoadingDialog.isShowing()) {
                homeLoadingDialog.show();
            }
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService service = new PrepaidCardService();
            UploadFileRequest upload = new UploadFileRequest();
            AppHelper.setWalletUserIdFromBuilder(AppHelper.setWalletIdAndNewBuilder(upload, walletId), walletUser, "", upload);
            upload.setPhoneNumber(phoneNumber);
            try {
                return service.getVerifyUserInfo(upload);
            } catch (Exception e2) {
                return null;
            }
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00") && result.getData() != null) {
                // Only statuses 0, 1 and 2 are written; any other value leaves the stored status
                // unchanged.
                long kycStatus = result.getData().getStatus();
                if (kycStatus == 0) {
                    SessionManager2.getInstance(getContext()).setKycStatus(0);
                } else if (kycStatus == 1) {
                    SessionManager2.getInstance(getContext()).setKycStatus(1);
                } else if (kycStatus == 2) {
                    SessionManager2.getInstance(getContext()).setKycStatus(2);
                }
            }
            // With no linked bank, the dialog is left for the bank-loading task and is not hidden
            // here.
            if (sessionManager.getLinkedBankCount() <= 0) {
                new LoadWalletBanksTask().execute(new String[0]);
            } else {
                accountPanel.getUiv3HomeLoggIned().refreshView();
                // This branch covers no KYC time, nothing pending and a status other than 1. It
                // skips banners and may only start the config load.
                if (sessionManager.getKycTime() <= 0L && !sessionManager.isKycPending() && sessionManager.getKycStatus() != 1) {
                    // isConfigLoadStarted makes the config load start at most once per fragment
                    // instance. The return leaves the dialog open for that task.
                    if (!isConfigLoadStarted && !sessionManager.isConfigLoaded() && !AppConstants.isCardLinked) {
                        isConfigLoadStarted = true;
                        new ConfigLoadTask(sessionManager.getConfigKey()).execute(new String[0]);
                        return;
                    }
                } else {
                    List<GetBannerData> banners = AppConstants.banners;
                    // A null list means banners were never requested. It is set to an empty list
                    // before the load starts, so a later pass does not start another.
                    if (banners == null) {
                        AppConstants.banners = new ArrayList<>();
                        new BannerLoadTask2(FragmentHomeUIV3.this.getBannerCategory(FragmentHomeUIV3.this)).execute(new Void[0]);
                        return;
                    }
                    if (!banners.isEmpty()) {
                        accountPanel.getUiv3HomeLoggIned().showBanners();
                    }
                    if (!isConfigLoadStarted && !sessionManager.isConfigLoaded() && !AppConstants.isCardLinked) {
                        isConfigLoadStarted = true;
                        new ConfigLoadTask(sessionManager.getConfigKey()).execute(new String[0]);
                        return;
                    }
                }
                // Hidden only when no follow-up task was started above.
                homeLoadingDialog.hide();
            }
        }

        @Override
        public void onCancelled() {
            homeLoadingDialog.hide();
        }
    }

    /**
     * Filled from the re-read config in BannerLoadTask; stays null until a load succeeds.
     */
    public String configServiceJson = null;
    public int homeServiceCount = 0;

    public boolean viewCreated;
    /**
     * Set just before a ConfigLoadTask starts and never reset here.
     */
    public boolean isConfigLoadStarted = false;

    public UIV3TextView titleTextView;

    public UIV3TextView subTitleTextView;

    public ImageView iconImageView;
}

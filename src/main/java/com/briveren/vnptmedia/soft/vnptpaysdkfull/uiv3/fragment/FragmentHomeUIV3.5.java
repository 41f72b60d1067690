package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.UpdateStatusAfterLoginRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import j.q.m_2;
import p.base.AppContext;
import p.o.c.w.j_2;
import p.o.d.k_2;
import app.util.AppHelper;
import app.common.log.Logger;
import app.core.notify.store.AppPreferences;
import app.session.SessionManager2;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.endpoint.ApiEndpoint;
import app.util2.AesCipher;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.util2.NotificationUtils2;

/**
 * Home screen fragment. On resume and on each visibility change it resets shared selection state,
 * checks how long the stored token has left, and schedules the refresh task or a token refresh.
 */
public class FragmentHomeUIV3 extends Fragment implements m_2 {

    public static final String TAG = FragmentHomeUIV3.class.getName();
    public UIV3HomeAccountPanel accountPanel;
    public SwipePagerView swipePager;
    public int currentIndex = 0;
    public FloatingActionButton floatingButton;
    public ImageView avatarImage;
    public ImageView iconImage;
    public UIV3TextView titleText;
    public Runnable autoScrollTask;
    public Handler handler;
    public View rootView;
    public ImageView bannerImage2;
    public CardView promoCard;
    public WalletUserController apiClient;
    public SessionManager2 userSession;
    public long lastClickTime = 0;
    public boolean isDataReady;
    public HomeServiceTask serviceTask;
    public Activity activity;
    public boolean bannersLoaded;
    /**
     * Set once the banner task has started, so it is not started again.
     */
    public boolean hasAnimated = false;
    public boolean initialized = false;
    public boolean hasCachedAvatar;

    public boolean fromReminders = false;
    public AppPreferences configStore;
    public List<BannerDetail> banners = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public String configJson = null;
    public HomeLoadTask balanceTask = null;
    /**
     * Holds the seconds left until the token's exp, not a timestamp. A value of 0 or less counts
     * as expired.
     */
    public long lastRefreshTime = 0;
    /**
     * The fourth "|" field of the token subject. It is null until a token has been parsed.
     */
    public String tokenSubType;

    public Handler handler2;
    public boolean backgrounded;

    @Override
    public void onResume() {
        super.onResume();
        // Shared static selections from other screens are cleared every time the home screen
        // returns.
        initialized = false;
        AppConstants.selectedBusDate = "";
        AppConstants.recentSearches.clear();
        userSession = SessionManager2.getInstance(getActivity());
        AppConstants.selectedGift=null;
        swipePager.startAutoScroll();
        if(!userSession.isLanriTia()){
            AppConfig config = AppConfig.instance;
            config.resetState();
            // A user who is logged out but still has a stored phone gets the home view for a known
            // phone number. This check is skipped in link-SDK mode.
            if(userSession.isLoggedIn()==false && TextUtils.isEmpty(userSession.getPhone())==false) {
                updateHomeView(true);
            } else {
                updateHomeView(false);
            }
        }
            if (userSession.isLoggedIn() && userSession.getLinkedAccount() !=null && !userSession.getLinkedAccount().equalsIgnoreCase("")) {
                // Fee lists are fetched only when null or empty, so they load once and are then
                // reused from the shared static fields.
                if( AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0) {
                    HomeServiceTask serviceTask = new HomeServiceTask(null);
                    serviceTask.execute(new String[0]);
                }
                if( AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0) {
                    TransactionFeeTask feeTask = new TransactionFeeTask(null);
                    feeTask.execute(new String[0]);
                }
                //Update thongtin
                if (AppConstants.isInitialized) {
                    try {
                        UpdateStatusAfterLoginRequest request = new UpdateStatusAfterLoginRequest();
                        // Concatenating with "" turns the wallet id into text for the request.
                        request.setWalletId(SessionManager2.getInstance(getContext()).getWalletId()+"");
                        request.setWalletUserId(SessionManager2.getInstance(getContext()).getUserId());
                        request.setPhoneNumber(SessionManager2.getInstance(getContext()).getPhone());
                        j_2.a(request,getContext(), new LoanResponseListener());
                    } catch (Exception ignored) {

                    }
                }
            }
        // A negative badge count leaves the panel's current badge unchanged.
        if(NotificationUtils2.getInstance().badgeCount.get()==0) {
            accountPanel.setNotification(0);
        }else if(NotificationUtils2.getInstance().badgeCount.get() > 0){
            accountPanel.setNotification(NotificationUtils2.getInstance().badgeCount.get());
        }
        if (userSession.isLoggedIn() && !userSession.isLanriTia())
        {
                try {
                    if (userSession.isLoggedIn()) {
                        // Read the expiry and the subject type from the token's payload.
                        final String[] split = userSession.getLinkedAccount().split("\\.");
                        String base64EncodedBody = split[1];
                        String body = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                        TokenDecrypt tokenDecrypt = (TokenDecrypt) j_2.a(TokenDecrypt.class).cast(new k_2().a(body, (Type) TokenDecrypt.class));
                        tokenDecrypt.getIat();
                        long exp = tokenDecrypt.getExp();
                        long now = System.currentTimeMillis() / 1000L;
                        // Seconds until expiry, from Unix seconds on both sides. For example, exp
                        // 5000 and now 4950 give 50, which is under 60, so a refresh request is
                        // sent. exp 5120 gives 120, and only the task is rescheduled.
                        long secondsLeft = exp - now;
                        lastRefreshTime = secondsLeft;
                        String sub = tokenDecrypt.getSub();
                        String[] subSplit = sub.split("\\|");
                        // The fourth "|" field of the subject picks the branch below. The value
                        // "1" never checks the background flag.
                        tokenSubType = subSplit[3];
                    }
                } catch (Exception e) {
                }
                // Zero or negative means the token has already expired. This test runs before the
                // subject type is looked at, so an expired token of any type lands here.
                if (lastRefreshTime <= 0) {
                    AppConfig config = AppConfig.instance;
                    if (config.backgrounded) {
                        // Removing before posting keeps at most one pending autoScrollTask, so
                        // repeated resumes do not stack runs. The delay is 30 * 1000 = 30000 ms.
                        handler.removeCallbacks(autoScrollTask);
                        // The expired token was found after the app was in the background, so the
                        // session is marked logged out. Clearing the flag afterwards keeps this
                        // from running again on the next resume.
                        SessionManager2.getInstance(AppContext.get()).setLoggedIn(false);
                        reloadPromotions();
                        config.backgrounded = false;
                    } else {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, 30 * 1000L);
                        // apiClient has a single listener, so each assignment replaces the
                        // previous one. It must be set before getWalletInfo so the refresh reply
                        // reaches this handler.
                        apiClient.listener = new BaseController.ResponseListener() {
                        @Override
                        public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                            if (response != null) {
                                // Only error code "00" with a non-empty tokenRefresh is stored.
                                // Any other reply is ignored and the old token stays.
                                if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                    String newToken = response.tokenRefresh;
                                    // The token value is kept out of the log.
                                    Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                                    SessionManager2 userSession = FragmentHomeUIV3.this.userSession;
                                    // In this branch the refreshed token is saved as received, by
                                    // phone. The other branches first decrypt it with the stored
                                    // "random_key".
                                    userSession.saveTokenByPhone(newToken);
                                }
                            }
                        }

                        @Override
                        public void onFailure(final int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                            if (response != null) {
                                Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                            } else {
                                Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                            }
                        }
                    };
                    }
                } else {
                    if (tokenSubType != null && tokenSubType.equalsIgnoreCase("1")) {
                        if (lastRefreshTime >= 60L) {
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 30 * 1000L);
                        } else {
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 30 * 1000L);
                            apiClient.listener = new BaseController.ResponseListener() {
                            @Override
                            public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                                if (response != null) {
                                    if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                        java.lang.String encrypted = response.tokenRefresh;
                                        // requireContext throws if the fragment is no longer
                                        // attached when the reply arrives.
                                        String randomKey = j_2.c(FragmentHomeUIV3.this.requireContext()).f("random_key");
                                        String newToken = AesCipher.decrypt(encrypted, randomKey);
                                        FragmentHomeUIV3.this.userSession.saveToken(newToken);
                                        Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                                if (response != null) {
                                    Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                                } else {
                                    Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                                }
                            }
                        };
                            // The refresh request is only sent when fewer than 60 seconds remain.
                            // At 60 or more the task is simply rescheduled.
                            apiClient.getWalletInfo(AppHelper.appendServiceValue(userSession, new StringBuilder(), ""), ApiEndpoint.REFRESH_TOKEN);
                        }
                    } else {
                        AppConfig config = AppConfig.instance;
                        if (config.backgrounded) {
                            try {
                                handler.removeCallbacks(autoScrollTask);
                                SessionManager2.getInstance(AppContext.get()).setLoggedIn(false);
                                updateHomeView(true);
                                config.backgrounded = false;
                            } catch (Exception e) {

                            }
                        } else {
                            if (lastRefreshTime >= 60L) {
                                handler.removeCallbacks(autoScrollTask);
                                handler.postDelayed(autoScrollTask, 30 * 1000L);
                            } else {
                                handler.removeCallbacks(autoScrollTask);
                                handler.postDelayed(autoScrollTask, 30 * 1000L);
                                apiClient.listener = new BaseController.ResponseListener() {
                        @Override
                    public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                        if (response != null) {
                            if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                java.lang.String encrypted = response.tokenRefresh;
                                String randomKey = j_2.c(FragmentHomeUIV3.this.requireContext()).f("random_key");
                                String newToken = AesCipher.decrypt(encrypted, randomKey);
                                FragmentHomeUIV3.this.userSession.saveToken(newToken);
                                Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                            }
                        }
                    }

                    @Override
                    public void onFailure(final int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                        if (response != null) {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                        } else {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                        }
                    }
                };
                                apiClient.getWalletInfo(AppHelper.appendServiceValue(userSession, new StringBuilder(), ""), ApiEndpoint.REFRESH_TOKEN);
                            }
                        }
                    }
                }

        }
        // hasAnimated makes the banner task start at most once for the life of this instance, from
        // either onResume or setUserVisibleHint.
        if (isDataReady && bannersLoaded) {
            if (hasAnimated) {
            } else {
                hasAnimated = true;
                HomeBannerTask bannerTask = new HomeBannerTask();
                bannerTask.execute(new String[0]);
            }
        }
        if(promoCard != null) {
            // A logged-in user sees the promo card only outside link-SDK mode and with a linked
            // wallet. A logged-out user sees it whenever the wallet is linked.
            if(userSession.isLoggedIn()) {
                if (!userSession.isLanriTia()&& isWalletLinked()) {
                    promoCard.setVisibility(View.VISIBLE);
                } else {
                    promoCard.setVisibility(View.GONE);
                }
            } else {
                if(isWalletLinked()) {
                    promoCard.setVisibility(View.VISIBLE);
                } else {
                    promoCard.setVisibility(View.GONE);
                }
            }
        }
        boolean needToRefreshUserInfo =
                userSession.storage.getBoolean("need_refresh_user_info");
        m0.a.a.c.b("alex needToRefreshUserInfo: " + needToRefreshUserInfo, new Object[0]);
        if (needToRefreshUserInfo) {
            // The flag is cleared before the balance load so the request is consumed once. apply
            // writes asynchronously.
            userSession.storage.preferences.edit().putBoolean("need_refresh_user_info", false).apply();
            loadWalletBalance();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // bannersLoaded mirrors visibility. The banner task below needs both visibility and
        // isDataReady.
        bannersLoaded = isVisibleToUser;
        m0.a.a.c.b("alex1 isUserHint: "+bannersLoaded, new Object[0]);
        // This can be called before onResume, so the handler and session are created here if they
        // are still missing. Handler() binds to the looper of the calling thread.
        if(handler == null) {
            handler = new Handler();
        }
        if(userSession == null) {
            userSession = SessionManager2.getInstance(getContext());
        }
        // The same token check as in onResume, but without the isLanriTia test. It runs whenever
        // the visibility hint changes.
        if (userSession.isLoggedIn()) {
            try {
                if (userSession.isLoggedIn()) {
                    // Read the expiry and the subject type from the token's payload.
                    final String[] split = userSession.getLinkedAccount().split("\\.");
                    String base64EncodedBody = split[1];
                    String body = new String(Base64.decode(base64EncodedBody, Base64.DEFAULT), StandardCharsets.UTF_8);
                    TokenDecrypt tokenDecrypt = (TokenDecrypt) j_2.a(TokenDecrypt.class).cast(new k_2().a(body, (Type) TokenDecrypt.class));
                    tokenDecrypt.getIat();
                    long exp = tokenDecrypt.getExp();
                    long now = System.currentTimeMillis() / 1000L;
                    long secondsLeft = exp - now;
                    lastRefreshTime = secondsLeft;
                    String sub = tokenDecrypt.getSub();
                    String[] subSplit = sub.split("\\|");
                    tokenSubType = subSplit[3];
                }
            } catch (Exception e) {
            }
            if (lastRefreshTime <= 0) {
                AppConfig config = AppConfig.instance;
                if (config.backgrounded) {
                    handler.removeCallbacks(autoScrollTask);
                    SessionManager2.getInstance(AppContext.get()).setLoggedIn(false);
                    reloadPromotions();
                    config.backgrounded = false;
                } else {
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, 30 * 1000L);
                    apiClient.listener = new BaseController.ResponseListener() {
                    @Override
                    public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                        if (response != null) {
                            if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                java.lang.String encrypted = response.tokenRefresh;
                                String randomKey = j_2.c(FragmentHomeUIV3.this.requireContext()).f("random_key");
                                String newToken = AesCipher.decrypt(encrypted, randomKey);
                                FragmentHomeUIV3.this.userSession.saveToken(newToken);
                                Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                        if (response != null) {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                        } else {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                        }
                    }
                };
                }
            } else {
                if (tokenSubType != null && tokenSubType.equalsIgnoreCase("1")) {
                    if (lastRefreshTime >= 60L) {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, 30 * 1000L);
                    } else {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, 30 * 1000L);
                        apiClient.listener = new BaseController.ResponseListener() {
                        @Override
                        public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                            if (response != null) {
                                if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                    java.lang.String encrypted = response.tokenRefresh;
                                    String randomKey = j_2.c(FragmentHomeUIV3.this.requireContext()).f("random_key");
                                    String newToken = AesCipher.decrypt(encrypted, randomKey);
                                    FragmentHomeUIV3.this.userSession.saveToken(newToken);
                                    Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                            if (response != null) {
                                Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                            } else {
                                Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                            }
                        }
                    };
                        apiClient.getWalletInfo(AppHelper.appendServiceValue(userSession, new StringBuilder(), ""), ApiEndpoint.REFRESH_TOKEN);
                    }
                } else {
                    AppConfig config = AppConfig.instance;
                    if (config.backgrounded) {
                        try {
                            handler.removeCallbacks(autoScrollTask);
                            SessionManager2.getInstance(AppContext.get()).setLoggedIn(false);
                            // On this path the home view is updated with false, while the matching
                            // path in onResume passes true.
                            updateHomeView(false);
                            config.backgrounded = false;

                        } catch (Exception e) {

                        }
                    } else {
                        if (lastRefreshTime >= 60L) {
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 30 * 1000L);
                        } else {
                            handler.removeCallbacks(autoScrollTask);
                            handler.postDelayed(autoScrollTask, 30 * 1000L);
                            apiClient.listener = new BaseController.ResponseListener() {
                        @Override
                    public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                        if (response != null) {
                            if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                java.lang.String encrypted = response.tokenRefresh;
                                String randomKey = j_2.c(FragmentHomeUIV3.this.requireContext()).f("random_key");
                                String newToken = AesCipher.decrypt(encrypted, randomKey);
                                FragmentHomeUIV3.this.userSession.saveToken(newToken);
                                Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int requestCode, final BaseController.ErrorCode errorCode, final Response2 response) {
                        if (response != null) {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                        } else {
                            Logger.logMessage(TAG, Logger.LogCategory.UI, " response = null");
                        }
                    }
                };
                            apiClient.getWalletInfo(AppHelper.appendServiceValue(userSession, new StringBuilder(), ""), ApiEndpoint.REFRESH_TOKEN);
                        }
                    }
                }
            }
        }
        if(isDataReady && bannersLoaded) {
            if(hasAnimated) {
            } else {
                hasAnimated = true;
                HomeBannerTask bannerTask = new HomeBannerTask();
                bannerTask.execute(new String[0]);
            }
        }
    }

}

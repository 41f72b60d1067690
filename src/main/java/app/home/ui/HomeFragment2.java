/*
 * Drives the wallet home screen: a header showing login state, balance and avatar, a collapsing
 * app bar whose quick-action tabs are resized and moved from the scroll offset, and a list of
 * service groups, each a four-column grid of service tiles plus an optional swiping banner strip.
 * The groups come from a config JSON string kept in AppPreferences. onCreateView builds from the
 * cached copy, then VersionCheckTask compares config versions and, when the server's is newer or
 * nothing is cached, ConfigFetchTask downloads, stores and rebuilds. Taps on tiles and banners are
 * routed by code to other activities, and features that need a session first send the user to a
 * login screen with a request code, which onActivityResult hands to openScreenForCode to open the
 * intended screen. Each build also ends with one entry action taken from the fragment arguments or
 * from shared notification state in AppConstants.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponseRaw;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.PromotionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.ListBankWalletActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentHistoryListActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard.BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.common.CustomGridView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.customview.SquareRelativeLayout;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance.FinanceServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.HomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login.LoginActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata.MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank.PromotionActivityWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup.SignupInputSsnActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup.TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer.WalletTransferActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.SnappyAppBarLayoutBehavior;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

import app.common.log.Logger;
import app.context.WalletApplication;
import app.core.notify.store.AppPreferences;
import app.core.otp.api.WalletUserCallback;
import app.dialog.ConfirmDialog2;
import app.common.dialog.loading.LoadingDialog;
import app.dialog.MessageDialog;
import app.callback.ActionCallback;
import wallet.core.sdk.full.app.ui.home.banner.BannerAdapter.BannerClickListener;
import org.json.JSONObject;
import com.google.gson.Gson;
import p.o.c.w.JsonUtils;
import app.pay.storage.Customer2;
import app.pay.storage.CustomerDao;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transcode.ImageLoader;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.NotificationUtils2;
import app.util2.WalletUtils;
import app.wallet.api.TransactionService;

import vn.fenbeno.utils.HidingUtil;

/**
 * Home fragment that owns every view reference, cached config, and in-flight task used by the home
 * screen. Its fields are spread through the class body, and several of them (serviceGroups,
 * banners, the measured heights, the promotion flags) are written by one method and read by
 * another. The host activity is cast to HomeActivity throughout, so the fragment must be attached
 * to a HomeActivity. Views registered with this fragment as click listener report to onClick.
 */
@SuppressWarnings("deprecation")
public class HomeFragment2 extends Fragment implements View.OnClickListener {
    private static final String TAG = HomeFragment2.class.getName();
    private SessionManager2 sessionManager;
    private CircleImageView profileImage;
    /**
     * Balance as a string taken from SessionManager2, parsed with Long.parseLong before display,
     * so it must hold a whole number wherever it is formatted.
     */
    private String activeBalance = "";
    /**
     * Groups digits in threes with the default locale's grouping separator, so a balance of
     * 1234567 is shown as 1,234,567 followed by the currency sign.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###");
    private Typeface typeface;
    private AppBarLayout appBarLayout;
    private AHBottomNavigation bottomNavigation;
    private ImageView notificationIcon;
    private FrameLayout count_notification_container;
    private CustomTextView countNotification;
    /**
     * The four quick-action tab captions; onAppBarOffsetChanged shrinks their text from 13sp
     * toward 0 as the app bar collapses.
     */
    private CustomTextView tabTitle1, tabTitle2, tabTitle3, tabTitle4;
    private TextView tvActiveBalance;
    /**
     * Six spacer views around the quick-action tabs; their layout weight is set to the collapse
     * fraction, so they take no room when the bar is expanded and share space as it collapses.
     */
    private List<View> tabHolders;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout tab_back_ground;
    private LinearLayout tab_foreground;
    private LinearLayout ll_title;
    private LinearLayout tab_view;
    /**
     * Set from the FROM_PROMOTIONS argument and read at the end of buildServiceGroups;
     * buildCashInIntent, buildBankWalletIntent and buildPromotionIntent reset it to false so the
     * promotion step is acted on once.
     */
    private boolean isFromPromotions = false;
    /**
     * Every banner pager made by buildServiceGroups, kept so their auto-scroll can be started in
     * onResume, stopped in onStop, and stopped before a rebuild discards them.
     */
    private List<SwipePagerView> bannersViews;
    /**
     * Non-null while a bill history lookup is running; the task clears it when it finishes or is
     * cancelled, and onDestroy cancels it.
     */
    private BillHistoryTask billHistoryTask = null;
    private LinearLayout serviceButtonLayout;
    private LoadingDialog progressDialog;
    private LinearLayout ll_tab_toolbar;
    /**
     * Read only in the last branch of the entry-action dispatch in buildServiceGroups, where it
     * triggers fetchWalletBalance.
     */
    private boolean isNeedRefreshMoney;
    /**
     * Marks an entry from a payment reminder; the dispatch in buildServiceGroups consumes
     * AppConstants.notificationRemind and sets this back to false.
     */
    private boolean isFromReminds = false;

    /**
     * Builds the whole screen in order: bottom navigation, session values and arguments, an
     * optional session-timeout redirect, toolbar and header views, the quick-action tab lists, the
     * app bar behavior and offset listener, then the service grid from the cached config. It ends
     * by starting the version check that may refresh the config. Field order matters: bannersViews
     * and configStore must exist before buildServiceGroups runs, and the tab views must be found
     * before any offset event reaches onAppBarOffsetChanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutRes.home_fragment, container, false);

        // Kept in a field because buildServiceGroups uses it for every group title it creates.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

        sessionManager = SessionManager2.getInstance(getActivity());

        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        int sdkInt = Build.VERSION.SDK_INT;

        //Bottom Nav
        bottomNavigation = rootView.findViewById(ViewIds.bottom_navigation);

        // Five bottom tabs added in this order, so the home tab is index 0, which
        // setCurrentItem(0) selects; BottomTabSelectListener receives positions in this same
        // order.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Trang chủ", DrawableResources.icon_home, ColorResources.blue);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Ưu đãi", DrawableResources.icon_promotion, ColorResources.blue_btn_bg_pressed_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("Hỗ trợ", DrawableResources.ho_tro, ColorResources.blue_gray);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("Lịch sử", DrawableResources.icon_history, ColorResources.blue_gray);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem("Cá nhân", DrawableResources.icon_account, ColorResources.blue_gray);

        homeTabItems.add(item1);
        homeTabItems.add(item2);
        homeTabItems.add(item3);
        homeTabItems.add(item4);
        homeTabItems.add(item5);

        bottomNavigation.setTitleTypeface(myTypeface);
        bottomNavigation.addItems(homeTabItems);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setAccentColor(getResources().getColor(ColorResources.colorBlue));
        bottomNavigation.setInactiveColor(getResources().getColor(ColorResources.colorGray));

        //Set Listeners
        bottomNavigation.setOnTabSelectedListener(new BottomTabSelectListener(this));

        // Balance and phone number are read from the session after refresh(), and the phone number
        // becomes userId, which MYDATA and fetchWalletBalance read again later.
        sessionManager.refresh();
        activeBalance = sessionManager.getBalance();
        userId = sessionManager.getPhoneNumber();
        bannersViews = new ArrayList<SwipePagerView>();
        configStore = new AppPreferences(HomeFragment2.this.getContext());

        // Any failure while reading arguments is swallowed and leaves the defaults: not from
        // promotions, no balance refresh, not from reminds. STEP_CODE is read only for promotion
        // entries.
        try {
            if (getArguments() != null) {
                isFromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                if (isFromPromotions) {
                    stepCode = getArguments().getString("STEP_CODE");
                }
                isNeedRefreshMoney = getArguments().getBoolean("NEED_REFRESH_MONEY", false);
                isFromReminds = getArguments().getBoolean("FROM_REMINDS", false);
            }
        } catch (Exception e) {
        }

        // A session-timeout entry sends the user straight to a login screen: LoginActivity when no
        // phone number is stored, otherwise WelcomeActivity flagged as a login. Both use request
        // code 2; a RESULT_OK for code 2 marks the session logged in and then finishes the host
        // activity, while any other result for code 2 is ignored.
        boolean isSessionTimeout = getArguments().getBoolean("sessionTimeOut", false);
        if (isSessionTimeout) {

            if (sessionManager.getPhoneNumber() == null || sessionManager.getPhoneNumber().equals("")) {
                Intent loginScreenIntent = new Intent(HomeFragment2.this.getActivity(), LoginActivity.class);
                loginScreenIntent.putExtra("sessionTimeOut", isSessionTimeout);
                startActivityForResult(loginScreenIntent, 2);
            } else {
                Intent userInfoIntent = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                userInfoIntent.putExtra("isLogin", true);
                if (isSessionTimeout) {
                    userInfoIntent.putExtra("sessionTimeOut", isSessionTimeout);
                    startActivityForResult(userInfoIntent, 2);
                } else
                    startActivity(userInfoIntent);
                // Passing 0 for both animations suppresses the activity transition, so the login
                // screen appears without a slide.
                HomeFragment2.this.getActivity().overridePendingTransition(0, 0);
            }
        }

        //Set up home toolbar, init all view
        ((HomeActivity) getActivity()).setSupportActionBar((Toolbar) rootView.findViewById(ViewIds.toolbar));
        if (((HomeActivity) getActivity()).getSupportActionBar() != null) {
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ll_tab_toolbar = (LinearLayout) rootView.findViewById(ViewIds.ll_tab_toolbar);
        // The compact tab row stays hidden until the app bar is fully collapsed;
        // onAppBarOffsetChanged shows it only when the collapse fraction is exactly 1.
        ll_tab_toolbar.setVisibility(View.GONE);
        rootView.findViewById(ViewIds.tab_cashin_toolbar).setOnClickListener(this);
        rootView.findViewById(ViewIds.tab_cashout_toolbar).setOnClickListener(this);
        rootView.findViewById(ViewIds.tab_transfer_toolbar).setOnClickListener(this);
        rootView.findViewById(ViewIds.tab_qr_toolbar).setOnClickListener(this);

        final ImageView logo = (ImageView) rootView.findViewById(ViewIds.ivLogoHome);
        LinearLayout ll_login = (LinearLayout) rootView.findViewById(ViewIds.lnLogin);

        loggedLayout = (LinearLayout) rootView.findViewById(ViewIds.lnLogged);
        notLoginLayout = (LinearLayout) rootView.findViewById(ViewIds.lnNotLogin);
        tvActiveBalance = (TextView) rootView.findViewById(ViewIds.tvActiveBalance);
        profileImage = (CircleImageView) rootView.findViewById(ViewIds.profile_image);
        serviceButtonLayout = (LinearLayout) rootView.findViewById(ViewIds.lnInput);
        // The header switches between the logged-in block (balance and avatar) and the
        // login/register block; onResume and onActivityResult repeat this switch whenever the
        // session may have changed.
        if (sessionManager.isLoggedIn()) {
            loggedLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            // The stored balance must parse as a long here; the empty string is not checked on
            // this path, unlike in onResume.
            tvActiveBalance.setText("" + formatter.format(Long.parseLong(activeBalance)) + "Đ");
            loadAvatar();
        } else {
            loggedLayout.setVisibility(View.GONE);
            notLoginLayout.setVisibility(View.VISIBLE);
        }

        ((SquareRelativeLayout) rootView.findViewById(ViewIds.lnBtLogin)).setOnClickListener(this);
        ((SquareRelativeLayout) rootView.findViewById(ViewIds.lnBtRegister)).setOnClickListener(this);

        getActivity().setTitle(null);

        tabTitle1 = (CustomTextView) rootView.findViewById(ViewIds.tab_title_cashin);
        tabTitle1.setOnClickListener(this);
        ((ImageView) rootView.findViewById(ViewIds.tab_cashin)).setOnClickListener(this);
        tabTitle2 = (CustomTextView) rootView.findViewById(ViewIds.tab_title_cashout);
        tabTitle2.setOnClickListener(this);
        ((ImageView) rootView.findViewById(ViewIds.tab_cashout)).setOnClickListener(this);
        tabTitle3 = (CustomTextView) rootView.findViewById(ViewIds.tab_title_transfer);
        tabTitle3.setOnClickListener(this);
        ((ImageView) rootView.findViewById(ViewIds.tab_transfer)).setOnClickListener(this);
        tabTitle4 = (CustomTextView) rootView.findViewById(ViewIds.tab_title_qr);
        tabTitle4.setOnClickListener(this);
        ((ImageView) rootView.findViewById(ViewIds.tab_qr)).setOnClickListener(this);

        notificationIcon = (ImageView) rootView.findViewById(ViewIds.ivAlert);
        notificationIcon.setColorFilter(getResources().getColor(ColorResources.blue_gray));
        notificationIcon.setOnClickListener(this);

        LinearLayout vnTaxiServiceButton = (LinearLayout)
                rootView.findViewById(ViewIds.promotionLayout2);
        vnTaxiServiceButton.setOnClickListener(this);

        // Kept for dp-to-pixel conversions in the offset listener and onAppBarOffsetChanged, which
        // run after this method returns.
        displayMetrics = getResources().getDisplayMetrics();

        tab_view = (LinearLayout) rootView.findViewById(ViewIds.tab_view);

        // Order of the six holders does not matter to onAppBarOffsetChanged, which gives each the
        // same weight.
        tabHolders = new ArrayList<>();
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_1));
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_2));
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_3));
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_4));
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_5));
        tabHolders.add(rootView.findViewById(ViewIds.tab_holder_6));

        tab_back_ground = (LinearLayout) rootView.findViewById(ViewIds.ll_tab_background);
        tab_foreground = (LinearLayout) rootView.findViewById(ViewIds.ll_tab_foreground);
        ll_title = (LinearLayout) rootView.findViewById(ViewIds.ll_title);

        // The transfer icon alone is tinted with the selected-indicator color, marking it as the
        // highlighted action.
        tabIcons = new ArrayList<>();
        tabIcons.add((ImageView) rootView.findViewById(ViewIds.tab_cashin));
        tabIcons.add((ImageView) rootView.findViewById(ViewIds.tab_cashout));
        tabIcons.add((ImageView) rootView.findViewById(ViewIds.tab_transfer));
        ((ImageView) rootView.findViewById(ViewIds.tab_transfer)).setColorFilter(getResources().getColor(ColorResources.intro_indicator_drawable_selected));
        tabIcons.add((ImageView) rootView.findViewById(ViewIds.tab_qr));

        // Captions are listed as cash-in, transfer, QR, cash-out, while tabIcons run cash-in,
        // cash-out, transfer, QR, so the same index in the two lists does not name the same tab.
        tabTitles = new ArrayList<>();
        tabTitles.add((TextView) rootView.findViewById(ViewIds.tab_title_cashin));
        tabTitles.add((TextView) rootView.findViewById(ViewIds.tab_title_transfer));
        tabTitles.add((TextView) rootView.findViewById(ViewIds.tab_title_qr));
        tabTitles.add((TextView) rootView.findViewById(ViewIds.tab_title_cashout));

        appBarLayout = (AppBarLayout) rootView.findViewById(ViewIds.app_bar);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(ViewIds.collapsing_toolbar);

        // A drag callback that returns true lets the user drag the app bar itself, not only the
        // scrolling content below it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        params.setBehavior(behavior);
        // Collapsing and then expanding, both animated, leaves the bar expanded and makes the
        // layout report offset changes.
        appBarLayout.setExpanded(false, true);
        appBarLayout.setExpanded(true, true);

        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(new SnappyAppBarLayoutBehavior());

        // Every offset change runs through here. Until the tab geometry has been measured the work
        // is posted to run after layout, because heights read before layout are still zero and the
        // tab position would come out wrong.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {

                // Clearing the title on every change keeps the collapsing toolbar from drawing its
                // own title over the custom header.
                collapsingToolbar.setTitle("");

                // the tab geometry is measured once, after the first layout pass
                if (appBarHeight == 0)
                    appBarLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Several offset events can post a runnable before the first one runs,
                            // so the check is repeated; only the first measures and applies its
                            // offset, and later runnables skip both. If the app bar still measures
                            // 0 the next event posts again.
                            if (appBarHeight == 0) {
                                appBarHeight = appBarLayout.getHeight();
                                toolbarHeight = tab_view.getHeight();
                                // Integer division halves the height gap between the tab
                                // background and foreground, dropping any remainder: a 121px
                                // background over an 80px foreground gives 20. With a 40px title
                                // row, textHeight becomes 60.
                                int heightDiff = (tab_back_ground.getHeight() - tab_foreground.getHeight()) / 2;
                                textHeight = ll_title.getHeight() + heightDiff;
                                float halfHeightDiff = (tab_back_ground.getHeight() - tab_foreground.getHeight()) / 2;
                                // topSpace is 10dp in pixels plus the same half gap; on a
                                // density-2 screen with a 20px half gap that is 20 + 20 = 40px,
                                // the distance the title row slides up when fully collapsed.
                                topSpace = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics) + halfHeightDiff);
                                onAppBarOffsetChanged(HomeFragment2.this, offset);
                            }
                        }
                    });
                else {
                    onAppBarOffsetChanged(HomeFragment2.this, offset);
                }
            }
        });

        // The cached config is used only when the stored string is non-empty. A parse failure is
        // swallowed, keeping the previous serviceGroups and banners; a parsed response without
        // groups leaves serviceGroups null, which the size check below handles.
        if (configStore.getConfigService() != null && !configStore.getConfigService().equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse configResponse = new ConfigServiceResponse();
                String json = configStore.getConfigService();
                Gson parser = new Gson();
                configResponse = parser.fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                serviceGroups = configResponse.getListServiceGroup();
                banners = configResponse.getListBanner();
                Gson parser1 = new Gson();
                // The parsed response is written back to JSON with the ConfigServiceTypeToken
                // type; the TELEVISION tile passes this string to AllServiceActivity as
                // all_service_data.
                allServiceCustomizeJson = parser1.toJson(configResponse, new app.core.otp.ConfigServiceTypeToken().getType());
            } catch (Exception ex) {
            }
            if (serviceGroups != null && serviceGroups.size() > 0) {
                buildServiceGroups();
            }
        }

        // Starts the version check, which may replace the grid just built from the cache once a
        // newer config arrives.
        new VersionCheckTask().execute();

        // The badge views are found last, and onResume checks them for null before updating the
        // count.
        count_notification_container = (FrameLayout) rootView.findViewById(ViewIds.count_notification_container);
        countNotification = (CustomTextView) count_notification_container.findViewById(ViewIds.countNotification);


        return rootView;
    }

    /**
     * Runs on every return to the screen: clears shared bus-search state, shows the one-time
     * signup prompt, updates the notification badge, restarts banner scrolling, refreshes the
     * header and balance, and loads fee and limit tables when they are still missing for a linked
     * account.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConstants.selectedBusDate = "";
        AppConstants.recentSearches.clear();
        sessionManager = SessionManager2.getInstance(getActivity());
        // The flag is written back as false into the arguments before the dialog is shown, so
        // later resumes of this fragment instance do not show the prompt again.
        if (getArguments() != null && getArguments().getBoolean("isSignup")) {
            getArguments().putBoolean("isSignup", false);
            ConfirmDialog2 customDialog = new ConfirmDialog2(getContext());
            customDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
            customDialog.setMessage("Bạn vui lòng bổ sung thông tin giấy tờ tùy thân để sử dụng ví.");
            Button negativeButton = customDialog.negativeButton;
            if (negativeButton != null) negativeButton.setText("Bỏ qua");
            customDialog.setPositiveButtonText(getString(StringIds.bus_exceed_choose_accept));
            ActionCallback cancelAction = new ActionCallback() {
                @Override
                public void onAction() {
                }
            };
            customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, cancelAction));

            ActionCallback signupAction = new ActionCallback() {
                @Override
                public void onAction() {
                    Intent i = new Intent(HomeFragment2.this.getActivity(), SignupInputSsnActivity.class);
                    startActivity(i);
                }
            };
            customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, signupAction));
            customDialog.show();
        }
        // A count of 0 hides the badge; a positive count is shown as is up to 999, so 42 shows
        // "42" and 1500 shows "999+". The counter is read again inside, and if it has fallen to 0
        // by then the badge is cleared and hidden.
        if (NotificationUtils2.getInstance().badgeCount.get() == 0) {
            if (count_notification_container != null && countNotification != null) {
                count_notification_container.setVisibility(View.GONE);
            }
        } else if (NotificationUtils2.getInstance().badgeCount.get() > 0) {
            AtomicInteger badgeCounter = NotificationUtils2.getInstance().badgeCount;
            if (count_notification_container != null && countNotification != null) {
                int i = badgeCounter.get();
                if (i > 0) {
                    if (i > 999) countNotification.setText("999+");
                    else countNotification.setText(String.valueOf(i));
                    count_notification_container.setVisibility(View.VISIBLE);
                } else {
                    countNotification.setText("");
                    count_notification_container.setVisibility(View.GONE);
                }
            }
        }

        // Shared notification data is dropped on each resume, so it can only be used by code that
        // runs before the screen resumes.
        AppConstants.notificationData = null;

        // Restarts the auto-scroll that onStop stopped; pagers created since are in the same list.
        for (SwipePagerView swipePagerView : bannersViews) swipePagerView.startAutoScroll();

        if (sessionManager.isLoggedIn()) {
            loggedLayout.setVisibility(View.VISIBLE);
            notLoginLayout.setVisibility(View.GONE);
            // Unlike the first display in onCreateView, an empty or null stored balance leaves the
            // previous text in place here.
            if (sessionManager.getBalance() != null && !sessionManager.getBalance().equalsIgnoreCase("")) {
                activeBalance = sessionManager.getBalance();
                tvActiveBalance.setText("" + formatter.format(Long.parseLong(activeBalance)) + "Đ");
            }

            // Fee and limit tables are loaded only for a session with a linked account, and only
            // while the shared table is null or empty, so a failed or empty response leads to
            // another attempt on the next resume.
            if (sessionManager.getLinkedAccount() != null && !sessionManager.getLinkedAccount().equalsIgnoreCase("")) {
                if (AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0) {
                    new TransactionFeeTask().execute();
                }
                if (AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0) {
                    new TransactionLimitTask().execute();
                }
            }
        }
    }

    /**
     * Non-null while a config download runs; the task clears it when done or cancelled, and
     * onDestroy cancels it.
     */
    private ConfigFetchTask configTask = null;
    private VersionCheckTask versionCheckTask;
    private TransactionFeeTask feeTask;
    /**
     * Holds the version check result whose config version is newer than the stored one;
     * ConfigFetchTask saves that version only after the new config text has been stored, then
     * clears this.
     */
    private Result pendingVersionResult = null;

    private String userId = "";
    private LinearLayout loggedLayout;
    private LinearLayout notLoginLayout;
    private ArrayList<AHBottomNavigationItem> homeTabItems = new ArrayList<AHBottomNavigationItem>();

    /**
     * Forwards a service tap to HomeActivity for tracking; nothing is sent when the fragment is
     * detached, because getActivity() is then null.
     */
    public static void trackServiceClick(HomeFragment2 homeFragment2, String svcCode, String svcName) {
        if (homeFragment2.getActivity() != null)
            ((HomeActivity) homeFragment2.getActivity()).trackServiceClick(svcCode, svcName);

    }

    /**
     * Same forwarding for banner taps, passing the banner code and its content URL.
     */
    public static void trackBannerClick(HomeFragment2 homeFragment2, String bannerCode, String contentUrl) {
        if (homeFragment2.getActivity() != null)
            ((HomeActivity) homeFragment2.getActivity()).trackBannerClick(bannerCode, contentUrl);

    }

    /**
     * Loads the transaction fee list in the background and copies it into the shared
     * AppConstants.transactionFeesA list on the main thread.
     */
    private class TransactionFeeTask extends AsyncTask<String, Void, Object> {

        final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        protected Object doInBackground(String... params) {
            return new TransactionService().fetchTransactionFee();
        }

        @Override
        protected void onPostExecute(Object object) {
            ListTransactionFee transactionFee = (ListTransactionFee) object;
            feeTask = null;
            // A null response or an empty data list leaves the existing table untouched; otherwise
            // a new list replaces it. If copying fails partway, the entries copied so far are
            // kept.
            if (transactionFee != null && transactionFee.getData() != null && transactionFee.getData().size() > 0) {
                AppConstants.transactionFeesA = new ArrayList<>();
                try {
                    for (int feeCounter = 0; feeCounter < transactionFee.getData().size(); feeCounter++) {
                        TransactionFee fee = transactionFee.getData().get(feeCounter);
                        AppConstants.transactionFeesA.add(fee);
                    }
                } catch (Exception exception) { }
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
        }
    }

    /**
     * Loads transaction limits in the background and copies them into the shared
     * AppConstants.transactionFeesB list, following the same rules as the fee task.
     */
    private class TransactionLimitTask extends AsyncTask<String, Void, Object> {

        final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        @Override
        protected Object doInBackground(String... params) {
            return new TransactionService().fetchTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(Object object) {
            TransactionFeeLimitResponse feeResponse = (TransactionFeeLimitResponse) object;
            passThroughTask(null);
            // The limits are nested under getData().getListTransactionLimit(); each level is
            // null-checked and an empty list leaves the previous table in place.
            if (feeResponse != null && feeResponse.getData() != null && feeResponse.getData().getListTransactionLimit() != null && feeResponse.getData().getListTransactionLimit().size() > 0) {

                AppConstants.transactionFeesB = new ArrayList<TransactionFee>();
                try {
                    for(int feeCounter = 0; feeCounter < feeResponse.getData().getListTransactionLimit().size(); feeCounter ++){
                        TransactionFee fee = feeResponse.getData().getListTransactionLimit().get(feeCounter);
                        AppConstants.transactionFeesB.add(fee);
                    }
                }catch (Exception ex){}
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.dialog.setCancelable(true);
        }
    }

    /**
     * Reads the version response through JsonUtils.readWalletJson in the background and decides on
     * the main thread whether the config must be downloaded again. A parse failure is logged and
     * gives null, which counts as no newer version.
     */
    class VersionCheckTask extends AsyncTask<String, Void, Object> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(String... params) {
            String jsonData = JsonUtils.readWalletJson();
            Result result = null;
            try {
                Gson parser = new Gson();
                result = parser.fromJson(jsonData, Result.class);
            } catch (Exception exception) {
                Log.e("-----LOI: ", exception.getMessage());
            }
            return result;
        }

        @Override
        protected void onCancelled() {
            versionCheckTask = null;
        }

        @Override
        protected void onPostExecute(Object object) {
            Result result = (Result) object;

            setVersionCheckTask(HomeFragment2.this, null);

            boolean isNeedUpdateConfig = false;
            // Only a result with error code "00" is compared. For example, a stored version of 3
            // and a server version of 5 start a fetch; 5 is written only once the fetch succeeds,
            // so a failed fetch leaves 3 in place and the next launch tries again.
            if (result != null && result.getErrorCode() != null
                    && result.getErrorCode().equalsIgnoreCase("00")) {
                // The server's config version is kept here and saved once the fetch below has succeeded.
                if (configStore.getVersionConfig() < result.getConfigVersion()) {
                    isNeedUpdateConfig = true;
                    pendingVersionResult = result;
                }
            }

            // A fetch also starts when nothing has ever been cached, whatever the version check
            // returned; an empty cached string is not null and does not trigger it on its own.
            if (isNeedUpdateConfig || configStore.getConfigService() == null) {
                configTask = new ConfigFetchTask();
                configTask.execute();
            }
        }

    }

    /**
     * Sorts the given list in place by ascending priority, which reorders the caller's list, then
     * keeps the entries with status 1 in that order, stopping after eleven. For priorities 5, 1, 3
     * with statuses 1, 0, 1 the sorted order is 1, 3, 5, and the result holds the items with
     * priorities 3 and 5.
     */
    public ArrayList<HomeItem> filterTopItems(ArrayList<HomeItem> homeItems) {
        ArrayList<HomeItem> top10List = new ArrayList<>();
        int count = 0;
        Collections.sort(homeItems, new ItemPriorityComparator());
        for (int i = 0; i < homeItems.size(); i++) {
            if (homeItems.get(i).getStatus() == 1) {
                count++;
                top10List.add(homeItems.get(i));
                // The check follows the add, so the eleventh kept item is included before the loop
                // stops.
                if (count >= 11) {
                    break;
                }
            }
        }
        return top10List;
    }

    private DisplayMetrics displayMetrics;
    /**
     * The four measured sizes start at 0; appBarHeight staying 0 is what tells the offset listener
     * that measuring has not happened yet.
     */
    private int appBarHeight = 0;
    private int toolbarHeight = 0;
    private int textHeight = 0;
    private int topSpace = 0;
    private List<ImageView> tabIcons;
    private AppPreferences configStore;
    /**
     * Shared between the cached-config load, ConfigFetchTask and buildServiceGroups;
     * getServiceGroups exposes the same list object.
     */
    private List<ServiceGroup> serviceGroups = new ArrayList<>();
    private List<TextView> tabTitles;
    private String stepCode = "";
    /**
     * Matched to a group when the banner's group string equals the group id as text, ignoring
     * case.
     */
    private List<BannerDetail> banners = new ArrayList<>();
    /**
     * Null until a config has been parsed; a TELEVISION tap before that passes null as
     * all_service_data.
     */
    private String allServiceCustomizeJson = null;

    /**
     * Rebuilds the service area from serviceGroups and banners. Each group adds, in order, a 25px
     * spacer, a centred title, a 1px border line, a four-column grid, and a banner pager when the
     * group has banners. Any exception stops the remaining groups but not the entry-action
     * dispatch that follows. The method runs from onCreateView for the cache and again after each
     * successful config fetch.
     */
    private void buildServiceGroups() {
        try {
            // Old pagers are stopped before the list is cleared, since after the clear no other
            // code can reach them to stop their scrolling.
            for (SwipePagerView oldPagerView : bannersViews) oldPagerView.stopAutoScroll();
            bannersViews.clear();
            serviceButtonLayout.removeAllViews();
            for (ServiceGroup serviceGroup : serviceGroups) {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout serviceContainerLayout = new LinearLayout(getContext());

                // Margins here and on the other generated views are raw pixels, not dp, so their
                // visible size varies with screen density.
                lp2.setMargins(40, 10, 40, 10);
                serviceContainerLayout.setLayoutParams(lp2);
                serviceContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
                serviceContainerLayout.setGravity(Gravity.CENTER);


                View firstDivider = new View(getContext());
                lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 25);
                //setMargins
                lp2.setMargins(0, 0, 0, 0);
                firstDivider.setLayoutParams(lp2);
                firstDivider.setBackgroundColor(getResources().getColor(ColorResources.colorBackground));
                serviceButtonLayout.addView(firstDivider);
                //title

                CustomTextView title = new CustomTextView(getContext());
                lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp2.setMargins(0, 15, 0, 15);
                title.setLayoutParams(lp2);
                title.setGravity(Gravity.CENTER);
                title.setText(serviceGroup.getName());
                title.setTextColor(getContext().getResources().getColor(ColorResources.colorTextPrimary));
                title.setTypeface(typeface);
                title.setTextSize(14);
                serviceContainerLayout.addView(title);
                serviceButtonLayout.addView(serviceContainerLayout);

                View iconPaddingL = new View(getContext());
                lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                //setMargins
                lp2.setMargins(0, 5, 0, 5);
                iconPaddingL.setLayoutParams(lp2);
                iconPaddingL.setBackgroundColor(getResources().getColor(ColorResources.gray_border));
                serviceButtonLayout.addView(iconPaddingL);

                GridView gridView = new CustomGridView(getContext());
                lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp2.setMargins(0, 0, 0, 0);
                gridView.setLayoutParams(lp2);
                // With four columns, eleven top services plus the all-services tile fill exactly
                // three rows.
                gridView.setNumColumns(4);

                ArrayList<HomeItem> gridItems = new ArrayList<>();
                ArrayList<HomeItem> topItems = new ArrayList<>();

                // Only group ids 1 and 2 get tiles: group 1 shows every service in config order
                // with no filtering, group 2 shows the filtered top services plus an all-services
                // tile, and any other id gets an empty grid but still its title and banners.
                if (serviceGroup.getServiceGroupId() == 1) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            HomeItem item = new HomeItem(serviceConfig.getImgUrl(),
                                    serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            item.setConfig(serviceConfig.getConfig());
                            item.setConfig(serviceConfig.getConfig());
                            item.setPriority(serviceConfig.getPriority());
                            item.setStatus(serviceConfig.getStatus());
                            item.setSubGroupId(serviceConfig.getSubGroupId());
                            topItems.add(item);
                        }
                    }
                }

                if (serviceGroup.getServiceGroupId() == 2) {
                    if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            HomeItem item = new HomeItem(serviceConfig.getImgUrl(),
                                    serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                            item.setConfig(serviceConfig.getConfig());
                            item.setPriority(serviceConfig.getPriority());
                            item.setStatus(serviceConfig.getStatus());
                            item.setSubGroupId(serviceConfig.getSubGroupId());
                            topItems.add(item);
                            // Filtering after each add gives the same set as filtering the full
                            // list once: entries that fail the status test never come back, and an
                            // entry outside the eleven lowest priorities of part of the list
                            // cannot enter them once more entries are added.
                            topItems = filterTopItems(topItems);
                        }
                        // The all-services tile is appended after filtering, so it is never cut
                        // off and always sits last, making up to twelve tiles; a group with no
                        // services gets none.
                        HomeItem readMoreItem = new HomeItem(DrawableResources.icon_readmore,
                                "Tất cả dịch vụ", "ALL_SERVICE");
                        readMoreItem.setServiceCode("ALL_SERVICE");
                        topItems.add(readMoreItem);
                    }
                }

                gridItems.addAll(topItems);

                // Each tap is tracked, its service code is stored in AppConstants.selectedBusDate,
                // and a switch on the code opens the matching screen; codes with no case do
                // nothing. Switching on a String requires a non-null service code. Request codes
                // passed to startActivityForResult decide what onActivityResult does next: for
                // example TOPUP uses 3, so a RESULT_OK from it marks the session logged in and
                // finishes the host activity.
                ServiceGridAdapter itemAdapter = new ServiceGridAdapter(getActivity(),
                        gridItems, new ServiceGridAdapter.ServiceSelectListener() {
                    @Override
                    public void onServiceSelected(HomeItem selectedItem) {
                        if (null != selectedItem) {
                            trackServiceClick(HomeFragment2.this, selectedItem.getServiceCode(), selectedItem.getName());
                            AppConstants.selectedBusDate = selectedItem.getServiceCode();
                            switch (selectedItem.getServiceCode()) {
                                case "ALL_SERVICE":
                                    Intent allServiceIntent = new Intent(HomeFragment2.this.getActivity(), AllServiceActivity.class);
                                    startActivity(allServiceIntent);
                                    break;
                                case "TOPUP":
                                    Intent topUpIntent = new Intent(getActivity(), TopupActivity.class);
                                    startActivityForResult(topUpIntent, 3);
                                    break;
                                case "DALLENOR":
                                    // The Dallenor screen opens only when the service carries a
                                    // config string. Its url field becomes the URL extra.
                                    if (!TextUtils.isEmpty(selectedItem.getConfig())) {
                                        DallenorInstance dallenorInstance = new DallenorInstance();
                                        Gson jsonParser = new Gson();
                                        dallenorInstance = jsonParser.fromJson(selectedItem.getConfig(), DallenorInstance.class);
                                        Intent dallenorActivityIntent = new Intent(HomeFragment2.this.getActivity(), DallenorActivity.class);
                                        dallenorActivityIntent.putExtra("URL", dallenorInstance.url);
                                        startActivity(dallenorActivityIntent);
                                    }
                                    break;
                                case "PLANE":
                                    Intent bookingFlightActivityIntent = new Intent(HomeFragment2.this.getActivity(), BookingFlightMainActivity.class);
                                    startActivityForResult(bookingFlightActivityIntent, 5);
                                    break;
                                case "BILLPAYMENT":
                                    // "1,2,7,8" is longer than one character, so BillHistoryTask
                                    // uses the multi-type customer query.
                                    billHistoryTask = new BillHistoryTask("1,2,7,8");
                                    billHistoryTask.execute();
                                    break;
                                case "BUYCARD":
                                    Intent buyCardActivityIntent = new Intent(HomeFragment2.this.getActivity(), BuyCardActivity.class);
                                    startActivityForResult(buyCardActivityIntent, 4);
                                    break;
                                case "PRUDENTIAL":
                                    Intent prudentialActivityIntent = new Intent(HomeFragment2.this.getActivity(), PrudentialActivity.class);
                                    startActivityForResult(prudentialActivityIntent, 12);
                                    break;
                                case "FILM":
                                    Intent filmActivityIntent = new Intent(HomeFragment2.this.getActivity(), FilmActivity.class);
                                    startActivityForResult(filmActivityIntent, 13);
                                    break;
                                case "WATER":
                                    Intent waterActivityIntent = new Intent(HomeFragment2.this.getActivity(), WaterActivity.class);
                                    startActivityForResult(waterActivityIntent, 13);
                                    break;
                                case "VNTRIP":
                                    Intent vnTripActivityIntent = new Intent(HomeFragment2.this.getActivity(), VnTripActivity.class);
                                    startActivityForResult(vnTripActivityIntent, 18);
                                    break;
                                case "AUTOPAY":
                                    // Without a session, the dialog's positive button opens
                                    // WelcomeActivity with request code 19; a RESULT_OK from it is
                                    // routed through openScreenForCode(19), which opens
                                    // AutoPayActivity. PVI and MYDATA follow the same pattern with
                                    // codes 21 and 17.
                                    if (HomeFragment2.this.sessionManager.isLoggedIn()) {
                                        Intent autoPayIntent = new Intent(HomeFragment2.this.getActivity(), AutoPayActivity.class);
                                        startActivityForResult(autoPayIntent, 19);
                                    } else {
                                        ConfirmDialog2 customDialog = new ConfirmDialog2(getActivity());
                                        customDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                                        customDialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                        Button negativeButton = customDialog.negativeButton;
                                        if (negativeButton != null) negativeButton.setText("Bỏ qua");
                                        customDialog.setPositiveButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                                        ActionCallback listener = new app.payment.NoopAction();
                                        customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, listener));

                                        ActionCallback loginAction = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                Intent i = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                                                i.putExtra("loginForView", true);
                                                i.putExtra("sessionTimeOut", true);
                                                startActivityForResult(i, 19);
                                            }
                                        };
                                        customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, loginAction));
                                        customDialog.show();
                                    }
                                    break;
                                // Opens the all-services screen in group mode, passing the full
                                // config JSON and the tile's sub-group id as the serviceCode
                                // extra.
                                case "TELEVISION":
                                    Intent intent = new Intent(HomeFragment2.this.getActivity(), AllServiceActivity.class);
                                    intent.putExtra("all_service_data", allServiceCustomizeJson);
                                    intent.putExtra("isGroup", true);
                                    intent.putExtra("serviceCode", selectedItem.getSubGroupId());
                                    startActivity(intent);
                                    break;
                                case "ELECTRIC":
                                    Intent evnActivityIntent = new Intent(HomeFragment2.this.getActivity(), EVNActivity.class);
                                    // The whole tile is put in the bundle under DATA, so HomeItem
                                    // must stay Serializable for this to compile.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DATA", selectedItem);
                                    evnActivityIntent.putExtras(bundle);
                                    startActivityForResult(evnActivityIntent, 23);
                                    break;
                                case "DEALTODAY":
                                    Intent dealToday = new Intent(HomeFragment2.this.getActivity(), WebviewBankActivity.class);
                                    dealToday.putExtra("dealToday", "walletapp://deals.example/walletapp/");
                                    startActivityForResult(dealToday, 15);
                                    break;
                                case "TICKETGO":
                                    Intent ticketGoIntent = new Intent(HomeFragment2.this.getActivity(), WebviewBankActivity.class);
                                    ticketGoIntent.putExtra("ticketGo", "walletapp://tickets.example/wallet");
                                    startActivityForResult(ticketGoIntent, 20);
                                    break;
                                case "PVI":
                                    if (HomeFragment2.this.sessionManager.isLoggedIn()) {
                                        Intent pviActivityIntent = new Intent(HomeFragment2.this.getActivity(), PVIActivity.class);
                                        startActivityForResult(pviActivityIntent, 21);
                                    } else {
                                        ConfirmDialog2 customDialog = new ConfirmDialog2(getActivity());
                                        customDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                                        customDialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                                        Button negativeButton = customDialog.negativeButton;
                                        if (negativeButton != null) negativeButton.setText("Bỏ qua");
                                        customDialog.setPositiveButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                                        ActionCallback listener = new app.payment.NoopAction();
                                        customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, listener));

                                        ActionCallback loginAction = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                Intent i = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                                                i.putExtra("loginForView", true);
                                                i.putExtra("sessionTimeOut", true);
                                                startActivityForResult(i, 21);
                                            }
                                        };
                                        customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, loginAction));
                                        customDialog.show();
                                    }
                                    break;
                                case "BUSTICKET":
                                    Intent busIntent = new Intent(HomeFragment2.this.getActivity(), BookingBusTicketActivity.class);
                                    startActivityForResult(busIntent, 7);
                                    break;
                                case "VNEDU":
                                    Intent vimoIntent = new Intent(HomeFragment2.this.getActivity(), VnEduActivity.class);
                                    startActivityForResult(vimoIntent, 23);
                                    break;
                                // Without a session the user logs in first with request code 24; a
                                // RESULT_OK then runs requestVNTaxiUrl through openScreenForCode,
                                // the same call a logged-in user gets directly.
                                case "ALITAXI":
                                    if (HomeFragment2.this.sessionManager.isLoggedIn()) {
                                        requestVNTaxiUrl();
                                    } else {
                                        Intent loginScreenIntent = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                                        loginScreenIntent.putExtra("loginForView", true);
                                        loginScreenIntent.putExtra("sessionTimeOut", true);
                                        startActivityForResult(loginScreenIntent, 24);
                                    }
                                    break;
                                case "FECREDIT":
                                    Intent financeServiceActivity = new Intent(HomeFragment2.this.getActivity(), FinanceServiceActivity.class);
                                    financeServiceActivity.putExtra("serviceItem", selectedItem);
                                    startActivityForResult(financeServiceActivity, 22);
                                    break;
                                case "VIMO":
                                    Intent vimoIntent2 = new Intent(HomeFragment2.this.getActivity(), BookingTrainTicketActivity.class);
                                    startActivity(vimoIntent2);
                                    break;
                                case "MYDATA":
                                    if (HomeFragment2.this.sessionManager.isLoggedIn()) {
                                        userId = sessionManager.getPhoneNumber();
                                        // userId is re-read from the session before the carrier
                                        // check. When WalletUtils.detectCarrier does not return
                                        // "GPC", a message dialog is shown instead, and its OK
                                        // button still opens MydataActivity with request code 17.
                                        if (WalletUtils.detectCarrier(userId).equalsIgnoreCase("GPC")) {
                                            Intent mydataIntent = new Intent(HomeFragment2.this.getActivity(), MydataActivity.class);
                                            startActivityForResult(mydataIntent, 17);
                                        } else {
                                            MessageDialog messageDialog = new MessageDialog(HomeFragment2.this.getActivity());
                                            if (messageDialog.okButton != null) {
                                                messageDialog.okButton.setText("Đã Hiểu");
                                                messageDialog.okButton.setVisibility(View.VISIBLE);
                                            }
                                            if (messageDialog.titleView != null) messageDialog.titleView.setText("Thông Báo");
                                            messageDialog.setMessage((CharSequence) "Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                                            ActionCallback actionCallback = new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    Intent mydataIntent = new Intent(HomeFragment2.this.getActivity(), MydataActivity.class);
                                                    startActivityForResult(mydataIntent, 17);
                                                }
                                            };

                                            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, actionCallback));
                                            messageDialog.show();
                                        }
                                    } else {
                                        ConfirmDialog2 customDialog = new ConfirmDialog2(getContext());
                                        customDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                        customDialog.setMessage("Bạn cần đăng nhập/đăng ký ví để sử dụng dịch vụ này.");
                                        Button negativeButton = customDialog.negativeButton;
                                        if (negativeButton != null) negativeButton.setText("Bỏ qua");
                                        customDialog.setPositiveButtonText(getString(StringIds.bus_exceed_choose_accept));
                                        ActionCallback listener = new app.payment.NoopAction();
                                        customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, listener));

                                        ActionCallback loginAction = new ActionCallback() {
                                            @Override
                                            public void onAction() {
                                                Intent i = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                                                i.putExtra("loginForView", true);
                                                i.putExtra("sessionTimeOut", true);
                                                startActivityForResult(i, 17);
                                            }
                                        };
                                        customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, loginAction));
                                        customDialog.show();
                                    }
                                    break;
                            }
                        }
                    }
                });
                gridView.setAdapter(itemAdapter);
                serviceButtonLayout.addView(gridView);

                //BANNER
                List<BannerDetail> listBannersOfGroup = new ArrayList<>();
                // A banner joins this group when its group string matches the numeric id as text:
                // group 2 takes bannerGroup "2" but not "02".
                if (banners != null && banners.size() > 0) {
                    for (BannerDetail banner : banners) {
                        if (banner.getBannerGroup() != null
                                && banner.getBannerGroup().equalsIgnoreCase("" + serviceGroup.getServiceGroupId())) {
                            listBannersOfGroup.add(banner);
                        }
                    }
                }

                if (listBannersOfGroup.size() > 0) {
                    // A pager is created only for groups that have at least one banner, placed
                    // under the grid, and recorded so onResume and onStop can control its
                    // scrolling.
                    SwipePagerView swipePagerView = new SwipePagerView(getContext());
                    swipePagerView.setBanners(listBannersOfGroup, new BannerClickListener() {
                        @Override
                        public void onBannerClick(BannerDetail bannerDetail) {
                            trackBannerClick(HomeFragment2.this, bannerDetail.getBannerCode(), bannerDetail.getContentUrl());
                            // With no content URL, the banner code decides the target. TOPUP,
                            // VNTRIP and DALLENOR are known, and any other code does nothing.
                            if (TextUtils.isEmpty(bannerDetail.getContentUrl())) {
                                // Starts as null so that an empty or unrecognised banner code, or
                                // a DALLENOR search that finds no config, opens nothing.
                                Intent intent = null;
                                String banerCode = bannerDetail.getBannerCode();
                                if (!TextUtils.isEmpty(banerCode)) {
                                    if (banerCode.equalsIgnoreCase("TOPUP")) {
                                        intent = new Intent(getContext(), TopupActivity.class);
                                    } else if (banerCode.equalsIgnoreCase("VNTRIP")) {
                                        intent = new Intent(getContext(), VnTripActivity.class);
                                    } else if (banerCode.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                                        try {
                                            ConfigServiceResponse configResponse = new ConfigServiceResponse();
                                            Gson parser = new Gson();
                                            // The Dallenor URL is read from the stored config string,
                                            // not from the in-memory groups.
                                            configResponse = parser.fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                                            if (configResponse != null && configResponse.getListServiceGroup() != null && configResponse.getListServiceGroup().size() > 0) {
                                                for (ServiceGroup serviceGroup : configResponse.getListServiceGroup()) {
                                                    if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                                                        for (ServiceConfig service : serviceGroup.getListService()) {
                                                            if (service.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                                                // only the first DALLENOR entry of each group is used
                                                                try {
                                                                    if (service.getConfig() != null) {
                                                                        DallenorInstance dallenorInstance = new DallenorInstance();
                                                                        Gson jsonParser = new Gson();
                                                                        dallenorInstance = jsonParser.fromJson(service.getConfig(), DallenorInstance.class);
                                                                        intent = new Intent(HomeFragment2.this.getActivity(), DallenorActivity.class);
                                                                        try {
                                                                            intent.putExtra("URL", dallenorInstance.url);
                                                                        } catch (Exception ex) {
                                                                        }
                                                                    }
                                                                } catch (Exception ex) {
                                                                }
                                                                // This break leaves only the inner loop, so the
                                                                // search carries on into later groups. A later
                                                                // group's DALLENOR entry replaces the intent, and the
                                                                // last match wins.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                }

                                if (intent != null)
                                    startActivity(intent);

                            } else {
                                try {
                                    // The outer check already knows the URL is non-empty; trimming
                                    // also rejects a whitespace-only URL. A valid URL opens the
                                    // promotion web view with the URL and the banner code as
                                    // ACTION.
                                    if (!TextUtils.isEmpty(bannerDetail.getContentUrl().trim())) {
                                        Intent promotionVietintellIntent = new Intent(getContext(), PromotionActivityWebview.class);
                                        Bundle b = new Bundle();
                                        b.putString("URL", bannerDetail.getContentUrl());
                                        b.putString("ACTION", bannerDetail.getBannerCode());
                                        promotionVietintellIntent.putExtras(b);
                                        startActivity(promotionVietintellIntent);
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }
                    });
                    serviceButtonLayout.addView(swipePagerView);
                    bannersViews.add(swipePagerView);
                }
            }
        } catch (Exception ex) {
        }

        //Show notification dialog
        int actionNumber = 0;
        // Entry actions are checked in a fixed order: a promotion step first, then a payment
        // reminder, then a pending notification object, and only when none applies the optional
        // balance refresh. Step codes NAPTIEN, LIENKET and QUATANG map to 9, 1000 and 1001; any
        // other step code leaves 0.
        if (isFromPromotions) {
            if (stepCode.equalsIgnoreCase("NAPTIEN"))
                actionNumber = 9;
            else if (stepCode.equalsIgnoreCase("LIENKET"))
                actionNumber = 1000;
            else if (stepCode.equalsIgnoreCase("QUATANG"))
                actionNumber = 1001;

            // With a session the action runs at once, and each build*Intent call clears the
            // promotion flags so a later rebuild does not repeat it. An unknown step (0) does
            // nothing here.
            if (sessionManager.isLoggedIn()) {
                //DO THE ACTION
                if (actionNumber == 9) {
                    Intent cashinActivty = buildCashInIntent();
                    startActivity(cashinActivty);
                } else if (actionNumber == 1000) {
                    Intent bankWallet = buildBankWalletIntent();
                    startActivity(bankWallet);
                } else if (actionNumber == 1001) {
                    Intent promotion = buildPromotionIntent();
                    startActivity(promotion);
                }
            } else {
                //SHOW DIALOG
                final int actionNumberRef = actionNumber;
                // Without a session the action number becomes the login request code, so
                // onActivityResult passes it to openScreenForCode once login returns RESULT_OK.
                // For an unknown step, code 0 has no case there and nothing opens.
                ConfirmDialog2 customDialog = new ConfirmDialog2(getActivity());
                customDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                customDialog.setMessage("Bạn vui lòng đăng nhập để tiếp tục tham gia Chương trình.");
                Button negativeButton = customDialog.negativeButton;
                if (negativeButton != null) negativeButton.setText("Bỏ qua");
                customDialog.setPositiveButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                ActionCallback listener = new app.payment.NoopAction();
                customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, listener));

                ActionCallback loginAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent loginScreenIntent = new Intent(HomeFragment2.this.getActivity(), WelcomeActivity.class);
                        loginScreenIntent.putExtra("loginForView", true);
                        loginScreenIntent.putExtra("sessionTimeOut", true);
                        startActivityForResult(loginScreenIntent, actionNumberRef);
                    }
                };
                customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, loginAction));
                customDialog.show();
            }
        } else if (isFromReminds) {
            // Reminders route by service id: "1" or "2" open bill payment; "32" opens bill payment
            // for provider MBP, the electricity screen for providers starting with EVN in any
            // case, or the water screen when provinceId is WATER. MBP is tested before the EVN
            // prefix, and unmatched reminders open nothing.
            final NotificationRemind notificationRemind = AppConstants.notificationRemind;
            if (notificationRemind != null && notificationRemind.serviceId != null &&
                    (notificationRemind.serviceId.equalsIgnoreCase("1") || notificationRemind.serviceId.equalsIgnoreCase("2"))) {
                Intent billIntent = new Intent(getContext(), BillPaymentActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("REMIND_OBJECT", notificationRemind);
                billIntent.putExtras(extras);
                startActivity(billIntent);
            } else if (notificationRemind != null && notificationRemind.serviceId != null
                    && notificationRemind.serviceId.equalsIgnoreCase("32") && notificationRemind.serviceProviderId != null
                    && notificationRemind.serviceProviderId.equalsIgnoreCase("MBP")) {
                Intent billIntent = new Intent(getContext(), BillPaymentActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("REMIND_OBJECT", notificationRemind);
                billIntent.putExtras(extras);
                startActivity(billIntent);
            } else if (notificationRemind != null && notificationRemind.serviceId != null
                    && notificationRemind.serviceId.equalsIgnoreCase("32") && notificationRemind.serviceProviderId != null
                    && notificationRemind.serviceProviderId.toUpperCase().startsWith("EVN")) {
                Intent evnIntent = new Intent(getContext(), EVNActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("REMIND_OBJECT", notificationRemind);
                evnIntent.putExtras(extras);
                startActivity(evnIntent);
            } else if (notificationRemind != null && notificationRemind.serviceId != null
                    && notificationRemind.serviceId.equalsIgnoreCase("32") && !TextUtils.isEmpty(notificationRemind.provinceId)
                    && notificationRemind.provinceId.equalsIgnoreCase("WATER")) {
                Intent waterIntent = new Intent(getContext(), WaterActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("REMIND_OBJECT", notificationRemind);
                waterIntent.putExtras(extras);
                startActivity(waterIntent);
            }
            // The reminder, the flag and HomeActivity's reminder state are all cleared whether or
            // not a screen was opened, so a later rebuild does not act on the same reminder.
            AppConstants.notificationRemind = null;
            isFromReminds = false;
            if (getActivity() != null) ((HomeActivity) getActivity()).clearRemindsFlag();
        } else if (AppConstants.notificationObject != null) {
            // With a session the notification opens the identification list or the cash-in
            // introduction and is then cleared. Without one, a login prompt maps the same two
            // targets to request codes 1003 and 1002, which openScreenForCode turns back into
            // those screens.
            if (sessionManager.isLoggedIn()) {
                //HANDLE DIALOG
                if (AppConstants.notificationObject.isGoToIdentified) {
                    Intent identification = new Intent(getActivity(), ListIdentificationActivity.class);
                    startActivity(identification);
                } else if (AppConstants.notificationObject.isGoToCashinIntroduce) {
                    Intent cashInFromNotification = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                    startActivity(cashInFromNotification);
                }
                AppConstants.notificationObject = null;
            } else {
                ConfirmDialog2 customDialog = new ConfirmDialog2(getActivity());
                customDialog.setTitle(getActivity().getString(StringIds.phone_ban_dialog_title));
                customDialog.setMessage("Bạn vui lòng đăng nhập để sử dụng tính năng");
                Button negativeButton = customDialog.negativeButton;
                if (negativeButton != null) negativeButton.setText("Bỏ qua");
                customDialog.setPositiveButtonText(getActivity().getString(StringIds.bus_exceed_choose_accept));
                ActionCallback listener = new app.payment.NoopAction();
                customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, listener));

                ActionCallback loginAction = new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent loginScreenIntent = new Intent(getActivity(), WelcomeActivity.class);
                        loginScreenIntent.putExtra("loginForView", true);
                        loginScreenIntent.putExtra("sessionTimeOut", true);
                        // If the notification was already consumed, for example by another path,
                        // the positive button does nothing at all.
                        if (AppConstants.notificationObject == null) return;
                        if (AppConstants.notificationObject.isGoToIdentified) {
                            startActivityForResult(loginScreenIntent, 1003);
                        } else if (AppConstants.notificationObject.isGoToCashinIntroduce) {
                            startActivityForResult(loginScreenIntent, 1002);

                        }

                        AppConstants.notificationObject = null;
                    }
                };
                customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, loginAction));
                customDialog.show();
            }
        } else {
            // Reached only when no promotion, reminder or notification applies, and only when the
            // NEED_REFRESH_MONEY argument was set.
            if(isNeedRefreshMoney) fetchWalletBalance();
        }
    }

    /**
     * Returns the fragment's live list, not a copy, as a raw List; ConfigFetchTask uses it to
     * decide whether to rebuild.
     */
    public static List getServiceGroups(HomeFragment2 homeFragment2) {
        return homeFragment2.serviceGroups;
    }

    /**
     * Stores the given task in the fragment and returns it; VersionCheckTask passes null when it
     * finishes.
     */
    public static VersionCheckTask setVersionCheckTask(HomeFragment2 homeFragment2, VersionCheckTask versionCheckTask) {
        homeFragment2.versionCheckTask = versionCheckTask;
        return versionCheckTask;
    }

    /**
     * Returns its argument and changes no state.
     */
    public static TransactionLimitTask passThroughTask(TransactionLimitTask transactionLimitTask) {
        return transactionLimitTask;
    }

    /**
     * Used as the log tag by VNTaxiRedirectTask when it logs a parse failure.
     */
    public static String getLogTag() {
        return TAG;
    }

    /**
     * Orders tiles by ascending priority value, so a tile with priority 2 comes before one with 7
     * and equal priorities compare as 0.
     */
    private class ItemPriorityComparator implements Comparator<HomeItem> {
        @Override
        public int compare(HomeItem firstItem, HomeItem secondItem) {
            return firstItem.getPriority() > secondItem.getPriority() ? 1 : (firstItem.getPriority() < secondItem.getPriority() ? -1 : 0);
        }
    }

    /**
     * Reopens the screen a login was started for, keyed by the same request code. Most targets
     * start for a result under that same code, so a RESULT_OK from the opened screen is routed
     * through onActivityResult and back here again. Codes 1000, 1001, 24, 1002 and 1003 start
     * their target without a result or run a request, and any other code returns without opening
     * anything.
     */
    private void openScreenForCode(int resultCode) {
        Intent intent = null;
        if (resultCode == 16) {
            intent = new Intent(getActivity(), TransactionHistoryActivity.class);
        } else if (resultCode == 19) {
            intent = new Intent(getActivity(), AutoPayActivity.class);
        } else if (resultCode == 9) {
            // In the promotion flow, cash-in is opened through buildCashInIntent, which clears the
            // promotion state and adds FROM_PROMOTIONS, and is started without a result.
            if (!isFromPromotions)
                intent = new Intent(getActivity(), CashInActivity.class);
            else {
                Intent cashinActivty = buildCashInIntent();
                startActivity(cashinActivty);
                return;
            }
        } else if (resultCode == 10) {
            intent = new Intent(getActivity(), CashOutActivity.class);
        } else if (resultCode == 11) {
            intent = new Intent(getActivity(), WalletTransferActivityV2.class);
        } else if (resultCode == 17) {
            intent = new Intent(getActivity(), MydataActivity.class);
        } else if (resultCode == 1) {
            intent = new Intent(getActivity(), ProfileActivity.class);
        } else if (resultCode == 21) {
            intent = new Intent(getActivity(), PVIActivity.class);
        } else if (resultCode == 1000) {
            Intent bankWallet = buildBankWalletIntent();
            startActivity(bankWallet);
            return;
        } else if (resultCode == 1001) {
            Intent promotionIntent = buildPromotionIntent();
            startActivity(promotionIntent);
            return;
        } else if (resultCode == 24) {
            requestVNTaxiUrl();
            return;
        } else if (resultCode == 1003) {
            intent = new Intent(getActivity(), ListIdentificationActivity.class);
            startActivity(intent);
            AppConstants.notificationObject = null;
            return;
        } else if (resultCode == 1002) {
            intent = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
            startActivity(intent);
            AppConstants.notificationObject = null;
            return;
        } else
            return;
        // Reached only for codes that set intent in one of the branches above.
        startActivityForResult(intent, resultCode);
    }

    /**
     * Each builder first resets the promotion flag, step code and HomeActivity's promotion state,
     * so the step runs once, then returns an intent carrying FROM_PROMOTIONS.
     */
    private Intent buildBankWalletIntent() {
        isFromPromotions = false;
        stepCode = "";
        ((HomeActivity) getActivity()).clearPromotionState();

        Intent bankWallet = new Intent(getActivity(), ListBankWalletActivity.class);
        bankWallet.putExtra("FROM_PROMOTIONS", true);
        return bankWallet;
    }

    private Intent buildPromotionIntent() {
        isFromPromotions = false;
        stepCode = "";
        ((HomeActivity) getActivity()).clearPromotionState();

        Intent promotion = new Intent(getActivity(), PromotionActivity.class);
        promotion.putExtra("FROM_PROMOTIONS", true);
        return promotion;
    }

    private Intent buildCashInIntent() {
        isFromPromotions = false;
        stepCode = "";
        ((HomeActivity) getActivity()).clearPromotionState();

        Intent cashinActivty = new Intent(getActivity(), CashInActivity.class);
        cashinActivty.putExtra("FROM_PROMOTIONS", true);
        return cashinActivty;
    }

    /**
     * Builds a redirect request from fixed service and provider codes plus the session's phone
     * number and email, and hands it to VNTaxiRedirectTask, which shows the result as a dialog.
     */
    private void requestVNTaxiUrl() {
        UrlRequest request = new UrlRequest();
        request.setServiceCode("52");
        request.setServiceProviderCode("VNTAXI");
        request.setPhoneNumber(sessionManager.getPhoneNumber());
        request.setEmail(sessionManager.getEmail());
        new VNTaxiRedirectTask(request).execute();
    }

    /**
     * Lays out the quick-action tabs for a given app bar offset using the heights measured after
     * the first layout. The collapse fraction drives every value: margins, vertical position,
     * fades, caption size, which tab row is visible, and spacer weights.
     */
    public static void onAppBarOffsetChanged(HomeFragment2 fragment, int offset) {
        // The offset is 0 when expanded and minus the total scroll range when collapsed, giving 0
        // to 1; with a range of 300 and an offset of -150 the fraction is 0.5.
        float percentage = (float) -offset / fragment.appBarLayout.getTotalScrollRange();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.tab_view.getLayoutParams();
        // Despite its name, fiveDp holds 10dp in pixels.
        int fiveDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, fragment.displayMetrics);
        // The compound multiply truncates back to int: 20px at a fraction of 0.5 becomes 10px side
        // margins, and at 0.75 becomes 5px.
        fiveDp *= (1 - percentage);
        layoutParams.leftMargin = fiveDp;
        layoutParams.rightMargin = fiveDp;
        fragment.tab_view.setLayoutParams(layoutParams);

        // The tabs sit at the app bar's bottom edge minus their own height, move with the offset,
        // and drift down by up to textHeight. With appBarHeight 400, toolbarHeight 100, offset
        // -150, textHeight 60 and fraction 0.5, Y is 400 - 100 - 150 + 30 = 180.
        fragment.tab_view.setY(fragment.appBarHeight - fragment.toolbarHeight + offset + fragment.textHeight * percentage);
        float backgroundAlpha = 0;
        // The tab background fades out over the first fifth of the collapse: alpha is 1 at 0, 0.5
        // at 0.1, and 0 from 0.2 on.
        if (percentage <= 0.2f)
            backgroundAlpha = (0.2f - percentage) / 0.2f;
        fragment.tab_back_ground.setAlpha(backgroundAlpha);
        fragment.ll_title.setAlpha(1 - percentage);
        fragment.ll_title.setTranslationY(-fragment.topSpace * percentage);
        fragment.tabTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.tabTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.tabTitle3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));
        fragment.tabTitle4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13 * (1 - percentage));

        // Only an exact fraction of 1, the fully collapsed bar, swaps the large tab block for the
        // compact toolbar row; any smaller fraction shows the large block again.
        if(percentage == 1){
            fragment.tab_back_ground.setVisibility(View.INVISIBLE);
            fragment.ll_title.setVisibility(View.INVISIBLE);
            fragment.tab_foreground.setVisibility(View.INVISIBLE);
            fragment.ll_tab_toolbar.setVisibility(View.VISIBLE);
        }
        else {
            fragment.ll_tab_toolbar.setVisibility(View.GONE);
            fragment.tab_foreground.setVisibility(View.VISIBLE);
            fragment.tab_back_ground.setVisibility(View.VISIBLE);
            fragment.ll_title.setVisibility(View.VISIBLE);
        }

        // All six holders get the collapse fraction as weight, so they share space equally as the
        // bar collapses.
        for (int i = 0; i < fragment.tabHolders.size(); i++) {
            View view = fragment.tabHolders.get(i);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams2.weight = percentage;
            view.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Handles returns from login and feature screens by request code. On RESULT_OK, code 1 reloads
     * the avatar and opens the profile when logged in; the listed codes mark the session logged in
     * and refresh the balance, then either reopen the target through openScreenForCode or finish
     * the host activity. Other results only refresh the header. Codes without a case in a branch
     * are ignored there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (sessionManager.isLoggedIn()) {
                        loadAvatar();
                        openScreenForCode(requestCode);
                    }
                    return;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                case 1000:
                case 1001:
                case 1002:
                case 1003:
                    // The session is marked logged in for every listed code, including feature
                    // screens that were not logins.
                    sessionManager.setLoggedIn(true);
                    loggedLayout.setVisibility(View.VISIBLE);
                    notLoginLayout.setVisibility(View.GONE);
                    if (sessionManager.getBalance() != null && !sessionManager.getBalance().equalsIgnoreCase("")) {
                        activeBalance = sessionManager.getBalance();
                        tvActiveBalance.setText("" + formatter.format(Long.parseLong(activeBalance)) + "Đ");
                    }
                    // These are the codes whose target opens after a login; the remaining listed
                    // codes, such as 2 for the timeout login and 3 for top-up, end by finishing
                    // the host activity.
                    if (requestCode == 16 || requestCode == 19 || requestCode == 9 || requestCode == 10 ||
                            requestCode == 11 || requestCode == 17 || requestCode == 21 || requestCode == 1000 ||
                            requestCode == 1001 || requestCode == 24 || requestCode == 1002 || requestCode == 1003) {
                        if (sessionManager.isLoggedIn())
                            openScreenForCode(requestCode);
                        else
                            getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                    return;
            }
        } else {
            // Code 2 and codes 1000 to 1003 are absent here, so a cancelled timeout login or a
            // cancelled promotion or notification login leaves the header as it was.
            switch (requestCode) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 19:
                case 20:
                case 21:
                case 24:
                case 25:
                    if (sessionManager.isLoggedIn()) {
                        loggedLayout.setVisibility(View.VISIBLE);
                        notLoginLayout.setVisibility(View.GONE);
                        // The stored balance must be a parseable long here; this path has no
                        // empty-string check.
                        tvActiveBalance.setText("" + formatter.format(Long.parseLong(sessionManager.getBalance())) + "Đ");
                        loadAvatar();
                    } else {
                        loggedLayout.setVisibility(View.GONE);
                        notLoginLayout.setVisibility(View.VISIBLE);
                    }
                break;
            }
        }
    }

    /**
     * With no avatar URL, the avatar comes from a local file path built from the user id with a
     * .jpg suffix, and BitmapFactory.decodeFile returns null when that file cannot be decoded,
     * which selects the default drawable. With a URL, ImageLoader loads it into a 72 by 72 centre
     * crop, showing the default drawable while it loads.
     */
    private void loadAvatar() {
        if (sessionManager.getAvatarUrl() == null || sessionManager.getAvatarUrl().equals("")) {
            String phone = sessionManager.getUserId();
            StringBuilder imagePath = new StringBuilder();
            // The builder is filled through AppHelper.appendFourAndReturn with the separator,
            // folder and user id pieces, and the ".jpg" suffix is appended afterwards.
            AppHelper.appendFourAndReturn(imagePath, "/", "WALLETAPP/Avatar", "/", phone);
            Bitmap photo = BitmapFactory.decodeFile(imagePath.append(".jpg").toString());
            if (photo != null){
                profileImage.setImageBitmap(photo);
            }else{
                profileImage.setImageDrawable(getResources().getDrawable(DrawableResources.uiv3_avatar));
            }
        } else {
            ImageLoader.with(getActivity()).load(sessionManager.getAvatarUrl())
                    .placeholder(DrawableResources.uiv3_avatar).override(72,72)
                    .centerCrop().into(profileImage);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Cancelling these two tasks makes AsyncTask run their onCancelled in place of onPostExecute,
     * so they do not start activities or rebuild views for a destroyed fragment; each onCancelled
     * clears its field.
     */
    @Override
    public void onDestroy() {
        if (configTask != null) configTask.cancel(true);
        if (billHistoryTask != null) billHistoryTask.cancel(true);
        super.onDestroy();
    }

    /**
     * Pairs with onResume, which restarts the scrolling for the same pagers.
     */
    @Override
    public void onStop() {
        super.onStop();
        for (SwipePagerView swipePagerView : bannersViews) swipePagerView.stopAutoScroll();
    }

    /**
     * Shows a loading dialog and asks JsonUtils.sendRequest for the wallet user. On success the
     * balance shown is read from the session, not from the response object. Every callback hides
     * the dialog, and each call replaces progressDialog with a new one.
     */
    public void fetchWalletBalance(){
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.show();
        userId = sessionManager.getPhoneNumber();
        JsonUtils.sendRequest(userId, getActivity(), new WalletUserCallback() {
            @Override
            public void onSuccess(WalletUserResponse walletUserResponse) {
                try {
                    // A balance that fails to parse is logged to the UI category and leaves the
                    // old text; the dialog is still hidden after the try.
                    activeBalance = sessionManager.getBalance();
                    tvActiveBalance.setText(formatter.format(Long.parseLong(activeBalance)) + "Đ");
                } catch (Exception ex) {
                    String tag = TAG;
                    Logger.LogCategory cat = Logger.LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(ex,
                            AppHelper.newBuilderFromString("exception = "), tag, cat);
                }
                progressDialog.hide();
            }

            @Override
            public void onError(String message) {
                progressDialog.hide();
            }

            @Override
            public void onDone() {
                progressDialog.hide();
            }
        });
    }

    /**
     * Fetches the partner redirect data in the background and shows one of three outcomes: a
     * consent dialog whose continue button hands the data to VNTaxiContinueAction, an error
     * message, or a busy message. The alert dialog is built in the constructor so onPostExecute
     * only sets its text.
     */
    class VNTaxiRedirectTask extends AsyncTask<String, Void, Object> {
        /**
         * Exposes the fragment instance to code that holds this task.
         */
        public final HomeFragment2 outer = HomeFragment2.this;
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        MessageDialog alertDialog;
        UrlRequest urlRequest;

        public VNTaxiRedirectTask(UrlRequest urlRequest) {
            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setButtonText(getString(StringIds.dialog_ok_button));
            if(messageDialog.titleView != null) messageDialog.titleView.setText("Thông Báo");
            ActionCallback action = new ActionCallback() {
                @Override
                public void onAction() {
                }
            };
            messageDialog.okButton.setOnClickListener(new MessageDialog.DialogButtonListener(messageDialog, action));
            alertDialog = messageDialog;
            this.urlRequest = urlRequest;
        }

        @Override
        protected Object doInBackground(String... params) {
            return VNTaxiServiceCommon.getUriRedirect(urlRequest);
        }

        /**
         * The loading dialog is hidden first, so it closes on every outcome. A null or empty
         * response, or one that parses to null, shows the busy message. A response whose error
         * code is null shows nothing.
         */
        @Override
        protected void onPostExecute(Object response) {
            String json = (String) response;
            loadingDialog.hide();
            if (json != null && !"".equalsIgnoreCase(json)) {
                try {
                    Gson parser = new Gson();
                    UrlResponse responseObject = parser.fromJson(json, UrlResponse.class);
                    if(responseObject == null){
                        alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                        alertDialog.show();
                    } else if (responseObject.getErrorCode() != null) {
                        // Code "00" means the data field holds JSON for UrlResponseData, which is
                        // parsed and passed on only if the user presses the continue button.
                        if (responseObject.getErrorCode().equalsIgnoreCase("00")) {
                            parser = new Gson();
                            UrlResponseData urlResponseData = parser.fromJson(responseObject.getData(), UrlResponseData.class);

                            ConfirmDialog2 customDialog = new ConfirmDialog2(getActivity());
                            customDialog.setTitle((CharSequence) getActivity().getString(StringIds.phone_ban_dialog_title));
                            customDialog.setMessage((CharSequence) "Bạn đang được chuyển sang hệ thống đối tác của PayWallet. Bằng việc chọn \"Tiếp tục\", bạn đồng ý PayWallet và các đối tác có thể sử dụng thông tin của bạn để cung cấp dịch vụ tốt hơn.");
                            Button negativeButton = customDialog.negativeButton;
                            if (negativeButton != null) negativeButton.setText("Hủy");

                            Button positiveButton = customDialog.positiveButton;
                            if (positiveButton != null) {
                                positiveButton.setText("Tiếp tục");
                                customDialog.positiveButton.setVisibility(View.VISIBLE);
                            }

                            ActionCallback cancelAction = new app.payment.NoopAction();
                            customDialog.negativeButton.setOnClickListener(new ConfirmDialog2.ConfirmCancelListener(customDialog, cancelAction));

                            VNTaxiContinueAction continueAction = new VNTaxiContinueAction(this, urlResponseData);
                            customDialog.positiveButton.setOnClickListener(new ConfirmDialog2.ActionClickListener(customDialog, continueAction));
                            customDialog.show();
                        } else {
                            // Code "-99" shows the server's own description; any other code is
                            // looked up in AppConstants.partnerResponseMessages, and a code with
                            // no entry gets the generic retry message.
                            String message = "";
                            if (responseObject.getErrorCode().equals("-99"))
                                message = responseObject.getErrorDescription();
                            else {
                                if (AppConstants.partnerResponseMessages.get(responseObject.getErrorCode()) == null) {
                                    message = "Có lỗi xảy ra, vui lòng thử lại.";
                                } else {
                                    message = AppConstants.partnerResponseMessages.get(responseObject.getErrorCode());
                                }
                            }
                            alertDialog.setMessage(message);
                            alertDialog.show();

                        }

                    }
                } catch (Exception ex) {
                    String tag = getLogTag();
                    Logger.LogCategory cat = Logger.LogCategory.UI;
                    AppHelper.logExceptionMessageToSinkAlt(ex,
                            AppHelper.newBuilderFromString(" exception = "), tag, cat);
                }
            } else {
                alertDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.");
                alertDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }
    }

    /**
     * Looks up saved customers for bill payment and chooses the next screen: a history list when
     * any remain after filtering, otherwise the bill payment form. Both start with request code 6,
     * so a RESULT_OK from either finishes the host activity through onActivityResult.
     */
    class BillHistoryTask extends AsyncTask<String, Void, Object> {

        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        private String billType;

        public BillHistoryTask(String billType) {
            this.billType = billType;
        }

        @Override
        protected Object doInBackground(String... params) {
            CustomerDao customerDao = new CustomerDao(HomeFragment2.this.getActivity());
            List<Customer2> customerList = new ArrayList<>();

            // A bill type longer than one character, such as "1,2,7,8", uses the multi-type query;
            // a single type such as "2" uses the single-type one.
            if(billType.length() > 1) customerList = customerDao.getCustomersByServiceAndTypes("VNPT", billType);
            else customerList = customerDao.getCustomersByServiceAndType("VNPT", billType);

            // type "2" entries are kept only when their code is a 10-digit number
            List<Customer2> filteredList = new ArrayList<>();
            // Each customer's type must be non-null for the comparison. For type "2", an id of
            // "0123456789" is kept while "12345" and "12345abcde" are dropped; other types pass
            // unchecked.
            if (customerList != null && customerList.size() > 0) {
                for (Customer2 customer : customerList) {
                    boolean isValid = true;
                    if (customer.type.equalsIgnoreCase("2")) {
                        if (customer.customerId == null
                                || customer.customerId.length() != 10
                                || !TextUtils.isDigitsOnly(customer.customerId)) {
                            isValid = false;
                        }
                    }
                    if (isValid)
                        filteredList.add(customer);
                }
            }
            return filteredList;
        }

        /**
         * Clears the field and hides the dialog so a cancelled lookup leaves no spinner behind.
         */
        @Override
        protected void onCancelled() {
            billHistoryTask = null;
            loadingDialog.hide();
        }

        @Override
        protected void onPostExecute(Object result) {
            List<Customer2> customers = (List<Customer2>) result;
            billHistoryTask = null;
            loadingDialog.hide();
            Intent intent = null;
            // A null result is handled like an empty list and opens the bill payment form
            // directly.
            if (customers != null) {
                if (customers.size() > 0) {
                    intent = new Intent(getActivity(), BillPaymentHistoryListActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("listBill", (Serializable) customers);
                    intent.putExtra("BUNDLE", b);
                    startActivityForResult(intent, 6);
                } else {
                    intent = new Intent(HomeFragment2.this.getActivity(), BillPaymentActivity.class);
                    startActivityForResult(intent, 6);
                }
            } else {
                intent = new Intent(HomeFragment2.this.getActivity(), BillPaymentActivity.class);
                startActivityForResult(intent, 6);
            }
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }
    }

    /**
     * Downloads the service config and, when it is valid, stores the raw text, records the pending
     * version and rebuilds the service area. The response is returned as both raw text and parsed
     * object, so the exact text the server sent is what goes into the cache.
     */
    class ConfigFetchTask extends AsyncTask<String, Void, Object> {
        LoadingDialog loadingDialog;

        /**
         * Uses the activity when attached and the context otherwise; a failure here leaves
         * loadingDialog null, which every use checks.
         */
        public ConfigFetchTask() {
            try {
                if (getActivity() != null) {
                    loadingDialog = new LoadingDialog(getActivity());
                } else {
                    loadingDialog = new LoadingDialog(getContext());
                }
            } catch (Exception ex) {
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            String jsonObject;
            String result = "";
            AppHelper.normalizeAndReplaceTwice("-", "", " ", "").replaceAll(":", "").trim();
            // The request body carries a single secureCode field holding the digest
            // WalletUtils.sha256Hex makes of the key returned by HidingUtil.
            String thumbPrint2 = WalletUtils.sha256Hex(new HidingUtil().decryptKey(new HidingUtil().getSecretKeyPayment()));
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost postRequest = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/config/getConfig"));
                Log.e("------API", "https://api.walletapp.example/rest/appgw/v1.0.0/config/getConfig");
                JSONObject requestBody = new JSONObject();
                requestBody.put("secureCode", (Object) thumbPrint2);
                jsonObject = requestBody.toString();
                StringEntity strEntity = new StringEntity(jsonObject);
                postRequest.setEntity(strEntity);
                postRequest.setHeader("Accept", "application/json");
                postRequest.setHeader("Content-type", "application/json");
                postRequest.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
                // The X-Auth-Token header is sent only when the session has a non-empty linked
                // account.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    postRequest.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }
                // A null content stream stores fixed text, and any network exception leaves result
                // empty; neither gives a response with error code "00", so nothing is stored on
                // those paths.
                InputStream is = httpClient.execute(postRequest).getEntity().getContent();
                if (is != null) {
                    result = JsonUtils.readStream(is);
                    is.close();
                } else {
                    result = "Did not work!";
                }

            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            } finally {
                // Runs on success and failure alike, releasing the client's connections after each
                // download.
                httpClient.getConnectionManager().shutdown();
            }

            Log.e("------Result", result);
            // Stays null when parsing fails; onPostExecute then skips storing and rebuilding.
            ConfigServiceResponse resultObjet = null;
            try {
                Gson parser = new Gson();
                resultObjet = parser.fromJson(result, ConfigServiceResponse.class);
            } catch (Exception exception) {
                Log.e("-----LOI: ", exception.getMessage());
            }
            ConfigServiceResponseRaw raw = new ConfigServiceResponseRaw();
            raw.result = result;
            raw.response = resultObjet;
            return raw;
        }

        @Override
        protected void onCancelled() {
            configTask = null;
            if (loadingDialog != null)
                loadingDialog.hide();
        }

        /**
         * Runs on the main thread, clears configTask and hides the dialog first, then accepts the
         * config only when the error code is "00" and at least one service group is present.
         */
        @Override
        protected void onPostExecute(Object object) {
            ConfigServiceResponseRaw configServiceResponseRaw = (ConfigServiceResponseRaw) object;
            configTask = null;
            if (loadingDialog != null)
                loadingDialog.hide();

            ConfigServiceResponse configServiceResponse = configServiceResponseRaw.response;
            if (configServiceResponse != null
                    && configServiceResponse.getErrorCode() != null
                    && configServiceResponse.getErrorCode().equalsIgnoreCase("00")
                    && configServiceResponse.getListServiceGroup() != null
                    && configServiceResponse.getListServiceGroup().size() > 0) {
                try {
                    // The config text is saved before the version, so the stored version moves
                    // forward only when its config is in the cache; a failure here is swallowed.
                    configStore.setConfigService(configServiceResponseRaw.result);
                    if (pendingVersionResult != null) {
                        configStore.setVersionConfig(pendingVersionResult.getConfigVersion());
                        pendingVersionResult = null;
                    }
                } catch (Exception exception) {
                }
                try {
                    ConfigServiceResponse configResponse = new ConfigServiceResponse();
                    Gson parser = new Gson();
                    // The groups are parsed again from the stored text, not taken from the
                    // response object, so the screen matches what onCreateView will load from the
                    // cache on the next launch.
                    configResponse = parser.fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                    Gson parser1 = new Gson();
                    allServiceCustomizeJson = parser1.toJson(configResponse, new app.core.otp.ConfigServiceTypeToken().getType());
                    serviceGroups = configResponse.getListServiceGroup();
                    banners = configResponse.getListBanner();
                } catch (Exception ex) {
                }
                // Rebuilding also reruns the entry-action dispatch at the end of
                // buildServiceGroups.
                if (getServiceGroups(HomeFragment2.this) != null && getServiceGroups(HomeFragment2.this).size() > 0) {
                    buildServiceGroups();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            if (loadingDialog != null)
                loadingDialog.show();
        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ComboMobileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;

import app.base.AppContext;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import app.common.log.WalletUtils;
import app.common.util.JsonUtils;
import app.core.notify.store.AppPreferences;
import app.core.otp.BaseController;
import app.core.otp.WalletUserController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.payment.form.UnlinkSdkViewModel;
import app.res2.R;
import app.session.SessionManager2;
import app.signup.dialog.AvatarChooserDialog;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppConstants;
import app.util2.AppLauncher;
import app.util2.NotificationUtils2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentHomeUIV3 extends Fragment implements j.q.m_2 {

    public ImageView bannerImage2;
    public UIV3HomeAccountPanel accountPanel;
    public Handler handler;
    public Runnable autoScrollTask;
    public RecyclerView serviceRecycler;
    public SwipePagerView swipePager;
    public RecyclerView promoRecycler;
    public BankConnectTask voucherTask;
    public int bannerPosition = 0;

    public ViewPager bannerPager;
    public ViewPagerIndicator bannerIndicator;
    public Handler handler2;
    public View rootView;
    public Runnable autoSlideRunnable;
    public ObservableScrollView scrollView;
    public String configJson = null;
    public boolean hasCachedAvatar;
    public static final String TAG = FragmentHomeUIV3.class.getName();
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<HomeService> homeServices = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public List<ServiceConfig> filteredServices = new ArrayList<>();
    public boolean bannersLoaded;

    public ImageView iconImage;
    public UIV3TextView titleText;
    public ImageView bannerImage;
    public LinearLayout bannerLayout;
    public CardView promoCard;
    public FloatingActionButton floatingButton;
    public LinearLayout promoLayout;
    public RelativeLayout headerLayout;
    public UIV3TextView infoTextOne;
    public ImageView avatarImage;
    public UIV3TextView infoTextTwo;
    public UIV3TextView balanceText;
    public UIV3Button actionButton;
    public LinearLayout cashInLayout;
    public boolean isDataReady;
    public LinearLayout cashOutLayout;
    public UnlinkSdkViewModel viewModel;
    public View overlayView;
    public SessionManager2 userSession;
    public boolean allowScroll = false;
    public int currentTab = 0;
    public ObservableScrollView guideScrollView;
    public LinearLayout bannerLayout2;
    public ObservableScrollView mainScrollView;
    public boolean backgrounded;
    public boolean fromReminders = false;
    public Activity hostActivity;
    public WalletUserController apiClient;
    public AppPreferences configStore;
    public UIV3TextView subtitleText;
    public BannerLoadTask balanceTask;
    public AvatarChooserDialog avatarChooser;
    public long lastClickTime = 0L;
    public boolean isGuideShown = false;
    public boolean fromPromotions = false;
    public String currentQuery = "";
    public ServiceTask serviceTask = null;
    public int currentIndex = 0;
    public boolean homeRefreshPending = false;
    public boolean needsReload = false;
    public int gridThreshold = 0;
    public long lastRefreshTime = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rooView = inflater.inflate(R.layout.fragment_fragment_home_uiv3, container, false);

        userSession = SessionManager2.getInstance(getActivity());
        configStore = new AppPreferences(getContext());
        apiClient = new WalletUserController(getContext());
        userSession.getUserId();

        actionButton = rooView.findViewById(R.id.my_button_continue);
        infoTextOne = rooView.findViewById(R.id.text11);
        infoTextTwo = rooView.findViewById(R.id.text21);
        balanceText = rooView.findViewById(R.id.text31);
        titleText = rooView.findViewById(R.id.text41);
        avatarImage = rooView.findViewById(R.id.image11);
        bannerImage = rooView.findViewById(R.id.image21);
        iconImage = rooView.findViewById(R.id.image31);
        bannerImage2 = rooView.findViewById(R.id.image41);
        promoCard = rooView.findViewById(R.id.layout_link_sdk);
        overlayView = rooView.findViewById(R.id.overlay_link_sdk);

        viewModel = new ViewModelProvider(this).get(UnlinkSdkViewModel.class);
        if (userSession.isLoggedIn() && userSession.isSdkLinked()) {
            promoCard.setVisibility(View.GONE);
        }
        handler2 = new Handler();
        autoSlideRunnable = new Runnable() {
            @Override
            public void run() {
                bannerPosition++;
                if (bannerPosition >= 3) {
                    bannerPosition = 0;
                }
                bannerPager.setCurrentItem(bannerPosition, true);
                handler2.postDelayed(autoSlideRunnable, 10000);
            }
        };

        subtitleText = rooView.findViewById(R.id.textNoteNotLoggIn);

        actionButton.updateState(true, true);

        UIV3TextView titleView = rooView.findViewById(R.id.textTittle);
        UIV3TextView contentView = rooView.findViewById(R.id.textContent);

        headerLayout = rooView.findViewById(R.id.loggInContainer);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                FragmentHomeUIV3.this.startActivityForResult(intent, 20000);
            }
        });
        cashInLayout = rooView.findViewById(R.id.my_ln_cash_in);
        cashOutLayout = rooView.findViewById(R.id.my_ln_cash_out);
        bannerLayout = rooView.findViewById(R.id.my_ln_money_transfer);
        promoLayout = rooView.findViewById(R.id.my_ln_wallet_account);
        JsonUtils.dpToPixels(72.0F, getContext());
        try {
            if (getArguments() != null) {
                fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                getArguments().getBoolean("FROM_QR_PROMOTIONS", false);
                if (fromPromotions) {
                    currentQuery = getArguments().getString("STEP_CODE");
                }
                backgrounded = getArguments().getBoolean("NEED_REFRESH_MONEY", false);
                fromReminders = getArguments().getBoolean("FROM_REMINDS", false);
                allowScroll = getArguments().getBoolean("allowScroll");
                isDataReady = getArguments().getBoolean("loadUserVisible");
                currentTab = getArguments().getInt("");
            }
        } catch (Exception ignored) {

        }
        if (allowScroll) {
            scrollView = rooView.findViewById(R.id.scroll);
            Activity activity = getActivity();
            if (activity instanceof ObservableScrollViewCallbacks) {
                if (currentTab == 0) {
                    currentTab = R.id.root;
                }
                final int finalTab = currentTab;
                ViewGroup viewGroup = (ViewGroup) activity.findViewById(finalTab);
                scrollView.setTouchInterceptionViewGroup(viewGroup);
                scrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) activity);
            }
        }
        accountPanel = rooView.findViewById(R.id.homeControl);
        accountPanel.setHomePanelControlClick(new UIV3HomeAccountPanel.PanelActionListener() {
            @Override
            public void onAction(UIV3HomeAccountPanel.PanelAction action) {
                // Actions are dispatched by their position in the enum
                switch (action.ordinal()) {
                    case -1:
                        FragmentHomeUIV3.this.showLogin(20000);
                        break;
                    case 3: // cash in
                        logAction(FragmentHomeUIV3.this, "CASHIN", "");
                        if (userSession.isLoggedIn()) {
                            Intent intent;
                            if ((userSession.hasLinkedBank()) && (userSession.getLinkedBankType() != 9)) {
                                intent = new Intent(getActivity(), ActivityCashIn.class);
                                startCashIn(intent);
                            } else {
                                if (AppConstants.mmCcbsResponse == null ) {
                                    if (userSession.getWalletId() > 0 && (userSession.getWalletAccountType() == 1) &&  ((userSession.getAccountNumber() != null &&
                                            userSession.getAccountName() != null) && (!userSession.getAccountNumber().isEmpty() && !userSession.getAccountName().isEmpty())))  {
                                        intent = new Intent(getActivity(), ActivityCashIn.class);
                                        FragmentHomeUIV3.this.startActivityForResult(intent, 9);
                                        return;
                                    }
                                    promptAccountSetup();
                                    return;
                                }
                                intent = new Intent(getActivity(), ActivityCashIn.class);
                                startCashIn(intent);

                                return;

                            }


                        } else {
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());

                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView message = dialog.messageView;
                            if (message != null) {
                                message.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            // Set button texts
                            dialog.negativeButton.setText(StringUtils.orEmpty(""));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            // Set click listeners
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }));
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseActivity) getActivity()).requestLogin(9, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }
                        break;
                    case 4: // cash out
                        logAction(FragmentHomeUIV3.this, "CASHOUT", "");
                        if (userSession.isLoggedIn()) {
                            if ((userSession.hasLinkedBank()) && (userSession.getLinkedBankType() != 9)) {
                                Intent intent = new Intent(getActivity(), ActivityCashOut.class);
                                launchCashOut(intent);
                            } else {
                                if (AppConstants.mmCcbsResponse == null ) {
                                    if (userSession.getWalletId() > 0 && (userSession.getWalletAccountType() == 1) &&  ((userSession.getAccountNumber() != null &&
                                            userSession.getAccountName() != null) && (!userSession.getAccountNumber().isEmpty() && !userSession.getAccountName().isEmpty())))  {
                                        Intent intent = new Intent(getActivity(), ActivityCashOut.class);
                                        FragmentHomeUIV3.this.startActivityForResult(intent, 10);
                                        return;
                                    }
                                    promptAccountSetup();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), ActivityCashOut.class);
                                launchCashOut(intent);
                            }

                        } else {
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());

                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView message = dialog.messageView;
                            if (message != null) {
                                message.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            // Set button texts
                            dialog.negativeButton.setText(StringUtils.orEmpty(""));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            // Set click listeners
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }));
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseActivity) getActivity()).requestLogin(10, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }

                        break;
                    case 10: // my QR code
                        Intent intent6 = new Intent(getContext(), UIV3ActivityMyQrCode.class);
                        startActivity(intent6);
                        break;
                    case 5: // transfer
                        logAction(FragmentHomeUIV3.this, "TRANSFER", "Chuyển tiền");
                        if (userSession.isLoggedIn()) {
                            if (userSession.getWalletAccountType() == 1) {
                                Intent intent4 = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                                intent4.putExtra("sendWalletAccountType", 1);
                                startActivityForResult(intent4, 11);
                            } else if ((userSession.hasLinkedBank()) && (userSession.getLinkedBankType() == 1)) {
                                Intent intent4 = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                                intent4.putExtra("sendWalletAccountType", 5);
                                startActivityForResult(intent4, 11);
                            }else {
                                if ((userSession.getWalletId() > 0 && (userSession.getWalletAccountType() == 1) && (userSession.getAccountNumber() != null && userSession.getAccountName() != null) && (!userSession.getAccountNumber().isEmpty() && !userSession.getAccountName().isEmpty()))) {
                                    return;
                                } else {
                                    promptAccountSetup();
                                }
                            }
                        } else {
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());

                            dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                            TextView message = dialog.messageView;
                            if (message != null) {
                                message.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                            }
                            // Set button texts
                            dialog.negativeButton.setText(StringUtils.orEmpty(""));
                            dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                            // Set click listeners
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }));
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((BaseActivity) getActivity()).requestLogin(11, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }
                        break;
                    case 11: // call center
                        Intent intent3 = new Intent(Intent.ACTION_DIAL);
                        intent3.setData(Uri.parse(""));
                        startActivity(intent3);
                        break;
                    case 2: // logout
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());

                        dialog.setTitle("");
                        TextView message = dialog.messageView;
                        if (message != null) {
                            message.setText("Bạn có chắc chắn muốn thoát tài khoản không?");
                        }
                        // Set button texts
                        dialog.negativeButton.setText(StringUtils.orEmpty(""));
                        dialog.positiveButton.setText(StringUtils.orEmpty(""));
                        dialog.applyNegativeStyle();

                        dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_red);
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }));
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SessionManager2.getInstance(getActivity()).clearSession();
                                AppConstants.banners = null;
                                AppConstants.isCardLinked = false;
                                AppConstants.isPromotionActive = false;
                                AppConstants.pendingRequestId = -1l;
                                AppConstants.mmCcbsResponse = null;
                                homeRefreshPending = false;
                                updateHomeView(false);

                            }
                        }));
                        // Show the dialog
                        dialog.show();
                        break;
                    case 8: // profile
                        startActivity(new Intent(FragmentHomeUIV3.this.getActivity(), UIV3WalletActivityNewV2.class));
                        break;
                    case 6: // wallet
                        Intent walletIntent = new Intent(FragmentHomeUIV3.this.getContext(), UIV3WalletActivityNewV2.class);
                        FragmentHomeUIV3.this.getActivity().startActivityForResult(walletIntent, 30001);
                        break;
                    case 9: // change avatar
                        if (lastClickTime == 0) {
                            // Set the current time as the last click time if it's the first click
                            lastClickTime = System.currentTimeMillis();
                            if (!WalletUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
                                return;
                            }
                        }else {
                            // Check if the time difference between the two clicks is more than the allowed interval
                            if ((System.currentTimeMillis() - lastClickTime) > 2000L) {
                                // Update the last click time
                                lastClickTime = System.currentTimeMillis();
                                if (!WalletUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
                                    return;
                                }
                            } else {
                                // This is the second click that happened too quickly,
                                // so we ignore it.
                                return;
                            }
                        }

                        if ((avatarChooser != null) && (avatarChooser.isShowing())) {
                            return;
                        }

                        avatarChooser = AvatarChooserDialog.newInstance(
                                getContext(),
                                cropCallback,
                                hasCachedAvatar,
                                "avatar_chooser",
                                "/avatar_temp.png",
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                                getResources().getDimensionPixelSize(R.dimen.dialog_padding_top)
                        );
                        BaseDialogFragment.showDialog(getActivity(), avatarChooser);
                        break;
                    case 0: // login
                        Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                        intent.putExtra("action", "LOGIN_V3");
                        FragmentHomeUIV3.this.startActivityForResult(intent, 20000);
                        break;
                    case 7: // notifications
                        NotificationUtils2.getInstance().badgeCount.set(0);
                        NotificationUtils2.getInstance().updateBadge(getActivity());
                        Intent intent2 = new Intent(getActivity(), NotificationActivity.class);
                        startActivity(intent2);
                        break;
                    case 12:
                        AppLauncher.open(FragmentHomeUIV3.this.getContext());
                        break;
                    default:
                        break;
                }
            }
        });
        serviceRecycler = rooView.findViewById(R.id.rvService);

        swipePager = rooView.findViewById(R.id.spvPromotion);
        promoRecycler = rooView.findViewById(R.id.rvPromotion);
        rooView.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHome activity = ((ActivityHome) getActivity());
                if (activity != null) {
                    activity.openPromotionTab();
                }
            }
        });
        floatingButton = rooView.findViewById(R.id.fab);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FragmentHomeUIV3.this.getContext(), UIV3ComboMobileActivity.class);
                intent.putExtra("MI_STEP", currentIndex);
                FragmentHomeUIV3.this.startActivity(intent);
            }
        });
        floatingButton.setVisibility(View.GONE);
        rootView = rooView.findViewById(R.id.fabLunar);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FragmentHomeUIV3.this.userSession.isLoggedIn()) {
                    if (FragmentHomeUIV3.this.configStore.isVietlottAccepted()) {
                        new InquireTask("VIETLOTT", FragmentHomeUIV3.this.userSession.getPhoneNumber(), "111", "").execute(new String[0]);
                    } else {
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                        dialog.setTitle(FragmentHomeUIV3.this.getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage((CharSequence) FragmentHomeUIV3.this.getString(R.string.vietlott_alert));
                        dialog.negativeButton.setText(StringUtils.orEmpty(""));
                        dialog.positiveButton.setText(StringUtils.orEmpty(""));
                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        }));
                        dialog.setNegativeStyle(R.drawable.bkg_uiv3_one_button_red, ContextCompat.getColor(FragmentHomeUIV3.this.getActivity(), R.color.colorWhite));
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog,
                                new View.OnClickListener() {
                                    public void onClick(View v) {
                                        FragmentHomeUIV3.this.configStore.setVietlottAccepted(true);
                                        new InquireTask("VIETLOTT", FragmentHomeUIV3.this.userSession.getPhoneNumber(), "111", "").execute(new String[0]);
                                    }
                                }));
                        dialog.show();
                    }
                } else {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                    dialog.setTitle(FragmentHomeUIV3.this.getString(R.string.phone_ban_dialog_title));

                    TextView message = dialog.messageView;
                    if (message != null) {
                        message.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                    }
                    // Set button texts
                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                    dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));
                    // Set click listeners
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }));

                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).requestLogin(31, false);
                            }
                        }
                    }));
                    dialog.show();
                }
            }
        });
        rootView.setVisibility(View.GONE);

        if (configStore.getServiceConfig() != null && !configStore.getServiceConfig().equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse parsedOutput = new ConfigServiceResponse();
                parsedOutput = new Gson().fromJson(configStore.getServiceConfig(), ConfigServiceResponse.class);
                serviceGroups = parsedOutput.getListServiceGroup();
                banners = parsedOutput.getListBanner();
                homeServices = parsedOutput.getListHomeService();
                vouchers = parsedOutput.getListVoucherConfigDetail();
                if (vouchers == null) {
                    vouchers = new ArrayList<>();
                }
                configJson = new Gson().toJson(parsedOutput, new ConfigServiceResponseToken().getType());
                Log.e("log", configStore.getServiceConfig());
            } catch (Exception ignored) {

            }


            filteredServices.clear();
            serviceConfigs.clear();
            gridThreshold = 0;
            if (serviceGroups != null && serviceGroups.size() > 0 && homeServices != null && homeServices.size() > 0) {
                m0.a.a.c.b("alexk get list service again", new Object[0]);
                for (int i = 0; i < serviceGroups.size(); i++) {
                    ServiceGroup parsedOutput = serviceGroups.get(i);
                    for (int j = 0; j < parsedOutput.getListService().size(); j++) {
                        if (parsedOutput.getListService().get(j).getSubGroupId() != 1 && (parsedOutput.getListService().get(j).getPositionInSdk() == 1
                                || parsedOutput.getListService().get(j).getPositionInSdk() == 3)) {
                            gridThreshold++;
                        }
                        if (parsedOutput.getListService().get(j).getSubGroupId() != 1 && (parsedOutput.getListService().get(j).getPositionInSdk() == 1
                                || parsedOutput.getListService().get(j).getPositionInSdk() == 3) && parsedOutput.getListService().get(j).getIsHomeEnable() == 1) {
                            if (parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                TypeToken<List<TvAllServiceItem>> serviceConfigListToken = new TvAllServiceItemListToken();
                                List<TvAllServiceItem> list = new Gson().fromJson(parsedOutput.getListService().get(j).getConfig(), serviceConfigListToken.getType());
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    TvAllServiceItem tempServiceConfig = list.get(i1);
                                    ServiceConfig serviceConfig = new ServiceConfig();
                                    serviceConfig.setImgUrl(tempServiceConfig.getImgUrl());
                                    serviceConfig.setServiceName(tempServiceConfig.getServiceName());
                                    serviceConfig.setServiceCode(tempServiceConfig.getServiceCode());
                                    serviceConfig.setSubGroupId(parsedOutput.getListService().get(j).getSubGroupId());
                                    serviceConfig.setSubGroupName(parsedOutput.getListService().get(j).getSubGroupName());
                                    serviceConfig.setSubGroupPriority(tempServiceConfig.getPriority());
                                    serviceConfigs.add(serviceConfig);
                                }
                            } else {
                                serviceConfigs.add(parsedOutput.getListService().get(j));
                            }
                        } else if (parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("LINKING_BANK") ||
                                parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSACTION_HISTORY") ||
                                parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("HELP") ||
                                parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("DEPOSIT") ||
                                parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("WITHDRAW")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("ACCOUNT_DETAIL")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSFER_TO_WALLET")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSFER_VIA_QR")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("CHECKOUT_VIA_QR")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("INTRO_GUIDE")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("LOGOUT")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("PROFILE")
                                || parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("UNLINKING_WALLET")) {
                            filteredServices.add(parsedOutput.getListService().get(j));
                        }
                        Collections.sort(filteredServices, new ServicePriorityComparator());

                    }
                }

                updateHomeViews();
            }

        }
        new WalletTask().execute(new String[0]);
        if (TextUtils.isEmpty(userSession.getAvatarBase64())) {
            String userId = userSession.getUserId();
            StringBuilder builder = new StringBuilder();
            AppHelper.appendStorageAndFourStrings(builder, "/", "", "/", userId);
            String avatarPath = builder.append(".jpg").toString();
            Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
            if (bitmap == null) {
                hasCachedAvatar = false;
            } else {
                hasCachedAvatar = true;
            }
        } else {
            hasCachedAvatar = true;
        }
        // Initialize the Handler and the token refresh Runnable
        handler = new Handler();
        autoScrollTask = new Runnable() {
            @Override
            public void run() {

                if (userSession.isLoggedIn()) {
                    Logger.logWithCategory(TAG, Logger.LogCategory.UI, " Token needs refresh!!");
                    if (NetworkUtils.isConnected(getContext())) {
                        try {
                            if (SessionManager2.getInstance(AppContext.getContext()).isLoggedIn()) {

                                String token = userSession.getAccessToken();
                                String[] parts = token.split("\\.");
                                String payload = parts[1];
                                String decodedPayload = new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
                                TokenDecrypt data = new Gson().fromJson(decodedPayload, TokenDecrypt.class);
                                data.getIat();
                                long exp = data.getExp();
                                long currentTimeInSeconds = System.currentTimeMillis() / 1000L;
                                lastRefreshTime =  (exp - currentTimeInSeconds);
                            }
                        } catch (Exception ignored) {

                        }

                        if ((lastRefreshTime > 0) && (lastRefreshTime < 60)) {
                            Log.e("JKOVAL", "=====refreshToken...." + "====");
                            if (AppConstants.isSyncing) {
                                return;
                            }
                            AppConstants.isSyncing = true;
                            apiClient.listener = new BaseController.ResponseListener() {
                                @Override
                                public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
                                    if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                        final String keyEnDecode = JsonUtils.getPrefs(requireContext()).getString("random_key");
                                        String token = AesCipher.decrypt(response.tokenRefresh, keyEnDecode);
                                        userSession.setAccessToken(token);
                                    Logger.logWithCategory(TAG, Logger.LogCategory.UI, "newToken updated");
                                    AppConstants.isSyncing = false;
                                    }
                                }

                                @Override
                                public void onFailure(int requestCode, BaseController.ErrorCode errorCode, Response2 response) {
                                    if (response != null) {
                                        Logger.log(TAG, Logger.LogCategory.UI, " error = " + response.errorCode);
                                    } else {
                                        Logger.log(TAG, Logger.LogCategory.UI, " response = null");
                                    }
                                    AppConstants.isSyncing = false;
                                }
                            };
                            StringBuilder builder = new StringBuilder();
                            apiClient.requestEndpoint(AppHelper.urlBalance(userSession, builder, ""), OtpActionType.ApiEndpoint.REFRESH_TOKEN);

                        }
                    }

                    // Reschedule the Runnable
                    handler.postDelayed(this, (30 * 1000));
                }


            }
        };

        bannerIndicator = rooView.findViewById(R.id.indicator);

        rooView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerLayout2.setVisibility(View.GONE);
                mainScrollView.setVisibility(View.VISIBLE);
                guideScrollView.setVisibility(View.GONE);
                handler2.removeCallbacks(autoSlideRunnable);
            }
        });

        bannerPager = rooView.findViewById(R.id.view_pager);


        bannerPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageSelected(int pos) {
                bannerPosition = pos;
            }

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = bannerPager.getAdapter();
                if (adapter != null) {
                    adapter.getCount();
                    adapter.getCount();
                }
            }
        });
        guideScrollView = rooView.findViewById(R.id.guide_scroll);
        bannerIndicator.setViewPager(bannerPager);
        bannerIndicator.setRotationY(0);

        rooView.findViewById(R.id.guide_container);
        rooView.findViewById(R.id.scroll);

        bannerLayout2 = rooView.findViewById(R.id.guide_container);
        mainScrollView = rooView.findViewById(R.id.scroll);

        bannerLayout2.setVisibility(View.GONE);
        guideScrollView.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);

        return rooView;
    }

    public static class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            IntroPageFragment fragment = new IntroPageFragment();
            Bundle args = new Bundle();
            args.putInt("FRAGMENT_POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

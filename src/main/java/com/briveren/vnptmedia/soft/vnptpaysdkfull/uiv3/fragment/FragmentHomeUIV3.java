package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.UIV3AvatarCropActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.dialog.loading.LoadingDialog;
import app.core.otp.WalletUserController;
import app.core.notify.store.AppPreferences;
import app.signup.dialog.AvatarChooserDialog;
import app.sdk.pay.full.core.session.SessionManager;
import app.promotion.home.PromotionAdapter;
import app.payment.form.UnlinkSdkViewModel;

/**
 * Home screen fragment. It holds its views, background tasks and the lists behind them. The lists
 * start empty rather than null, so code can iterate them before any load finishes.
 */
public class FragmentHomeUIV3 extends Fragment implements j.q.m_2 {
    /**
     * getName gives the fully qualified class name, not the simple name.
     */
    public static final String TAG = FragmentHomeUIV3.class.getName();
    public Context context;
    public LoadingDialog loadingDialog;
    public UnlinkSdkViewModel viewModel;
    public PromotionAdapter voucherAdapter;
    public FloatingActionButton btnQr;
    public View rootView;
    public UIV3Button btnVoucher;
    public UIV3TextView tvWelcome;
    public UIV3TextView tvBalance;
    public UIV3TextView tvDescription;
    public UIV3TextView mobileCode;
    public ImageView imgAvatar;
    public ImageView imgBanner;
    public ImageView imgBanner2;
    public ImageView imgHeaderIcon;
    public RelativeLayout layoutHeroCard;
    public LinearLayout layoutCashIn;
    public LinearLayout layoutCashOut;
    public LinearLayout layoutBanner;
    public LinearLayout layoutBanner2;
    public Handler autoSlideHandler;
    public Runnable autoSlideRunnable;
    public Activity activity;
    public WalletUserController apiClient;
    public boolean isBalanceVisible;
    public UIV3HomeAccountPanel accountPanel;
    public boolean isRefreshing;
    public RecyclerView rvServices;
    public SwipePagerView swipePagerView;
    public RecyclerView rvPrivateService;
    public AppPreferences configStore;
    public ObservableScrollView scrollView;
    public SessionManager userSession;
    public UIV3TextView tvHeaderTitle;
    public String currentUrl;
    public Handler refreshHandler;
    public boolean initialized;
    public Runnable refreshRunnable;
    public ViewPager bannerViewPager;
    public ViewPagerIndicator bannerIndicator;
    public ObservableScrollView promotionScrollView;
    public LinearLayout layoutServiceContainer;
    public ObservableScrollView serviceScrollView;
    public View contentView;
    public HomeProfileTask msisdnTask;
    public HomeBannerTask walletTask;
    public HomeLoadTask balanceTask;
    public boolean isViewCreated;
    public AvatarChooserDialog avatarDialog;
    public CardView cardPromotion;
    public long mLastClickTime = 0L;
    public boolean fromPromotions = false;
    public boolean fromReminders = false;
    public String searchKeyword = "";
    public boolean isLoadingServices = false;
    public List<ServiceGroup> serviceList = new ArrayList<>();
    public List<BannerDetail> bannerList = new ArrayList<>();
    public List<HomeService> recentService = new ArrayList<>();
    public List<VoucherConfigDetail> promotionList = new ArrayList<>();
    public List<ServiceConfig> allServices = new ArrayList<>();
    public List<ServiceConfig> filteredServices = new ArrayList<>();
    public String configJson = null;
    public HomeVoucherTask voucherTask = null;
    public boolean isBannerLoaded = false;
    public int gridThreshold = 0;
    public String selectedCategory = "ALL";
    public boolean isFilterApplied = false;
    public HomeServiceTask serviceTask = null;
    public boolean isPromotionLoaded = false;
    public boolean isScrolling = false;
    public int scrollY = 0;
    public boolean isAutoSlideStarted = false;
    public int currentBannerPage = 0;
    public int selectedTabIndex = 0;

    // Opens the crop screen for the picked image and closes the chooser dialog
    public final AvatarChooserDialog.Callback avatarCallback = new AvatarChooserDialog.Callback() {
        @Override
        public void onImageSelected(Intent intent, String path) {
            try {
                Intent cropIntent = new Intent(FragmentHomeUIV3.this.getContext(), UIV3AvatarCropActivity.class);
                cropIntent.putExtra("SOURCE_URI", Uri.fromFile(new File(path)));
                // The crop result comes back to this fragment with request code 69, so the result
                // handler must check for that same code. This throws if the fragment is no longer
                // attached, and getContext() is null in that case too.
                FragmentHomeUIV3.this.startActivityForResult(cropIntent, 69);
                // The dialog is dismissed only after the crop screen has been started. Any
                // exception above skips this, so the chooser stays open for another try.
                FragmentHomeUIV3.this.avatarDialog.dismissDialog();
                // Dropping the reference means a later pick creates a new dialog instead of
                // reusing this dismissed one.
                FragmentHomeUIV3.this.avatarDialog = null;
            } catch (Exception e) {}
        }

        @Override
        public void onCancelled() {}
    };
    public long lastRefreshTime = 0L;
}

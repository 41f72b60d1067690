/*
 * Drives the wallet home tab. It builds the service grid, the four quick slots, the panel menu,
 * banners and voucher cards from a service-config JSON kept in AppPreferences, and sends most taps
 * through openService by service code. onCreateView draws the stored config at once and starts
 * WalletTask, which compares config versions and, when a reload is due, runs BannerLoadTask to
 * download, store and redraw. onResume and setUserVisibleHint read the token's expiry and schedule
 * autoScrollTask, a 30-second watchdog that requests a new token when under a minute remains.
 * Login-gated actions start sign-in with a request code, and onActivityResult maps that code back
 * to a screen through openServiceScreen.
 */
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3CropActivity;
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
import app.promotion.PromotionAdapter;
import app.payment.form.UnlinkSdkViewModel;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus.BookingBusTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingflight.BookingFlightMainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainTicketActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film.FilmActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.KPlus.UIV3KPlusHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityMytv;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityStatic;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivityV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3ChoseWalletAccountForTransfer;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dvcqg.ActivityDichVuCongQuocGia;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fecreadit.FECreaditHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance.UIV3FinanceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse.UIV3GreenHouseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting.UIV3ActivityHelp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history.UIV3HistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc.UIV3FinanceMafcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfile;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityMyQrCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivityNewV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QRScanningHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.truyenhinhhtvc.UIV3HTVCActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc.UIV3VetcActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo.UIV3CylaZoActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vinaidvoucher.UIV3CylaZoVoucherActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vnedu.VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.text.StringUtils;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.forgetpassword.UIV3ForgetPasswordActivty;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.UIV3LanriTiaIntroActivity;
import app.util2.AppConfig;
import app.context.WalletApplication;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.SmallImageDialogClickListenerAlt;
import app.ui.dialog4.SmallImageDialogClickListener;
import app.ui.dialog4.SmallImageTwoButtonDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.TvAllServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ComboMobileActivity;
import app.common.log.Logger;
import app.common.log.NetworkUtils;
import p.o.c.w.JsonUtils;
import app.core.otp.BaseController;
import app.core.otp.api.Response2;
import app.network.request.ApiRequest;
import app.network.request.OtpActionType;
import app.res2.R;
import app.ui.dialog5.BaseDialogFragment;
import app.util.AppHelper;
import app.util2.AesCipher;
import app.util2.AppLauncher;
import app.util2.NotificationUtils2;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.UpdateStatusAfterLoginRequest;
import java.lang.reflect.Type;
import app.network.request.endpoint.ApiEndpoint;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;
import java.util.ListIterator;
import app.util2.ServiceDetailListType;
import app.res2.DimenResources;
import app.res2.LayoutRes;
import app.res2.StyleRes;
import app.res2.ViewIds;
import wallet.core.sdk.full.app.ui.home.banner.BannerAdapter;
import app.promotion.home.BottomSpacingDecoration;
import app.promotion.home.FourColumnSpacingDecoration;
import app.promotion.home.ServiceAdapter;
import app.promotion.home.TwoColumnSpacingDecoration;
import app.gift.ServiceAdapter.ServiceSelectListener;
import app.gift.VoucherSelectListener;
import app.ui.common.BottomSheetCloseListener;
import app.ui.common.BottomSheetServiceListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import app.ui.dialog4.LoginOptionsDialog;
import app.api.listener.TransferCallback;
import android.os.AsyncTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.mm.CheckMMCCBSResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseConnectedBank;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.core.otp.api.WalletUserCallback;
import app.ui.dialog4.FingerprintLoginDialog;
import app.ui.fingerprint.FingerprintHelper;
import app.wallet.api.WalletBankCustomService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import java.io.InputStream;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import app.payment.form.EmptyClickListener9;
import app.payment.form.EmptyClickListener10;
import app.payment.form.EmptyClickListener12;
import app.util2.FenbeNoApi;
import vn.fenbeno.utils.HidingUtil;
import app.payment.form.ConfigServiceResponseType;
import app.payment.form.ServiceConfigPriorityComparator;
import app.payment.form.TvAllServiceListType;
import app.wallet.api.PrepaidCardService;
import app.wallet.api.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Result;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.UploadFileRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import app.common.log.LogCategory;
import app.ekyc.identity.StreamResponseBody;
import app.payment.form.AliRedirectClickListener;
import app.payment.form.EmptyClickListener1;
import app.payment.form.EmptyClickListener2;
import app.payment.form.EmptyClickListener3;
import app.payment.form.EmptyClickListener4;
import app.payment.form.EmptyClickListener5;
import app.payment.form.EmptyClickListener6;
import app.payment.form.EmptyClickListener7;
import app.payment.form.EmptyClickListener8;
import app.payment.form.MydataClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AvatarResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AvatarResponseModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Home screen fragment. It holds its views, background tasks and the lists behind them. The lists
 * start empty rather than null, so code can iterate them before any load finishes.
 * On resume and on each visibility change it resets shared selection state, checks how long the
 * stored token has left, and schedules the refresh task or a token refresh. Its AsyncTasks chain
 * into one another, and each clears its own task field when it finishes.
 */
public class FragmentHomeUIV3 extends Fragment implements LifecycleObserver {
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
    public SessionManager2 userSession;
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
    public MsisdnLookupTask msisdnTask;
    public WalletTask walletTask;
    public BannerLoadTask balanceTask;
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
    /**
     * Gson's re-serialization of the parsed service config, refreshed whenever the stored config
     * is parsed. The TELEVISION case passes it to AllServiceActivity as all_service_data, so that
     * screen can list the group from the same data the home used.
     */
    public String configJson = null;
    public BankConnectTask voucherTask = null;
    public boolean isBannerLoaded = false;
    /**
     * Counts the services outside subgroup 1 whose positionInSdk is 1 or 3, enabled or not, and is
     * reset to 0 before each rebuild. updateHomeViews compares it with 12: above that the grid
     * gets an all-services tile. For example, a count of 14 with 20 enabled entries keeps the
     * first 11 entries plus the tile.
     */
    public int gridThreshold = 0;
    public String selectedCategory = "ALL";
    public boolean isFilterApplied = false;
    public ServiceListTask serviceTask = null;
    public boolean isPromotionLoaded = false;
    public boolean isScrolling = false;
    public int scrollY = 0;
    public boolean isAutoSlideStarted = false;
    public int currentBannerPage = 0;
    public int selectedTabIndex = 0;

    // Opens the crop screen for the picked image and closes the chooser dialog
    public final AvatarChooserDialog.AvatarChooserListener avatarCallback = new AvatarChooserDialog.AvatarChooserListener() {
        @Override
        public void onImageChosen(Intent intent, String path) {
            // Any failure here, such as a null path making File throw, is swallowed. The chooser
            // then stays open and no crop screen starts.
            try {
                Intent cropIntent = new Intent(FragmentHomeUIV3.this.getContext(), UIV3CropActivity.class);
                cropIntent.putExtra("SOURCE_URI", Uri.fromFile(new File(path)));
                FragmentHomeUIV3.this.startActivityForResult(cropIntent, 69);
                // The chooser is dismissed and then nulled. This lets the change-avatar panel
                // action build a fresh chooser next time, because that action only gives up while
                // the stored chooser is still showing.
                FragmentHomeUIV3.this.avatarChooser.dismissDialog();
                FragmentHomeUIV3.this.avatarChooser = null;
            } catch (Exception e) {}
        }

        @Override
        public void onDeleteSelected() {}
    };
    /**
     * Seconds between the token's exp claim and now, written by onResume, setUserVisibleHint and
     * autoScrollTask after they decode the payload. A decoding failure keeps the previous value,
     * so the next scheduling decision then uses the older number. Values of 0 or less are handled
     * as expired, and values from 1 to 59 as due for refresh.
     */
    public long lastRefreshTime = 0L;

    public UIV3TextView subtitleText;
    public UIV3TextView titleText;
    /**
     * Posts autoSlideRunnable for the intro pager every 10 seconds while the guide is on screen.
     * The guide's cancel button and onDestroyView remove the callback.
     */
    public Handler handler2;
    /**
     * Time in milliseconds of the last accepted change-avatar tap, where 0 means none yet. A tap
     * within 2000 ms of it is ignored.
     */
    public long lastClickTime = 0L;
    public LinearLayout bannerLayout2;
    public ObservableScrollView guideScrollView;
    public ObservableScrollView mainScrollView;
    public RecyclerView recyclerView;
    /**
     * Holds the latest setUserVisibleHint value. Together with isDataReady it decides whether
     * onResume or setUserVisibleHint may start the one-time WalletTask.
     */
    public boolean bannersLoaded;
    public ImageView bannerImage2;
    public String currentQuery = "";
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<HomeService> homeServices = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    /**
     * Comes from the NEED_REFRESH_MONEY argument. When it is set and updateHomeViews has no
     * pending navigation, updateHomeViews calls refreshWalletSilently.
     */
    public boolean backgrounded;
    public Handler handler;
    /**
     * Token watchdog run by handler every 30 seconds while the session is logged in. It requests a
     * refreshed token when under a minute of lifetime remains, and it stops rescheduling itself
     * once the session is logged out.
     */
    public Runnable autoScrollTask;
    public View emptyView;
    /**
     * Guards onCreate so that this instance registers with ProcessLifecycleOwner only once.
     * onDestroy removes the observer again.
     */
    public boolean isGuideShown = false;
    public RecyclerView serviceRecycler;
    public SwipePagerView swipePager;
    public RecyclerView promoRecycler;
    /**
     * Current intro page. onPageSelected keeps it in step with swipes and autoSlideRunnable
     * advances it, wrapping after page 2 to match HomePagerAdapter's three pages.
     */
    public int bannerPosition = 0;
    public ViewPager bannerPager;
    /**
     * True when the session holds a Base64 avatar or a cached avatar file decodes. It is passed to
     * AvatarChooserDialog when the chooser is built.
     */
    public boolean hasCachedAvatar;
    public ImageView iconImage;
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
    /**
     * Comes from the loadUserVisible argument. Both visibility paths start WalletTask only when
     * this and bannersLoaded are true.
     */
    public boolean isDataReady;
    public LinearLayout cashOutLayout;
    public View overlayView;
    /**
     * Comes from the allowScroll argument. When it is true, onCreateView connects the scroll view
     * to the host activity's scroll callbacks.
     */
    public boolean allowScroll = false;
    /**
     * Id of the activity view group used for touch interception. A value of 0 from the arguments
     * falls back to R.id.root.
     */
    public int currentTab = 0;
    public Activity hostActivity;
    public AvatarChooserDialog avatarChooser;
    /**
     * Sent as the MI_STEP extra when the floating combo button opens its screen.
     */
    public int currentIndex = 0;
    public boolean homeRefreshPending = false;
    public boolean needsReload = false;
    /**
     * Set once WalletTask has been started from a visibility check, or once it has finished
     * without needing a reload, so later checks skip it. BannerLoadTask clears it when the config
     * download fails, which lets a later visibility check try again.
     */
    public boolean hasAnimated = false;
    /**
     * Fourth |-separated field of the token payload's sub claim. When the token has not yet
     * expired, the value 1 picks the branch that ignores the backgrounded flag and only schedules
     * the watchdog or refreshes.
     */
    public String tokenSubType;
    public boolean contentLoaded;
    public boolean dataReady;
    public int currentPosition = 0;
    /**
     * Guards loadHomeData so that CardInfoTask or LoadWalletBanksTask starts once per logged-in
     * stretch. updateHomeView clears it when it finds the session logged out, which re-arms it for
     * the next login.
     */
    public boolean fetchStarted = false;
    /**
     * Category that BannerLoadTask2 sends in its body and includes in its signature.
     */
    public String currentFilter = "ALL";
    public boolean promoLoaded = false;
    /**
     * Set before loadHomeData starts ConfigLoadTask, so only one check runs at a time.
     * ConfigLoadTask clears it only when the check is rejected or fails to parse, so it stays set
     * after a success.
     */
    public boolean mmCheckInProgress = false;
    /**
     * Lets LoadWalletBanksTask and BannerLoadTask2 start ConfigLoadTask at most once. No shown
     * code sets it back to false.
     */
    public boolean loadRequested = false;
    public AppPreferences preferences;
    public SessionManager2 sessionManager;
    /**
     * Dialog shown by CardInfoTask. It is separate from loadingDialog, which the other chained
     * tasks share.
     */
    public LoadingDialog homeLoadingDialog;
    public ServiceListTask serviceListTask;
    public BannerLoadTask bannerLoadTask = null;
    public MsisdnLookupTask msisdnLookupTask = null;
    public boolean loadedOnce = false;
    public boolean viewCreated;
    /**
     * Lets CardInfoTask start ConfigLoadTask at most once.
     */
    public boolean isConfigLoadStarted = false;
    public UIV3TextView titleTextView;
    public UIV3TextView subTitleTextView;
    public ImageView iconImageView;

    /**
     * Dispatches a tapped service by its config. APP_TO_APP actions only show a dialog offering to
     * open another app. Every other action first stores the service code in
     * AppConstants.sessionToken and clears call_from_master_app. The switch then opens the
     * matching screen, sometimes behind a sign-in prompt or a profile check, and unknown codes do
     * nothing more. Screens started for a result use request codes that onActivityResult later
     * maps back to a screen.
     */
    public void openService(ServiceConfig config) {
        // The action test is case-insensitive and tolerates a null action, which falls through to
        // the code switch.
        if (config.getAction() != null && config.getAction().equalsIgnoreCase("APP_TO_APP")) {
            AlertTwoButtonDialog appToAppDialog = new AlertTwoButtonDialog(getContext());
            appToAppDialog.setTitle("");
            if (appToAppDialog.messageView != null) {
                appToAppDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
            }
            appToAppDialog.negativeButton.setText(StringUtils.safeText(""));
            appToAppDialog.applyNegativeStyle();
            appToAppDialog.positiveButton.setText(StringUtils.safeText(""));
            appToAppDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(appToAppDialog, new NoOpClickListener()));
            appToAppDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(appToAppDialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLaunchIntentForPackage returns null when no launchable package matches.
                    // In that case a VIEW intent is started and the listener returns. Only if no
                    // activity can handle that intent is a second VIEW intent built, and it is
                    // started at the end. FLAG_ACTIVITY_NEW_TASK is set on each intent.
                    Intent launchIntent = FragmentHomeUIV3.this.getContext().getPackageManager().getLaunchIntentForPackage("");
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        try {
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            storeIntent.setData(Uri.parse(""));
                            FragmentHomeUIV3.this.startActivity(storeIntent);
                            return;
                        } catch (ActivityNotFoundException notFound) {
                            launchIntent = new Intent(Intent.ACTION_VIEW);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setData(Uri.parse(""));
                        }
                    }
                    FragmentHomeUIV3.this.startActivity(launchIntent);
                }
            }));
            appToAppDialog.show();
        } else {
            // Written for every non-APP_TO_APP tap, including codes the switch ignores, so readers
            // of AppConstants.sessionToken see the last tapped service.
            AppConstants.sessionToken = config.getServiceCode();
            SessionManager2 session = SessionManager2.getInstance(requireContext());
            if (session != null) {
                // Each dispatch marks the session as not called from the master app.
                // SharedPreferences.apply writes asynchronously, so the change is in memory at
                // once and reaches disk later.
                session.storage.preferences.edit().putBoolean("call_from_master_app", false).apply();
            }
            Intent serviceIntent;
            Bundle bundle;
            String serviceCode = config.getServiceCode();
            // A Java switch on a String calls hashCode on it, so a null service code throws
            // NullPointerException here. Every case returns, so exactly one branch runs.
            switch (serviceCode) {
                case "HCR":
                case "MA":
                case "MCR":
                case "FEC":
                case "MSBCR":
                case "OCBCR":
                    // These finance codes share one screen, which tells them apart by the HomeItem
                    // in DATA, built from the service's image URL, name and code.
                    serviceIntent = new Intent(getActivity(), UIV3FinanceActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode()));
                    serviceIntent.putExtras(bundle);
                    startActivity(serviceIntent);
                    return;
                case "PLANE":


                    // Request code 5 returns through onActivityResult. There, RESULT_OK marks the
                    // session logged in, and because 5 is not in the open-screen list, the host
                    // activity is finished.
                    startActivityForResult(new Intent(getActivity(), BookingFlightMainActivity.class), 5);

                    return;
                case "CHECKOUT_VIA_QR":
                case "TRANSFER_VIA_QR":


                    // Without the camera grant this only requests it with request code 1 and
                    // returns. The scanner opens on a tap made while the permission is held.
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        serviceIntent = new Intent(getContext(), UIV3QRScanningHome.class);
                        startActivity(serviceIntent);
                    }

                    return;
                case "VNTRIP":

                    // onActivityResult does not act on request code 18, so this screen's result
                    // has no effect here.
                    startActivityForResult(new Intent(getActivity(), VnTripActivity.class), 18);

                    return;
                case "ALL_SERVICE":
                    serviceIntent = new Intent(getActivity(), AllServiceActivity.class);
                    startActivity(serviceIntent);
                    return;
                // Shows the three-page intro pager in place of the main scroll and starts the
                // 10-second auto-slide. The tvCancel listener in onCreateView reverses all three
                // visibility changes and removes the callback.
                case "INTRO_GUIDE":
                    bannerLayout2.setVisibility(View.VISIBLE);
                    guideScrollView.setVisibility(View.VISIBLE);
                    mainScrollView.setVisibility(View.GONE);
                    handler2.postDelayed(autoSlideRunnable, 10000);
                    return;
                case "VETC":
                    startActivity(new Intent(getActivity(), UIV3VetcActivity.class));
                    return;
                case "UNLINKING_WALLET":
                    // showMessageDialog connects its negative button, not its positive one, to
                    // viewModel.unlinkSdk. The outcome arrives through the unlinkResult observer
                    // registered in onActivityCreated.
                    showMessageDialog("",
                            "",
                            "", "");
                    return;
                case "VSMT":
                    // Same external-app flow as the APP_TO_APP branch: open the app if it is
                    // installed, otherwise try a VIEW intent, and fall back to a second VIEW
                    // intent.
                    AlertTwoButtonDialog vsmtDialog = new AlertTwoButtonDialog(getContext());
                    vsmtDialog.setTitle("");
                    if (vsmtDialog.messageView != null) {
                        vsmtDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
                    }
                    vsmtDialog.negativeButton.setText(StringUtils.safeText(""));
                    vsmtDialog.applyNegativeStyle();
                    vsmtDialog.positiveButton.setText(StringUtils.safeText(""));
                    vsmtDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vsmtDialog, new NoOpClickListener2()));
                    vsmtDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vsmtDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent vsmtAppIntent = FragmentHomeUIV3.this.getContext().getPackageManager().getLaunchIntentForPackage("");
                            if (vsmtAppIntent != null) {
                                vsmtAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                try {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    marketIntent.setData(Uri.parse(""));
                                    FragmentHomeUIV3.this.startActivity(marketIntent);
                                    return;
                                } catch (ActivityNotFoundException notFound) {
                                    vsmtAppIntent = new Intent(Intent.ACTION_VIEW);
                                    vsmtAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    vsmtAppIntent.setData(Uri.parse(""));
                                }
                            }
                            FragmentHomeUIV3.this.startActivity(vsmtAppIntent);
                        }
                    }));
                    vsmtDialog.show();
                    return;
                case "VNSHOP":
                    // A logged-out user gets a sign-in prompt. Accepting it passes code 37 to
                    // requestLoginFromHost, which uses the host BaseActivity's sign-in when there
                    // is one.
                    if (userSession.isLoggedIn()) {
                        serviceIntent = new Intent(getContext(), UIV3VNShopHome.class);
                        startActivity(serviceIntent);

                    } else {
                        AlertTwoButtonDialog vnShopDialog = new AlertTwoButtonDialog(context);
                        vnShopDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (vnShopDialog.messageView != null) {
                            vnShopDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        vnShopDialog.negativeButton.setText(StringUtils.safeText(""));
                        vnShopDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        vnShopDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vnShopDialog, new NoOpClickListener3()));
                        vnShopDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vnShopDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    requestLoginFromHost(37);
                                }
                            }
                        }));
                        vnShopDialog.show();
                    }
                    return;
                case "KPLUS":
                    serviceIntent = new Intent();
                    serviceIntent.setClass(getActivity(), UIV3KPlusHomeActivity.class);
                    // The screen receives a TvServiceItem built from a bundled drawable and the
                    // configured name, not the server's image URL.
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.kplus, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "DALLENOR":

                    // Opens only when the service carries config JSON. Gson parses it into
                    // DallenorInstance, whose url field becomes the URL extra. An empty config
                    // makes the tap do nothing.
                    if (!TextUtils.isEmpty(config.getConfig())) {
                        DallenorInstance approvedInstance = new DallenorInstance();
                        Gson meshParser = new Gson();
                        approvedInstance = meshParser.fromJson(config.getConfig(), DallenorInstance.class);
                        serviceIntent = new Intent(getActivity(), DallenorActivity.class);
                        serviceIntent.putExtra("URL", approvedInstance.url);
                        startActivity(serviceIntent);
                    }


                    return;
                case "FILM":

                    startActivityForResult(new Intent(getActivity(), FilmActivity.class), 13);

                    return;
                case "MYTVNET":
                    serviceIntent = new Intent();
                    serviceIntent.setClass(getActivity(), TvServiceDetailActivity.class);
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.icon_mytvnet, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "VTVCAB":
                    serviceIntent = new Intent();
                    serviceIntent.setClass(getActivity(), UIV3VTVCabHomePage.class);
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.vtcab, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "DICHVUCONG":
                    serviceIntent = new Intent();
                    serviceIntent.setClass(getActivity(), ActivityDichVuCongQuocGia.class);
                    // This case also builds its TvServiceItem with the kplus drawable and the
                    // configured name.
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.kplus, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "VBI":
                    // An empty config makes the tap do nothing, even though the config itself is
                    // not passed to the screen.
                    if (TextUtils.isEmpty(config.getConfig())) {
                        return;
                    }
                    serviceIntent = new Intent(getContext(), UIV3VbiActivity.class);
                    startActivity(serviceIntent);
                    return;
                case "HELP":
                    // Any exception while starting the help screen is swallowed, and the tap then
                    // does nothing.
                    try {
                        serviceIntent = new Intent(getActivity(), UIV3ActivityHelp.class);
                        serviceIntent.putExtra("action", "HELP");
                        serviceIntent.putExtra("urlRedirect", "");
                        startActivity(serviceIntent);
                        return;
                    } catch (Exception e) {
                        return;
                    }

                case "TICKETGO":

                    // This case and DEALTODAY both open WebviewBankActivity, which tells them
                    // apart by the extra key (ticketGo here, dealToday below). Their results come
                    // back as code 20, where RESULT_OK finishes the host activity, and code 15,
                    // which onActivityResult ignores.
                    Intent ticketIntent = new Intent(getActivity(), WebviewBankActivity.class);
                    ticketIntent.putExtra("ticketGo", "");
                    startActivityForResult(ticketIntent, 20);

                    return;
                case "INTERNET_VNPT":
                    startActivity(new Intent(getContext(), UIV3ActivityInternetVNPT.class));

                    return;
                case "BUSTICKET":

                    startActivityForResult(new Intent(getActivity(), BookingBusTicketActivity.class), 7);

                    return;
                case "BUYCARD":
                    // initialized acts as a one-shot latch. The first tap sets it and starts the
                    // recharge screen, and further taps do nothing until onResume clears it. This
                    // stops a double tap from opening two screens.
                    if (!initialized) {
                        initialized = true;
                        serviceIntent = new Intent(getActivity(), UIV3RechargeActivity.class);
                        serviceIntent.putExtra("type", "BUYCARD");
                        startActivityForResult(serviceIntent, 4);
                    }
                    return;
                case "VNEDU":

                    startActivityForResult(new Intent(getActivity(), VnEduActivity.class), 23);

                    return;
                case "WATER":

                    startActivityForResult(new Intent(getActivity(), UIV3WaterActivity.class), 14);

                    return;
                case "AUTOPAY":
                    if (userSession.isLoggedIn()) {
                        startActivityForResult(new Intent(getActivity(), AutoPayActivity.class), 19);

                    } else {
                        AlertTwoButtonDialog autoPayDialog = new AlertTwoButtonDialog(context);
                        autoPayDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (autoPayDialog.messageView != null) {
                            autoPayDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        autoPayDialog.negativeButton.setText(StringUtils.safeText(""));
                        autoPayDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        autoPayDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(autoPayDialog, new NoOpClickListener4()));
                        autoPayDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(autoPayDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    requireLogin(19, false);
                                }
                            }
                        }));
                        autoPayDialog.show();
                    }
                    return;
                case "CYLAZO_VOUCHER":

                    startActivity(new Intent(getContext(), UIV3CylaZoVoucherActivity.class));

                    return;
                case "CYLAZO":
                    startActivity(new Intent(getContext(), UIV3CylaZoActivity.class));
                    return;
                case "GREENHOUSE":
                    startActivityForResult(new Intent(getActivity(), UIV3GreenHouseActivity.class), 23);

                    return;
                case "TELEVISION":
                    serviceIntent = new Intent(getActivity(), AllServiceActivity.class);
                    // Opens the all-services list in group mode. It gets the whole config JSON and
                    // this entry's subgroup id to pick the group.
                    serviceIntent.putExtra("all_service_data", configJson);
                    serviceIntent.putExtra("isGroup", true);
                    serviceIntent.putExtra("serviceCode", config.getSubGroupId());
                    startActivity(serviceIntent);
                    return;
                case "LINKING_BANK":
                    // BankConnectTask lists the wallet's bank accounts and then opens either the
                    // connected-bank chooser or the bank picker.
                    new BankConnectTask().execute(new String[0]);
                    return;
                case "ALITAXI":

                    // A logged-in user goes straight to the redirect request. Otherwise code 24
                    // starts sign-in, and a successful return calls requestTaxiService through
                    // openServiceScreen.
                    if (userSession.isLoggedIn()) {

                        requestTaxiService();

                    } else {
                        if (getActivity() != null) {
                            requireLogin(24, false);
                        }
                    }
                    return;
                case "PRUDENTIAL":

                    startActivityForResult(new Intent(getActivity(), PrudentialActivity.class), 12);

                    return;
                case "PVI":
                    // A logged-out tap shows a prompt whose accept button calls requireLogin with
                    // 21. RESULT_OK with code 21 then opens this same screen through
                    // openServiceScreen.
                    if (userSession.isLoggedIn()) {
                        startActivityForResult(new Intent(getActivity(), PVIActivity.class), 21);

                    } else {
                        AlertTwoButtonDialog pviDialog = new AlertTwoButtonDialog(context);
                        pviDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (pviDialog.messageView != null) {
                            pviDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        pviDialog.negativeButton.setText(StringUtils.safeText(""));
                        pviDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        pviDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(pviDialog, new NoOpClickListener5()));
                        pviDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(pviDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    requireLogin(21, false);
                                }
                            }
                        }));
                        pviDialog.show();
                    }
                    return;
                case "DEPOSIT":
                    if (userSession.isLoggedIn()) {
                        // An MM account whose status is not 9 goes to startCashIn, which chooses
                        // the source. Otherwise, with no cached mmCcbsResponse, an incomplete
                        // profile gets promptAccountSetup and a complete one opens cash-in
                        // directly with code 9, skipping the source picker. With a cached
                        // response, startCashIn decides.
                        if (userSession.hasMM() && userSession.getStatusMM() != 9) {
                            serviceIntent = new Intent(getActivity(), ActivityCashIn.class);
                        } else {
                            if (AppConstants.mmCcbsResponse == null) {
                                // The profile is complete when customerInforId is above 0, status
                                // is 1, and username and id number are both non-null and
                                // non-empty. Failing any one of these prompts account setup.
                                if (userSession.getCustomerInforId() <= 0 || userSession.getStatus() != 1 || userSession.getUsername() == null || userSession.getIdNumber() == null || userSession.getUsername().isEmpty() || userSession.getIdNumber().isEmpty()) {
                                    promptAccountSetup();
                                    return;
                                }
                                serviceIntent = new Intent(getActivity(), ActivityCashIn.class);
                                startActivityForResult(serviceIntent, 9);

                                return;
                            }
                            serviceIntent = new Intent(getActivity(), ActivityCashIn.class);
                        }
                        startCashIn(serviceIntent);
                    } else {
                        // Accepting the sign-in prompt uses code 9, which onActivityResult turns
                        // into openServiceScreen(9) after a successful login.
                        AlertTwoButtonDialog depositDialog = new AlertTwoButtonDialog(getContext());
                        depositDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (depositDialog.messageView != null) {
                            depositDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        depositDialog.negativeButton.setText(StringUtils.safeText(""));
                        depositDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        depositDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(depositDialog, new NoOpClickListener6()));
                        depositDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(depositDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requireLogin(9, false);
                            }
                        }));
                        depositDialog.show();
                    }
                    return;
                case "WITHDRAW":
                    // Same external-app flow as the APP_TO_APP branch, with its own dialog
                    // instance and negative listener.
                    AlertTwoButtonDialog withdrawDialog = new AlertTwoButtonDialog(getContext());
                    withdrawDialog.setTitle("");
                    if (withdrawDialog.messageView != null) {
                        withdrawDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
                    }
                    withdrawDialog.negativeButton.setText(StringUtils.safeText(""));
                    withdrawDialog.applyNegativeStyle();
                    withdrawDialog.positiveButton.setText(StringUtils.safeText(""));
                    withdrawDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(withdrawDialog, new NoOpClickListener7()));
                    withdrawDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(withdrawDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent walletAppIntent = FragmentHomeUIV3.this.getContext().getPackageManager().getLaunchIntentForPackage("");
                            if (walletAppIntent != null) {
                                walletAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                try {
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    marketIntent.setData(Uri.parse(""));
                                    FragmentHomeUIV3.this.startActivity(marketIntent);
                                    return;
                                } catch (ActivityNotFoundException notFound) {
                                    walletAppIntent = new Intent(Intent.ACTION_VIEW);
                                    walletAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    walletAppIntent.setData(Uri.parse(""));
                                }
                            }
                            FragmentHomeUIV3.this.startActivity(walletAppIntent);
                        }
                    }));
                    withdrawDialog.show();
                    return;
                case "DEALTODAY":
                    Intent dealIntent = new Intent(getActivity(), WebviewBankActivity.class);
                    dealIntent.putExtra("dealToday", "");
                    startActivityForResult(dealIntent, 15);
                    return;
                case "TRANSFER_TO_WALLET":
                    Intent transferIntent;
                    // Status 1 sends from the wallet as type 1. Otherwise an MM account with
                    // status 1 sends as type 5. If neither holds, an incomplete profile gets the
                    // setup prompt and a complete one returns without opening anything.
                    if (userSession.getStatus() == 1) {
                        transferIntent = new Intent(getActivity(), UIV3ChoseWalletAccountForTransfer.class);
                        transferIntent.putExtra("sendWalletAccountType", 1);
                    } else {
                        if (userSession.hasMM() && userSession.getStatusMM() == 1) {
                            transferIntent = new Intent(getActivity(), UIV3ChoseWalletAccountForTransfer.class);
                            transferIntent.putExtra("sendWalletAccountType", 5);
                        } else {
                            if (userSession.getCustomerInforId() <= 0 || userSession.getStatus() != 1 || userSession.getUsername() == null || userSession.getIdNumber() == null || userSession.getUsername().isEmpty() || userSession.getIdNumber().isEmpty()) {
                                promptAccountSetup();
                                return;
                            }
                            return;
                        }
                    }
                    // Both sending types use the type extra 0 and request code 11. A RESULT_OK
                    // with code 11 makes onActivityResult open the money transfer start screen.
                    transferIntent.putExtra("type", 0);
                    startActivityForResult(transferIntent, 11);
                    return;
                case "LOGIN":
                case "REGISTER":
                    // LOGIN and REGISTER both open the phone-entry screen. Code 20000 makes
                    // onActivityResult redraw the header with updateHomeView(false).
                    serviceIntent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                    serviceIntent.putExtra("action", "LOGIN_V3");
                    startActivityForResult(serviceIntent, 20000); //request == 20000
                    return;

                case "MYDATA":
                    if (userSession.isLoggedIn()) {
                        // Both outcomes open the same screen with code 17. When detectCarrier's
                        // result matches, it opens at once; for any other result, a one-button
                        // notice appears first and its button opens the screen.
                        String carrier = WalletUtils.detectCarrier(userSession.getPhone());
                        if (carrier.equalsIgnoreCase("")) {
                            Intent mydataIntent = new Intent(getActivity(), UIV3MydataActivity.class);
                            startActivityForResult(mydataIntent, 17);

                        } else {
                            OneButtonDialog carrierDialog = new OneButtonDialog(context);
                            carrierDialog.setTitle("");
                            if (carrierDialog.messageView != null) {
                                carrierDialog.messageView.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
                            }
                            carrierDialog.confirmButton.setText(StringUtils.safeText(""));
                            carrierDialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(carrierDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(FragmentHomeUIV3.this.getActivity(), UIV3MydataActivity.class);
                                    FragmentHomeUIV3.this.startActivityForResult(intent, 17);
                                }
                            }));
                            carrierDialog.show();
                        }
                    } else {
                        // A logged-out user goes through requireLoginWithMessage with code 1 and
                        // no prompt dialog, because promptSetup is false.
                        requireLoginWithMessage(1, false, "");
                    }
                    return;
                case "VNP_DATA":
                    serviceIntent = new Intent(getContext(), UIV3BuyJalriLorActivity.class);
                    startActivity(serviceIntent);
                    return;
                case "VIETLOTT":


                    if (userSession.isLoggedIn()) {
                        // configStore remembers that the notice was accepted, so only the first
                        // logged-in tap shows it and later taps start InquireTask at once. The
                        // notice's negative button is restyled red with white text.
                        if (configStore.isShowAlertVietlott()) {
                            // InquireTask trims each argument. The phone number is sent as the
                            // account number, and a successful reply's options can carry a URL
                            // that opens in a webview.
                            final InquireTask vietlotTask = new InquireTask("VIETLOTT", userSession.getPhone(), "111", "");
                            vietlotTask.execute();
                        } else {
                            AlertTwoButtonDialog vietlottAlertDialog = new AlertTwoButtonDialog(getActivity());
                            vietlottAlertDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            vietlottAlertDialog.setMessage(getString(StringIds.vietlott_alert));
                            vietlottAlertDialog.negativeButton.setText(StringUtils.safeText(""));
                            vietlottAlertDialog.positiveButton.setText(StringUtils.safeText(""));
                            vietlottAlertDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vietlottAlertDialog, new NoOpClickListener8()));
                            vietlottAlertDialog.setNegativeStyle(DrawableResources.bkg_uiv3_one_button_red, ContextCompat.getColor(
                                    getActivity(), ColorResources.colorWhite));
                            vietlottAlertDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vietlottAlertDialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    configStore.setShowAlertVietlott(true);
                                    new InquireTask("VIETLOTT", userSession.getPhone(), "111", "").execute();
                                }
                            }));
                            vietlottAlertDialog.show();
                        }

                    } else {
                        // The prompt's accept button asks the host for sign-in with code 31.
                        AlertTwoButtonDialog vietlottLoginDialog = new AlertTwoButtonDialog(getActivity());
                        vietlottLoginDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (vietlottLoginDialog.messageView != null) {
                            vietlottLoginDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        vietlottLoginDialog.negativeButton.setText(StringUtils.safeText(""));
                        vietlottLoginDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        vietlottLoginDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vietlottLoginDialog, new NoOpClickListener9()));
                        vietlottLoginDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vietlottLoginDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    requestLoginFromHost(31);
                                }
                            }
                        }));
                        vietlottLoginDialog.show();
                    }

                    return;
                case "LOGOUT":
                    AlertTwoButtonDialog logoutDialog = new AlertTwoButtonDialog(getContext());
                    logoutDialog.setTitle("");
                    logoutDialog.negativeButton.setText(StringUtils.safeText(""));
                    logoutDialog.positiveButton.setText(StringUtils.safeText(""));
                    if (logoutDialog.messageView != null) {
                        logoutDialog.messageView.setText("Bạn có chắc chắn muốn đăng xuất không?");
                    }
                    logoutDialog.setNegativeStyle(DrawableResources.bkg_uiv3_one_button_white, ContextCompat.getColor(getContext(), ColorResources.neural_700));
                    logoutDialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                    logoutDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(logoutDialog, new NoOpClickListener10()));
                    logoutDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(logoutDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Drops the cached banner, gift and draw lists, then calls
                            // resetPromoState, which redraws the header and stops the token
                            // watchdog. Unlike the panel's logout action, this path does not clear
                            // the session.
                            AppConstants.banners = null;
                            AppConstants.giftCards = null;
                            AppConstants.luckyDraws = null;

                            try {
                                FragmentHomeUIV3.this.resetPromoState();
                            } catch (Exception ignored) {
                            }


                        }
                    }));
                    logoutDialog.show();
                    return;
                case "MAFC":


                    // Uses a separate finance screen with the same HomeItem built from image URL,
                    // name and code.
                    serviceIntent = new Intent(getActivity(), UIV3FinanceMafcActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", new HomeItem(config.getImgUrl(), config.getServiceName(), config.getServiceCode()));
                    serviceIntent.putExtras(bundle);
                    startActivity(serviceIntent);
                    return;

                case "VNTT":
                    serviceIntent = new Intent(getActivity(), UIV3VnttActivity.class);
                    bundle = new Bundle();
                    // This screen gets the whole ServiceConfig as the Serializable DATA extra, not
                    // a HomeItem.
                    bundle.putSerializable("DATA", config);
                    serviceIntent.putExtras(bundle);
                    startActivity(serviceIntent);
                    return;
                case "HTVC":
                    startActivity(new Intent(getContext(), UIV3HTVCActivity.class));
                    return;
                case "VIMO":
                    startActivity(new Intent(getActivity(), BookingTrainTicketActivity.class));
                    return;
                case "ELECTRIC":

                    startActivityForResult(new Intent(getActivity(), UIV3EVNActivity.class), 23);

                    return;
                case "FECREDIT":
                    serviceIntent = new Intent(getContext(), FECreaditHomeActivity.class);
                    // Only the image URL is copied into the HomeItem. The result comes back as
                    // code 22, which onActivityResult ignores.
                    HomeItem homeItem = new HomeItem();
                    homeItem.setImgUrl(config.getImgUrl());
                    serviceIntent.putExtra("serviceItem", homeItem);

                    startActivityForResult(serviceIntent, 22);

                    return;
                case "BILLPAYMENT":
                    startActivity(new Intent(getContext(), UIV3ActivityMytv.class));
                    return;

                case "MY_QR":
                    startActivity(new Intent(getActivity(), UIV3ActivityMyQrCode.class));
                    return;
                case "STATIC_PHONE":
                    startActivity(new Intent(getContext(), UIV3ActivityStatic.class));
                    return;
                case "POSTPAID_PHONE":
                    startActivity(new Intent(getContext(), UIV3ActivityPostpaid.class));
                    return;
                case "TOPUP":
                    if (!initialized) {
                        initialized = true;
                        serviceIntent = new Intent(getContext(), UIV3RechargeActivity.class);
                        startActivityForResult(serviceIntent, 3);
                    }

                    return;
                case "PROFILE":
                    Intent profileIntent = new Intent(getContext(), UIV3ActivityEditProfile.class);
                    startActivity(profileIntent);
                    return;
                case "TRANSACTION_HISTORY":
                    serviceIntent = new Intent(getContext(), UIV3HistoryActivity.class);
                    startActivity(serviceIntent);
                    return;
                case "BILLING_PAYMENT":
                    serviceIntent = new Intent(getActivity(), UIV3ActivityBillOrder.class);
                    startActivity(serviceIntent);
                    return;
                case "VNP_HST":
                    startActivity(new Intent(getContext(), UIV3BuyVnpHstActivity.class));
                    return;
                case "ACCOUNT_DETAIL":
                    startActivity(new Intent(getContext(), UIV3WalletActivityNewV2.class));
                    return;

                case "BILLPAYMENT_V2":
                    startActivityForResult(new Intent(getActivity(), UIV3BillPaymentActivityV2.class), 6);
                    return;
                case "VE_VIETNAM_AIRLINES":
                    // A logged-out tap asks the host for sign-in with code 29. openServiceScreen
                    // maps the same code to this screen.
                    if (userSession.isLoggedIn()) {
                        startActivity(new Intent(getActivity(), UIV3VNAHomeActivity.class));

                    } else {
                        AlertTwoButtonDialog vnaDialog = new AlertTwoButtonDialog(context);
                        vnaDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (vnaDialog.messageView != null) {
                            vnaDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        vnaDialog.negativeButton.setText(StringUtils.safeText(""));
                        vnaDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        vnaDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vnaDialog, new NoOpClickListener11()));
                        vnaDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vnaDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null)
                                    requestLoginFromHost(29);
                            }
                        }));
                        vnaDialog.show();
                    }
                    return;
                // Unknown codes end here, after the sessionToken and preference writes above.
                default:
                    return;
            }
        }
    }

    /**
     * Shows an unlink failure with the given message. Html.fromHtml followed by toString drops the
     * font color, so the title view is colored separately. The positive button retries unlinkSdk
     * with the partner code and the stored linked account token, and that outcome again reaches
     * the unlinkResult observer. The negative button only logs.
     */
    public void showUnLinkFailDialog(String message) {
        Spanned spannedString = Html.fromHtml("<font color = \"#FF3B30\">Hủy Liên Kết Thất Bại</font>");
        BaseDialog<AlertTwoButtonDialog> baseDialog = new AlertTwoButtonDialog(getContext());

        baseDialog.setDialogTitle(spannedString.toString());
        AlertTwoButtonDialog alertOneButtonDialog = (AlertTwoButtonDialog) baseDialog;
        TextView messageView = alertOneButtonDialog.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }

        int parseColor = Color.parseColor("");
        alertOneButtonDialog.titleView.setTextColor(parseColor);

        alertOneButtonDialog.negativeButton.setText(StringUtils.resolve(""));

        alertOneButtonDialog.negativeButton.setVisibility(View.VISIBLE);

        alertOneButtonDialog.positiveButton.setText(StringUtils.resolve(""));

        alertOneButtonDialog.setNegativeClickListener(view -> {

            timber.log.Timber.d("devtester showUnLinkFailDialog setNegativeClick", new Object[0]);

        });

        alertOneButtonDialog.setPositiveClickListener(view -> {
            timber.log.Timber.d("devtester showUnLinkFailDialog setPositiveClick", new Object[0]);
            viewModel.unlinkSdk(
                    requireContext(),
                    AppConfig.instance.partnerCode,
                    SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()
            );
        });
        alertOneButtonDialog.showDialog();
    }

    /**
     * Chooses between another self-service reset and a support call, using a per-phone counter
     * from SessionManager2. For example, a count of 2 opens the reset screen with the phone extra,
     * while 3 or more shows a two-button dialog whose positive button starts a dial intent.
     */
    public void openForgetPasswordFlow() {
        SessionManager2 userSession = SessionManager2.getInstance(getContext());
        int numberForgetPass = userSession.getNumberForgetPass(userSession.getPhone());
        // After three attempts, offer a support call instead of another reset
        if (numberForgetPass >= 3) {
            BaseDialog baseDialog = new SmallImageTwoButtonDialog(getContext());
            TextView messageView = baseDialog.messageView;
            if (messageView != null) {
                messageView.setText("");
            }
            baseDialog.setDialogTitle("");
            SmallImageTwoButtonDialog smallImageTwoButtonDialog = (SmallImageTwoButtonDialog) baseDialog;
            smallImageTwoButtonDialog.negativeButton.setText(StringUtils.resolve(""));
            smallImageTwoButtonDialog.applyNegativeButtonStyle();

            int img_forget_pass_dialog = DrawableResources.img_forget_pass_dialog;
            smallImageTwoButtonDialog.image.setImageResource(img_forget_pass_dialog);
            smallImageTwoButtonDialog.positiveButton.setText(StringUtils.resolve(""));
            View.OnClickListener closeClick = view -> {
            };
            smallImageTwoButtonDialog.negativeButton.setOnClickListener(new SmallImageDialogClickListener(smallImageTwoButtonDialog, closeClick));
            View.OnClickListener callClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills in the dialer and needs no call permission.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(""));
                    FragmentHomeUIV3.this.startActivity(intent);
                }
            };
            smallImageTwoButtonDialog.positiveButton.setOnClickListener(new SmallImageDialogClickListenerAlt(smallImageTwoButtonDialog, callClick));
            smallImageTwoButtonDialog.showDialog();
        }
        else {
            Intent intent = new Intent(getContext(), UIV3ForgetPasswordActivty.class);
            intent.putExtra("phone", userSession.getPhone());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        overlayView.setOnClickListener(v -> {
            // Taps do nothing unless the LINKING_WALLET home item exists with status 1.
            if (!isWalletLinked()) {
                return;
            }

            // A logged-in user goes to the intro screen with phone, password and the link action.
            // Others go to phone entry, flagged as coming from linking. Both use code 20000, so a
            // successful return redraws the header.
            if (userSession.isLoggedIn()) {
                Intent intent = new Intent(requireActivity(), UIV3LanriTiaIntroActivity.class);
                intent.putExtra("phoneNumber", userSession.getPhone());
                intent.putExtra("password", userSession.getPassword());
                intent.putExtra("action", "link_sdk_action");
                intent.putExtra("action", "link_sdk_action");
                startActivityForResult(intent, 20000);
            }
            else {
                Intent intent = new Intent(requireActivity(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "link_sdk_action");
                intent.putExtra("action_from_link_sdk", true);

                startActivityForResult(intent, 20000);
            }

        });
        // Codes 00, 900 and 553 all count as success: the success dialog shows, and unlinkAccount
        // logs the session out, redraws the header and stops the token watchdog. Any other code
        // shows the failure dialog with the pair's message.
        viewModel.unlinkResult.observe(getViewLifecycleOwner(), statusMessagePair -> {
            if ("00".equalsIgnoreCase(statusMessagePair.first) || "900".equalsIgnoreCase(statusMessagePair.first)) {
                showUnlinkSuccessDialog();
                unlinkAccount();
            } else if ("553".equalsIgnoreCase(statusMessagePair.first)) {
                showUnlinkSuccessDialog();
                unlinkAccount();
            } else {
                showUnLinkFailDialog(statusMessagePair.second);
            }
        });
        // A transport error shows a fixed retry text through the failure dialog instead of its own
        // message. That dialog's positive button retries the unlink.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), message -> showUnLinkFailDialog( "Đường truyền bị gián đoạn, bạn vui lòng thử lại sau ít phút!"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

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
                case 1003: {
                    userSession.setLoggedIn(true);
                    // Only these results continue into a service screen, and only with a logged-in session
                   if ((requestCode == 16 ||
                           requestCode == 19 ||
                           requestCode == 9 ||
                           requestCode == 10 ||
                           requestCode == 11 ||
                           requestCode == 17 ||
                           requestCode == 21 ||
                           requestCode == 1000 ||
                           requestCode == 1001 ||
                           requestCode == 24 ||
                           requestCode == 1002 ||
                           requestCode == 1003) && userSession.isLoggedIn()) {

                       // Screens that openServiceScreen starts with codes 9, 11, 16, 17, 19 or 21
                       // report back under the same code. A RESULT_OK from one of them therefore
                       // runs openServiceScreen again for that code.
                       openServiceScreen(requestCode);

                    }
                    else {
                        getActivity().finish();
                    }

                    break;
                }

                case 69:
                    try {
                        // A null data intent makes getStringExtra throw. The catch shows an error
                        // dialog whose button calls onResume directly to rerun the resume work.
                        String mCurrentPhotoPath = data.getStringExtra("PATH");
                        AvatarUploadTask task = new AvatarUploadTask(mCurrentPhotoPath);
                        task.execute(new String[0]);
                    } catch (Exception e) {
                        BaseDialog<OneButtonDialog> baseDialog = new OneButtonDialog(getContext());
                        baseDialog.setDialogTitle("");
                        OneButtonDialog alertOneButtonDialog = (OneButtonDialog) baseDialog;
                        TextView messageView = alertOneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Không lấy được thông tin ảnh.");
                        }

                        alertOneButtonDialog.actionButton.setText(StringUtils.resolve(""));
                        View.OnClickListener retryClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentHomeUIV3.this.onResume();
                            }
                        };
                        alertOneButtonDialog.actionButton.setOnClickListener(new OneButtonDialog.ButtonClickListener(alertOneButtonDialog, retryClick));
                        alertOneButtonDialog.showDialog();

                    }
                    break;
                case 20000:
                    // Code 20000 comes from the sign-ins started by the header button, the panel,
                    // the link overlay and the LOGIN case, and it only redraws the header.
                    updateHomeView(false);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onAppBackgrounded() {
        Log.e("onAppBackgrounded", "onAppBackgrounded");
        AppConfig.instance.backgrounded = true ;
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (!this.isGuideShown) {
                isGuideShown = true;
                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rooView = inflater.inflate(R.layout.fragment_fragment_home_uiv3, container, false);

        // Session, preferences, the home loading dialog and the API client are created before any
        // view is connected, because the click handlers and updateHomeViews below read them.
        userSession = SessionManager2.getInstance(getActivity());
        configStore = new AppPreferences(getContext());
        homeLoadingDialog = new LoadingDialog(getContext());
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
        // The link promo card starts hidden for a logged-in, already linked session. onResume
        // works out its visibility again.
        if (userSession.isLoggedIn() && userSession.isSdkLinked()) {
            promoCard.setVisibility(View.GONE);
        }
        handler2 = new Handler();
        // Advances the intro pager every 10 seconds and wraps after the last page: from page 2,
        // bannerPosition becomes 3 and is reset to 0. The runnable reposts itself, so it keeps
        // running until handler2's callbacks are removed.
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
        WalletUtils.dpToPixels(getContext(), 72.0F);
        // Argument parsing is wrapped in a try, so a malformed bundle leaves the defaults: no
        // promotion or reminder navigation and no scroll connection.
        try {
            if (getArguments() != null) {
                fromPromotions = getArguments().getBoolean("FROM_PROMOTIONS", false);
                getArguments().getBoolean("FROM_QR_PROMOTIONS", false);
                if (fromPromotions) {
                    // STEP_CODE is read only for promotion launches. updateHomeViews maps NAPTIEN,
                    // LIENKET and QUATANG to navigation codes 9, 1000 and 1001.
                    currentQuery = getArguments().getString("STEP_CODE");
                }
                backgrounded = getArguments().getBoolean("NEED_REFRESH_MONEY", false);
                fromReminders = getArguments().getBoolean("FROM_REMINDS", false);
                allowScroll = getArguments().getBoolean("allowScroll");
                isDataReady = getArguments().getBoolean("loadUserVisible");
                // currentTab holds an activity view id. The value 0 means none was given and is
                // replaced below by R.id.root.
                currentTab = getArguments().getInt("");
            }
        } catch (Exception ignored) {

        }
        // Scroll events go to the host only when it implements ObservableScrollViewCallbacks. The
        // touch-interception group is looked up in the activity by currentTab.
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
        // Moving a PanelAction constant changes which branch below each panel button reaches,
        // because the cases use fixed ordinals.
        accountPanel.setHomePanelControlClick(new HomePanelControlHandler() {
            @Override
            public void onPanelAction(UIV3HomeAccountPanel.PanelAction action) {
                // Actions are dispatched by their position in the enum
                switch (action.ordinal()) {
                    case -1:
                        FragmentHomeUIV3.this.showLogin(20000);
                        break;
                    // A linked bank of a type other than 9 goes to startCashIn. Otherwise, with no
                    // cached mmCcbsResponse, a complete wallet account (id above 0, type 1,
                    // account number and name set) opens cash-in directly with code 9, and
                    // anything less prompts setup. With a cached response, startCashIn decides.
                    case 3: // cash in
                        Logger.log(TAG + " action", Logger.LogCategory.UI, "CASHIN" + " " + "");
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
                            // A logged-out user sees a sign-in prompt whose accept button calls
                            // requireLogin with 9. After a successful sign-in, onActivityResult
                            // continues to cash-in.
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
                                    requireLogin(9, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }
                        break;
                    // Same decision as cash-in, using ActivityCashOut, launchCashOut and request
                    // code 10.
                    case 4: // cash out
                        Logger.log(TAG + " action", Logger.LogCategory.UI, "CASHOUT" + " " + "");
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
                                    requireLogin(10, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }

                        break;
                    case 10: // my QR code
                        Intent qrIntent = new Intent(getContext(), UIV3ActivityMyQrCode.class);
                        startActivity(qrIntent);
                        break;
                    // Wallet account type 1 sends as sendWalletAccountType 1, and a linked bank of
                    // type 1 sends as 5. If neither holds, the completeness check decides between
                    // returning and promptAccountSetup. Both screens report back with code 11.
                    case 5: // transfer
                        Logger.log(TAG + " action", Logger.LogCategory.UI, "TRANSFER" + " " + "Chuyển tiền");
                        if (userSession.isLoggedIn()) {
                            if (userSession.getWalletAccountType() == 1) {
                                Intent transferIntent = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                                transferIntent.putExtra("sendWalletAccountType", 1);
                                startActivityForResult(transferIntent, 11);
                            } else if ((userSession.hasLinkedBank()) && (userSession.getLinkedBankType() == 1)) {
                                Intent transferIntent = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                                transferIntent.putExtra("sendWalletAccountType", 5);
                                startActivityForResult(transferIntent, 11);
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
                                    requireLogin(11, false);
                                }
                            }));
                            // Show the dialog
                            dialog.show();
                        }
                        break;
                    case 11: // call center
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse(""));
                        startActivity(dialIntent);
                        break;
                    // Confirming clears the stored session, the global card, promotion and request
                    // flags, and the cached MM response, then redraws the header. The next login
                    // therefore reloads banners from scratch and runs the MM check again.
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
                    // Started from the activity with 30001, so the result goes to the host
                    // activity's onActivityResult, not this fragment's.
                    case 6: // wallet
                        Intent walletIntent = new Intent(FragmentHomeUIV3.this.getContext(), UIV3WalletActivityNewV2.class);
                        FragmentHomeUIV3.this.getActivity().startActivityForResult(walletIntent, 30001);
                        break;
                    // Taps are debounced by 2 seconds from the last accepted tap. For example,
                    // taps at 0 ms and 1500 ms open one chooser, and a third at 2500 ms is
                    // accepted again. An accepted tap without storage and camera permission only
                    // requests them with code 2 and stops.
                    case 9: // change avatar
                        if (lastClickTime == 0) {
                            // Set the current time as the last click time if it's the first click
                            lastClickTime = System.currentTimeMillis();
                            if (!app.common.log.WalletUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
                                return;
                            }
                        }else {
                            // Check if the time difference between the two clicks is more than the allowed interval
                            if ((System.currentTimeMillis() - lastClickTime) > 2000L) {
                                // Update the last click time
                                lastClickTime = System.currentTimeMillis();
                                if (!app.common.log.WalletUtils.hasPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA})) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 2);
                                    return;
                                }
                            } else {
                                // This is the second click that happened too quickly,
                                // so we ignore it.
                                return;
                            }
                        }

                        // A chooser that is still on screen blocks a second one.
                        if ((avatarChooser != null) && (avatarChooser.isShowing())) {
                            return;
                        }

                        // The chooser gets avatarCallback, the cached-avatar flag, a tag, a temp
                        // file name and two padding dimensions. avatarCallback opens the crop
                        // screen and clears this field.
                        avatarChooser = AvatarChooserDialog.newInstance(
                                getContext(),
                                avatarCallback,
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
                        // The global badge counter is zeroed and the launcher badge updated before
                        // the notification list opens.
                        NotificationUtils2.getInstance().badgeCount.set(0);
                        NotificationUtils2.getInstance().updateBadge(getActivity());
                        Intent notificationIntent = new Intent(getActivity(), NotificationActivity.class);
                        startActivity(notificationIntent);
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
        // Only an ActivityHome host can switch to the promotion tab. In any other host the link
        // does nothing.
        rooView.findViewById(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null && getActivity() instanceof ActivityHome) {
                    ((ActivityHome) getActivity()).openPromotionTab();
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
        // The combo button starts hidden, and loadHomeData hides it again on each logged-in
        // redraw.
        floatingButton.setVisibility(View.GONE);
        // fabLunar starts hidden. updateHomeViews shows it, with a shake animation, only when a
        // home service's config equals the code this button passes to InquireTask. Its tap follows
        // the same notice and sign-in rules as that service's case in openService, but reads the
        // phone through getPhoneNumber.
        rootView = rooView.findViewById(R.id.fabLunar);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FragmentHomeUIV3.this.userSession.isLoggedIn()) {
                    if (FragmentHomeUIV3.this.configStore.isShowAlertVietlott()) {
                        new InquireTask("VIETLOTT", FragmentHomeUIV3.this.userSession.getPhoneNumber(), "111", "").execute(new String[0]);
                    } else {
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                        dialog.setTitle(FragmentHomeUIV3.this.getString(R.string.phone_ban_dialog_title));
                        dialog.setMessage(FragmentHomeUIV3.this.getString(R.string.vietlott_alert));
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
                                        FragmentHomeUIV3.this.configStore.setShowAlertVietlott(true);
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
                                requestLoginFromHost(31);
                            }
                        }
                    }));
                    dialog.show();
                }
            }
        });
        rootView.setVisibility(View.GONE);

        // A cached config lets the home render before any network call. A parse failure leaves the
        // lists as they were, and vouchers is replaced by an empty list when the JSON has none.
        if (configStore.getConfigService() != null && !configStore.getConfigService().equalsIgnoreCase("")) {
            try {
                ConfigServiceResponse parsedOutput = new ConfigServiceResponse();
                parsedOutput = new Gson().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                serviceGroups = parsedOutput.getListServiceGroup();
                banners = parsedOutput.getListBanner();
                homeServices = parsedOutput.getListHomeService();
                vouchers = parsedOutput.getListVoucherConfigDetail();
                if (vouchers == null) {
                    vouchers = new ArrayList<>();
                }
                // configJson comes from re-serializing the parsed object, so it holds only the
                // fields that ConfigServiceResponse maps.
                configJson = new Gson().toJson(parsedOutput, new ConfigServiceResponseToken().getType());
                Log.e("log", configStore.getConfigService());
            } catch (Exception ignored) {

            }


            // Both lists and the counter are rebuilt from scratch, so parsing again never
            // duplicates entries.
            filteredServices.clear();
            serviceConfigs.clear();
            gridThreshold = 0;
            // Rebuilding and drawing happen only when the config has at least one service group
            // and one home service. Otherwise the views keep their layout defaults.
            if (serviceGroups != null && serviceGroups.size() > 0 && homeServices != null && homeServices.size() > 0) {
                timber.log.Timber.d("alexk get list service again", new Object[0]);
                for (int i = 0; i < serviceGroups.size(); i++) {
                    ServiceGroup parsedOutput = serviceGroups.get(i);
                    for (int j = 0; j < parsedOutput.getListService().size(); j++) {
                        if (parsedOutput.getListService().get(j).getSubGroupId() != 1 && (parsedOutput.getListService().get(j).getPositionInSdk() == 1
                                || parsedOutput.getListService().get(j).getPositionInSdk() == 3)) {
                            gridThreshold++;
                        }
                        if (parsedOutput.getListService().get(j).getSubGroupId() != 1 && (parsedOutput.getListService().get(j).getPositionInSdk() == 1
                                || parsedOutput.getListService().get(j).getPositionInSdk() == 3) && parsedOutput.getListService().get(j).getIsHomeEnable() == 1) {
                            // A TELEVISION entry is expanded. Its config is a JSON array of
                            // TvAllServiceItem, and each item becomes its own grid tile with the
                            // parent's subgroup id and name and the item's own priority. For
                            // example, an array of three items adds three tiles instead of one.
                            if (parsedOutput.getListService().get(j).getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                TypeToken<List<TvAllServiceItem>> serviceConfigListToken = new TvAllServiceItemListToken();
                                List<TvAllServiceItem> list = new Gson().fromJson(parsedOutput.getListService().get(j).getConfig(), serviceConfigListToken.getType());
                                for (int k = 0; k < list.size(); k++) {
                                    TvAllServiceItem tempServiceConfig = list.get(k);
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
                            // Services that are not on the home grid but carry one of these codes
                            // make up the menu behind the panel and the four quick slots.
                            filteredServices.add(parsedOutput.getListService().get(j));
                        }
                        // Sorting after every inner iteration keeps filteredServices in
                        // ServicePriorityComparator order throughout, so its first four entries
                        // fill the quick slots in that order.
                        Collections.sort(filteredServices, new ServicePriorityComparator());

                    }
                }

                // Draws everything built above: header, grid, quick slots, menu, banners and
                // vouchers.
                updateHomeViews();
            }

        }
        // WalletTask runs on every view creation. It compares the server config version with the
        // stored one and downloads a newer config when needed.
        new WalletTask().execute(new String[0]);
        // hasCachedAvatar is true when the session stores a Base64 avatar. Otherwise it is true
        // only if the .jpg path built from the storage location and the user id decodes to a
        // bitmap.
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
        // While logged in and connected, this decodes the access token's payload and, when 1 to 59
        // seconds remain, asks the server for a refreshed token. Offline runs only reschedule. For
        // example, exp 1000 and now 950 leave 50 seconds and trigger a refresh; now 900 leaves 100
        // and only reschedules.
        autoScrollTask = new Runnable() {
            @Override
            public void run() {

                if (userSession.isLoggedIn()) {
                    Logger.logWithCategory(TAG, Logger.LogCategory.UI, " Token needs refresh!!");
                    if (NetworkUtils.isConnected(getContext())) {
                        try {
                            if (SessionManager2.getInstance(WalletApplication.getAppContext()).isLoggedIn()) {

                                String token = userSession.getAccessToken();
                                // The token is split on dots, and part 1 is decoded as URL-safe
                                // Base64 into TokenDecrypt JSON. A token with no dot throws here,
                                // and the catch keeps the previous lastRefreshTime.
                                String[] parts = token.split("\\.");
                                String payload = parts[1];
                                String decodedPayload = new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8);
                                TokenDecrypt data = new Gson().fromJson(decodedPayload, TokenDecrypt.class);
                                data.getIat();
                                long exp = data.getExp();
                                long currentTimeInSeconds = System.currentTimeMillis() / 1000L;
                                lastRefreshTime =  (exp - currentTimeInSeconds);
                            }
                        } catch (Exception ignored) {

                        }

                        // Only a token with under a minute left but not yet expired is refreshed
                        // from here. Expired tokens are handled by onResume and
                        // setUserVisibleHint.
                        if ((lastRefreshTime > 0) && (lastRefreshTime < 60)) {
                            Log.e("JKOVAL", "=====refreshToken...." + "====");
                            // AppConstants.isSyncing is shared with other screens. While another
                            // refresh is in flight, this run reposts itself in 30 seconds and
                            // skips the request. Both listener callbacks clear the flag when the
                            // reply arrives.
                            if (AppConstants.isSyncing) {
                                handler.postDelayed(this, (30 * 1000));
                                return;
                            }
                            AppConstants.isSyncing = true;
                            apiClient.listener = new BaseController.ResponseListener() {
                                @Override
                                public void onSuccess(int requestCode, ApiRequest request, Response2 response) {
                                    if (response != null && response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                        // The refreshed token arrives encrypted. It is decrypted
                                        // with the random_key preference and stored as the access
                                        // token.
                                        final String keyEnDecode = JsonUtils.getPrefs(requireContext()).getString("random_key");
                                        String token = AesCipher.decrypt(response.tokenRefresh, keyEnDecode);
                                        userSession.setAccessToken(token);
                                    Logger.logWithCategory(TAG, Logger.LogCategory.UI, "newToken updated");
                                    }
                                    AppConstants.isSyncing = false;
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
                            // The wallet id is turned into a string and sent to the REFRESH_TOKEN
                            // endpoint. The listener set just above receives the reply.
                            apiClient.getWalletInfo(builder.append(userSession.getWalletId()).append("").toString(), OtpActionType.ApiEndpoint.REFRESH_TOKEN);

                        }
                    }

                    // Reschedule the Runnable
                    handler.postDelayed(this, (30 * 1000));
                }


            }
        };

        bannerIndicator = rooView.findViewById(R.id.indicator);

        // Cancel restores the main scroll, hides the guide and stops the auto-slide, undoing the
        // INTRO_GUIDE case.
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


        // The child fragment manager is used because the intro pages live inside this fragment.
        bannerPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Keeping bannerPosition in step with manual swipes makes the next auto-slide
                // continue from the page the user chose.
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

        // The intro guide starts hidden. Only the INTRO_GUIDE service shows it.
        bannerLayout2.setVisibility(View.GONE);
        guideScrollView.setVisibility(View.GONE);
        mainScrollView.setVisibility(View.VISIBLE);

        return rooView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing initialized re-arms the BUYCARD and TOPUP latches in openService.
        initialized = false;
        AppConstants.selectedBusDate = "";
        // The selected bus date, recent searches and selected gift are global state and are
        // cleared on each return to the home.
        AppConstants.recentSearches.clear();
        userSession = SessionManager2.getInstance(getActivity());
        AppConstants.selectedGift=null;
        // Paired with stopAutoScroll in onStop, so the banner pager moves only while the fragment
        // is started.
        swipePager.startAutoScroll();
        // The header redraw is skipped for a session flagged isLanriTia. Otherwise AppConfig state
        // is reset, and a session that has a phone but is logged out gets the UI-only redraw.
        if(!userSession.isLanriTia()){
            AppConfig config = AppConfig.instance;
            config.resetState();
            if(userSession.isLoggedIn()==false && TextUtils.isEmpty(userSession.getPhone())==false) {
                updateHomeView(true);
            } else {
                updateHomeView(false);
            }
        }
            // Fee and limit lists are fetched only for a logged-in session with a linked account
            // token, and only while the cached global list is null or empty, so each fetch happens
            // once until the list is cleared.
            if (userSession.isLoggedIn() && userSession.getLinkedAccount() !=null && !userSession.getLinkedAccount().equalsIgnoreCase("")) {
                if( AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0) {
                    ServiceListTask serviceTask = new ServiceListTask();
                    serviceTask.execute(new String[0]);
                }
                if( AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0) {
                    TransactionLimitTask feeTask = new TransactionLimitTask();
                    feeTask.execute(new String[0]);
                }
                //Update thongtin
                if (AppConstants.isInitialized) {
                    try {
                        UpdateStatusAfterLoginRequest request = new UpdateStatusAfterLoginRequest();
                        request.setWalletId(SessionManager2.getInstance(getContext()).getWalletId()+"");
                        request.setWalletUserId(SessionManager2.getInstance(getContext()).getUserId());
                        request.setPhoneNumber(SessionManager2.getInstance(getContext()).getPhone());
                        JsonUtils.sendRequest(request,getContext(), new NoOpLoanResponseListener());
                    } catch (Exception ignored) {

                    }
                }
            }
        // The panel badge mirrors the global counter. A negative count changes nothing.
        if(NotificationUtils2.getInstance().badgeCount.get()==0) {
            accountPanel.setNotification(0);
        }else if(NotificationUtils2.getInstance().badgeCount.get() > 0){
            accountPanel.setNotification(NotificationUtils2.getInstance().badgeCount.get());
        }
        if (userSession.isLoggedIn() && !userSession.isLanriTia())
        {
                // Decodes the linked account token. Part 1 after splitting on dots is URL-safe
                // Base64 JSON; exp minus now in seconds goes to lastRefreshTime, and field 3 of
                // sub split on | becomes tokenSubType. For example, a sub of a|b|c|1 gives 1. Any
                // failure, such as a sub with fewer than four fields, leaves the earlier values in
                // place.
                try {
                    if (userSession.isLoggedIn()) {
                        // Read the expiry and the subject type from the token's payload.
                        final String[] split = userSession.getLinkedAccount().split("\\.");
                        String base64EncodedBody = split[1];
                        String body = new String(Base64.decode(base64EncodedBody, Base64.URL_SAFE), StandardCharsets.UTF_8);
                        TokenDecrypt tokenDecrypt = TokenDecrypt.class.cast(new Gson().fromJson(body, (Type) TokenDecrypt.class));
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
                // Expired token. If the app was backgrounded, the watchdog stops, the session is
                // logged out, reloadPromotions starts sign-in with code 1, and the flag is
                // cleared. Otherwise the watchdog is rescheduled for 30 seconds and a listener
                // installed, but no request is sent from this branch.
                if (lastRefreshTime <= 0) {
                    AppConfig config = AppConfig.instance;
                    if (config.backgrounded) {
                        handler.removeCallbacks(autoScrollTask);
                        SessionManager2.getInstance(WalletApplication.getAppContext()).setLoggedIn(false);
                        reloadPromotions();
                        config.backgrounded = false;
                    } else {
                        handler.removeCallbacks(autoScrollTask);
                        handler.postDelayed(autoScrollTask, 30 * 1000L);
                        // This listener stores tokenRefresh as received, through saveTokenByPhone.
                        // The other branches decrypt it with random_key and call saveToken.
                        apiClient.listener = new BaseController.ResponseListener() {
                        @Override
                        public void onSuccess(int requestCode, final ApiRequest request, final Response2 response) {
                            if (response != null) {
                                if (response.errorCode != null && response.errorCode.equalsIgnoreCase("00") && !TextUtils.isEmpty(response.tokenRefresh)) {
                                    String newToken = response.tokenRefresh;
                                    Logger.log(TAG, Logger.LogCategory.UI, "newToken = <hidden>");
                                    SessionManager2 userSession = FragmentHomeUIV3.this.userSession;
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
                    // Sub type 1 never logs out here. With 60 seconds or more left, the watchdog
                    // is only rescheduled; with less, a refresh is also requested at once. For
                    // example, 45 seconds left reschedules and sends the request now.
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
                                        String randomKey = JsonUtils.getPrefs(FragmentHomeUIV3.this.requireContext()).getString("random_key");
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
                            // AppHelper.appendServiceValue builds the request identifier from the
                            // session. The reply goes to the listener set just above.
                            apiClient.getWalletInfo(AppHelper.appendServiceValue(userSession, new StringBuilder(), ""), ApiEndpoint.REFRESH_TOKEN);
                        }
                    } else {
                        // Any other sub type logs out a backgrounded app even if the token is
                        // still valid, and redraws the header UI-only. In the foreground it gets
                        // the same schedule-or-refresh choice as sub type 1.
                        AppConfig config = AppConfig.instance;
                        if (config.backgrounded) {
                            try {
                                handler.removeCallbacks(autoScrollTask);
                                SessionManager2.getInstance(WalletApplication.getAppContext()).setLoggedIn(false);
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
                                String randomKey = JsonUtils.getPrefs(FragmentHomeUIV3.this.requireContext()).getString("random_key");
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
        // WalletTask runs from here only when the fragment was created with loadUserVisible and is
        // currently visible, and only once because of hasAnimated.
        if (isDataReady && bannersLoaded) {
            if (hasAnimated) {
            } else {
                hasAnimated = true;
                WalletTask bannerTask = new WalletTask();
                bannerTask.execute(new String[0]);
            }
        }
        // The link card shows when the wallet-linked home item is active. The exception is a
        // logged-in session flagged isLanriTia, where it stays hidden.
        if(promoCard != null) {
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
        // need_refresh_user_info is a one-shot flag. It is cleared before loadWalletBalance runs,
        // so a failed reload is not retried on the next resume.
        boolean needToRefreshUserInfo =
                userSession.storage.getBoolean("need_refresh_user_info");
        timber.log.Timber.d("alex needToRefreshUserInfo: " + needToRefreshUserInfo, new Object[0]);
        if (needToRefreshUserInfo) {
            userSession.storage.preferences.edit().putBoolean("need_refresh_user_info", false).apply();
            loadWalletBalance();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        bannersLoaded = isVisibleToUser;
        timber.log.Timber.d("alex1 isUserHint: "+bannersLoaded, new Object[0]);
        if(handler == null) {
            handler = new Handler();
        }
        if(userSession == null) {
            userSession = SessionManager2.getInstance(getContext() != null ? getContext() : WalletApplication.getAppContext());
        }
        if (apiClient == null) {
            apiClient = new WalletUserController(WalletApplication.getAppContext());
        }
        // The same token check as in onResume, but without the isLanriTia test. It runs whenever
        // the visibility hint changes.
        if (userSession.isLoggedIn()) {
            try {
                if (userSession.isLoggedIn()) {
                    // Read the expiry and the subject type from the token's payload.
                    final String[] split = userSession.getLinkedAccount().split("\\.");
                    String base64EncodedBody = split[1];
                    String body = new String(Base64.decode(base64EncodedBody, Base64.URL_SAFE), StandardCharsets.UTF_8);
                    TokenDecrypt tokenDecrypt = TokenDecrypt.class.cast(new Gson().fromJson(body, (Type) TokenDecrypt.class));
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
                    SessionManager2.getInstance(WalletApplication.getAppContext()).setLoggedIn(false);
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
                                String randomKey = JsonUtils.getPrefs(FragmentHomeUIV3.this.requireContext()).getString("random_key");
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
                                    String randomKey = JsonUtils.getPrefs(FragmentHomeUIV3.this.requireContext()).getString("random_key");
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
                    // Same branch structure as onResume. The one difference: a backgrounded app
                    // whose token is valid but whose sub type is not 1 gets updateHomeView(false)
                    // here, where onResume uses the UI-only redraw.
                    AppConfig config = AppConfig.instance;
                    if (config.backgrounded) {
                        try {
                            handler.removeCallbacks(autoScrollTask);
                            SessionManager2.getInstance(WalletApplication.getAppContext()).setLoggedIn(false);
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
                                String randomKey = JsonUtils.getPrefs(FragmentHomeUIV3.this.requireContext()).getString("random_key");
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
        // Visibility gate for the one-time WalletTask, the same as in onResume.
        if(isDataReady && bannersLoaded) {
            if(hasAnimated) {
            } else {
                hasAnimated = true;
                WalletTask bannerTask = new WalletTask();
                bannerTask.execute(new String[0]);
            }
        }
    }

    /**
     * Draws the home from the parsed config: header state, the filtered and capped grid, the four
     * quick slots, the panel menu, the fabLunar button, banners and up to four voucher cards. It
     * then performs at most one pending navigation, from a promotion link, a reminder or a
     * notification. Finally it reports, once each, any vouchers that stopped early.
     */
    public final void updateHomeViews() {
        Log.e("log", configStore.getConfigService());
        // A logged-in session, or one with no saved account, gets the full header update. A saved
        // but logged-out account gets the UI-only one.
        if (userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getSavedAccount())) {
            updateHomeView(false);
        } else {
            updateHomeView(true);
        }

        // Entries whose status is not 1 are removed in place through the iterator, which avoids
        // ConcurrentModificationException.
        ListIterator<ServiceConfig> iterator = this.serviceConfigs.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getStatus() != 1) {
                iterator.remove();
            }
        }

        // Sorting before the cap decides which entries survive it: the first ones in
        // ServicePriorityComparator2 order.
        Collections.sort(this.serviceConfigs, new ServicePriorityComparator2());

        int i;
        List<ServiceConfig> temp = new ArrayList<>();
        // With more than 12 candidate services counted in gridThreshold, a list of 12 or more
        // enabled entries is cut to its first 11 plus an all-services tile, and a shorter list
        // just gets the tile appended. For example, a threshold of 14 with 9 enabled entries shows
        // 9 tiles plus the tile. A threshold of 12 or less adds no tile.
        if (gridThreshold > 12) {
            if (serviceConfigs.size() >= 12) {
                int count = 11;
                for (i = 0; i < count; i++) {
                    // voucher services are left out of the home grid
                    if (serviceConfigs.get(i).getSubGroupId() == 1) {
                        continue;
                    }
                    temp.add(serviceConfigs.get(i));
                }
                temp.add(new ServiceConfig("", DrawableResources.ic_all_service, "ALL_SERVICE"));
                serviceConfigs = temp;
            } else if (serviceConfigs.size() < 12) {
                ServiceConfig config = new ServiceConfig("", DrawableResources.ic_all_service, "ALL_SERVICE");
                serviceConfigs.add(config);
            }
        }
        // Fills up to four quick slots from the first four menu services. Each slot is made
        // visible, gets its icon and name, and gets a listener that opens the service at that
        // index.
        if (filteredServices.size() > 0) {
            for (i = 0; i < filteredServices.size(); i++) {
                if (i == 0) {
                    cashInLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder sb = new StringBuilder();
                        String subStringPartOne;
                        try {
                            if (filteredServices.get(0).getImgUrl().contains(".") && !filteredServices.get(0).getImgUrl().contains("")) {
                                int idx = filteredServices.get(0).getImgUrl().lastIndexOf(".");
                                String[] imgUrlSplit = new String[]{filteredServices.get(0).getImgUrl().substring(0, idx), filteredServices.get(0).getImgUrl().substring(idx + 1)};
                                sb.append(imgUrlSplit[0]);
                                sb.append("@").append("3").append("");
                                sb.append(imgUrlSplit[1]);
                            } else {
                                subStringPartOne = filteredServices.get(0).getImgUrl();
                                sb.append(subStringPartOne);
                            }
                        } catch (Exception onlyError) {
                            sb = new StringBuilder();
                            sb.append(filteredServices.get(0).getImgUrl());
                        }

                        // After the optional rewrite, _enable in the URL is replaced with
                        // _disable; for example, icon_enable.png becomes icon_disable.png. Load
                        // errors are swallowed, so a bad URL leaves the slot without an icon.
                        String newPhotoUrl = sb.toString().replace("_enable", "_disable");
                        Glide.with(getContext()).load(newPhotoUrl).into(avatarImage);

                    } catch (Exception onlyError) {

                    }
                    infoTextOne.setText(filteredServices.get(0).getServiceName());
                    // The listeners hold only an index and read filteredServices when clicked, so
                    // they follow later rebuilds of the list.
                    cashInLayout.setOnClickListener(new FirstQuickServiceClickListener());
                } else if (i == 1) {
                    cashOutLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder sb = new StringBuilder();
                        String subStringPartOne;
                        try {
                            if (filteredServices.get(1).getImgUrl().contains(".") && !filteredServices.get(3).getImgUrl().contains("")) {
                                int idx = filteredServices.get(1).getImgUrl().lastIndexOf(".");
                                String[] imgUrlSplit = new String[]{filteredServices.get(1).getImgUrl().substring(0, idx), filteredServices.get(1).getImgUrl().substring(idx + 1)};
                                sb.append(imgUrlSplit[0]);
                                sb.append("@").append("3").append("");
                                sb.append(imgUrlSplit[1]);
                            } else {
                                subStringPartOne = filteredServices.get(1).getImgUrl();
                                sb.append(subStringPartOne);
                            }
                        } catch (Exception onlyError) {
                            sb = new StringBuilder();
                            sb.append(filteredServices.get(1).getImgUrl());
                        }

                        String newPhotoUrl = sb.toString().replace("_enable", "_disable");
                        Glide.with(getContext()).load(newPhotoUrl).into(bannerImage);

                    } catch (Exception onlyError) {

                    }
                    infoTextTwo.setText(filteredServices.get(1).getServiceName());
                    cashOutLayout.setOnClickListener(new SecondQuickServiceClickListener());
                } else if (i == 2) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder sb = new StringBuilder();
                        String subStringPartOne;
                        try {
                            if (filteredServices.get(2).getImgUrl().contains(".") && !filteredServices.get(2).getImgUrl().contains("")) {
                                int idx = filteredServices.get(2).getImgUrl().lastIndexOf(".");
                                String[] imgUrlSplit = new String[]{filteredServices.get(2).getImgUrl().substring(0, idx), filteredServices.get(2).getImgUrl().substring(idx + 1)};
                                sb.append(imgUrlSplit[0]);
                                sb.append("@").append("3").append("");
                                sb.append(imgUrlSplit[1]);
                            } else {
                                subStringPartOne = filteredServices.get(2).getImgUrl();
                                sb.append(subStringPartOne);
                            }
                        } catch (Exception onlyError) {
                            sb = new StringBuilder();
                            sb.append(filteredServices.get(2).getImgUrl());
                        }

                        String newPhotoUrl = sb.toString().replace("_enable", "_disable");
                        Glide.with(getContext()).load(newPhotoUrl).into(iconImage);

                    } catch (Exception onlyError) {

                    }
                    balanceText.setText(filteredServices.get(2).getServiceName());
                    bannerLayout.setOnClickListener(new ThirdQuickServiceClickListener());
                } else if (i == 3) {
                    promoLayout.setVisibility(View.VISIBLE);
                    try {
                        StringBuilder sb = new StringBuilder();
                        String subStringPartOne;
                        try {
                            if (filteredServices.get(3).getImgUrl().contains(".") && !filteredServices.get(3).getImgUrl().contains("")) {
                                int idx = filteredServices.get(3).getImgUrl().lastIndexOf(".");
                                String[] imgUrlSplit = new String[]{filteredServices.get(3).getImgUrl().substring(0, idx), filteredServices.get(3).getImgUrl().substring(idx + 1)};
                                sb.append(imgUrlSplit[0]);
                                sb.append("@").append("3").append("");
                                sb.append(imgUrlSplit[1]);
                            } else {
                                subStringPartOne = filteredServices.get(3).getImgUrl();
                                sb.append(subStringPartOne);
                            }
                        } catch (Exception onlyError) {
                            sb = new StringBuilder();
                            sb.append(filteredServices.get(3).getImgUrl());
                        }

                        String newPhotoUrl = sb.toString().replace("_enable", "_disable");
                        Glide.with(getContext()).load(newPhotoUrl).into(bannerImage2);

                    } catch (Exception onlyError) {

                    }
                    titleText.setText(filteredServices.get(3).getServiceName());
                    promoLayout.setOnClickListener(new FourthQuickServiceClickListener());
                }
            }
            // The panel lists the menu services. An entry with code -100 opens a bottom sheet of
            // further services, and any other entry goes to openService.
            accountPanel.setServices(filteredServices, new ServiceSelectionHandler() {
                @Override
                public void onServiceClick(ServiceConfig item) {
                    if (item.getServiceCode().equalsIgnoreCase("-100")) {
                        List<ServiceConfig> selectList = new ArrayList<>();
                        // The sheet lists the services from index 3 on. More than six of them
                        // switch the grid to four columns; for example, 7 entries give 4 columns
                        // and 6 give 3.
                        for (int i = 3; i < filteredServices.size(); i++) {
                            selectList.add(filteredServices.get(i));
                        }
                        int numColumn = 3;
                        if (selectList.size() > 6) {
                            numColumn = 4;
                        }
                        // A linked wallet hides the first LOGOUT entry, and an unlinked one hides
                        // the first UNLINKING_WALLET entry. The column count was fixed from the
                        // size before this removal.
                        if (userSession.isWalletLinked()) {
                            for (int i = 0; i < selectList.size(); i++) {
                                if ("LOGOUT".equalsIgnoreCase(selectList.get(i).getServiceCode())) {
                                    selectList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < selectList.size(); i++) {
                                if ("UNLINKING_WALLET".equalsIgnoreCase(selectList.get(i).getServiceCode())) {
                                    selectList.remove(i);
                                    break;
                                }
                            }
                        }
                        Context context = getContext();
                        ServiceSelectListener serviceSelectListener = new ServiceSelectListener() {
                            @Override
                            public void onServiceSelected(ServiceConfig service) {
                                openService(service);
                            }
                        };
                        // The close icon and BottomSheetServiceListener both receive the dialog. A
                        // selection in the sheet ends in openService.
                        BottomSheetDialog dialog = new BottomSheetDialog(context, StyleRes.AppBottomSheetDialogTheme);
                        View content = LayoutInflater.from(context).inflate(LayoutRes.view_uiv3_bottom_choose_service, null);

                        ImageView ivClose = content.findViewById(ViewIds.ivClose);
                        ivClose.setOnClickListener(new BottomSheetCloseListener(dialog));
                        TextView tvTitle = content.findViewById(ViewIds.tvTitle);

                        tvTitle.setText("");
                        RecyclerView rvType = content.findViewById(ViewIds.rvType);
                        rvType.setLayoutManager(new GridLayoutManager(context, numColumn));
                        rvType.addItemDecoration(
                                new BottomSpacingDecoration(
                                        context,
                                        DimenResources.dimen_5dp,
                                        DimenResources.dimen_5dp
                                )
                        );
                        app.gift.ServiceAdapter serviceAdapter = new app.gift.ServiceAdapter(context, selectList, new BottomSheetServiceListener(dialog, serviceSelectListener));
                        rvType.setAdapter(serviceAdapter);
                        dialog.setContentView(content);
                        dialog.show();
                        return;
                    }
                    openService(item);
                }
            });
        }
        // With more than four menu services, the fourth slot shows the all-services icon and an
        // empty title, and MoreQuickServicesClickListener replaces the service at index 3. With
        // exactly four, that service keeps the slot.
        if (filteredServices.size() > 4) {
            Glide.with(context).load(Integer.valueOf(DrawableResources.ic_all_service)).into(bannerImage2);
            titleText.setText("");
            promoLayout.setOnClickListener(new MoreQuickServicesClickListener());
        }

        // A four-column grid with auto-measure on and nested scrolling off, so the grid sizes to
        // its content inside the outer scroll view.
        RecyclerView.LayoutManager layoutManager = new AutoMeasureGridLayoutManager(getContext(), 4);
        layoutManager.setAutoMeasureEnabled(true);
        serviceRecycler.setNestedScrollingEnabled(false);
        serviceRecycler.setLayoutManager(layoutManager);

        // Keep 4-column grid, set 10dp spacing between items
        int gridSpacingPx = DimenResources.dimen_10dp;
        FourColumnSpacingDecoration gridSpacingDecoration;
        if (getContext() != null)
            gridSpacingDecoration = new FourColumnSpacingDecoration(getContext(), gridSpacingPx);
        else
            gridSpacingDecoration = new FourColumnSpacingDecoration(WalletApplication.getAppContext(), gridSpacingPx);
        // updateHomeViews runs after each config parse, so the spacing decoration is added only
        // when the grid has none. This stops gaps from stacking.
        if (serviceRecycler.getItemDecorationCount() == 0) serviceRecycler.addItemDecoration(gridSpacingDecoration);

        boolean hasLottoVip = false;
        // fabLunar shows only when some home service's config equals the code it inquires with.
        // Any running animation is cancelled and a fresh shake loaded each time, and a failed
        // animation load still shows the button.
        for (HomeService service : homeServices) {
            if (!TextUtils.isEmpty(service.getConfig()) && service.getConfig().equalsIgnoreCase("VIETLOTT")) {
                hasLottoVip = true;
                break;
            }
        }

        if (hasLottoVip) {
            if (rootView.getAnimation() != null)
                rootView.getAnimation().cancel();
            rootView.setAnimation(null);

            try {
                Animation animation = AnimationUtils.loadAnimation(getContext() != null ? getContext() : WalletApplication.getAppContext(), R.anim.shake);
                rootView.setAnimation(animation);
            } catch (Exception e) {
            }

            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        // activity is set in onAttach; until then the grid keeps its previous adapter. A tile
        // whose subgroup id is -100 opens the all-services list directly, and any other tile goes
        // to openService.
        if (activity != null) {
            ServiceAdapter serviceGridAdapter = new ServiceAdapter(activity, serviceConfigs, new ServiceAdapter.ServiceClickListener() {
                @Override
                public void onServiceSelected(ServiceConfig item) {
                    if (item.getSubGroupId() == -100) {
                        Intent intent = new Intent(getActivity(), AllServiceActivity.class);
                        startActivity(intent);
                    } else {
                        openService(item);
                    }
                }
            });
            serviceRecycler.setAdapter(serviceGridAdapter);
        }

        // The banner pager shows only when the config has banners. A banner without a content URL
        // is routed by its banner code; one with a URL opens it in the promotion webview.
        if (banners != null && banners.size() > 0) {
            swipePager.setVisibility(View.VISIBLE);
            swipePager.setBanners(banners, new BannerAdapter.BannerClickListener() {
                @Override
                public void onBannerClick(BannerDetail detail) {
                    Logger.log(TAG + " banner", Logger.LogCategory.UI, detail.getBannerCode() + " " + detail.getContentUrl());
                    if (TextUtils.isEmpty(detail.getContentUrl())) {
                        Intent intent = null;
                        String itemID = detail.getBannerCode();
                        if (!TextUtils.isEmpty(itemID)) {
                            if (itemID.equalsIgnoreCase("TOPUP")) {
                                intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            } else if (itemID.equalsIgnoreCase("VNTRIP")) {
                                intent = new Intent(getContext(), VnTripActivity.class);
                            } else if (itemID.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                                // The stored config is read again on each tap. In every group, the
                                // first DALLENOR service with a parsable config replaces intent,
                                // so when several groups have one, the last group's URL wins. Any
                                // failure leaves intent as it was.
                                try {
                                    ConfigServiceResponse response = new ConfigServiceResponse();
                                    response = new Gson().fromJson(configStore.getConfigService(), ConfigServiceResponse.class);
                                    if (response != null && response.getListServiceGroup() != null && response.getListServiceGroup().size() > 0) {
                                        for (ServiceGroup group : response.getListServiceGroup()) {
                                            if (group == null || group.getListService() == null || group.getListService().size() <= 0)
                                                continue;
                                            // only the first DALLENOR service of each group is used
                                            ServiceConfig dallenorService = null;
                                            for (ServiceConfig service : group.getListService()) {
                                                if (service.getServiceCode().equalsIgnoreCase("DALLENOR")) {
                                                    dallenorService = service;
                                                    break;
                                                }
                                            }
                                            if (dallenorService == null)
                                                continue;
                                            DallenorInstance dallenorInstance;
                                            try {
                                                if (dallenorService.getConfig() == null)
                                                    continue;
                                                dallenorInstance = new DallenorInstance();
                                                dallenorInstance = new Gson().fromJson(dallenorService.getConfig(), DallenorInstance.class);
                                                intent = new Intent(getActivity(), DallenorActivity.class);
                                            } catch (Exception exception) {
                                                continue;
                                            }
                                            try {
                                                intent.putExtra("URL", dallenorInstance.url);
                                            } catch (Exception exception) {}
                                        }
                                    }
                                } catch (Exception exception) {}
                            } else if (itemID.toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                                // Logged out, this prompts for sign-in with host code 27. Logged
                                // in, it opens the enter-code screen and asks it to fetch a
                                // voucher and focus its field.
                                if (!userSession.isLoggedIn()) {
                                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                    }
                                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                                    NoOpClickListener12 dismissDialog = new NoOpClickListener12();
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                    View.OnClickListener span = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (getActivity() != null) {
                                                requestLoginFromHost(27);
                                            }
                                        }
                                    };
                                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                                    dialog.show();
                                } else {
                                    intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
                                    intent.putExtra("NEED_GET_VOUCHER", true);
                                    intent.putExtra("NEED_REQUEST_FOCUS", true);
                                }
                            } else if (itemID.toUpperCase().equalsIgnoreCase("DONHANG")) {
                                intent = new Intent(getContext(), UIV3ActivityBillOrder.class);
                            } else if (itemID.equalsIgnoreCase("HOADONVNPT")) {
                                intent = new Intent(getContext(), UIV3BillPaymentActivity.class);
                            } else if (itemID.toUpperCase().equalsIgnoreCase("QUATANG")) {
                                // Logged in, this opens the promotion tab when the host is
                                // ActivityHome. Logged out, it prompts for sign-in with code 28.
                                if (!userSession.isLoggedIn()) {
                                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                    }
                                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                                    NoOpClickListener13 dismissDialog = new NoOpClickListener13();
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                    View.OnClickListener span = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (getActivity() != null) {
                                                requestLoginFromHost(28);
                                            }
                                        }
                                    };
                                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                                    dialog.show();
                                } else if (getActivity() != null && getActivity() instanceof ActivityHome) {
                                    ((ActivityHome) getActivity()).openPromotionTab();
                                }
                            } else if (itemID.equalsIgnoreCase("DIEN")) {
                                intent = new Intent(getContext(), UIV3EVNActivity.class);
                            } else if (itemID.startsWith("SERVICE_") && getActivity() != null && getActivity() instanceof ActivityHome) {
                                ((ActivityHome) getActivity()).openServiceByCode(itemID);
                            }
                        }
                        // Branches that only showed a dialog or switched tabs leave intent null,
                        // so nothing starts.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        try {
                            // A URL of only spaces counts as empty, and the tap then does nothing.
                            if (!TextUtils.isEmpty(detail.getContentUrl().trim())) {
                                Intent intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("URL", detail.getContentUrl());
                                mBundle.putString("ACTION", detail.getBannerCode());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } else {
            swipePager.setVisibility(View.GONE);
        }
        // The horizontal manager is replaced at once, so the voucher list is a two-column grid.
        RecyclerView.LayoutManager layoutManager_ = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager_ = new GridLayoutManager(getContext(), 2);

        promoRecycler.setLayoutManager(layoutManager_);

        // Add 5dp grid spacing between vouchers
        int gridSpacing = DimenResources.dimen_5dp;
        TwoColumnSpacingDecoration dividerItemDecoration2;
        if (getContext() != null)
            dividerItemDecoration2 = new TwoColumnSpacingDecoration(context, gridSpacing);
        else
            dividerItemDecoration2 = new TwoColumnSpacingDecoration(WalletApplication.getAppContext(), gridSpacing);
        // Added only once, for the same reason as the grid decoration.
        if (promoRecycler.getItemDecorationCount() == 0) promoRecycler.addItemDecoration(dividerItemDecoration2);
        promoRecycler.setNestedScrollingEnabled(false);
        Context ctx = this.context;
        if (ctx == null)
            ctx = WalletApplication.getAppContext();

        // Voucher types are |-delimited tag strings. Logged in keeps |98| and logged out keeps
        // |99|; both then also require |97|, and at most four remain. For example, |97|98| shows
        // when logged in, |98| alone never shows, and |97|99| shows only when logged out.
        List<VoucherConfigDetail> listVoucher = new ArrayList<>();
        if (userSession.isLoggedIn()) {
            if (vouchers != null && vouchers.size() > 0) {
                for (VoucherConfigDetail voucher : vouchers) {
                    if (!TextUtils.isEmpty(voucher.getVoucherType()) && voucher.getVoucherType().contains("|98|")) {
                        listVoucher.add(voucher);
                    }
                }
            }
        } else {
            if (vouchers != null && vouchers.size() > 0) {
                for (VoucherConfigDetail voucher : vouchers) {
                    if (!TextUtils.isEmpty(voucher.getVoucherType()) && voucher.getVoucherType().contains("|99|")) {
                        listVoucher.add(voucher);
                    }
                }
            }
        }

        List<VoucherConfigDetail> listVoucherReal = new ArrayList<>();
        for (VoucherConfigDetail voucher : listVoucher) {
            if (!TextUtils.isEmpty(voucher.getVoucherType()) && voucher.getVoucherType().contains("|97|")) {
                listVoucherReal.add(voucher);
            }
        }

        // subList returns a view backed by listVoucherReal, not a copy.
        List<VoucherConfigDetail> firstFourElements = listVoucherReal;
        if (listVoucherReal.size() > 4) {
            firstFourElements = listVoucherReal.subList(0, 4);
        }

        // A voucher with no description whose action is GIOITHIEU, QUATANG, SUPERV or starts with
        // SERVICE_ skips the popup branch and acts directly. Every other voucher takes the popup
        // branch, where only the CODE and REFERENCE promotion types do anything.
        voucherAdapter = new PromotionAdapter(ctx, firstFourElements, new VoucherSelectListener() {
            @Override
            public void onVoucherSelected(VoucherConfigDetail item) {
                boolean isShowPopup = true;
                if (item != null) {
                    if (TextUtils.isEmpty(item.getDescription())) {
                        if (!TextUtils.isEmpty(item.getVoucherAction())) {
                            if (item.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")
                                    || item.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")
                                    || item.getVoucherAction().toUpperCase().equalsIgnoreCase("SUPERV")
                                    || item.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                                isShowPopup = false;
                            }
                        }
                    }
                }

                if (isShowPopup) {
                    // A described CODE or REFERENCE voucher opens the webview with a copy of the
                    // full voucher list and this voucher, under result code 10000. An undescribed
                    // one needs sign-in and then opens the enter-code screen with the voucher.
                    if (!TextUtils.isEmpty(item.getPromotionType())
                            && (item.getPromotionType().equalsIgnoreCase("CODE")
                            || item.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                        ArrayList<VoucherConfigDetail> promotions = vouchers == null ? new ArrayList<VoucherConfigDetail>() : new ArrayList<>(vouchers);
                        if (!TextUtils.isEmpty(item.getDescription())) {
                            Intent intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("promotions", promotions);
                            mBundle.putSerializable("promotion", item);
                            mBundle.putString("BUTTON_TITLE", item.getVoucherActionTitle());
                            mBundle.putString("TITLE", item.getTitle());
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 10000);
                        } else {
                            if (!userSession.isLoggedIn()) {
                                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                TextView messageView = dialog.messageView;
                                if (messageView != null) {
                                    messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                }
                                dialog.negativeButton.setText(StringUtils.orEmpty(""));
                                dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                                NoOpClickListener14 dismissDialog = new NoOpClickListener14();
                                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                View.OnClickListener span = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getActivity() != null) {
                                            // The voucher is handed to a BaseActivity host through
                                            // setVoucherConfig before sign-in is requested with
                                            // code 27.
                                            if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setVoucherConfig(item);
                                            requestLoginFromHost(27);
                                        }
                                    }
                                };
                                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                                dialog.show();
                                return;
                            }
                            Intent intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
                            intent.putExtra("NEED_GET_VOUCHER", true);
                            intent.putExtra("NEED_REQUEST_FOCUS", true);
                            intent.putExtra("promotion", item);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent;
                    // Direct actions: GIOITHIEU opens enter-code after the sign-in check, QUATANG
                    // opens the promotion tab or prompts sign-in with 28, and SERVICE_ codes go to
                    // openServiceByCode. SUPERV matches none of these and does nothing.
                    if (item.getVoucherAction().toUpperCase().equalsIgnoreCase("GIOITHIEU")) {
                        if (!userSession.isLoggedIn()) {
                            AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                            dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                            }
                            dialog.negativeButton.setText(StringUtils.orEmpty(""));
                            dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                            NoOpClickListener15 dismissDialog = new NoOpClickListener15();
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                            View.OnClickListener span = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setVoucherConfig(item);
                                        requestLoginFromHost(27);
                                    }
                                }
                            };
                            dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                            dialog.show();
                            return;
                        }
                        intent = new Intent(getContext(), UIV3ActivityEnterCode.class);
                        intent.putExtra("NEED_GET_VOUCHER", true);
                        intent.putExtra("NEED_REQUEST_FOCUS", true);
                        intent.putExtra("promotion", item);
                        startActivity(intent);
                    } else if (item.getVoucherAction().toUpperCase().equalsIgnoreCase("QUATANG")) {
                        if (userSession.isLoggedIn()) {
                            if (getActivity() != null && getActivity() instanceof ActivityHome) {
                                ((ActivityHome) getActivity()).openPromotionTab();
                            }
                        } else {
                            AlertTwoButtonDialog dialog_ = new AlertTwoButtonDialog(getContext());
                            dialog_.setTitle(getString(StringIds.phone_ban_dialog_title));
                            TextView messageView = dialog_.messageView;
                            if (messageView != null) {
                                messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                            }
                            dialog_.negativeButton.setText(StringUtils.orEmpty(""));
                            dialog_.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                            NoOpClickListener16 dismissDialog = new NoOpClickListener16();
                            dialog_.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog_, dismissDialog));
                            View.OnClickListener span = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        requestLoginFromHost(28);
                                    }
                                }
                            };
                            dialog_.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog_, span));
                            dialog_.show();
                        }
                    } else if (item.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                        if (getActivity() != null && getActivity() instanceof ActivityHome) {
                            ((ActivityHome) getActivity()).openServiceByCode(item.getVoucherAction());
                        }
                        return;
                    }
                }
            }
        });
        promoRecycler.setAdapter(voucherAdapter);
        // lastPin stays true only when no promotion, reminder or notification navigation runs. It
        // gates the silent wallet refresh and the out-of-stock dialog below.
        boolean lastPin = true;
        // Promotion launches map STEP_CODE to a navigation code: NAPTIEN gives 9, LIENKET 1000,
        // QUATANG 1001, anything else 0. Logged in, 9 and 1000 open their screens and 1001
        // switches tab. Logged out, the prompt passes the same code to requestLoginFromHost.
        if (fromPromotions) {
            lastPin = false;
            int navigateCode = 0;
            if (currentQuery.equalsIgnoreCase("NAPTIEN")) {
                navigateCode = 9;
            } else if (currentQuery.equalsIgnoreCase("LIENKET")) {
                navigateCode = 1000;
            } else if (currentQuery.equalsIgnoreCase("QUATANG")) {
                navigateCode = 1001;
            }
            if (userSession.isLoggedIn()) {
                Intent intent = null;
                if (navigateCode == 9) {
                    intent = buildCashInIntent();
                } else if (navigateCode == 1000) {
                    intent = buildPromotionConnectIntent();
                } else if (navigateCode == 1001) {
                    goHomeTab();
                }
                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 ti\u1ebfp t\u1ee5c tham gia Ch\u01b0\u01a1ng tr\u00ecnh.");
                }
                dialog.negativeButton.setText(StringUtils.orEmpty(""));
                dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));

                NoOpClickListener17 dismissDialog = new NoOpClickListener17();
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                int action = navigateCode;
                View.OnClickListener span = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            requestLoginFromHost(action);
                        }
                    }
                };
                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                dialog.show();
            }
        } else if (fromReminders) {
            lastPin = false;
            Intent intent = null;
            Bundle mBundle = null;
            NotificationRemind remind = AppConstants.notificationRemind;
            if (remind != null && remind.serviceId != null &&
                    (remind.serviceId.equalsIgnoreCase("1") || remind.serviceId.equalsIgnoreCase("2"))) {
                intent = new Intent(getContext(), BillPaymentActivity.class);
                mBundle = new Bundle();
                mBundle.putSerializable("REMIND_OBJECT", remind);
                intent.putExtras(mBundle);
                startActivity(intent);
            } else if (remind != null && remind.serviceId != null && remind.serviceId.equalsIgnoreCase("32")) {
                if (remind.serviceProviderId != null && remind.serviceProviderId.equalsIgnoreCase("")) {
                    intent = new Intent(getContext(), BillPaymentActivity.class);
                    mBundle = new Bundle();
                    mBundle.putSerializable("REMIND_OBJECT", remind);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else if (remind.serviceProviderId != null && remind.serviceProviderId.equalsIgnoreCase("")) {
                    intent = new Intent(getContext(), UIV3EVNActivity.class);
                    mBundle = new Bundle();
                    mBundle.putSerializable("REMIND_OBJECT", remind);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(remind.provinceId) && remind.provinceId.equalsIgnoreCase("WATER")) {
                    intent = new Intent(getContext(), UIV3WaterActivity.class);
                    mBundle = new Bundle();
                    mBundle.putSerializable("REMIND_OBJECT", remind);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
            AppConstants.notificationRemind = null;
            fromReminders = false;
            if (getActivity() != null) {
                ((ActivityHome) getActivity()).clearRemindFlag();
            }
        } else {
            // A pending notification object opens identification or the cash-in introduction when
            // logged in, and is then cleared. Logged out, the prompt maps these to codes 1003 and
            // 1002, which openServiceScreen handles after sign-in. Declining leaves the object
            // set, so the next updateHomeViews prompts again.
            if (AppConstants.notificationObject != null) {
                lastPin = false;
                if (userSession.isLoggedIn()) {
                    if (AppConstants.notificationObject.isGoToIdentified) {
                        Intent identifyIntent = new Intent(getActivity(), ListIdentificationActivity.class);
                        startActivity(identifyIntent);
                    } else if (AppConstants.notificationObject.isGoToCashinIntroduce) {
                        Intent cashInIntent = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                        startActivity(cashInIntent);
                    }
                    AppConstants.notificationObject = null;
                } else {
                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                    TextView messageView = dialog.messageView;
                    if (messageView != null) {
                        messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                    }
                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));

                    NoOpClickListener18 dismissDialog = new NoOpClickListener18();
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));

                    View.OnClickListener span = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (AppConstants.notificationObject.isGoToIdentified) {
                                    requireLogin(1003, false);
                                } else if (AppConstants.notificationObject.isGoToCashinIntroduce) {
                                    requireLogin(1002, false);
                                }
                            }
                            AppConstants.notificationObject = null;
                        }
                    };
                    dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, span));
                    dialog.show();
                }
            }
        }

        // The silent wallet refresh runs only for a launch with NEED_REFRESH_MONEY when no
        // navigation took over.
        if (lastPin && backgrounded) {
            refreshWalletSilently();
        }

        // Vouchers in OUTOFSTOCK or FORCESTOP whose id has not been reported are collected and
        // marked reported at once, even when lastPin suppresses the dialog, so each is reported at
        // most once. getStatus must not return null here.
        StringBuilder strOutOfStock = new StringBuilder();
        int countOutOfStop = 0;
        if (vouchers != null && vouchers.size() > 0) {
            for (VoucherConfigDetail voucher : vouchers) {
                if (voucher.getStatus().equalsIgnoreCase("OUTOFSTOCK")
                        || voucher.getStatus().equalsIgnoreCase("FORCESTOP")) {
                    if (!configStore.isShowAlertCtkm("" + voucher.getId())) {
                        strOutOfStock.append(voucher.getTitle()).append(", ");
                        configStore.setShowAlertCtkm("" + voucher.getId(), true);
                        countOutOfStop++;
                    }
                }
            }
        }
        if (countOutOfStop > 0) {
            if (lastPin) {
                // Drops the trailing separator: titles A and B build "A, B, " and become "A, B".
                String base = strOutOfStock.toString().substring(0, strOutOfStock.length() - 2);
                StringBuilder message = AppHelper.newBuilderFromString("");
                message.append(base).append("\"");
                message.append("\u0111\u00e3 k\u1ebft th\u00fac tr\u01b0\u1edbc h\u1ea1n do s\u1ed1 l\u01b0\u1ee3ng th\u1ebb qu\u00e0 t\u1eb7ng \u0111\u00e3 \u0111\u01b0\u1ee3c ph\u00e1t h\u1ebft. \n");
                message.append("");
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("");
                dialog.setMessage(message.toString());
                dialog.confirmButton.setText(StringUtils.orEmpty(""));

                NoOpClickListener19 dismissDialog = new NoOpClickListener19();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, dismissDialog));
                dialog.show();
            }
        }
    }

    /**
     * Success counterpart of showUnLinkFailDialog. The colored title is flattened by toString and
     * colored again on the view, and the button only logs.
     */
    public void showUnlinkSuccessDialog() {
        Spanned spanned =Html.fromHtml("<font color = \"#39B54A\">"+ "Hủy Liên Kết Thành Công " + "</font>");
        BaseDialog<OneButtonDialog> builder = new OneButtonDialog(getContext());
        builder.setTitle(spanned.toString());
        OneButtonDialog dialog = (OneButtonDialog) builder;
        int colorLink = Color.parseColor("");
        dialog.titleText.setTextColor(colorLink);
        dialog.confirmButton.setText(StringUtils.format(""));
        TextView messageView = dialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        dialog.setOnConfirmListener((View.OnClickListener) v -> {
            timber.log.Timber.d("userx showUnLinkSuccessDialog setButtonClick",new Object[0]);
        });
        dialog.show();
    }

    /**
     * Logs the session out locally. For an isLanriTia session, it records two keys through
     * setKeyRecentContacs: the master app phone joined with the phone, and the master app phone
     * with _list_link_account. It then clears that flag and shows the link card again. Finally it
     * redraws the header and stops the token watchdog.
     */
    public void unlinkAccount(){
        SessionManager2 session= SessionManager2.getInstance(requireContext());
        session.setLoggedIn(false);
        if (session.isLanriTia()){
            String keyContact = session.getMasterAppPhone()+"_"+session.getPhone();
            session.storage.setKeyRecentContacs(keyContact);

            String keyContactList = session.getMasterAppPhone()+"_list_link_account";
            session.storage.setKeyRecentContacs(keyContactList);
            session.setLanriTia(false);

            if (promoCard!=null){
                promoCard.setVisibility(View.VISIBLE);
            }

        }
        updateHomeView(false);

        cancelRefreshTimer();
    }

    /**
     * Two-button dialog for the unlink confirmation. The negative button calls unlinkSdk with the
     * partner code and the linked account token, and the positive button's listener does nothing.
     */
    public void showMessageDialog(String title, String content, String negativeText, String positiveText) {
        BaseDialog<AlertTwoButtonDialog> builder = new AlertTwoButtonDialog(getContext());
        builder.setTitle(title);
        AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) builder;
        TextView messageView = dialog.messageView;
        if (messageView != null) {
            messageView.setText(content);
        }
        dialog.negativeButton.setText(StringUtils.format(negativeText));
        dialog.applyNegativeStyle();
        dialog.positiveButton.setText(StringUtils.format(positiveText));
        dialog.setNegativeClickListener((View.OnClickListener) v -> viewModel.unlinkSdk(requireContext(), AppConfig.instance.partnerCode,
                SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()));
        dialog.setPositiveClickListener((View.OnClickListener) v -> {
        });
        dialog.show();
    }

    /**
     * Shows the password sign-in choices for a request code. FORGET_PASS starts the reset flow,
     * FINGER switches to the fingerprint dialog with the same code, and QUIT asks for confirmation
     * and then clears the session. A completed login calls refreshAfterLogin with the code.
     */
    public void showLoginOptionsDialog(int code) {
        LoginOptionsDialog dialog = new LoginOptionsDialog();
        dialog.setRequestCode(code);
        dialog.setListener(new LoginOptionsDialog.OptionListener() {
            @Override
            public void onOptionSelected(LoginOptionsDialog.LoginOption option, int requestCode) {
                switch (option) {
                    case FORGET_PASS:
                        openForgetPasswordFlow();
                        break;
                    case FINGER:
                        showLoginDialog(requestCode);
                        break;
                    case QUIT:
                        BaseDialog<AlertTwoButtonDialog> builder = new AlertTwoButtonDialog(getContext());
                        builder.setTitle("");
                        AlertTwoButtonDialog quitDialog = (AlertTwoButtonDialog) builder;
                        TextView messageView = quitDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Bạn có chắc chắn muốn thoát tài khoản không?");
                        }
                        quitDialog.negativeButton.setText(StringUtils.format(""));
                        quitDialog.positiveButton.setText(StringUtils.format(""));
                        quitDialog.applyNegativeStyle();
                        quitDialog.positiveButton.setBackgroundResource(DrawableResources.bkg_uiv3_one_button_red);
                        View.OnClickListener logoutListener = v -> {
                            onDataRefreshed();
                            SessionManager2 session = SessionManager2.getInstance(getContext());
                            session.clearSession();
                        };
                        quitDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickWrapper(quitDialog, logoutListener));
                        View.OnClickListener cancelListener = v -> {
                        };
                        quitDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickWrapper(quitDialog, cancelListener));
                        quitDialog.show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onLoginResult(int requestCode) {
                refreshAfterLogin(requestCode);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "login");
    }

    /**
     * With a phone on file, sign-in stays in-app through handleServiceAction, which offers
     * fingerprint or password options. Without one, the phone-entry screen opens with the code,
     * either directly or behind a prompt when promptSetup is true, and onActivityResult receives
     * the code on return.
     */
    public void requireLogin(final int code, boolean promptSetup) {
        if (!TextUtils.isEmpty(userSession.getPhone())) {
            handleServiceAction(code);
        } else {
            if (promptSetup) {
                BaseDialog<AlertTwoButtonDialog> builder = new AlertTwoButtonDialog(getContext());
                builder.setTitle(getString(StringIds.phone_ban_dialog_title));
                AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) builder;
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                }
                dialog.negativeButton.setText(StringUtils.format(""));
                dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                dialog.applyNegativeStyle();
                View.OnClickListener cancelListener = v -> {

                };
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickWrapper(dialog, cancelListener));
                View.OnClickListener loginListener = v -> {
                    Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                    intent.putExtra("action", "LOGIN_V3");
                    startActivityForResult(intent, code);
                };
                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickWrapper(dialog, loginListener));
                dialog.show();
            } else {
                Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, code);
            }
        }
    }

    /** The host's sign-in (BaseActivity's), or the tab's own when another activity hosts it. */
    public void requestLoginFromHost(int code) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).requestLogin(code, false);
        else requireLogin(code, false);
    }

    /**
     * Same as requireLogin, except that the optional prompt shows the given message and does not
     * restyle its negative button.
     */
    public void requireLoginWithMessage(final int code, boolean promptSetup, String message) {
        if (TextUtils.isEmpty(userSession.getPhone())) {
            if (promptSetup) {
                BaseDialog<AlertTwoButtonDialog> builder = new AlertTwoButtonDialog(getActivity());
                builder.setTitle(getString(StringIds.phone_ban_dialog_title));
                AlertTwoButtonDialog dialog = (AlertTwoButtonDialog) builder;
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText(message);
                }
                dialog.negativeButton.setText(StringUtils.format(""));
                dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                View.OnClickListener cancelListener = view -> {
                };
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickWrapper(dialog, cancelListener));
                View.OnClickListener loginListener = view -> {
                    Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                    intent.putExtra("action", "LOGIN_V3");
                    startActivityForResult(intent, code);
                };
                dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickWrapper(dialog, loginListener));
                dialog.show();
            } else {
                Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                intent.putExtra("action", "LOGIN_V3");
                startActivityForResult(intent, code);
            }
        } else {
            handleServiceAction(code);
        }
    }

    /**
     * Redraws the header for the current session and selects the voucher cards again. Every
     * exception is swallowed, so a failure leaves the previous state. With no phone, the
     * not-logged-in header shows; with a phone, the account panel shows, and a logged-in session
     * also starts fee tasks for empty lists and calls loadHomeData.
     */
    public void updateHomeView(boolean isUiChangeOnly){
        try {
            Log.e("=====LOG","3===");
            accountPanel.updateView(isUiChangeOnly);
            if (TextUtils.isEmpty(userSession.getPhone())) {
                headerLayout.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
                accountPanel.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.GONE);
                if (userSession.isLoggedIn()) {
                    List<VoucherConfigDetail> voucherConfigDetailsTemp = new ArrayList<>();

                    // vouchers of type |98|
                    if (vouchers != null&& vouchers.size()>0){
                        for (VoucherConfigDetail voucherConfigDetail:
                                vouchers) {
                            if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|98|")) {

                                voucherConfigDetailsTemp.add(voucherConfigDetail);
                            }
                        }
                    }
                    // of those, the ones also of type |97|
                    List<VoucherConfigDetail> shownVouchers = new ArrayList<>();
                    for (VoucherConfigDetail voucherConfigDetail:
                            voucherConfigDetailsTemp) {
                        if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|97|")) {
                            shownVouchers.add(voucherConfigDetail);
                        }
                    }
                    // voucherAdapter exists only after updateHomeViews has built it. Before that,
                    // this selection is discarded.
                    if (voucherAdapter!=null){
                        voucherAdapter.vouchers = shownVouchers.size()>4?shownVouchers.subList(0,4):shownVouchers;
                        voucherAdapter.notifyDataSetChanged();
                    }
                    if (userSession.getLinkedAccount()!=null && !userSession.getLinkedAccount().equalsIgnoreCase("")) {
                        if ((AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0)) {
                            // An empty transactionFeesA starts a WalletTask here, and an empty
                            // transactionFeesB starts a TransactionLimitTask.
                            new WalletTask().execute();
                        }
                        if ((AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0)) {
                            new TransactionLimitTask().execute();
                        }
                    }
                    // loadHomeData's chained tasks use loadingDialog, so it must exist before that
                    // call.
                    if (loadingDialog==null){
                        loadingDialog =new LoadingDialog(getContext());
                    }
                    loadHomeData();

                } else {

                    // A logged-out redraw re-arms the loadHomeData guard for the next login.
                    fetchStarted = false;

                    List<VoucherConfigDetail> voucherConfigDetailsTemp = new ArrayList<>();

                    // vouchers of type |99|
                    if (vouchers != null&& vouchers.size()>0){
                        for (VoucherConfigDetail voucherConfigDetail:
                                vouchers) {
                            if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|99|")) {

                                voucherConfigDetailsTemp.add(voucherConfigDetail);
                            }
                        }
                    }
                    // of those, the ones also of type |97|
                    List<VoucherConfigDetail> shownVouchers = new ArrayList<>();
                    for (VoucherConfigDetail voucherConfigDetail:
                            voucherConfigDetailsTemp) {
                        if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|97|")) {
                            shownVouchers.add(voucherConfigDetail);
                        }
                    }
                    if (voucherAdapter!=null){
                        voucherAdapter.vouchers = shownVouchers.size()>4?shownVouchers.subList(0,4):shownVouchers;
                        voucherAdapter.notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Chooses the cash-in source. When the checks below pass and the user holds an MM account, the
     * picker maps accept to WALLET and reject to MOBILEMONEY; without an MM account it goes
     * straight to WALLET. Otherwise startCashInOutTransfer shows its own picker. Every path starts
     * the intent with code 9.
     */
    public final void startCashIn(Intent intent) {
        // the source of funds can only be chosen when both accounts are active
        if(userSession.getStatus()==1&&userSession.getStatusMM()==1){
            if(userSession.hasMM()){
                JsonUtils.showSourcePicker(getContext(), new TransferCallback() {
                    @Override
                    public void onAccept() {
                        intent.putExtra("CASHIN_TYPE","WALLET");
                        startActivityForResult(intent, 9);
                    }

                    @Override
                    public void onReject() {
                        intent.putExtra("CASHIN_TYPE","MOBILEMONEY");
                        startActivityForResult(intent, 9);
                    }
                },"CASHIN");
            }
            else {
                intent.putExtra("CASHIN_TYPE","WALLET");
                startActivityForResult(intent, 9);
            }
        }
        else
        {
            startCashInOutTransfer(intent, "CASHIN");
        }
    }

    /**
     * Shows the source picker for a flow type and starts the intent with that flow's request code,
     * where accept means the wallet and reject the mobile money source. CASHIN sets CASHIN_TYPE
     * and uses 9, CASHOUT sets CASH_OUT_TYPE and uses 10, and TRANSFER sets sendWalletAccountType
     * 1 or 5 and uses 11. Any other type starts nothing.
     */
    public void startCashInOutTransfer(Intent intent, String type) {
        JsonUtils.showSourcePicker(getContext(),type, new TransferCallback() {
            @Override
            public void onAccept() {
                if(type.equalsIgnoreCase("CASHIN")){
                    intent.putExtra("CASHIN_TYPE","WALLET");
                    startActivityForResult(intent, 9);
                }
                else if(type.equalsIgnoreCase("CASHOUT")){
                    intent.putExtra("CASH_OUT_TYPE","WALLET");
                    startActivityForResult(intent, 10);
                }
                else if(type.equalsIgnoreCase("TRANSFER")){
                    intent.putExtra("sendWalletAccountType", 1);
                    startActivityForResult(intent, 11);
                }

            }

            @Override
            public void onReject() {
                if(type.equalsIgnoreCase("CASHIN")) {
                    intent.putExtra("CASHIN_TYPE","MOBILEMONEY");
                    startActivityForResult(intent, 9);
                }
                else if(type.equalsIgnoreCase("CASHOUT")){
                    intent.putExtra("CASH_OUT_TYPE","MOBILEMONEY");
                    startActivityForResult(intent, 10);
                }
                else if(type.equalsIgnoreCase("TRANSFER")){
                    intent.putExtra("sendWalletAccountType", 5);
                    startActivityForResult(intent, 11);
                }
            }
        });
    }

    /**
     * Opens the screen for a request code after sign-in. Codes that break out of the switch start
     * their screen for a result with the same code. Code 9 from a promotion, 29, 1000, 1002 and
     * 1003 start plainly, 10 goes through launchCashOut, 1001 switches tab, 24 sends the redirect
     * request, and unknown codes do nothing.
     */
    public void openServiceScreen(int code) {
        Intent intent;
        switch (code) {
            case 16:
                intent = new Intent(getActivity(), TransactionHistoryActivity.class);
                break;
            case 9:
                // fromPromotions still being set means the cash-in came from a promotion link.
                // buildCashInIntent clears the flags and adds FROM_PROMOTIONS.
                if(!fromPromotions) {
                    intent = new Intent(getActivity(), CashInActivity.class);
                } else {
                    intent = buildCashInIntent();
                    startActivity(intent);
                    return;
                }
                break;
            case 10:
                Intent i = new Intent(getActivity(), ActivityCashOut.class);
                launchCashOut(i);
                return;
            case 11:
                intent = new Intent(getActivity(), ActivityMoneyTransferStart.class);
                break;
            case 17:
                intent = new Intent(getActivity(), UIV3MydataActivity.class);
                break;
            case 1:
                intent = new Intent(getActivity(), ProfileActivity.class);
                break;
            case 19:
                intent = new Intent(getActivity(), AutoPayActivity.class);
                break;
            case 21:
                intent = new Intent(getActivity(), PVIActivity.class);
                break;
            case 29:
                intent = new Intent(getActivity(), UIV3VNAHomeActivity.class);
                startActivity(intent);
                return;
            case 1000:
                intent = buildPromotionConnectIntent();
                startActivity(intent);
                return;
            case 1001:
                goHomeTab();
                return;
            case 24:
                requestTaxiService();
                return;
            case 1003:
                Intent intenti = new Intent(getActivity(), ListIdentificationActivity.class);
                startActivity(intenti);
                // Notification-driven codes clear AppConstants.notificationObject so that
                // updateHomeViews does not prompt again.
                AppConstants.notificationObject = null;
                return;
            case 1002:
                Intent intenti2 = new Intent(getActivity(), CashInIntroduceFromNotificationActivity.class);
                startActivity(intenti2);
                AppConstants.notificationObject = null;
                return;
            default:
                return;
        }
        startActivityForResult(intent, code);
    }

    /**
     * Cash-out counterpart of startCashIn, using CASH_OUT_TYPE and request code 10.
     */
    public final void launchCashOut(Intent cashOutIntent) {
        if (userSession.getStatus() == 1 && userSession.getStatusMM() == 1) {
            if (userSession.hasMM()) {
                JsonUtils.showSourcePicker(getContext(), new app.api.listener.TransferCallback() {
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

    /**
     * The request code is not used. After a logged-in return, refreshPromoCard restarts the token
     * watchdog and redraws the header and the link card.
     */
    public void refreshAfterLogin(int callback) {
        if (SessionManager2.getInstance(getContext()).isLoggedIn()) {
            refreshPromoCard();
        }
    }

    /**
     * Shows the account setup dialog for what is lacking. Profile work is needed when there is no
     * customer id and the profile is unverified, except for account type 1; a wallet is needed
     * when no linked wallet exists. Type 0 passes 1 as the first argument, other types pass 0, and
     * the second argument is 0 when a wallet is needed, else 1. For example, type 0, unverified,
     * with no wallet gives (1, 0).
     */
    public void promptAccountSetup() {
        NoOpClickListener15 emptyListener = new NoOpClickListener15();
        SessionManager2 session = SessionManager2.getInstance(getContext());
        boolean needProfile = session.getCustomerId() <= 0
                && !session.isProfileVerified();
        if (needProfile && session.getAccountType() == 1) {
            needProfile = false;
        }
        boolean needWallet = session.getLinkedWalletCount() <= 0;
        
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
            // A wallet-only need gives (2, 0). When neither profile nor wallet is needed, no
            // dialog shows.
            JsonUtils.showAccountSetupDialog(getActivity(), 2, 0, emptyListener);
        }
    }

    /**
     * Fingerprint login is offered only when it is enabled for this phone and the hardware is
     * available. Otherwise the password options dialog opens. Both pass the request code on to
     * refreshAfterLogin.
     */
    public void handleServiceAction(int serviceAction) {
        if (SessionManager2.getInstance(getContext()).isFingerprintEnabled(SessionManager2.getInstance(getContext()).getPhoneNumber())
                && FingerprintHelper.getInstance(getContext()).isAvailable(getContext())) {
            showLoginDialog(serviceAction);
        } else {
            showLoginOptionsDialog(serviceAction);
        }
    }

    /**
     * Reads the LINKING_WALLET home item through WalletUtils. An absent item, or one whose status
     * is not 1, counts as not linked.
     */
    public boolean isWalletLinked() {
        HomeItem item = WalletUtils.findHomeItem(requireContext(), "LINKING_WALLET");
        boolean linked = item != null && item.getStatus() == 1;
        Log.d(TAG, "checkMyVnptLoginState value: " + linked);
        return linked;
    }

    /**
     * Drives the logged-in loading chain. An incomplete account starts one fetch per login:
     * CardInfoTask when the profile is lacking, otherwise LoadWalletBanksTask. A complete account
     * loads banners once, while AppConstants.banners is still null, or shows the cached ones and
     * then runs the MM check once if no MM account or linked card is known. An existing but empty
     * banners list shows nothing and skips the MM check.
     */
    public final void loadHomeData() {
        floatingButton.setVisibility(View.GONE);

        if (userSession.getCustomerId() > 0) {
            // A positive customer id sets the customer status to 1 before the checks below.
            userSession.setCustomerStatus(1);
        }
        if (userSession.getLinkedWalletCount() <= 0
                || (userSession.getCustomerId() <= 0
                        && !userSession.isProfileVerified() && userSession.getAccountType() != 1)) {
            if (!fetchStarted) {
                fetchStarted = true;
                if (userSession.getCustomerId() <= 0
                        && !userSession.isProfileVerified() && userSession.getAccountType() != 1) {
                    new CardInfoTask(userSession.getWalletId(), userSession.getUserId(),
                            userSession.getPhoneNumber()).execute(new String[0]);
                } else if (userSession.getLinkedWalletCount() <= 0) {
                    new LoadWalletBanksTask().execute(new String[0]);
                }
            }
        } else {
            if (AppConstants.banners == null) {
                AppConstants.banners = new ArrayList<>();
                new BannerLoadTask2(currentFilter).execute(new Void[0]);
            } else if (!AppConstants.banners.isEmpty()) {
                accountPanel.getUiv3HomeLoggIned().showBanners();
                if (!mmCheckInProgress && !userSession.hasMM()
                        && !AppConstants.isCardLinked) {
                    mmCheckInProgress = true;
                    new ConfigLoadTask(userSession.getPhoneNumber()).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Shows the fingerprint login, which cannot be cancelled. Success goes to refreshAfterLogin, a
     * password request reopens the options dialog, a fallback shows a network message, and a
     * failure shows the server's errorDescription. Errors while showing it, such as a detached
     * activity, are swallowed.
     */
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
            public void onLoginFailed(Response2 response) {
                BaseDialog<OneButtonDialog> errorDialog =
                        new app.ui.dialog4.OneButtonDialog(getContext());
                errorDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                errorDialog.setMessage(response.errorDescription);
                ((OneButtonDialog) errorDialog).setButtonText(getString(StringIds.dialog_ok_button));
                NoOpClickListener20 clickListener = new NoOpClickListener20();
                ((OneButtonDialog) errorDialog).confirmButton.setOnClickListener(
                        new app.ui.dialog4.OneButtonDialog.DialogButtonListener((OneButtonDialog) errorDialog, clickListener));
                ((OneButtonDialog) errorDialog).showDialog();
            }
        });
        try {
            fingerprintDialog.show(getActivity().getSupportFragmentManager(),
                    "login");
        } catch (Exception e) {
        }
    }

    /**
     * Clears the promotion flags on this fragment and on its host, which must be an ActivityHome.
     * Returns the bank chooser intent marked FROM_PROMOTIONS for the caller to start.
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
     * Clears the promotion flags and switches an ActivityHome host to its second tab. It always
     * returns null, so callers that start the returned intent skip it.
     */
    public final Intent goHomeTab() {
        fromPromotions = false;
        currentQuery = "";
        if (getActivity() != null && getActivity() instanceof ActivityHome) {
            ((ActivityHome) getActivity()).selectSecondTab();
        }
        return null;
    }

    /**
     * Same as buildPromotionConnectIntent, but returns a CashInActivity intent.
     */
    public final Intent buildCashInIntent() {
        fromPromotions = false;
        currentQuery = "";
        ((ActivityHome) getActivity()).clearPromotionFlags();
        Intent intent = new Intent(getActivity(), CashInActivity.class);
        intent.putExtra("FROM_PROMOTIONS", true);
        return intent;
    }

    /**
     * Collects the global vouchers tagged |100| whose promotion type is CODE or REFERENCE. A null
     * global list gives an empty result.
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

    /**
     * Runs after a login. It reschedules the token watchdog for 30 seconds, redraws the header,
     * and shows the link card only when the session has not hidden it and the wallet-linked item
     * is active.
     */
    public void refreshPromoCard() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 30000);
        updateHomeView(false);
        if (userSession.isPromoCardHidden()) {
            if (promoCard == null) return;
            promoCard.setVisibility(View.GONE);
        } else {
            if (promoCard == null) return;
            if (isWalletLinked()) {
                promoCard.setVisibility(View.VISIBLE);
            } else {
                promoCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the redirect request with fixed service and provider codes plus the user's phone
     * number and email, and runs UriRedirectTask.
     */
    public final void requestTaxiService() {
        UrlRequest taxiReq = new UrlRequest();
        taxiReq.setServiceCode("52");
        taxiReq.setServiceProviderCode("VNTAXI");
        taxiReq.setPhoneNumber(userSession.getPhoneNumber());
        taxiReq.setEmail(userSession.getEmail());
        new UriRedirectTask(taxiReq).execute(new String[0]);
    }

    /**
     * Both onAttach overloads are kept. activity is what updateHomeViews checks before building
     * the grid adapter, and context is used for dialogs, adapters and ConfigLoadTask's sibling
     * tasks.
     */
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

    /**
     * Stops the intro auto-slide before the view goes away, because its runnable uses bannerPager.
     */
    @Override
    public void onDestroyView() {
        if (handler2 != null) {
            handler2.removeCallbacks(autoSlideRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Removes the process lifecycle observer added in onCreate.
     */
    @Override
    public void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * The token watchdog stops while the fragment is paused, and onResume decides whether to
     * restart it.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        swipePager.stopAutoScroll();
    }

    /**
     * Reloads the wallet user behind a loading dialog. An error code goes to the shared
     * session-expired dialog, and success refreshes the panel guides.
     */
    public void refreshWalletUser() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }
        JsonUtils.sendRequest(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
            @Override
            public void onError(String errorCode) {
                loadingDialog.dismissLoading();
                app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
            }

            @Override
            public void onSuccess(WalletUserResponse wallet) {
                loadingDialog.dismissLoading();
                accountPanel.getUiv3HomeLoggIned().refreshGuides();
            }

            @Override
            public void onDone() {
                loadingDialog.dismissLoading();
            }
        });
    }

    /**
     * Same reload without a loading dialog. Success updates the balance and guides, and any
     * failure in that update is logged.
     */
    public void refreshWalletSilently() {
        if (!userSession.isLoggedIn()) {
            return;
        }
        JsonUtils.sendRequest(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
            @Override
            public void onError(String errorCode) {
                app.common.log.WalletUtils.showSessionExpiredDialog(getActivity(), errorCode);
            }

            @Override
            public void onSuccess(WalletUserResponse wallet) {
                try {
                    accountPanel.updateBalance();
                    accountPanel.getUiv3HomeLoggIned().refreshGuides();
                } catch (Exception e) {
                    AppHelper.logExceptionMessageToSinkAlt(e, AppHelper.newBuilderFromString("exception = "),
                            FragmentHomeUIV3.TAG, Logger.LogCategory.UI);
                }
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Clears the pending promotion flag, shows the link card again if the session had hidden it,
     * redraws the header and stops the token watchdog.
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

    /**
     * handler stays null until onCreateView or setUserVisibleHint creates it, and the catch
     * absorbs that case.
     */
    public void cancelRefreshTimer() {
        try {
            handler.removeCallbacks(autoScrollTask);
        } catch (Exception e) {
        }
    }

    /**
     * Starts sign-in with request code 1. With a saved phone, that means the fingerprint or
     * password dialog.
     */
    public void reloadPromotions() {
        requireLogin(1, false);
    }

    /**
     * Reloads the wallet user and, on success, redraws the header. The dialog closes on every
     * outcome.
     */
    public void loadWalletBalance() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isLoadingShown()) {
            loadingDialog.showLoading();
        }
        JsonUtils.sendRequest(userSession.getPhoneNumber(), getActivity(), new WalletUserCallback() {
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

    /**
     * Three intro pages, each an IntroPageFragment told its index through FRAGMENT_POSITION.
     */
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

    /**
     * Lists the wallet's bank accounts behind a loading dialog. It opens the connected-bank
     * chooser when any account has status 3 or 6, and the bank picker otherwise. Error codes 112,
     * 111 and 900, or a null list, also lead to the picker.
     */
    public class BankConnectTask extends AsyncTask<String, Void, Object> {
        /**
         * Built from getActivity() when the task is constructed, so the fragment must be attached
         * at that point.
         */
        public LoadingDialog loadingDialog = new LoadingDialog(getActivity());

        @Override
        public Object doInBackground(String... params) {
            ListWalletBankCustom bankList = new WalletBankCustomService().listBankAccountsFull(
                    SessionManager2.getInstance(getActivity()).getWalletId(), 0L, "", -99);
            if (bankList == null || "112".equalsIgnoreCase(bankList.getErrorCode()) || "111".equalsIgnoreCase(bankList.getErrorCode()) || "900".equalsIgnoreCase(bankList.getErrorCode())) {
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
                    // Status 3 and status 6 accounts are kept apart. Only the first status-3
                    // account is passed, while every status-6 account goes into one
                    // ListWalletBankCustom.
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

        /**
         * Cancelling closes the dialog and opens no screen.
         */
        @Override
        public void onCancelled() {
            voucherTask = null;
            loadingDialog.dismissLoading();
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();
        }
    }

    /**
     * Fetches the phone number reported for the mobile connection from AppConstants.webBaseUrl.
     * WalletTask and BannerLoadTask start it only when the network type is MOBILE.
     */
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
            // Trims the fetched text, and a null result stays null.
            return rawMsisdn != null ? rawMsisdn.trim() : rawMsisdn;
        }

        @Override
        public void onPostExecute(Object result) {
            String msisdn = (String) result;
            msisdnTask = null;
            if (msisdn != null && !"".equalsIgnoreCase(msisdn)
                    && !"null".equalsIgnoreCase(msisdn)) {
                // A number that starts with 84 is stored with a leading 0 instead; for example,
                // 84123 becomes 0123. Other values are not stored, while null or the text null
                // clears phone_number_from_3g.
                if (msisdn.trim().startsWith("84")) {
                    userSession.setPhoneFrom3g(AppHelper.newBuilderFromString("0")
                            .append(msisdn.trim().substring(2)).toString());
                }
            } else {
                userSession.storage.putString("phone_number_from_3g", "");
            }
        }
    }

    /**
     * Runs the MM check for a phone number. A reply with errorCode 00 or 257 and data sets the
     * promotion and card-linked flags, caches the response and shows the logged-in panel. Any
     * other reply, or a parse failure, clears mmCheckInProgress.
     */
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
            String resultJson = (String) result;

            // Closes the shared loadingDialog that earlier tasks in the chain left open.
            loadingDialog.dismissLoading();
            if (!TextUtils.isEmpty(resultJson)) {
                AppConstants.isPromotionActive = true;
                try {
                    Object parsed = new Gson().fromJson(resultJson, (Type) CheckMMCCBSResponse.class);
                    CheckMMCCBSResponse response =
                            JsonUtils.wrap(CheckMMCCBSResponse.class).cast(parsed);
                    if (response.getErrorCode() != null
                            && (response.getErrorCode().equalsIgnoreCase("00") || response.getErrorCode().equalsIgnoreCase("257")) && response.getData() != null) {
                        AppConstants.isPromotionActive = true;
                        AppConstants.isCardLinked = true;
                        AppConstants.mmCcbsResponse = response;
                        if (response.getData().getIsRegistered() == 1) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "dd-MM-yyyy HH:mm:ss");
                                // For a registered user, lastUpdate in dd-MM-yyyy HH:mm:ss form
                                // becomes AppConstants.pendingRequestId in epoch milliseconds. A
                                // value that does not match the pattern is ignored, and
                                // pendingRequestId keeps its old value.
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
            if (!loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
        }
    }

    /**
     * Loads the wallet's bank accounts inside the logged-in chain. Any account with status 3 or 6
     * sets the linked bank count to 1, and the panel guides refresh. The chain then goes on with
     * banners and the one-time MM check, leaving loadingDialog open for the next task and closing
     * it only when nothing follows.
     */
    public class LoadWalletBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        @Override
        public void onPreExecute() {

            if (!loadingDialog.isLoadingShown())
                loadingDialog.showLoading();
        }

        @Override
        public List<WalletBankCustom> doInBackground(String... params) {

            WalletBankCustomService service = new WalletBankCustomService();

            ListWalletBankCustom list = service.listBankAccountsFull(
                    userSession.getWalletId(), 0L,
                    "", -99);
            List<WalletBankCustom> banks = null;
            // Error codes 112, 111 and 900 mean no usable bank list
            if (list != null && (list.getErrorCode() == null
                    || (!list.getErrorCode().equalsIgnoreCase("112")
                    && !list.getErrorCode().equalsIgnoreCase("111")
                    && !list.getErrorCode().equalsIgnoreCase("900")))) {
                banks = list.getListWalletBankAccount();
            }

            return banks;

        }

        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
        }


        @Override
        public void onPostExecute(List<WalletBankCustom> banks) {
            // Any exception while sorting the accounts is ignored, and the stored count then stays
            // as it was.
            if (banks != null && banks.size() > 0) {
                try {
                    List<WalletBankCustom> banksST3 = new ArrayList();
                    List<WalletBankCustom> banksST6 = new ArrayList();

                    for (WalletBankCustom bank : banks) {
                        if (bank.getStatus() == 3) {
                            banksST3.add(bank);
                        } else if (bank.getStatus() == 6) {
                            banksST6.add(bank);
                        }

                    }
                    if (banksST3.size() > 0 || banksST6.size() > 0) {
                        userSession.setNumberLinkBank(1);
                    }


                } catch (Exception ignored) {

                }
            }

            accountPanel.getUiv3HomeLoggIned().refreshGuides();

            // With no linked bank, only the MM check can follow. With one, banners load first if
            // they never have, and BannerLoadTask2 then starts the MM check itself.
            if (userSession.getNumberLinkBank() <= 0) {
                if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                    loadRequested = true;
                    new ConfigLoadTask(userSession.getPhone()).execute();
                    return;
                }
            } else {
                if (AppConstants.banners == null) {
                    AppConstants.banners = new ArrayList();
                    new BannerLoadTask2(FragmentHomeUIV3.this.currentFilter).execute();
                    return;
                } else if (!AppConstants.banners.isEmpty()) {
                    accountPanel.getUiv3HomeLoggIned().showBanners();
                }

                // Reached when banners already exist, whether shown or empty.
                if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                    loadRequested = true;
                    new ConfigLoadTask(userSession.getPhone()).execute();
                    return;
                }


            }

            // Reached only when no further task was started, so the dialog closes here.
            loadingDialog.dismissLoading();


        }
    }

    /**
     * Fetches banners for a category with a signed POST, adds them to AppConstants.banners and
     * shows them. It then starts the one-time MM check or closes the dialog.
     */
    public class BannerLoadTask2 extends AsyncTask<Void, Void, String> {

        public final FragmentHomeUIV3 fragment = FragmentHomeUIV3.this;
        public String category;

        public BannerLoadTask2(String category) {
            this.category = category;
        }

        @Override
        public void onPreExecute() {
            if (!loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
        }

        @Override
        public String doInBackground(Void... params) {
            String output = "";
            ("-" + "" + " " + "").replaceAll(":", "").trim();
            try {
                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                long walletId = sessionManager.getWalletId();
                String walletUserId = sessionManager.getUserId();

                // Request signature over category, wallet, user and the app key
                String signedText = this.category + "|" + walletId + "|" + walletUserId + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                // secureCode is the SHA-256 hex of that |-joined text, for example ALL|42|u7
                // followed by | and the key. It travels in the body with walletUserId, category
                // and walletId.
                String secureCode = WalletUtils.sha256Hex(signedText);


                // The connect and read timeouts are both 30 seconds.
                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                HttpConnectionParams.setSoTimeout(httpParams, 30000);
                HttpClient client = new DefaultHttpClient(httpParams);

                HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/config/getBannerList"));
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/config/getBannerList");
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("walletUserId", (Object) walletUserId);
                json.put("category", (Object) this.category);
                json.put("walletId", walletId);
                json.put("secureCode", (Object) secureCode);

                String json_string = json.toString();
                Log.e("------JSON", json_string);
                StringEntity se;

                se = new StringEntity(json_string);

                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "");
                httpPost.setHeader("OTP-VERSION", "");

                // The linked account token goes in X-Auth-Token only when it is non-null and
                // non-empty.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null
                        && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                HttpResponse response = client.execute(httpPost);

                InputStream inputStream = response.getEntity().getContent();

                // A null content stream yields a fixed failure text instead of JSON.
                if (inputStream != null)
                    output = WalletUtils.readStreamToString(inputStream);
                else
                    output = "Did not work!";

            } catch (Exception e) {
                // Any network or JSON error is logged and leaves output empty, which onPostExecute
                // skips.
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            }

            Log.e("------Result", output);
            return output;
        }

        @Override
        public void onPostExecute(String result) {

            if (!TextUtils.isEmpty(result)) {
                try {

                    Gson jsonParser = new Gson();


                    GetBannerResponse bannerResponse = GetBannerResponse.class.cast(jsonParser.fromJson(result, (Type) GetBannerResponse.class));

                    // Only errorCode 00 with a non-empty data list adds banners. Any parse error
                    // is swallowed and the chain continues.
                    if (bannerResponse != null && !TextUtils.isEmpty(bannerResponse.getErrorCode())
                            && bannerResponse.getErrorCode().equalsIgnoreCase("00")
                    ) {
                        List<GetBannerData> data = bannerResponse.getData();
                        if (data != null && !data.isEmpty()) {
                            // Banners are added to the shared list that was created when the load
                            // started.
                            AppConstants.banners.addAll(data);
                            accountPanel.getUiv3HomeLoggIned().showBanners();
                        }
                    }

                } catch (Exception e) {

                }
            }

            // When the MM check is started next, the dialog stays open, because ConfigLoadTask
            // dismisses it.
            if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                loadRequested = true;
                new ConfigLoadTask(userSession.getPhone()).execute();
            } else {
                loadingDialog.dismissLoading();
            }


        }


        @Override
        public void onCancelled() {

            loadingDialog.dismissLoading();

        }

    }

    /**
     * Reports a banner inquiry with a signed POST, then opens the banner's target. VOUCHER banners
     * open the promotion webview; INQUIRE banners with service code 1 or 2, or 32 with a matching
     * provider, open bill screens; all others open nothing. Cancelling still opens the webview.
     */
    public class UpdateBannerTask extends AsyncTask<Void, Void, String> {

        public long inquireUserId;
        public GetBannerData banner;

        public UpdateBannerTask(long inquireUserId, GetBannerData banner) {
            this.inquireUserId = inquireUserId;
            this.banner = banner;
        }

        @Override
        public void onPreExecute() {
            if (!loadingDialog.isLoadingShown()) {
                loadingDialog.showLoading();
            }
        }

        @Override
        public String doInBackground(Void... params) {
            String output = "";
            ("-" + "" + " " + "").replaceAll(":", "").trim();
            try {
                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                long walletId = sessionManager.getWalletId();


                // Request signature over the banner, wallet and the app key
                String signedText = this.inquireUserId + "|" + walletId + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                // secureCode is the SHA-256 hex of inquireUserId|walletId|key.
                String secureCode = WalletUtils.sha256Hex(signedText);

                HttpParams httpParams = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
                HttpConnectionParams.setSoTimeout(httpParams, 30000);
                HttpClient client = new DefaultHttpClient(httpParams);

                HttpPost httpPost = new HttpPost(WalletUtils.serverUrl("rest/appgw/v1.0.0/config/updateBanner"));
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/config/updateBanner");
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("inquireUserId", this.inquireUserId);
                json.put("walletId", walletId);
                json.put("secureCode", (Object) secureCode);

                String json_string = json.toString();
                Log.e("------JSON", json_string);
                StringEntity se;

                se = new StringEntity(json_string);

                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                httpPost.setHeader("Authorization", "");
                httpPost.setHeader("OTP-VERSION", "");

                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null
                        && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    httpPost.setHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                HttpResponse response = client.execute(httpPost);

                InputStream inputStream = response.getEntity().getContent();

                if (inputStream != null)
                    output = WalletUtils.readStreamToString(inputStream);
                else
                    output = "Did not work!";

            } catch (Exception e) {
                Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            }

            Log.e("------Result", output);
            return output;
        }

        @Override
        public void onPostExecute(String result) {
            // The reply is not inspected, so navigation depends only on the banner.
            loadingDialog.dismissLoading();
            if (banner != null && !TextUtils.isEmpty(banner.getCategory())) {
                Intent intent;

                if (banner.getCategory().equalsIgnoreCase("VOUCHER")) {
                    intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", banner.getContentUrl());
                    bundle.putString("TITLE", banner.getTitle());
                    intent.putExtras(bundle);
                } else {
                    // Non-INQUIRE categories other than VOUCHER, or an INQUIRE banner with no
                    // service code, end here without navigation.
                    if (!banner.getCategory().equalsIgnoreCase("INQUIRE") || TextUtils.isEmpty(banner.getServiceCode())) {
                        return;
                    }
                    if (banner.getServiceCode().equalsIgnoreCase("1")) {
                        intent = new Intent(getContext(), UIV3ActivityInternetVNPT.class);
                    } else if (banner.getServiceCode().equalsIgnoreCase("2")) {
                        intent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                    } else if (banner.getServiceCode().equalsIgnoreCase("32")
                            && banner.getServiceProviderCode().equalsIgnoreCase("")) {
                        intent = new Intent(getContext(), UIV3ActivityPostpaid.class);
                    } else {
                        return;
                    }
                    intent.putExtra("banner", banner);
                }

                startActivity(intent);
            }
        }


        @Override
        public void onCancelled() {
            loadingDialog.dismissLoading();
            if (banner != null) {
                Intent intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                Bundle bundle = new Bundle();
                bundle.putString("URL", banner.getContentUrl());
                bundle.putString("TITLE", banner.getTitle());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

    }

    /**
     * Runs a bill inquiry through FenbeNoApi. On response code 00 it opens the webview URL given
     * by the options JSON, along with the inquiry id. Other codes show bankResponseMessages' text
     * for that code or a default, and replies that cannot be parsed show a generic dialog.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public final LoadingDialog progress = new LoadingDialog(getActivity());
        public String requestCode;
        public final String serviceCode;
        public final String accountNo;

        public InquireTask(String requestCode, String accountNo, String serviceCode, String serviceProvideCode) {

            // The arguments are trimmed here, so a null argument throws while the task is being
            // built, before it starts.
            this.requestCode = requestCode.trim();
            this.serviceCode = serviceCode.trim();
            this.accountNo = accountNo.trim();
            serviceProvideCode = serviceProvideCode.trim();
        }

        @Override
        public void onPreExecute() {
            this.progress.showLoading();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the background thread. The returned text is logged and passed to
            // onPostExecute.
            String adapter = FenbeNoApi.inquireBillByProvince(this.accountNo, this.requestCode, this.serviceCode, "");
            Log.e("------OUT", adapter);
            return adapter;
        }

        @Override
        public void onPostExecute(String result) {
            this.progress.dismissLoading();
            if ("".equalsIgnoreCase(result) || result == null) {
                OneButtonDialog dlgMsg = new OneButtonDialog(getActivity());
                dlgMsg.setTitle("");
                TextView messageView = dlgMsg.messageView;
                if (messageView != null) {
                    messageView.setText("");
                }
                dlgMsg.confirmButton.setText(app.text.StringUtils.a(""));
                OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dlgMsg, new EmptyClickListener12());
                dlgMsg.confirmButton.setOnClickListener(listener);
                dlgMsg.show();
            } else {
                InquireResponseV2 inquireResp = null;

                try {
                    Gson jsonParser = new Gson();
                    Object realCopy = jsonParser.fromJson(result, (Type) InquireResponseV2.class);

                    inquireResp = InquireResponseV2.class.cast(realCopy);
                } catch (Exception ex) {
                    Log.e("", ex.getMessage());
                }

                if (inquireResp != null) {

                    if (inquireResp.getResponseCode() != null && inquireResp.getResponseCode().equalsIgnoreCase("00")) {
                        this.progress.dismissLoading();


                        // options is itself JSON. Only a non-empty url opens the webview;
                        // otherwise the dialog closes and nothing else happens.
                        if (inquireResp.getOptions() != null && !inquireResp.getOptions().equalsIgnoreCase("")) {
                            Gson jsonParser = new Gson();
                            DataResponse ob = jsonParser.fromJson(inquireResp.getOptions(), DataResponse.class);
                            if (ob != null) {
                                if (!TextUtils.isEmpty(ob.getUrl())) {
                                    Intent intent = new Intent(getActivity(), UIV3VietlottWebviewActivity.class);
                                    intent.putExtra("URL", ob.getUrl());
                                    intent.putExtra("inquireId", inquireResp.getInquireId());
                                    startActivity(intent);
                                }
                            }
                        }


                    } else {
                        OneButtonDialog dlgMsg = new OneButtonDialog(getActivity());
                        dlgMsg.setTitle("");
                        dlgMsg.setMessage(AppConstants.bankResponseMessages.get(inquireResp.getResponseCode()) == null
                                ? "Không tìm thấy thông tin khách hàng"
                                : (CharSequence) AppConstants.bankResponseMessages.get(inquireResp.getResponseCode()));
                        dlgMsg.confirmButton.setText(app.text.StringUtils.a(""));
                        OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dlgMsg, new EmptyClickListener10());
                        dlgMsg.confirmButton.setOnClickListener(listener);
                        dlgMsg.show();
                    }
                } else {
                    OneButtonDialog dlgMsg = new OneButtonDialog(getActivity());
                    dlgMsg.setTitle("");
                    TextView messageView = dlgMsg.messageView;
                    if (messageView != null) {
                        messageView.setText("");
                    }
                    dlgMsg.confirmButton.setText(app.text.StringUtils.a(""));
                    OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dlgMsg, new EmptyClickListener9());
                    dlgMsg.confirmButton.setOnClickListener(listener);
                    dlgMsg.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            this.progress.dismissLoading();
        }
    }

    /**
     * Reads the wallet config summary and decides whether the stored service config must be
     * reloaded.
     */
    public class WalletTask extends AsyncTask<String, Void, Result> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public Result doInBackground(String... params) {
            // JsonUtils.readWalletJson runs on the background thread. A parse failure returns
            // null, which counts as no newer version.
            String raw = JsonUtils.readWalletJson();
            try {
                return new Gson().fromJson(raw, Result.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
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
            walletTask = null;
            // A reload is triggered when the server configVersion is newer than the stored one
            // (stored 5, server 7: the reload is asked for "7", and 7 is saved once it succeeds).
            // It is also triggered once while the versionConfigForNew flag is still unset.
            int version = configStore.getVersionConfig();
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (version < result.getConfigVersion()) {
                    version = result.getConfigVersion();
                    validVersion = true;
                } else if (!configStore.isVersionConfigForNew()) {
                    configStore.setVersionConfigForNew(true);
                    validVersion = true;
                }
            }
            // An empty stored config forces a reload even when the version check failed, using the
            // stored version number.
            if (validVersion || TextUtils.isEmpty(configStore.getConfigService())) {
                bannerLoadTask = new BannerLoadTask("" + version);
                bannerLoadTask.execute(new String[0]);
                return;
            }
            // No reload is needed, so later visibility checks skip WalletTask. On mobile data the
            // phone lookup runs.
            hasAnimated = true;
            if (WalletUtils.getNetworkType(FragmentHomeUIV3.this.getContext() != null ? FragmentHomeUIV3.this.getContext() : WalletApplication.getAppContext()).equalsIgnoreCase("MOBILE")) {
                msisdnLookupTask = new MsisdnLookupTask();
                msisdnLookupTask.execute(new String[0]);
            }
        }
    }

    /**
     * Downloads the service config for a version and, on success, stores it with that version and
     * rebuilds the home. The url field holds the version text, such as 7, which is passed to
     * JsonUtils.readJson and also parsed as the stored version.
     */
    public class BannerLoadTask extends AsyncTask<String, Void, ConfigServiceResponseRaw> {
        public LoadingDialog loadingDialog;
        public String url;

        public BannerLoadTask(String url) {
            try {
                // The dialog uses the attached context when there is no activity. A failure leaves
                // it null, and the null checks below then skip it.
                this.loadingDialog = getActivity() != null ? new LoadingDialog(getActivity()) : new LoadingDialog(context);
            } catch (Exception ignored){

            }
            this.url = url;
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
                response = new Gson().fromJson(json, ConfigServiceResponse.class);
            } catch (Exception e) {
                Log.e("-----LOI: ", e.getMessage());
            }
            // Both the raw text and the parsed object are kept, so the exact server JSON can be
            // stored.
            ConfigServiceResponseRaw rawConfig = new ConfigServiceResponseRaw();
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
            // A failed download clears hasAnimated so the next visibility check can retry. A
            // success with no service groups changes nothing.
            if (config == null || config.getErrorCode() == null || !config.getErrorCode().equalsIgnoreCase("00")) {
                hasAnimated = false;
            } else if (config.getListServiceGroup() == null || config.getListServiceGroup().size() <= 0) {

            } else {
                try {
                    configStore.setConfigService(raw.result);
                    // Integer.parseInt of the version text. A non-numeric value throws and is
                    // ignored, after the config text has already been stored.
                    configStore.setVersionConfig(Integer.parseInt(this.url));
                } catch (Exception ignored) {

                }
                try {
                    new ConfigServiceResponse();
                    // The newly stored text is parsed again and becomes the source for configJson
                    // and the four lists.
                    ConfigServiceResponse config2 = new Gson().fromJson(configStore.getConfigService(),
                                    ConfigServiceResponse.class);
                    Type configType = new ConfigServiceResponseType().getType();
                    configJson = new Gson().toJson(config2, configType);
                    serviceGroups = config2.getListServiceGroup();
                    banners = config2.getListBanner();
                    homeServices = config2.getListHomeService();
                    vouchers = config2.getListVoucherConfigDetail();
                } catch (Exception ignored) {
                }

                filteredServices.clear();
                serviceConfigs.clear();
                gridThreshold = 0;
                if (serviceGroups != null && serviceGroups.size() > 0 && homeServices != null && homeServices.size() > 0) {
                    for (int groupIndex = 0; groupIndex < serviceGroups.size(); groupIndex++) {
                        ServiceGroup service = serviceGroups.get(groupIndex);
                        for (int j = 0; j < service.getListService().size(); j++) {
                            // gridThreshold counts every service outside subgroup 1 with
                            // position 1 or 3, whatever its isHomeEnable. serviceConfigs only
                            // gets the enabled ones. Three such services with one disabled give a
                            // count of 3 and two list entries.
                            if (service.getListService().get(j).getSubGroupId() != 1 && (service.getListService().get(j).getPositionInSdk() == 1 || service.getListService().get(j).getPositionInSdk() == 3)) {
                                gridThreshold++;
                            }
                            timber.log.Timber.d("jdoe service: " + service.getListService().get(j).getServiceCode(), new Object[0]);
                            if (service.getListService().get(j).getSubGroupId() != 1 && (service.getListService().get(j).getPositionInSdk() == 1 || service.getListService().get(j).getPositionInSdk() == 3) && service.getListService().get(j).getIsHomeEnable() == 1) {
                                if (service.getListService().get(j).getServiceCode().equalsIgnoreCase("TELEVISION")) {
                                    Type typeOf = new TvAllServiceListType().getType();
                                    List<TvAllServiceItem> list = (List) new Gson().fromJson(service.getListService().get(j).getConfig(), typeOf);
                                    for (int i = 0; i < list.size(); i++) {
                                        TvAllServiceItem tvItem = list.get(i);
                                        ServiceConfig sc = new ServiceConfig();
                                        sc.setImgUrl(tvItem.getImgUrl());
                                        sc.setServiceName(tvItem.getServiceName());
                                        sc.setServiceCode(tvItem.getServiceCode());
                                        sc.setSubGroupId(service.getListService().get(j).getSubGroupId());
                                        sc.setSubGroupName(service.getListService().get(j).getSubGroupName());
                                        sc.setSubGroupPriority(tvItem.getPriority());
                                        serviceConfigs.add(sc);
                                    }
                                } else {
                                    serviceConfigs.add(service.getListService().get(j));
                                }
                            // Menu membership is decided by service code, case-insensitively, for a service that is
                            // not in the home list (as onCreateView builds both lists from the stored config).
                            } else if (service.getListService().get(j).getServiceCode().equalsIgnoreCase("LINKING_BANK") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSACTION_HISTORY") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("HELP") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("DEPOSIT") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("WITHDRAW") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("ACCOUNT_DETAIL") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSFER_TO_WALLET") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("MY_QR") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("TRANSFER_VIA_QR") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("CHECKOUT_VIA_QR") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("INTRO_GUIDE") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("LOGOUT") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("PROFILE") || service.getListService().get(j).getServiceCode().equalsIgnoreCase("UNLINKING_WALLET")) {
                                filteredServices.add(service.getListService().get(j));
                                // Sorting after each add keeps filteredServices in comparator
                                // order at every step.
                                Collections.sort(filteredServices, new ServiceConfigPriorityComparator());
                            }
                        }
                    }
                    updateHomeViews();
                }
            }

            // Runs whatever the outcome: on mobile data the phone lookup starts.
            if (WalletUtils.getNetworkType(FragmentHomeUIV3.this.getContext() != null ? FragmentHomeUIV3.this.getContext() : WalletApplication.getAppContext()).equalsIgnoreCase("MOBILE")) {
                msisdnLookupTask = new MsisdnLookupTask();
                msisdnLookupTask.execute(new String[0]);
            }
        }
    }

    /**
     * Fetches transaction fees and replaces AppConstants.transactionFeesA when the reply has data.
     * An empty or failed reply leaves the old list.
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
            return new TransactionService().fetchTransactionFee();
        }

        @Override
        public void onPostExecute(ListTransactionFee result) {
            serviceListTask = null;
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                AppConstants.transactionFeesA = new ArrayList<>();
                try {
                    for (int i = 0; i < result.getData().size(); i++) {
                        TransactionFee tFee = result.getData().get(i);
                        AppConstants.transactionFeesA.add(tFee);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fetches transaction limits the same way into AppConstants.transactionFeesB.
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
            return new TransactionService().fetchTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(TransactionFeeLimitResponse result) {
            if (result != null && result.getData() != null && result.getData().getListTransactionLimit() != null && result.getData().getListTransactionLimit().size() > 0) {
                AppConstants.transactionFeesB = new ArrayList<>();
                try {
                    for (int i = 0; i < result.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee tFee = result.getData().getListTransactionLimit().get(i);
                        AppConstants.transactionFeesB.add(tFee);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fetches verification info for the wallet user and stores KYC status 0, 1 or 2, then
     * continues the chain. No linked bank leads to LoadWalletBanksTask. Otherwise the guides
     * refresh, and either the one-time config check runs, or banners load first and the check
     * follows.
     */
    public class CardInfoTask extends AsyncTask<String, Void, PrePaidCardInfoResult> {
        public final long walletId;
        public final String walletUser;
        public final String phoneNumber;

        public CardInfoTask(long walletId, String walletUser, String phoneNumber) {
            super();
            this.walletId = walletId;
            this.walletUser = walletUser;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onPreExecute() {
            if (!homeLoadingDialog.isShowing()) {
                homeLoadingDialog.show();
            }
        }

        @Override
        public PrePaidCardInfoResult doInBackground(String... params) {
            PrepaidCardService service = new PrepaidCardService();
            UploadFileRequest upload = new UploadFileRequest();
            // AppHelper fills the wallet id and wallet user id into the request before the phone
            // number is set.
            AppHelper.setWalletUserIdFromBuilder(AppHelper.setWalletIdAndNewBuilder(upload, walletId), walletUser, "", upload);
            upload.setPhoneNumber(phoneNumber);
            try {
                return service.getVerifyUserInfo(upload);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(PrePaidCardInfoResult result) {
            if (result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00") && result.getData() != null) {
                long kycStatus = result.getData().getStatus();
                // Any status other than 0, 1 or 2 leaves the stored KYC status unchanged.
                if (kycStatus == 0) {
                    SessionManager2.getInstance(getContext()).setKycStatus(0);
                } else if (kycStatus == 1) {
                    SessionManager2.getInstance(getContext()).setKycStatus(1);
                } else if (kycStatus == 2) {
                    SessionManager2.getInstance(getContext()).setKycStatus(2);
                }
            }
            if (userSession.getLinkedBankCount() <= 0) {
                new LoadWalletBanksTask().execute(new String[0]);
            } else {
                accountPanel.getUiv3HomeLoggIned().refreshGuides();
                // No KYC time, not pending and not verified sends the chain straight to the config
                // check. Otherwise banners load first if they never have.
                if (userSession.getKycTime() <= 0L && !userSession.isKycPending() && userSession.getKycStatus() != 1) {
                    if (!isConfigLoadStarted && !userSession.isConfigLoaded() && !AppConstants.isCardLinked) {
                        isConfigLoadStarted = true;
                        new ConfigLoadTask(userSession.getConfigKey()).execute(new String[0]);
                        return;
                    }
                } else {
                    List<GetBannerData> banners = AppConstants.banners;
                    if (banners == null) {
                        AppConstants.banners = new ArrayList<>();
                        new BannerLoadTask2(FragmentHomeUIV3.this.currentFilter).execute(new Void[0]);
                        return;
                    }
                    if (!banners.isEmpty()) {
                        accountPanel.getUiv3HomeLoggIned().showBanners();
                    }
                    if (!isConfigLoadStarted && !userSession.isConfigLoaded() && !AppConstants.isCardLinked) {
                        isConfigLoadStarted = true;
                        new ConfigLoadTask(userSession.getConfigKey()).execute(new String[0]);
                        return;
                    }
                }
                // Reached only when nothing else was started, so the dialog closes here.
                homeLoadingDialog.hide();
            }
        }

        @Override
        public void onCancelled() {
            homeLoadingDialog.hide();
        }
    }

    /**
     * One intro page. Its image is chosen by the position read from FRAGMENT_POSITION in onCreate,
     * and positions other than 0 to 2 keep the layout's image.
     */
    public static class IntroPageFragment extends Fragment {
        public int position;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (view != null) {
                TextView titleView = (TextView) view.findViewById(ViewIds.title);
                ImageView introIcon = (ImageView) view.findViewById(ViewIds.intro_icon);
                switch (position) {
                    case 0:
                        introIcon.setImageResource(DrawableResources.tnvn_page0);
                        break;
                    case 1:
                        introIcon.setImageResource(DrawableResources.tnvn_page1);
                        break;
                    case 2:
                        introIcon.setImageResource(DrawableResources.tnvn_page2);
                        break;
                }
            }
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getParentFragment() == null) {
                // Only a top-level instance is told not to be retained.
                setRetainInstance(false);
            }
            Bundle args = getArguments();
            if (args != null) {
                position = args.getInt("FRAGMENT_POSITION");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(LayoutRes.intro_page_fragment, container, false);
        }

        @Override
        public void onResume() {
            super.onResume();
        }
    }

    /**
     * Uploads a cropped avatar as multipart form data, then shows it in the panel and saves its
     * URL to the session.
     */
    public class AvatarUploadTask extends AsyncTask<String, String, String> {
        public String filePath;
        public LoadingDialog progressDialog = new LoadingDialog(getContext());
        public AvatarUploadTask(final String filePath) {
            this.filePath = filePath;
        }
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }
        @Override
        public String doInBackground(final String... args) {
            File file = new File(filePath);
            String result = "";
            try {
                final MediaType JPEG_FILE_MEDIA_TYPE = MediaType.parse("File");
                final MediaType TEXT_PLAIN_MEDIA_TYPE = MediaType.parse("text/plain");
                // http.keepAlive is a JVM-wide system property, so setting it affects every
                // HttpURLConnection in the process.
                System.setProperty("http.keepAlive", "false");
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
                httpClientBuilder.readTimeout(120, TimeUnit.SECONDS);
                httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
                OkHttpClient httpClient = httpClientBuilder.build();
                FileInputStream fis = new FileInputStream(filePath);
                Bitmap bm = BitmapFactory.decodeStream(fis);
                fis.close();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // JPEG quality 8 on the 0 to 100 scale makes the upload small at a large loss of
                // detail. A file that does not decode leaves bm null, and the outer catch returns
                // an empty result.
                bm.compress(Bitmap.CompressFormat.JPEG, 8, bos);
                byte[] data = bos.toByteArray();

                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                StreamResponseBody fb = new StreamResponseBody(JPEG_FILE_MEDIA_TYPE, bin);
                // requestDate is the formatted current time with dashes, spaces and colons
                // removed.
                String requestDate = WalletUtils.formatDateTime(WalletUtils.getCurrentTime()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                String requestId = ""+ UUID.randomUUID().toString();
                // secureCode joins requestDate, requestId, wallet id, user id, phone and a key
                // with |, and its SHA-256 hex is sent as a form field next to the same date and
                // random id.
                String secureCode = requestDate + "|" + requestId + "|" + userSession.getWalletId() + "|" + userSession.getUserId() + "|" + userSession.getPhone() + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyWallet());
                MultipartBody multipart = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletId\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, ""+userSession.getWalletId()))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"walletUserId\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, ""+userSession.getUserId()))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"phoneNumber\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, userSession.getPhone()))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestId\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, requestId))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"requestDate\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, requestDate))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatar\""), fb)
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"imgAvatarName\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, file.getName()))
                        .addPart(Headers.of("Content-Disposition", "form-data; name=\"secureCode\""), RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, WalletUtils.sha256Hex(secureCode)))
                        .build();

                // The path gets an extra segment when serviceNameMap has an entry for the endpoint
                // name, and a trailing slash is added when the request is built.
                final String URLUpload = WalletUtils.serverUrl("rest/wallet/") + (AppConstants.serviceNameMap.get("user/updateAvatar_V300") == null ? "" : AppConstants.serviceNameMap.get("user/updateAvatar_V300") + "/") + "user/updateAvatar_V300";
                WifiManager manager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                String macAddress = info.getMacAddress();
                String sim = "xx";
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null)
                    sim = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone().trim();
                Request vi = new Request.Builder()
                        .addHeader("Authorization", "")
                        .addHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount())
                        .addHeader("OTP-VERSION", "")
                        .addHeader("Device-Info", WalletUtils.buildSignature())
                        .url(URLUpload+"/").post(multipart).build();

                Log.e("==URLUpload", URLUpload);

                Call call = httpClient.newCall(vi);
                try {
                    // A body that cannot be read leaves result empty, and onPostExecute reports
                    // that as a system error.
                    Response responseUpload = call.execute();
                    try {
                        result = responseUpload.body().string();
                    } catch (Exception ex) {
                        // an unreadable body leaves the result empty
                    }

                    bin.close();
                } catch (Exception ex) {
                    Log.e("Exception:", ex.toString());
                }
            } catch (Exception ex) {
                Log.e("Exception:", ex.toString());
            }
            Log.e("", result);
            return result;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.hide();
            if (TextUtils.isEmpty(result)) {
                //TODO request lỗi và không trả về gì
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle("");
                dialog.setMessage(getString(StringIds.text_alert_system_error));
                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener4()));
                dialog.show();
            } else {
                //TODO trả về data string response
                try {
                    AvatarResponseModel responseModel = new Gson().fromJson(result, AvatarResponseModel.class);
                    if (responseModel != null) {
                        // Success needs errorCode 00 and a non-empty pathAvatar. The image is
                        // loaded center-cropped with 8dp corners and the URL saved to the session.
                        if (responseModel.getErrorCode() != null && responseModel.getErrorCode().equalsIgnoreCase("00")) {
                            //TODO gọi xử lý thành công
                            AvatarResponseData data = responseModel.getData();
                            if (data != null && !TextUtils.isEmpty(data.getPathAvatar())) {
                                Glide.with(getContext())
                                        .load(data.getPathAvatar())
                                        .transform(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(DimenResources.dimen_8dp)))
                                        .placeholder(DrawableResources.uiv3_avatar)
                                        .into(accountPanel.getUiv3HomeLoggIned().getImageAvatar());
                                SessionManager2.getInstance(getContext()).setAvatarUrl(data.getPathAvatar());
                            } else {
                                //TODO show thông báo lỗi
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitle("");
                                dialog.setMessage(getString(StringIds.text_alert_system_error));
                                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener5()));
                                dialog.show();
                            }
                        } else {
                            //TODO show dialog message lỗi
                            String message = getString(StringIds.text_alert_system_error);
                            // Known error codes use their mainResponseMessages text. Unknown or
                            // empty codes fall back to the generic error.
                            if (!TextUtils.isEmpty(responseModel.getErrorCode())) {
                                if (AppConstants.mainResponseMessages.get(responseModel.getErrorCode()) == null) {
                                    message = getString(StringIds.text_alert_system_error);
                                } else {
                                    message = AppConstants.mainResponseMessages.get(responseModel.getErrorCode());
                                }
                            }
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitle("");
                            dialog.setMessage(message);
                            dialog.confirmButton.setText(StringUtils.orEmpty(""));
                            dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener6()));
                            dialog.show();
                        }
                    } else {
                        //TODO show thông báo lỗi
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle("");
                        dialog.setMessage(getString(StringIds.text_alert_system_error));
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener7()));
                        dialog.show();
                    }
                } catch (Exception ex) {
                    //TODO show thông báo lỗi
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle("");
                    dialog.setMessage(getString(StringIds.text_alert_system_error));
                    dialog.confirmButton.setText(StringUtils.orEmpty(""));
                    dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener8()));
                    dialog.show();
                }
            }
        }

    }

    /**
     * Requests a redirect URL for the fixed service. On code 00 it asks the user to confirm before
     * AliRedirectClickListener acts on the parsed data. Code -99 shows the server's description,
     * other codes the partnerResponseMessages text, and replies that cannot be used a busy
     * message.
     */
    public class UriRedirectTask extends AsyncTask<String, String, String> {

        public final FragmentHomeUIV3 outer = FragmentHomeUIV3.this;
        public UrlRequest request;
        public LoadingDialog progressDialog = new LoadingDialog(getActivity());
        public UriRedirectTask(UrlRequest request) {
            this.request = request;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        public String doInBackground(String... params) {
            return VNTaxiServiceCommon.getUriRedirect(request);
        }
        @Override
        public void onPostExecute(String response) {
            progressDialog.hide();
            if (!"".equalsIgnoreCase(response) & response != null) {
                try {
                    UrlResponse data = new Gson().fromJson(response, UrlResponse.class);
                    if(data==null){

                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new MydataClickListener(this)));
                        dialog.show();
                        return;
                    }
                    // A reply without errorCode closes the dialog and does nothing else.
                    if (data.getErrorCode() == null)
                        return;
                    if (data.getErrorCode().equalsIgnoreCase("00")) {
                        // The data field is itself JSON and is parsed again into UrlResponseData
                        // for the confirm listener.
                        UrlResponseData urlData = new Gson().fromJson(data.getData(), UrlResponseData.class);
                        //show dialog thong bao khach hang
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                        dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        TextView messageView = dialog.messageView;
                        if (messageView != null) {
                            messageView.setText("");
                        }
                        dialog.negativeButton.setText(StringUtils.orEmpty(""));
                        dialog.positiveButton.setText(StringUtils.orEmpty(""));

                        dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, new EmptyClickListener1()));
                        dialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog, new AliRedirectClickListener(this, urlData)));

                        dialog.show();
                    } else {
                        String message = "";
                        if (data.getErrorCode().equals("-99")) {
                            message = data.getErrorDescription();
                        } else {
                            message = AppConstants.partnerResponseMessages.get(data.getErrorCode()) == null ? "" : AppConstants.partnerResponseMessages.get(data.getErrorCode());
                        }
                        OneButtonDialog dialog = new OneButtonDialog(context);
                        dialog.setTitle("");
                        dialog.setMessage(message);
                        dialog.confirmButton.setText(StringUtils.orEmpty(""));
                        dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener2()));
                        dialog.show();

                    }
                } catch (Exception ex) {
                    AppHelper.logExceptionMessageToSinkAlt(ex, AppHelper.newBuilderFromString(" exception = "), TAG, LogCategory.UI);
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(context);
                dialog.setTitle("");
                TextView messageView = dialog.messageView;
                if (messageView != null) {
                    messageView.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.confirmButton.setText(StringUtils.orEmpty(""));
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, new EmptyClickListener3()));
                dialog.show();
                return;
            }
        }
    }

    /** Quick-service slot on the account panel: opens the service shown in that slot. */
    public class QuickServiceClickListener implements View.OnClickListener {
        public final int index;

        public QuickServiceClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // The index is checked at click time against the current list, so a slot whose service
            // disappeared in a rebuild does nothing.
            if (filteredServices != null && index < filteredServices.size()) {
                openService(filteredServices.get(index));
            }
        }
    }

    public class FirstQuickServiceClickListener extends QuickServiceClickListener {
        public FirstQuickServiceClickListener() {
            super(0);
        }
    }

    public class SecondQuickServiceClickListener extends QuickServiceClickListener {
        public SecondQuickServiceClickListener() {
            super(1);
        }
    }

    public class ThirdQuickServiceClickListener extends QuickServiceClickListener {
        public ThirdQuickServiceClickListener() {
            super(2);
        }
    }

    public class FourthQuickServiceClickListener extends QuickServiceClickListener {
        public FourthQuickServiceClickListener() {
            super(3);
        }
    }

    /** The "all services" slot shown when there are more than four quick services. */
    public class MoreQuickServicesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Goes through openService, so AppConstants.sessionToken is also set to ALL_SERVICE.
            openService(new ServiceConfig("", DrawableResources.ic_all_service, "ALL_SERVICE"));
        }
    }

    /** Receives the account panel's button actions (UIV3HomeAccountPanel casts its listener to this). */
    public interface HomePanelControlHandler extends UIV3HomeAccountPanel.PanelActionListener {
        void onPanelAction(UIV3HomeAccountPanel.PanelAction action);
    }

    /** Receives taps on the panel's quick services (UIV3HomeLoggIned casts its handler to this). */
    public interface ServiceSelectionHandler extends UIV3HomeLoggIned.ServiceClickHandler {
        void onServiceClick(ServiceConfig item);
    }

    /** Opens the wallet sign-in; the result comes back with the given request code. */
    public void showLogin(int requestCode) {
        Intent intent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        startActivityForResult(intent, requestCode);
    }

    /** The service config as read from the server: the raw JSON and its parsed form. */
    public static class ConfigServiceResponseRaw {
        /**
         * The exact text read from the server, stored verbatim. response is null when Gson could
         * not parse it.
         */
        public String result;
        public ConfigServiceResponse response;
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;
import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashIn;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3ActivityEditProfileV2;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.jalrilor.UIV3BuyJalriLorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnphst.UIV3BuyVnpHstActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnshop.UIV3VNShopHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt.UIV3VnttActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vtvcab.UIV3VTVCabHomePage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import java.util.ArrayList;
import java.util.List;

import app.widget.LoadingDialog;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.res2.ColorResources;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.text.StringUtils;

import j.q.m_2;

public class FragmentHomeUIV3 extends Fragment implements m_2 {
    public Context context;
    public boolean initialized = false;
    public LoadingDialog loadingDialog;


    public UIV3TextView subtitleText;
    public UIV3TextView titleText;

    public Handler handler2;
    public Runnable autoSlideRunnable;
    public long lastClickTime = 0L;

    public LinearLayout bannerLayout2;
    public ObservableScrollView guideScrollView;
    public ObservableScrollView mainScrollView;
    public RecyclerView recyclerView;


    public SessionManager2 userSession;
    public AppPreferences configStore;
    public boolean bannersLoaded;
    public ImageView bannerImage2;

    public String currentQuery = "";

    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<HomeService> homeServices = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public String configJson = null;

    public HomeLoadTask balanceTask = null;
    public boolean backgrounded;
    public HomeVoucherTask voucherTask;
    public HomeServiceTask serviceTask;

    public void openService(ServiceConfig config) {
        if (config.getAction() != null && config.getAction().equalsIgnoreCase("APP_TO_APP")) {
            AlertTwoButtonDialog appToAppDialog = new AlertTwoButtonDialog(getContext());
            appToAppDialog.setTitle("");
            if (appToAppDialog.messageView != null) {
                appToAppDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
            }
            appToAppDialog.negativeButton.setText(StringUtils.safeText(""));
            appToAppDialog.applyNegativeStyle();
            appToAppDialog.positiveButton.setText(StringUtils.safeText(""));
            appToAppDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(appToAppDialog, new AppToAppCancelListener()));
            appToAppDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(appToAppDialog, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            AppConstants.sessionToken = config.getServiceCode();
            SessionManager2 session = SessionManager2.getInstance(requireContext());
            if (session != null) {
                session.storage.preferences.edit().putBoolean("call_from_master_app", false).apply();
            }
            Intent serviceIntent;
            Bundle bundle;
            String serviceCode = config.getServiceCode();
            switch (serviceCode) {
                case "HCR":
                case "MA":
                case "MCR":
                case "FEC":
                case "MSBCR":
                case "OCBCR":
                    serviceIntent = new Intent(getActivity(), UIV3FinanceActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", config);
                    serviceIntent.putExtras(bundle);
                    startActivity(serviceIntent);
                    return;
                case "PLANE":


                    startActivityForResult(new Intent(getActivity(), BookingFlightMainActivity.class), 5);

                    return;
                case "CHECKOUT_VIA_QR":
                case "TRANSFER_VIA_QR":


                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        serviceIntent = new Intent(getContext(), UIV3QRScanningHome.class);
                        startActivity(serviceIntent);
                    }

                    return;
                case "VNTRIP":

                    startActivityForResult(new Intent(getActivity(), VnTripActivity.class), 18);

                    return;
                case "ALL_SERVICE":
                    serviceIntent = new Intent(getActivity(), AllServiceActivity.class);
                    startActivity(serviceIntent);
                    return;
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
                    showMessageDialog("",
                            "",
                            "", "");
                    return;
                case "VSMT":
                    AlertTwoButtonDialog vsmtDialog = new AlertTwoButtonDialog(getContext());
                    vsmtDialog.setTitle("");
                    if (vsmtDialog.messageView != null) {
                        vsmtDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
                    }
                    vsmtDialog.negativeButton.setText(StringUtils.safeText(""));
                    vsmtDialog.applyNegativeStyle();
                    vsmtDialog.positiveButton.setText(StringUtils.safeText(""));
                    vsmtDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vsmtDialog, new VsmtCancelListener()));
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
                        vnShopDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vnShopDialog, new VnShopLoginCancelListener()));
                        vnShopDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vnShopDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    ((BaseActivity) FragmentHomeUIV3.this.getActivity()).requestLogin(37, false);
                                }
                            }
                        }));
                        vnShopDialog.show();
                    }
                    return;
                case "KPLUS":
                    serviceIntent = new Intent();
                    serviceIntent.setClass(getActivity(), UIV3KPlusHomeActivity.class);
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.kplus, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "DALLENOR":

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
                    serviceIntent.setClass(getActivity(), UIV3MyTvActivityHome.class);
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
                    serviceIntent.putExtra("tvServiceItem", new TvServiceItem(DrawableResources.kplus, config.getServiceName()));
                    startActivity(serviceIntent);
                    return;
                case "VBI":
                    if (TextUtils.isEmpty(config.getConfig())) {
                        return;
                    }
                    serviceIntent = new Intent(getContext(), UIV3VbiActivity.class);
                    startActivity(serviceIntent);
                    return;
                case "HELP":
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
                    if (!initialized) {
                        initialized = true;
                        serviceIntent = new Intent(getActivity(), UIV3RechargeActivity.class);
                        serviceIntent.putExtra("type", "BUYCARD");
                        startActivityForResult(serviceIntent, 4);
                    }
                    return;
                case "VNEDU":

                    startActivityForResult(new Intent(getActivity(), UIV3VnEduActivity.class), 23);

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
                        autoPayDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(autoPayDialog, new AutoPayLoginCancelListener()));
                        autoPayDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(autoPayDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    ((BaseActivity) FragmentHomeUIV3.this.getActivity()).requestLogin(19, false);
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
                    serviceIntent.putExtra("all_service_data", configJson);
                    serviceIntent.putExtra("isGroup", true);
                    serviceIntent.putExtra("serviceCode", config.getSubGroupId());
                    startActivity(serviceIntent);
                    return;
                case "LINKING_BANK":
                    new HomeServiceTask().execute(new String[0]);
                    return;
                case "ALITAXI":

                    if (userSession.isLoggedIn()) {

                        requestTaxiService();

                    } else {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).requestLogin(24, false);
                        }
                    }
                    return;
                case "PRUDENTIAL":

                    startActivityForResult(new Intent(getActivity(), PrudentialActivity.class), 12);

                    return;
                case "PVI":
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
                        pviDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(pviDialog, new PviLoginCancelListener()));
                        pviDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(pviDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    ((BaseActivity) FragmentHomeUIV3.this.getActivity()).requestLogin(21, false);
                                }
                            }
                        }));
                        pviDialog.show();
                    }
                    return;
                case "DEPOSIT":
                    if (userSession.isLoggedIn()) {
                        if (userSession.hasMM() && userSession.getStatusMM() != 9) {
                            serviceIntent = new Intent(getActivity(), ActivityCashIn.class);
                        } else {
                            if (AppConstants.mmCcbsResponse == null) {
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
                        AlertTwoButtonDialog depositDialog = new AlertTwoButtonDialog(getContext());
                        depositDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (depositDialog.messageView != null) {
                            depositDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        depositDialog.negativeButton.setText(StringUtils.safeText(""));
                        depositDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        depositDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(depositDialog, new DepositLoginCancelListener()));
                        depositDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(depositDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((BaseActivity) FragmentHomeUIV3.this.getActivity()).requestLogin(9, false);
                            }
                        }));
                        depositDialog.show();
                    }
                    return;
                case "WITHDRAW":
                    AlertTwoButtonDialog withdrawDialog = new AlertTwoButtonDialog(getContext());
                    withdrawDialog.setTitle("");
                    if (withdrawDialog.messageView != null) {
                        withdrawDialog.messageView.setText("Vui lòng truy cập ứng dụng VNPT Money để thực hiện tính năng này!");
                    }
                    withdrawDialog.negativeButton.setText(StringUtils.safeText(""));
                    withdrawDialog.applyNegativeStyle();
                    withdrawDialog.positiveButton.setText(StringUtils.safeText(""));
                    withdrawDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(withdrawDialog, new WithdrawCancelListener()));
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
                    transferIntent.putExtra("type", 0);
                    startActivityForResult(transferIntent, 11);
                    return;
                case "LOGIN":
                case "REGISTER":
                    serviceIntent = new Intent(getContext(), LoginInputPhoneWithFragment.class);
                    serviceIntent.putExtra("action", "LOGIN_V3");
                    startActivityForResult(serviceIntent, 20000); //request == 20000
                    return;

                case "MYDATA":
                    if (userSession.isLoggedIn()) {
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
                        requireLoginWithMessage(1, false, "");
                    }
                    return;
                case "VNP_DATA":
                    serviceIntent = new Intent(getContext(), UIV3BuyJalriLorActivity.class);
                    startActivity(serviceIntent);
                    return;
                case "VIETLOTT":


                    if (userSession.isLoggedIn()) {
                        if (configStore.isShowAlertVietlott()) {
                            final InquireTask vietlotTask = new InquireTask("VIETLOTT", userSession.getPhone(), "111", "");
                            vietlotTask.execute();
                        } else {
                            AlertTwoButtonDialog vietlottAlertDialog = new AlertTwoButtonDialog(getActivity());
                            vietlottAlertDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                            vietlottAlertDialog.setMessage(getString(StringIds.vietlott_alert));
                            vietlottAlertDialog.negativeButton.setText(StringUtils.safeText(""));
                            vietlottAlertDialog.positiveButton.setText(StringUtils.safeText(""));
                            vietlottAlertDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vietlottAlertDialog, new VietlottAlertCancelListener()));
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
                        AlertTwoButtonDialog vietlottLoginDialog = new AlertTwoButtonDialog(getActivity());
                        vietlottLoginDialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                        if (vietlottLoginDialog.messageView != null) {
                            vietlottLoginDialog.messageView.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        vietlottLoginDialog.negativeButton.setText(StringUtils.safeText(""));
                        vietlottLoginDialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                        vietlottLoginDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vietlottLoginDialog, new VietlottLoginCancelListener()));
                        vietlottLoginDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vietlottLoginDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FragmentHomeUIV3.this.getActivity() != null) {
                                    ((BaseActivity) FragmentHomeUIV3.this.getActivity()).requestLogin(31, false);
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
                    logoutDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(logoutDialog, new LogoutCancelListener()));
                    logoutDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(logoutDialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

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


                    serviceIntent = new Intent(getActivity(), UIV3FinanceMafcActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("DATA", config);
                    serviceIntent.putExtras(bundle);
                    startActivity(serviceIntent);
                    return;

                case "VNTT":
                    serviceIntent = new Intent(getActivity(), UIV3VnttActivity.class);
                    bundle = new Bundle();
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
                    Intent profileIntent = new Intent(getContext(), UIV3ActivityEditProfileV2.class);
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
                        vnaDialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(vnaDialog, new VnaLoginCancelListener()));
                        vnaDialog.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(vnaDialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null)
                                    ((BaseActivity) getActivity()).requestLogin(29, false);
                            }
                        }));
                        vnaDialog.show();
                    }
                    return;
                default:
                    return;
            }
        }
    }




}

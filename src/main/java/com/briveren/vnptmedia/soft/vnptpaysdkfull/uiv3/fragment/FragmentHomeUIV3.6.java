package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.dallenor.DallenorInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment.BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.SwipePagerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor.DallenorActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder.UIV3ActivityBillOrder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityEnterCode;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge.UIV3RechargeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeLoggIned;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import home.callback.ServiceDetailListType;
import res.wallet.pay.sdk.core.AnimResources;
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.StyleRes;
import app.res2.ViewIds;
import app.util.AppHelper;
import app.context.WalletApplication;
import shared.wallet.pay.sdk.core.helper.session.SessionManager;
import shared.wallet.pay.sdk.core.helper.swipe.banner.listener.BannerClickListener;
import app.util2.AppConstants;
import app.core.notify.store.AppPreferences;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.promotion.home.BottomSpacingDecoration;
import app.promotion.home.FourColumnSpacingDecoration;
import app.promotion.home.PromotionAdapter;
import shared.wallet.pay.sdk.core.ui.home.adapter.ServiceAdapter;
import app.promotion.home.TwoColumnSpacingDecoration;
import shared.wallet.pay.sdk.core.ui.service.ServiceChooserAdapter;
import app.gift.VoucherSelectListener;
import app.ui.common.BottomSheetCloseListener;
import app.ui.common.BottomSheetServiceListener;
import text.format.StringUtils;

public class FragmentHomeUIV3 extends Fragment implements ServiceDetailListType {

    public Context context;
    public PromotionAdapter voucherAdapter;
    public View rootView;
    public UIV3TextView infoTextOne;
    public UIV3TextView infoTextTwo;
    public UIV3TextView balanceText;
    public UIV3TextView titleText;
    public ImageView avatarImage;
    public ImageView bannerImage;
    public ImageView iconImage;
    public ImageView bannerImage2;
    public LinearLayout cashInLayout;
    public LinearLayout cashOutLayout;
    public LinearLayout bannerLayout;
    public LinearLayout promoLayout;
    public Activity activity;
    public UIV3HomeAccountPanel accountPanel;
    public boolean contentLoaded;
    public RecyclerView serviceRecycler;
    public SwipePagerView swipePager;
    public RecyclerView recyclerView;
    public SessionManager userSession;
    public AppPreferences configStore;
    public Handler handler;
    public boolean backgrounded;
    public HomeVoucherTask voucherTask;
    public boolean dataReady;
    public boolean initialized = false;
    public boolean fromPromotions = false;
    public String currentQuery = "";
    public boolean fromReminders = false;

    // Data model list
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<HomeService> homeServices = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public List<ServiceConfig> filteredServices = new ArrayList<>();
    public String configJson = null;
    public HomeLoadTask balanceTask = null;
    public int currentPosition = 0;
    public int gridThreshold = 0;

    public final void updateHomeViews() {
        Log.e("log", configStore.getConfigJson());
        if (userSession.isLoggedIn() || TextUtils.isEmpty(userSession.getSavedAccount())) {
            updateHomeView(false);
        } else {
            updateHomeView(true);
        }

        ListIterator<ServiceConfig> iterator = this.serviceConfigs.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getStatus() != 1) {
                iterator.remove();
            }
        }

        Collections.sort(this.serviceConfigs, new ServicePriorityComparator2());

        int i;
        List<ServiceConfig> temp = new ArrayList<>();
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

                        String newPhotoUrl = sb.toString().replace("_enable", "_disable");
                        Glide.with(getContext()).load(newPhotoUrl).into(avatarImage);

                    } catch (Exception onlyError) {

                    }
                    infoTextOne.setText(filteredServices.get(0).getServiceName());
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
            accountPanel.setServices(filteredServices, new UIV3HomeLoggIned.ServiceClickHandler() {
                @Override
                public void onServiceSelected(ServiceConfig item) {
                    if (item.getServiceCode().equalsIgnoreCase("-100")) {
                        List<ServiceConfig> selectList = new ArrayList<>();
                        for (int i = 3; i < filteredServices.size(); i++) {
                            selectList.add(filteredServices.get(i));
                        }
                        int numColumn = 3;
                        if (selectList.size() > 6) {
                            numColumn = 4;
                        }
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
                        ServiceChooserAdapter.ServiceSelectListener serviceSelectListener = new ServiceChooserAdapter.ServiceSelectListener() {
                            @Override
                            public void onServiceSelected(ServiceConfig service) {
                                openService(service);
                            }
                        };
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
                        ServiceChooserAdapter serviceAdapter = new ServiceChooserAdapter(context, selectList, new BottomSheetServiceListener(dialog, serviceSelectListener));
                        rvType.setAdapter(serviceAdapter);
                        dialog.setContentView(content);
                        dialog.show();
                        return;
                    }
                    openService(item);
                }
            });
        }
        if (filteredServices.size() > 4) {
            Glide.with(context).load(Integer.valueOf(DrawableResources.ic_all_service)).into(bannerImage2);
            titleText.setText("");
            promoLayout.setOnClickListener(new MoreQuickServicesClickListener());
        }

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
        serviceRecycler.addItemDecoration(gridSpacingDecoration);

        boolean hasLottoVip = false;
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
                Animation animation = AnimationUtils.loadAnimation(getContext() != null ? getContext() : WalletApplication.getAppContext(), AnimResources.shake);
                rootView.setAnimation(animation);
            } catch (Exception e) {
            }

            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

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

        if (banners != null && banners.size() > 0) {
            swipePager.setVisibility(View.VISIBLE);
            swipePager.setBanners(banners, new BannerClickListener() {
                @Override
                public void onBannerClick(BannerDetail detail) {
                    logBannerClick(FragmentHomeUIV3.this, detail.getBannerCode(), detail.getContentUrl());
                    if (TextUtils.isEmpty(detail.getContentUrl())) {
                        Intent intent = null;
                        String itemID = detail.getBannerCode();
                        if (!TextUtils.isEmpty(itemID)) {
                            if (itemID.equalsIgnoreCase("TOPUP")) {
                                intent = new Intent(getContext(), UIV3RechargeActivity.class);
                            } else if (itemID.equalsIgnoreCase("VNTRIP")) {
                                intent = new Intent(getContext(), VnTripActivity.class);
                            } else if (itemID.toUpperCase().equalsIgnoreCase("DALLENOR")) {
                                try {
                                    ConfigServiceResponse response = new ConfigServiceResponse();
                                    response = new Gson().fromJson(configStore.getConfigJson(), ConfigServiceResponse.class);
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
                                if (!userSession.isLoggedIn()) {
                                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                    }
                                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                                    BannerReferralCancelListener dismissDialog = new BannerReferralCancelListener();
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                    View.OnClickListener span = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).requestLogin(27, false);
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
                                if (!userSession.isLoggedIn()) {
                                    AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getContext());
                                    dialog.setTitle(getString(StringIds.phone_ban_dialog_title));
                                    TextView messageView = dialog.messageView;
                                    if (messageView != null) {
                                        messageView.setText("B\u1ea1n vui l\u00f2ng \u0111\u0103ng nh\u1eadp \u0111\u1ec3 s\u1eed d\u1ee5ng t\u00ednh n\u0103ng");
                                    }
                                    dialog.negativeButton.setText(StringUtils.orEmpty(""));
                                    dialog.setPositiveText(getString(StringIds.bus_exceed_choose_accept));
                                    BannerGiftCancelListener dismissDialog = new BannerGiftCancelListener();
                                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                    View.OnClickListener span = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (getActivity() != null) {
                                                ((BaseActivity) getActivity()).requestLogin(28, false);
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
                            } else if (itemID.startsWith("SERVICE_") && getActivity() != null) {
                                ((ActivityHome) getActivity()).openServiceByCode(itemID);
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else {
                        try {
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
        RecyclerView.LayoutManager layoutManager_ = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager_ = new GridLayoutManager(getContext(), 2);

        recyclerView.setLayoutManager(layoutManager_);

        // Add 5dp grid spacing between vouchers
        int gridSpacing = DimenResources.dimen_5dp;
        TwoColumnSpacingDecoration dividerItemDecoration2;
        if (getContext() != null)
            dividerItemDecoration2 = new TwoColumnSpacingDecoration(context, gridSpacing);
        else
            dividerItemDecoration2 = new TwoColumnSpacingDecoration(WalletApplication.getAppContext(), gridSpacing);
        recyclerView.addItemDecoration(dividerItemDecoration2);
        recyclerView.setNestedScrollingEnabled(false);
        Context ctx = this.context;
        if (ctx == null)
            ctx = WalletApplication.getAppContext();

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

        List<VoucherConfigDetail> firstFourElements = listVoucherReal;
        if (listVoucherReal.size() > 4) {
            firstFourElements = listVoucherReal.subList(0, 4);
        }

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
                    if (!TextUtils.isEmpty(item.getPromotionType())
                            && (item.getPromotionType().equalsIgnoreCase("CODE")
                            || item.getPromotionType().equalsIgnoreCase("REFERENCE"))) {
                        ArrayList<VoucherConfigDetail> promotions = collectPromotions(FragmentHomeUIV3.this);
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
                                VoucherCodeCancelListener dismissDialog = new VoucherCodeCancelListener();
                                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                                View.OnClickListener span = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).setVoucherConfig(item);
                                            ((BaseActivity) getActivity()).requestLogin(27, false);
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
                            VoucherReferralCancelListener dismissDialog = new VoucherReferralCancelListener();
                            dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                            View.OnClickListener span = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).setVoucherConfig(item);
                                        ((BaseActivity) getActivity()).requestLogin(27, false);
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
                            VoucherGiftCancelListener dismissDialog = new VoucherGiftCancelListener();
                            dialog_.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog_, dismissDialog));
                            View.OnClickListener span = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).requestLogin(28, false);
                                    }
                                }
                            };
                            dialog_.positiveButton.setOnClickListener(new AlertTwoButtonDialog.PositiveClickListener(dialog_, span));
                            dialog_.show();
                        }
                    } else if (item.getVoucherAction().toUpperCase().startsWith("SERVICE_")) {
                        if (getActivity() != null) {
                            ((ActivityHome) getActivity()).openServiceByCode(item.getVoucherAction());
                        }
                        return;
                    }
                }
            }
        });
        recyclerView.setAdapter(voucherAdapter);
        boolean lastPin = true;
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

                PromotionLoginCancelListener dismissDialog = new PromotionLoginCancelListener();
                dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));
                int action = navigateCode;
                View.OnClickListener span = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).requestLogin(action, false);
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

                    NotificationLoginCancelListener dismissDialog = new NotificationLoginCancelListener();
                    dialog.negativeButton.setOnClickListener(new AlertTwoButtonDialog.NegativeClickListener(dialog, dismissDialog));

                    View.OnClickListener span = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                if (AppConstants.notificationObject.isGoToIdentified) {
                                    ((BaseActivity) getActivity()).requestLogin(1003, false);
                                } else if (AppConstants.notificationObject.isGoToCashinIntroduce) {
                                    ((BaseActivity) getActivity()).requestLogin(1002, false);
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

        if (lastPin && backgrounded) {
            refreshWalletSilently();
        }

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
                String base = strOutOfStock.toString().substring(0, strOutOfStock.length() - 2);
                StringBuilder message = AppHelper.newBuilderFromString("");
                message.append(base).append("\"");
                message.append("\u0111\u00e3 k\u1ebft th\u00fac tr\u01b0\u1edbc h\u1ea1n do s\u1ed1 l\u01b0\u1ee3ng th\u1ebb qu\u00e0 t\u1eb7ng \u0111\u00e3 \u0111\u01b0\u1ee3c ph\u00e1t h\u1ebft. \n");
                message.append("");
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("");
                dialog.setMessage((CharSequence) message.toString());
                dialog.confirmButton.setText(StringUtils.orEmpty(""));

                OutOfStockDismissListener dismissDialog = new OutOfStockDismissListener();
                dialog.confirmButton.setOnClickListener(new OneButtonDialog.DialogButtonListener(dialog, dismissDialog));
                dialog.show();
            }
        }
    }
}

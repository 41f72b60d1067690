package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.HomeService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay.AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.ListIdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile.ProfileActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.TransactionHistoryActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityCashOut;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata.UIV3MydataActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;

import j.q.m_2;
import java.util.ArrayList;
import java.util.List;

import app.widget.LoadingDialog;
import app.session.SessionManager2;
import app.core.notify.store.AppPreferences;
import app.promotion.home.PromotionAdapter;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.BaseDialog;
import app.ui.dialog4.LoginOptionsDialog;
import app.ui.dialog4.OneButtonDialog;
import app.payment.form.UnlinkSdkViewModel;
import app.api.listener.TransferCallback;
import app.util2.AppConfig;
import app.util2.AppConstants;
import app.context.WalletApplication;
import app.res2.DrawableResources;
import app.res2.StringIds;
import app.wallet.picker.JsonUtils;
import app.text.StringUtils;

public class FragmentHomeUIV3 extends Fragment implements m_2 {
    public boolean initialized = false;
    public boolean fromPromotions = false;
    public String currentQuery = "";
    public boolean fromReminders = false;

    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<HomeService> homeServices = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();

    public boolean fetchStarted = false;
    public UIV3HomeAccountPanel accountPanel;
    public PromotionAdapter voucherAdapter;
    public UIV3TextView subtitleText;
    public RelativeLayout headerLayout;
    public CardView promoCard;
    public UIV3TextView titleText;
    public RecyclerView recyclerView;
    public SessionManager2 userSession;
    public UnlinkSdkViewModel viewModel;
    public LoadingDialog loadingDialog;
    public AppPreferences configStore;
    public String currentFilter = "ALL";
    public boolean promoLoaded = false;
    public BankConnectTask voucherTask;
    public MsisdnLookupTask msisdnTask = null;
    public WalletTask walletTask;
    public ServiceListTask serviceTask;
    public boolean hasAnimated = false;
    public Handler handler2;
    public boolean backgrounded;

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
            m0.a.a.c.b("userx showUnLinkSuccessDialog setButtonClick",new Object[0]);
        });
        dialog.show();
    }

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
        dialog.setNegativeClickListener((View.OnClickListener) v -> viewModel.unlinkSdk(requireContext(), AppConfig.current.partnerCode,
                SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount()));
        dialog.setPositiveClickListener((View.OnClickListener) v -> {
        });
        dialog.show();
    }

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
        }
    }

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
                    List<VoucherConfigDetail> voucherConfigDetailsTemp2 = new ArrayList<>();
                    for (VoucherConfigDetail voucherConfigDetail:
                            voucherConfigDetailsTemp) {
                        if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|97|")) {
                            voucherConfigDetailsTemp2.add(voucherConfigDetail);
                        }
                    }
                    if (voucherAdapter!=null){
                        voucherAdapter.vouchers = voucherConfigDetailsTemp2.size()>4?voucherConfigDetailsTemp2.subList(0,4):voucherConfigDetailsTemp2;
                        voucherAdapter.notifyDataSetChanged();
                    }
                    if (userSession.getLinkedAccount()!=null && !userSession.getLinkedAccount().equalsIgnoreCase("")) {
                        if ((AppConstants.transactionFeesA == null || AppConstants.transactionFeesA.size() <= 0)) {
                            new WalletTask().execute();
                        }
                        if ((AppConstants.transactionFeesB == null || AppConstants.transactionFeesB.size() <= 0)) {
                            new TransactionLimitTask().execute();
                        }
                    }
                    if (loadingDialog==null){
                        loadingDialog =new LoadingDialog(getContext());
                    }
                    loadHomeData();

                } else {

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
                    List<VoucherConfigDetail> voucherConfigDetailsTemp2 = new ArrayList<>();
                    for (VoucherConfigDetail voucherConfigDetail:
                            voucherConfigDetailsTemp) {
                        if (!TextUtils.isEmpty(voucherConfigDetail.getVoucherType())&&voucherConfigDetail.getVoucherType().contains("|97|")) {
                            voucherConfigDetailsTemp2.add(voucherConfigDetail);
                        }
                    }
                    if (voucherAdapter!=null){
                        voucherAdapter.vouchers = voucherConfigDetailsTemp2.size()>4?voucherConfigDetailsTemp2.subList(0,4):voucherConfigDetailsTemp2;
                        voucherAdapter.notifyDataSetChanged();
                    }
                }
            }
        }catch (Exception e){
        }
    }


    public final void startCashIn(Intent intent) {
        // the source of funds can only be chosen when both accounts are active
        if(userSession.getStatus()==1&&userSession.getStatusMM()==1){
            if(userSession.hasMM()){
                JsonUtils.showCashInSourcePicker(getContext(), new TransferCallback() {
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

    public void openServiceScreen(int code) {
        Intent intent;
        switch (code) {
            case 16:
                intent = new Intent(getActivity(), TransactionHistoryActivity.class);
                break;
            case 9:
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
}

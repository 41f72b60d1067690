package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietlott.DataResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityInternetVNPT;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3ActivityPostpaid;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion.UIV3ActivityPromotionWebview;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott.UIV3VietlottWebviewActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import p.f.a.a.e;
import app.core.notify.store.AppPreferences;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.wallet.api.WalletBankCustomService;
import app.ui.dialog4.OneButtonDialog;
import app.payment.form.EmptyClickListener9;
import app.payment.form.EmptyClickListener10;
import app.payment.form.EmptyClickListener12;
import app.util2.AppConstants;
import app.util.BillInquiryApi;
import app.util2.WalletUtils;

import vn.fenbeno.utils.HidingUtil;

public class FragmentHomeUIV3 extends Fragment implements j.q.m_2 {

    public SessionManager2 userSession;
    public e loadingDialog;
    public boolean initialized = false;


    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList();
    public List<VoucherConfigDetail> vouchers = new ArrayList();
    public List<ServiceConfig> serviceConfigs = new ArrayList();
    public boolean hasCachedAvatar;
    public FloatingActionButton floatingButton;
    public Activity activity;
    public WalletTask walletTask;
    public UIV3HomeAccountPanel accountPanel;
    public int currentIndex = 0;


    public boolean bannersLoaded;


    public AppPreferences configStore;

    public boolean loadRequested = false;


    public UIV3TextView titleText;

    public ServiceListTask serviceTask;

    public int currentTab = 0;

    public BannerLoadTask balanceTask = null;

    public Handler handler2;

    public class LoadWalletBanksTask extends AsyncTask<String, Void, List<WalletBankCustom>> {

        @Override
        public void onPreExecute() {

            if (!loadingDialog.b())
                loadingDialog.c();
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
            loadingDialog.a();
        }


        @Override
        public void onPostExecute(List<WalletBankCustom> banks) {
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

            accountPanel.getUiv3HomeLoggIned().onBankAccountsLoaded();

            if (userSession.getNumberLinkBank() <= 0) {
                if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                    loadRequested = true;
                    new ConfigLoadTask(userSession.getPhone()).execute();
                    return;
                }
            } else {
                if (AppConstants.banners == null) {
                    AppConstants.banners = new ArrayList();
                    new BannerLoadTask2(FragmentHomeUIV3.bannerCategoryOf(FragmentHomeUIV3.this)).execute();
                    return;
                } else if (!AppConstants.banners.isEmpty()) {
                    accountPanel.getUiv3HomeLoggIned().showBanners();
                }

                if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                    loadRequested = true;
                    new ConfigLoadTask(userSession.getPhone()).execute();
                    return;
                }


            }

            loadingDialog.a();


        }
    }

    public class BannerLoadTask2 extends AsyncTask<Void, Void, String> {
        public String category;

        public BannerLoadTask2(String category) {
            this.category = category;
        }

        @Override
        public void onPreExecute() {
            if (!loadingDialog.b()) {
                loadingDialog.c();
            }
        }

        @Override
        public String doInBackground(Void... params) {
            String output = "";
            p.c.a.a.a.c("-", "", " ", "").replaceAll(":", "").trim();
            try {
                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                int walletId = sessionManager.getWalletId();
                String walletUserId = sessionManager.getUserId();

                // Request signature over category, wallet, user and the app key
                String s = this.category + "|" + walletId + "|" + walletUserId + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                String secureCode = WalletUtils.sha256Hex(s);


                HttpParams params2 = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(params2, 30000);
                HttpConnectionParams.setSoTimeout(params2, 30000);
                HttpClient client = new DefaultHttpClient(params2);

                HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/config/getBannerList");
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/config/getBannerList");
                f0.e.c json = new f0.e.c();
                json.a("walletUserId", (Object) walletUserId);
                json.a("category", (Object) this.category);
                json.b("walletId", walletId);
                json.a("secureCode", (Object) secureCode);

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
                    output = p.o.c.w.j_2.c(inputStream);
                else
                    output = "Did not work!";

            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            Log.e("------Result", output);
            return output;
        }

        @Override
        public void onPostExecute(String result) {

            if (!TextUtils.isEmpty(result)) {
                try {

                    p.o.d.k_2 jsonParser = new p.o.d.k_2();


                    GetBannerResponse obj = (GetBannerResponse) p.o.c.w.j_2.a(GetBannerResponse.class)
                            .cast(jsonParser.a(result, (Type) GetBannerResponse.class));

                    if (obj != null && !TextUtils.isEmpty(obj.getErrorCode())
                            && obj.getErrorCode().equalsIgnoreCase("00")
                    ) {
                        List<GetBannerData> data = obj.getData();
                        if (data != null && !data.isEmpty()) {
                            AppConstants.banners.addAll(data);
                            accountPanel.getUiv3HomeLoggIned().onBannersLoaded();
                        }
                    }

                } catch (Exception e) {

                }
            }

            if (!loadRequested && !userSession.hasMM() && !AppConstants.isCardLinked) {
                loadRequested = true;
                new ConfigLoadTask(userSession.getPhone()).execute();
            } else {
                loadingDialog.a();
            }


        }


        @Override
        public void onCancelled() {

            loadingDialog.a();

        }

    }

    public class UpdateBannerTask extends AsyncTask<Void, Void, String> {

        public long inquireUserId;
        public GetBannerData banner;

        public UpdateBannerTask(long inquireUserId, GetBannerData banner) {
            this.inquireUserId = inquireUserId;
            this.banner = banner;
        }

        @Override
        public void onPreExecute() {
            if (!loadingDialog.b()) {
                loadingDialog.c();
            }
        }

        @Override
        public String doInBackground(Void... params) {
            String output = "";
            p.c.a.a.a.c("-", "", " ", "").replaceAll(":", "").trim();
            try {
                SessionManager2 sessionManager = SessionManager2.getInstance(WalletApplication.getAppContext());
                int walletId = sessionManager.getWalletId();


                // Request signature over the banner, wallet and the app key
                String s = this.inquireUserId + "|" + walletId + "|"
                        + new HidingUtil().decryptKey(new HidingUtil().getSecretKey());
                String secureCode = WalletUtils.sha256Hex(s);

                HttpParams params2 = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(params2, 30000);
                HttpConnectionParams.setSoTimeout(params2, 30000);
                HttpClient client = new DefaultHttpClient(params2);

                HttpPost httpPost = new HttpPost("https://api.wallet.example/rest/appgw/v1.0.0/config/updateBanner");
                Log.e("------API", "https://api.wallet.example/rest/appgw/v1.0.0/config/updateBanner");
                f0.e.c json = new f0.e.c();
                json.b("inquireUserId", this.inquireUserId);
                json.b("walletId", walletId);
                json.a("secureCode", (Object) secureCode);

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
                    output = p.o.c.w.j_2.c(inputStream);
                else
                    output = "Did not work!";

            } catch (Exception e) {
                Log.d("InputStream", e.getLocalizedMessage());
            }

            Log.e("------Result", output);
            return output;
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.a();
            if (banner != null && !TextUtils.isEmpty(banner.getCategory())) {
                Intent intent;

                if (banner.getCategory().equalsIgnoreCase("VOUCHER")) {
                    intent = new Intent(getContext(), UIV3ActivityPromotionWebview.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", banner.getContentUrl());
                    bundle.putString("TITLE", banner.getTitle());
                    intent.putExtras(bundle);
                } else {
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
            loadingDialog.a();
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

    public class InquireTask extends AsyncTask<String, Void, String> {
        public final e progress = new e(getActivity());
        public String requestCode;
        public final String serviceCode;
        public final String accountNo;

        public InquireTask(String requestCode, String accountNo, String serviceCode, String serviceProvideCode) {

            this.requestCode = requestCode.trim();
            this.serviceCode = serviceCode.trim();
            this.accountNo = accountNo.trim();
            serviceProvideCode = serviceProvideCode.trim();
        }

        @Override
        public void onPreExecute() {
            this.progress.c();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            String adapter = BillInquiryApi.inquireBillByProvince(this.accountNo, this.requestCode, this.serviceCode, "");
            Log.e("------OUT", adapter);
            return adapter;
        }

        @Override
        public void onPostExecute(String result) {
            this.progress.a();
            if ("".equalsIgnoreCase(result) || result == null) {
                OneButtonDialog dlgMsg = new OneButtonDialog(getActivity());
                dlgMsg.setTitle("");
                TextView messageView = dlgMsg.messageView;
                if (messageView != null) {
                    messageView.setText("");
                }
                dlgMsg.confirmButton.setText(z.n.i_2.a(""));
                OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dlgMsg, new EmptyClickListener12());
                dlgMsg.confirmButton.setOnClickListener(listener);
                dlgMsg.show();
            } else {
                InquireResponseV2 inquireResp = null;

                try {
                    p.o.d.k_2 jsonParser = new p.o.d.k_2();
                    Object realCopy = jsonParser.a(result, (Type) InquireResponseV2.class);

                    inquireResp = (InquireResponseV2) p.o.c.w.j_2.a(InquireResponseV2.class).cast(realCopy);
                } catch (Exception ex) {
                    Log.e("", ex.getMessage());
                }

                if (inquireResp != null) {

                    if (inquireResp.getResponseCode() != null && inquireResp.getResponseCode().equalsIgnoreCase("00")) {
                        this.progress.a();


                        if (inquireResp.getOptions() != null && !inquireResp.getOptions().equalsIgnoreCase("")) {
                            p.o.d.k_2 jsonParser = new p.o.d.k_2();
                            DataResponse ob = (DataResponse) jsonParser.a(inquireResp.getOptions(), DataResponse.class);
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
                        dlgMsg.confirmButton.setText(z.n.i_2.a(""));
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
                    dlgMsg.confirmButton.setText(z.n.i_2.a(""));
                    OneButtonDialog.DialogButtonListener listener = new OneButtonDialog.DialogButtonListener(dlgMsg, new EmptyClickListener9());
                    dlgMsg.confirmButton.setOnClickListener(listener);
                    dlgMsg.show();
                }
            }
        }

        @Override
        public void onCancelled() {
            this.progress.a();
        }
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.common.log.LogCategory;
import app.context.WalletApplication;
import app.core.notify.store.AppPreferences;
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
import app.res2.DimenResources;
import app.res2.DrawableResources;
import app.res2.LayoutRes;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.text.StringUtils;
import app.ui.dialog4.AlertTwoButtonDialog;
import app.ui.dialog4.OneButtonDialog;
import app.util.AppHelper;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AvatarResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.AvatarResponseModel;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.BannerDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.VoucherConfigDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.UrlResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntaxi.VNTaxiServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home.UIV3HomeAccountPanel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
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
import vn.fenbeno.utils.HidingUtil;

public class FragmentHomeUIV3 extends Fragment implements j.q.m_2 {
    public static final String TAG = FragmentHomeUIV3.class.getName();
    public Context context;
    public Activity activity;
    public FloatingActionButton floatingButton;
    public RecyclerView recyclerView;
    public Handler handler2;
    public SessionManager2 userSession;
    public long lastClickTime = 0L;
    public boolean initialized = false;
    public AppPreferences configStore;
    public List<ServiceGroup> serviceGroups = new ArrayList<>();
    public List<BannerDetail> banners = new ArrayList<>();
    public List<VoucherConfigDetail> vouchers = new ArrayList<>();
    public List<ServiceConfig> serviceConfigs = new ArrayList<>();
    public String configJson = null;
    public UIV3TextView subtitleText;
    public UIV3HomeAccountPanel accountPanel;
    public HomeBannerTask walletTask;
    public HomeServiceTask serviceTask;
    public HomeLoadTask balanceTask = null;
    public int currentIndex = 0;
    public boolean hasCachedAvatar;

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

    public static class HomePagerAdapter extends j.n.d.d0_2 {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return 3;
        }
        @Override
        public Fragment getItem(int position) {
            Fragment result = new IntroPageFragment();
            Bundle args = new Bundle();
            args.putInt("FRAGMENT_POSITION", position);
            result.setArguments(args);
            return result;
        }
    }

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
                System.setProperty("http.keepAlive", "false");
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
                httpClientBuilder.readTimeout(120, TimeUnit.SECONDS);
                httpClientBuilder.writeTimeout(120, TimeUnit.SECONDS);
                OkHttpClient httpClient = httpClientBuilder.build();
                FileInputStream fis = new FileInputStream(filePath);
                Bitmap bm = BitmapFactory.decodeStream(fis);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 8, bos);
                byte[] data = bos.toByteArray();

                ByteArrayInputStream bin = new ByteArrayInputStream(data);
                StreamResponseBody fb = new StreamResponseBody(JPEG_FILE_MEDIA_TYPE, bin);
                String requestDate = WalletUtils.formatDateTime(WalletUtils.getCurrentTime()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();
                String requestId = ""+ UUID.randomUUID().toString();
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

                final String URLUpload = "https://api.wallet.example/rest/wallet/" + (AppConstants.serviceNameMap.get("user/updateAvatar_V300") == null ? "" : AppConstants.serviceNameMap.get("user/updateAvatar_V300") + "/") + "user/updateAvatar_V300";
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

    public class UriRedirectTask extends AsyncTask<String, String, String> {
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
        public String doInBackground(String... arg0) {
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
                    if (data.getErrorCode() == null)
                        return;
                    if (data.getErrorCode().equalsIgnoreCase("00")) {
                        UrlResponseData urlData = new Gson().fromJson(data.getData(), UrlResponseData.class);
                        //show dialog thong bao khach hang
                        AlertTwoButtonDialog dialog = new AlertTwoButtonDialog(getActivity());
                        dialog.setTitle((CharSequence) getString(StringIds.phone_ban_dialog_title));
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
}

package com.briveren.tnvn.applications;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.briveren.tnvn.R;

import j.u.a;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import lib.platform.app.base.core.BaseApplication;
import app.network2.ApiMarker;
import app.network2.ApiService;
import app.network2.ApiUrls;
import app.network2.AuthHeaderInterceptor;
import lib.platform.client.api.CommonInterceptor;
import app.network2.HttpClientHolder;
import lib.platform.client.api.SharedHeaderInterceptor;
import lib.platform.client.api.SharedHttpClientHolder;
import lib.platform.client.api.SharedRequestInterceptor;
import app.network2.Tls12SocketFactory;
import app.dialog.AppSession;
import lib.platform.client.common.AppUtils;
import app.common.log.Logger;
import app.common.log.WalletUtils;
import lib.platform.pay.sdk.core.config.AppConfig;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.briveren.ott.OttCore;

public class TNVNApps extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    public static ApiService apiService;

    public int startedActivityCount = 0;
    public boolean changingConfigurations = false;

    @Override
    public void onCreate() {
        super.onCreate();
        a.b(this);
        Context context = getApplicationContext();
        String domain = getString(R.string.domainFromWebview);
        String domainFromJNI = getString(R.string.domainFromJNI);
        String eduDomainFromJNI = getString(R.string.domainEduFromJNI);
        String secureCode1 = getString(R.string.secureCode1);
        String secureCode2 = getString(R.string.secureCode2);
        String domainChatbot = getString(R.string.domainChatbot);

        ApiUrls.baseUrl = domainFromJNI + "";    // DOMAIN WS
        ApiUrls.secondaryBaseUrl = ApiUrls.baseUrl;
        ApiUrls.fileDownloadUrl = domainFromJNI + "/gateway2/common/file/download?id=";    // IMAGE_URL
        ApiUrls.domainUrl = domainFromJNI + "";
        ApiUrls.webViewUrl = domain + "/gateway2/webView/web_view/?id=";
        ApiUrls.guideUrl = domainFromJNI + "/gateway2/webView/web_view/guide/";
        ApiUrls.eduDomain = eduDomainFromJNI;
        ApiUrls.secureCode1 = secureCode1;
        ApiUrls.secureCode2 = secureCode2;
        ApiUrls.chatbotDomain = domainChatbot;

        if (p.o.c.w.j_2.b_3 == null) {
            p.o.c.w.j_2.b_3 = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }

        String orgCode = getString(R.string.app_name);
        String secretKey = "YOUR_SECRET_KEY";
        String appId = "YOUR_APP_ID";

        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig(this, orgCode, appId, secretKey);

            String uuid = "";
            try {
                Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
                Class[] getstrparams = new Class[]{String.class, String.class};
                Method get = systemPropertyClazz.getMethod("get", getstrparams);
                Object[] params = new Object[]{"sys.serialnumber", "Error"};
                uuid = (String) (get.invoke(systemPropertyClazz, params));
                if (uuid.equals("Error")) {
                    String serial = Build.SERIAL;
                    if (serial != null && !serial.equals("")) {
                        uuid = serial;
                    }
                    if (uuid.equalsIgnoreCase("unknown"))
                        uuid = UUID.randomUUID().toString();
                    if (uuid != null && !uuid.equals("")) {
                        WalletUtils.saveUuid(this, uuid);
                    }
                } else {
                    WalletUtils.generateUuid(this);
                }

                WalletUtils.getUuid(this);
                Logger.log("FenbeNoSdkManager", Logger.LogCategory.UI, " - serialNumber = " + uuid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppConfig appConfig = AppConfig.instance;
        appConfig.sdkName = "TNVN_SDK";
        appConfig.appKey = "YOUR_APP_KEY";     //HASH APP KEY COM
        appConfig.enabled = true;
        appConfig.themeColorRes = R.color.color_FF1AB6FC;
        appConfig.useThemeColor = true;

        AppConfig.fileProviderAuthority = "com.briveren.tnvn.provider";

        AppSession.cacheDir = getCacheDir();
        getVersionName();

        // Main API client, built once
        String baseUrl = ApiUrls.baseUrl;
        HttpClientHolder.clientCount++;
        if (HttpClientHolder.retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpClientHolder::log)
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            File cacheFile = new File(AppSession.cacheDir, "http-cache");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(new Cache(cacheFile, 10485760));
            builder.b(60L, TimeUnit.SECONDS);
            builder.a(60L, TimeUnit.SECONDS);
            builder.c(60L, TimeUnit.SECONDS);
            builder.a(HttpClientHolder.hostnameVerifier);
            Tls12SocketFactory socketFactory;
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.1");
                if (sslContext != null) {
                    sslContext.init(null, new TrustManager[]{HttpClientHolder.getTrustManager()}, new SecureRandom());
                    socketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
                } else {
                    socketFactory = null;
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                socketFactory = null;
            }
            builder.sslSocketFactory(socketFactory, HttpClientHolder.getTrustManager());
            builder.a(new AuthHeaderInterceptor());
            new ConnectionSpec.Builder(ConnectionSpec.g)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.g, ConnectionSpec.i));
            builder.retryOnConnectionFailure(true);
            builder.a(new CommonInterceptor());
            builder.a(loggingInterceptor);
            HttpClientHolder.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(builder.build())
                    .build();
        }
        apiService = HttpClientHolder.retrofit.create(ApiService.class);

        getVersionName();

        // Shared API client, built once
        String sharedBaseUrl = ApiUrls.secondaryBaseUrl;
        SharedHttpClientHolder.clientCount++;
        if (SharedHttpClientHolder.retrofit == null) {
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            File cacheFile = new File(AppSession.cacheDir, "http-cache");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(new Cache(cacheFile, 10485760));
            builder.b(60L, TimeUnit.SECONDS);
            builder.a(60L, TimeUnit.SECONDS);
            builder.c(60L, TimeUnit.SECONDS);
            builder.a(SharedHttpClientHolder.hostnameVerifier);
            Tls12SocketFactory socketFactory;
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.1");
                if (sslContext != null) {
                    sslContext.init(null, new TrustManager[]{SharedHttpClientHolder.getTrustManager()}, new SecureRandom());
                    socketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
                } else {
                    socketFactory = null;
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                socketFactory = null;
            }
            builder.sslSocketFactory(socketFactory, SharedHttpClientHolder.getTrustManager());
            builder.a(SharedRequestInterceptor.INSTANCE);
            new ConnectionSpec.Builder(ConnectionSpec.g)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.g, ConnectionSpec.i));
            builder.retryOnConnectionFailure(true);
            builder.interceptors().add(new SharedHeaderInterceptor());
            SharedHttpClientHolder.retrofit = new Retrofit.Builder()
                    .baseUrl(sharedBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(builder.build())
                    .build();
        }
        ApiMarker sharedApiService = SharedHttpClientHolder.retrofit.create(ApiMarker.class);

        registerActivityLifecycleCallbacks(this);
    }

    public final String getVersionName() {
        PackageManager manager = getApplicationContext().getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;
        String versionLog = "ver: " + versionName;
        AppUtils.doNothing();

        return versionName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivityCount == 1 && !changingConfigurations) {
            OttCore.getInstance().activityChangingConfiguration(activity, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivityCount == 0 && !changingConfigurations) {
            OttCore.getInstance().activityChangingConfiguration(activity, false);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

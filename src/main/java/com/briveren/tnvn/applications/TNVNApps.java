/*
 * Sets up process-wide state when the application starts, before any activity runs. It copies
 * string resources into the static ApiUrls fields, creates the AppConfig singleton once along with
 * a stored device identifier, and then builds two Retrofit clients kept in static holders, each
 * built only if the holder is still empty. The order matters: the URLs and
 * AppSession.cacheDirectory must be set before the clients read them. Finally it registers itself
 * for activity lifecycle callbacks, counts started activities, and tells OttCore when the app
 * moves to the foreground or background, ignoring restarts caused by configuration changes.
 */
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

import androidx.multidex.MultiDex;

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
import com.facebook.stetho.okhttp3.StethoInterceptor;
import app.network2.HttpClientHolder;
import app.network2.AuthHeaderInterceptor2;
import app.network2.ApiClientHelper;
import app.network2.LoggingHostnameVerifier;
import app.network2.TrustAllCerts;
import app.network2.Tls12SocketFactory;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.common.log.Logger;
import app.util2.WalletUtils;
import app.util2.AppConfig;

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
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext so a base context exists; this lets classes from
        // secondary dex files load on platforms without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        String domain = getString(R.string.domainFromWebview);
        String domainFromJNI = getString(R.string.domainFromJNI);
        String eduDomainFromJNI = getString(R.string.domainEduFromJNI);
        String secureCode1 = getString(R.string.secureCode1);
        String secureCode2 = getString(R.string.secureCode2);
        String domainChatbot = getString(R.string.domainChatbot);

        // The API, domain, guide and download URLs come from domainFromJNI; only webViewUrl uses
        // the separate webview domain.
        ApiUrls.baseUrl = domainFromJNI + "";    // DOMAIN WS
        ApiUrls.secondaryBaseUrl = ApiUrls.baseUrl;
        // Ends in "?id=", so callers append the file id directly.
        ApiUrls.fileDownloadUrl = domainFromJNI + "/gateway2/common/file/download?id=";    // IMAGE_URL
        ApiUrls.domainUrl = domainFromJNI + "";
        ApiUrls.webViewUrl = domain + "/gateway2/webView/web_view/?id=";
        ApiUrls.guideUrl = domainFromJNI + "/gateway2/webView/web_view/guide/";
        ApiUrls.eduDomain = eduDomainFromJNI;
        ApiUrls.secureCode1 = secureCode1;
        ApiUrls.secureCode2 = secureCode2;
        ApiUrls.chatbotDomain = domainChatbot;

        // The shared prefs (named after the package) are app.data.local.prefs.JsonUtils: it opens them
        // itself from WalletApplication.instance, set in super.onCreate().

        String orgCode = getString(R.string.app_name);
        String secretKey = "YOUR_SECRET_KEY";
        String appId = "YOUR_APP_ID";

        // The singleton is static, so the identifier lookup runs only for the first onCreate in
        // the process.
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig(this, orgCode, appId, secretKey);

            String uuid = "";
            try {
                // android.os.SystemProperties is a hidden class reached by reflection; get(key,
                // default) is static, so the receiver passed to invoke is not used.
                Class<?> systemPropertyClazz = Class.forName("android.os.SystemProperties");
                Class[] getstrparams = new Class[]{String.class, String.class};
                Method get = systemPropertyClazz.getMethod("get", getstrparams);
                Object[] params = new Object[]{"sys.serialnumber", "Error"};
                uuid = (String) (get.invoke(systemPropertyClazz, params));
                // When the property is unset the default "Error" comes back; the fallback then
                // tries Build.SERIAL, then a random UUID if the value is still "unknown" or
                // "Error", and saves the result. When the property is set, a UUID is generated
                // instead and the serial is only logged.
                if (uuid.equals("Error")) {
                    String serial = Build.SERIAL;
                    if (serial != null && !serial.equals("")) {
                        uuid = serial;
                    }
                    if (uuid.equalsIgnoreCase("unknown") || uuid.equals("Error"))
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
        // These fields are set on every onCreate, even when the singleton already existed.
        appConfig.sdkName = "TNVN_SDK";
        appConfig.appKey = "YOUR_APP_KEY";     //HASH APP KEY COM
        appConfig.enabled = true;
        appConfig.themeColorRes = R.color.color_FF1AB6FC;
        appConfig.useThemeColor = true;

        AppConfig.fileProviderAuthority = "com.briveren.tnvn.provider";

        // Must be set before either client is built, since both HTTP cache directories sit under
        // it.
        AppSession.cacheDirectory = getCacheDir();
        getVersionName();

        // Main API client, built once
        String baseUrl = ApiUrls.baseUrl;
        HttpClientHolder.counter++;
        if (HttpClientHolder.client == null) {
            // Logs complete request and response bodies through HttpClientHolder::logResponse.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(HttpClientHolder::logResponse)
                    .setLevel(HttpLoggingInterceptor.Level.BODY);
            File cacheFile = new File(AppSession.cacheDirectory, "http-cache");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 10485760 bytes is a 10 MiB disk cache.
            builder.cache(new Cache(cacheFile, 10485760));
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            builder.hostnameVerifier(LoggingHostnameVerifier.INSTANCE);
            Tls12SocketFactory socketFactory;
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.1");
                if (sslContext != null) {
                    sslContext.init(null, new TrustManager[]{HttpClientHolder.createTrustManager()}, new SecureRandom());
                    socketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
                } else {
                    socketFactory = null;
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                socketFactory = null;
            }
            // The trust manager given to OkHttp comes from the same factory method the SSLContext
            // was initialised with.
            builder.sslSocketFactory(socketFactory, HttpClientHolder.createTrustManager());
            builder.addInterceptor(new AuthHeaderInterceptor());
            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            // Allows both modern TLS and plain-text HTTP connections.
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
            builder.retryOnConnectionFailure(true);
            builder.addInterceptor(new StethoInterceptor());
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the headers added by AuthHeaderInterceptor.
            builder.addInterceptor(loggingInterceptor);
            HttpClientHolder.client = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(builder.build())
                    .build();
        }
        // The service proxy is created from the shared Retrofit each time, even when the client
        // was already built.
        apiService = HttpClientHolder.client.create(ApiService.class);

        getVersionName();

        // Shared API client, built once
        String sharedBaseUrl = ApiUrls.secondaryBaseUrl;
        TrustAllCerts.requestCount++;
        // Same setup as the main client, but with its own cache directory, because OkHttp expects
        // each Cache to have a directory to itself.
        if (TrustAllCerts.sharedRetrofit == null) {
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
            File cacheFile = new File(AppSession.cacheDirectory, "http-cache-shared");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(new Cache(cacheFile, 10485760));
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            // Hostname checks for this client go to TrustAllCerts::verify instead of the main
            // client's verifier.
            builder.hostnameVerifier(TrustAllCerts::verify);
            Tls12SocketFactory socketFactory;
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.1");
                if (sslContext != null) {
                    sslContext.init(null, new TrustManager[]{TrustAllCerts.trustAllManager()}, new SecureRandom());
                    socketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
                } else {
                    socketFactory = null;
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                socketFactory = null;
            }
            builder.sslSocketFactory(socketFactory, TrustAllCerts.trustAllManager());
            // Two header interceptors run in order: the ApiClientHelper lambda first, then
            // AuthHeaderInterceptor2, which is appended to the same list by interceptors().add.
            // This client has no logging interceptor.
            builder.addInterceptor(ApiClientHelper::addAuthHeaders);
            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .allEnabledTlsVersions()
                    .allEnabledCipherSuites()
                    .build();
            builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
            builder.retryOnConnectionFailure(true);
            builder.interceptors().add(new AuthHeaderInterceptor2());
            TrustAllCerts.sharedRetrofit = new Retrofit.Builder()
                    .baseUrl(sharedBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(builder.build())
                    .build();
        }
        ApiMarker sharedApiService = TrustAllCerts.sharedRetrofit.create(ApiMarker.class);

        // Registered last, after all static setup, so callbacks never see partly built state.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Reads versionName from the installed package info for this app.
     */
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
        // A count rising from 0 to 1 means the app came to the foreground, unless the last stop
        // was a configuration change.
        if (++startedActivityCount == 1 && !changingConfigurations) {
            OttCore.getInstance().activityChangingConfiguration(activity, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference, so the static field does not keep a finished activity in memory.
        AppUtils.currentActivity = new java.lang.ref.WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // On rotation the old activity stops with the flag true (1 to 0, no call), and the new one
        // starts while it is still true (0 to 1, no call), so OttCore sees no
        // background/foreground pair.
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivityCount == 0 && !changingConfigurations) {
            OttCore.getInstance().activityChangingConfiguration(activity, false);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

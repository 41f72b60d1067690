/*
 * Builds a Retrofit client for the rest/appgw/v1.0.0/ gateway path. Its OkHttp stack stamps every
 * request with fixed JSON, cache, version and bearer headers, device info and the SDK version,
 * plus an RSA-encrypted key and a session token when those are non-empty. The same interceptor
 * checks each response body and turns a response that fails the check into an IOException, so
 * Retrofit callers see it as a network error. The logging interceptor is added after it, calls are
 * adapted to RxJava 2 types, and bodies are converted with Gson.
 */
package app.wallet.api;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.common.log.WalletUtils.Environment2;
import app.context.WalletApplication;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.util.AppHelper;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import android.content.Context;

public class ApiClientFactory {
    /**
     * Each call creates a new OkHttpClient and Retrofit. Both arguments are captured by the
     * interceptor and reused for every request made through the returned instance.
     */
    public static Retrofit buildRetrofit(final String session_token, final String key_encrypted) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(Environment2.PRD == Environment2.DEV ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so the logging interceptor
        // added below sees the request after these headers are set.
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Request.Builder ongoing = chain.request().newBuilder();
                // addHeader appends rather than replaces, so a header with the same name already
                // set on the request is sent twice.
                ongoing.addHeader("Content-Type", "application/json; charset=utf-8");
                ongoing.addHeader("Cache-Control", "no-cache");
                ongoing.addHeader("OTP-VERSION", "v2.0.0");
                // AppConstants.sessionToken is read when each request is made, not when the client
                // is built, so a later change to it reaches existing clients.
                ongoing.addHeader("Feature-Code", AppConstants.sessionToken);
                ongoing.addHeader("Authorization", "Bearer <APPGW_ACCESS_TOKEN>");
                // The MAC address and phone lookups are made but their results are not used
                ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                        .getConnectionInfo().getMacAddress();
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                // The key is encrypted again for every request. A null or empty result leaves out
                // the Key-Enc header below.
                String base64Key = WalletUtils.encryptRsa(key_encrypted);
                ongoing.addHeader("Device-Info", WalletUtils.buildDeviceInfo());
                ongoing.addHeader("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));
                if (!TextUtils.isEmpty(base64Key)) {
                    ongoing.addHeader("Key-Enc", base64Key);
                }
                // A null or empty token skips X-Auth-Token, so the client can also be built
                // without one.
                if (!TextUtils.isEmpty(session_token)) {
                    ongoing.addHeader("X-Auth-Token", session_token);
                }
                Request request = ongoing.build();
                Response result = chain.proceed(request);
                boolean isValidBody = false;
                // A response is returned only when its body exists and passes hasValidBody;
                // otherwise the call fails with an IOException.
                if (Environment2.PRD.equals(Environment2.PRD)) {
                    okhttp3.ResponseBody responseBody = result.body();
                    if (responseBody != null) {
                        // peekBody with Long.MAX_VALUE copies the whole body into a separate
                        // buffer. The original body stays unread for the Gson converter.
                        isValidBody = WalletUtils.hasValidBody(result.peekBody(Long.MAX_VALUE).string());
                    }
                } else {
                    isValidBody = true;
                }
                if (isValidBody) {
                    return result;
                }
                // The response is never handed back, so it is closed here to release its
                // connection before throwing.
                result.close();
                throw new java.io.IOException("Invalid response body");
            }
        });
        // Read and connect timeouts are both 45 seconds; the write timeout keeps OkHttp's default
        // of 10 seconds.
        clientBuilder.readTimeout(45L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(45L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL to end in a slash. Relative paths in the API interfaces,
        // such as those in DebitApi, resolve against it.
        builder.baseUrl(WalletUtils.serverUrl("rest/appgw/v1.0.0/"));
        builder.client(client);
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory createAsync = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(Objects.requireNonNull(createAsync, "factory == null"));
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        Retrofit build = builder.build();
        return build;
    }
}

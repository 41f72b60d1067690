/*
 * Builds Retrofit clients for one wallet service path, each with a fresh OkHttp client. All three
 * methods assemble the same chain: a header interceptor adds JSON, no-cache, Authorization and
 * Device-Info headers and then rejects responses whose body or content type fails
 * WalletUtils.isValid. A logging interceptor, a Gson converter and an RxJava2 call adapter follow.
 * createClient and createLongTimeoutClient differ only in their 30 and 60 second timeouts, and
 * both read X-Auth-Token from the session on each request. createAuthClient instead takes the
 * token and a Key-Enc value from its caller and also sends Sdk-Version.
 */
package api.wallet;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.common.log.AppEnvironment;
import app.res2.AppResources;
import app.session.SessionManager2;
import app.context.WalletApplication;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Has only static methods and keeps no state. Each call builds an independent OkHttpClient with
 * its own connection pool, so callers should keep and reuse the returned Retrofit.
 */
public class WalletClientFactory {

   /**
    * Builds the 30-second client for one service. For example, service "loan" gives the base URL
    * serverUrl("rest/wallet/") followed by "loan/", and a WalletApiService path such as
    * common/common_function resolves beneath it. The trailing slash is required because Retrofit
    * rejects a base URL that does not end in one.
    */
   public static Retrofit createClient(final String service) {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      // logging interceptor (tùy môi trường)
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(
              AppEnvironment.Environment.PRD == AppEnvironment.Environment.DEV
                      ? HttpLoggingInterceptor.Level.BODY
                      : HttpLoggingInterceptor.Level.NONE
      );

      // auth + header interceptor
      clientBuilder.addInterceptor(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            // newBuilder starts from the call's own request, and addHeader appends rather than
            // replaces. A header of the same name already set by the call is therefore sent
            // alongside the one added here.
            Request.Builder requestBuilder = requestChain.request().newBuilder();

            // headers chung
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            requestBuilder.addHeader("Cache-Control", "no-cache");
            requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // The session is read inside the interceptor, so a token stored after this client was
            // built is still used. A null or empty token leaves X-Auth-Token off the request.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken() != null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken().equalsIgnoreCase("")) {
               requestBuilder.addHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken());
            }

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }

            // Device-Info is recomputed for every request by WalletUtils.getDeviceInfo rather than
            // cached in the client.
            requestBuilder.addHeader("Device-Info",  app.util2.WalletUtils.getDeviceInfo());

            Request request = requestBuilder.build();
            // proceed passes the modified request to the next interceptor, the logging one added
            // below, and then to the network. The response comes back here before any caller sees
            // it.
            Response response = requestChain.proceed(request);

            boolean isSuccess = true;

            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               okhttp3.ResponseBody body = response.body();
               // Only a response whose body is present and accepted by isValid is returned; in
               // every other case the response is closed and an IOException is thrown.
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.contentType());
            }

            if (isSuccess) {
               return response;
            } else {
               // Closing first frees the connection held by the body. The IOException then
               // surfaces in the Retrofit RxJava Observable as onError, which every observer in
               // this code reports as onFailure(null).
               response.close();
               throw new java.io.IOException("Response failed validity check");
            }
         }
      });

      // build baseUrl
      String baseUrl = app.util2.WalletUtils.serverUrl("rest/wallet/") + service + "/";

      // timeout + logging
      clientBuilder.readTimeout(30, TimeUnit.SECONDS);
      // Read and connect limits are 30 seconds each. No write timeout is set, so OkHttp's default
      // applies.
      clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
      // Added after the header interceptor, so it runs later in the chain. It sees the request
      // with every added header, and it sees the response before the validity check above runs.
      clientBuilder.addInterceptor(logging);

      OkHttpClient client = clientBuilder.build();

      // retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl(baseUrl);
      retrofitBuilder.client(client);
      retrofitBuilder.addConverterFactory(Objects.requireNonNull(retrofit2.converter.gson.GsonConverterFactory.create(), "factory == null"));
      // This adapter lets service interfaces such as WalletApiService return Observable instead of
      // Call.
      retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());

      return retrofitBuilder.build();
   }

   /**
    * Same client as createClient except that both timeouts are 60 seconds. Each method builds its
    * own copy of the interceptor, so a change to the headers or to the validity check has to be
    * made in all three.
    */
   public static Retrofit createLongTimeoutClient(final String service) {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      // log khi cần
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(
              AppEnvironment.Environment.PRD == AppEnvironment.Environment.DEV
                      ? HttpLoggingInterceptor.Level.BODY
                      : HttpLoggingInterceptor.Level.NONE
      );

      // interceptor add header
      clientBuilder.addInterceptor(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            Request.Builder requestBuilder = requestChain.request().newBuilder();

            // global headers
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            requestBuilder.addHeader("Cache-Control", "no-cache");
            requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // X-Auth-Token
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken() != null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken().equalsIgnoreCase("")) {
               requestBuilder.addHeader("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken());
            }

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }
            requestBuilder.addHeader("Device-Info",  app.util2.WalletUtils.getDeviceInfo());

            Request request = requestBuilder.build();
            Response response = requestChain.proceed(request);

            boolean isSuccess = true;

            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               okhttp3.ResponseBody body = response.body();
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.contentType());
            }

            if (isSuccess) {
               return response;
            } else {
               response.close();
               throw new java.io.IOException("Response failed validity check");
            }
         }
      });

      // build baseUrl
      String baseUrl = app.util2.WalletUtils.serverUrl("rest/wallet/") + service + "/";

      // OkHttp timeout (60s)
      clientBuilder.readTimeout(60, TimeUnit.SECONDS);
      // Both limits are 60 seconds, twice those of createClient. The write timeout again keeps
      // OkHttp's default.
      clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
      clientBuilder.addInterceptor(logging);

      OkHttpClient client = clientBuilder.build();

      // Retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl(baseUrl);
      retrofitBuilder.client(client);
      retrofitBuilder.addConverterFactory(Objects.requireNonNull(retrofit2.converter.gson.GsonConverterFactory.create(), "factory == null"));
      retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());

      return retrofitBuilder.build();
   }

   /**
    * Unlike the other two methods, this one never reads the session token. The interceptor
    * captures header and testOrderInfo, so every request from the returned client repeats the
    * values given here, and a different token needs a new client.
    */
   public static Retrofit createAuthClient(final String service, String header, String testOrderInfo) {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      // logging theo môi trường
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(
              AppEnvironment.Environment.PRD == AppEnvironment.Environment.DEV
                      ? HttpLoggingInterceptor.Level.BODY
                      : HttpLoggingInterceptor.Level.NONE
      );

      // interceptor add header
      clientBuilder.addInterceptor(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            Request.Builder requestBuilder = requestChain.request().newBuilder();

            // global headers
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            requestBuilder.addHeader("Cache-Control", "no-cache");
            requestBuilder.addHeader("Authorization", "Bearer YOUR_API_TOKEN");

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }
            requestBuilder.addHeader("Device-Info",  app.util2.WalletUtils.getDeviceInfo());

            // TextUtils.isEmpty treats null and "" alike, so either value omits X-Auth-Token. The
            // same rule applies to Key-Enc below.
            if (!TextUtils.isEmpty(header)) {
               requestBuilder.addHeader("X-Auth-Token", header);
            }

            if (!TextUtils.isEmpty(testOrderInfo)) {
               requestBuilder.addHeader("Key-Enc", testOrderInfo);
            }

            // Only this method sends Sdk-Version. String.valueOf turns the version value into
            // header text.
            requestBuilder.addHeader("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));

            Request request = requestBuilder.build();
            Response response = requestChain.proceed(request);

            boolean isSuccess = true;

            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               okhttp3.ResponseBody body = response.body();
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.contentType());
            }

            if (isSuccess) {
               return response;
            } else {
               response.close();
               throw new java.io.IOException("Response failed validity check");
            }
         }
      });

      // build baseUrl
      String baseUrl = app.util2.WalletUtils.serverUrl("rest/wallet/") + service + "/";

      // OkHttp timeout (30s)
      clientBuilder.readTimeout(30, TimeUnit.SECONDS);
      // Same 30-second limits as createClient.
      clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
      clientBuilder.addInterceptor(logging);

      OkHttpClient client = clientBuilder.build();

      // Retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.baseUrl(baseUrl);
      retrofitBuilder.client(client);
      retrofitBuilder.addConverterFactory(Objects.requireNonNull(retrofit2.converter.gson.GsonConverterFactory.create(), "factory == null"));
      retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());

      return retrofitBuilder.build();
   }
}

package api.wallet;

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
 * Builds one Retrofit client per wallet service. The three factories repeat the same interceptor:
 * createLongTimeoutClient differs only in its 60-second values, and createAuthClient takes its
 * token and Key-Enc from arguments instead of the session.
 */
public class WalletClientFactory {

   public static Retrofit createClient(final String service) {
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

      // logging interceptor (tùy môi trường)
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      // PRD and DEV are distinct enum constants, so this always picks Level.NONE and bodies are
      // never logged.
      logging.a(
              AppEnvironment.Environment.PRD == AppEnvironment.Environment.DEV
                      ? HttpLoggingInterceptor.Level.BODY
                      : HttpLoggingInterceptor.Level.NONE
      );

      // auth + header interceptor
      clientBuilder.a(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) {
            // This relies on OkHttp passing a RealInterceptorChain, and any other Chain
            // implementation throws ClassCastException here.
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            Request.Builder requestBuilder = requestChain.f.d();

            // headers chung
            requestBuilder.a("Content-Type", "application/json; charset=utf-8");
            requestBuilder.a("Cache-Control", "no-cache");
            requestBuilder.a("Authorization", "Bearer YOUR_API_TOKEN");

            // The token is read from the session on every request, so a new login or logout
            // applies from the next call on. A null or empty token sends no X-Auth-Token.
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken() != null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken().equalsIgnoreCase("")) {
               requestBuilder.a("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken());
            }

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService("wifi"));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }

            requestBuilder.a("Device-Info",  app.util2.WalletUtils.getDeviceInfo());

            Request request = requestBuilder.a();
            Response response = requestChain.a(request);

            boolean isSuccess = true;

            // Comparing PRD with itself is always true, so every response goes through the body
            // check below.
            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               d0.s_2 body = response.f;
               // Only a response whose body is present and accepted by isValid is returned; in
               // every other case this interceptor returns null.
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.b());
            }

            if (isSuccess) {
               return response;
            } else {
               return null;
            }
         }
      });

      // build baseUrl
      String baseUrl = "https://api.wallet.example/rest/wallet/" + service + "/";

      // timeout + logging
      clientBuilder.b(30, TimeUnit.SECONDS);
      // Both timeout settings use the same value, so change them together.
      clientBuilder.a(30, TimeUnit.SECONDS);
      clientBuilder.a(logging);

      OkHttpClient client = new OkHttpClient(clientBuilder);

      // retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.a(baseUrl);
      retrofitBuilder.a(client);
      // Objects.requireNonNull fails at build time with "factory == null" if the factory call
      // returns null.
      retrofitBuilder.e.add(Objects.requireNonNull(j0.i0.a.h_2.a(), "factory == null"));
      retrofitBuilder.a(j0.j0.a.a.b());

      return retrofitBuilder.a();
   }

   /**
    * This is the same as createClient except for the 60-second timeout values.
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
      clientBuilder.a(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) {
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            Request.Builder requestBuilder = requestChain.f.d();

            // global headers
            requestBuilder.a("Content-Type", "application/json; charset=utf-8");
            requestBuilder.a("Cache-Control", "no-cache");
            requestBuilder.a("Authorization", "Bearer YOUR_API_TOKEN");

            // X-Auth-Token
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken() != null &&
                    !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken().equalsIgnoreCase("")) {
               requestBuilder.a("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getAuthToken());
            }

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService("wifi"));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }
            requestBuilder.a("Device-Info",  app.util2.WalletUtils.getDeviceInfo());

            Request request = requestBuilder.a();
            Response response = requestChain.a(request);

            boolean isSuccess = true;

            // Comparing PRD with itself is always true, so the body check always runs.
            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               d0.s_2 body = response.f;
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.b());
            }

            if (isSuccess) {
               return response;
            } else {
               return null;
            }
         }
      });

      // build baseUrl
      String baseUrl = "https://api.wallet.example/rest/wallet/" + service + "/";

      // OkHttp timeout (60s)
      clientBuilder.b(60, TimeUnit.SECONDS);
      clientBuilder.a(60, TimeUnit.SECONDS);
      clientBuilder.a(logging);

      OkHttpClient client = new OkHttpClient(clientBuilder);

      // Retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.a(baseUrl);
      retrofitBuilder.a(client);
      retrofitBuilder.e.add(Objects.requireNonNull(j0.i0.a.h_2.a(), "factory == null"));
      retrofitBuilder.a(j0.j0.a.a.b());

      return retrofitBuilder.a();
   }

   /**
    * header and testOrderInfo are captured once and sent on every request from this client. The
    * session token is not consulted here.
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
      clientBuilder.a(new Interceptor() {
         @Override
         public Response intercept(Interceptor.Chain chain) {
            RealInterceptorChain requestChain = (RealInterceptorChain) chain;
            Request.Builder requestBuilder = requestChain.f.d();

            // global headers
            requestBuilder.a("Content-Type", "application/json; charset=utf-8");
            requestBuilder.a("Cache-Control", "no-cache");
            requestBuilder.a("Authorization", "Bearer YOUR_API_TOKEN");

            WifiManager wifiManager = ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService("wifi"));
            wifiManager.getConnectionInfo().getMacAddress();
            if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
               SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
            }
            // This uses getSdkDeviceInfo rather than the getDeviceInfo used by the other two
            // clients.
            requestBuilder.a("Device-Info",  app.util2.WalletUtils.getSdkDeviceInfo());

            // TextUtils.isEmpty treats null and "" alike, so either one omits X-Auth-Token.
            if (!TextUtils.isEmpty(header)) {
               requestBuilder.a("X-Auth-Token", header);
            }

            // Key-Enc is sent only when testOrderInfo is neither null nor empty.
            if (!TextUtils.isEmpty(testOrderInfo)) {
               requestBuilder.a("Key-Enc", testOrderInfo);
            }

            requestBuilder.a("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));

            Request request = requestBuilder.a();
            Response response = requestChain.a(request);

            boolean isSuccess = true;

            // Comparing PRD with itself is always true, so the body check always runs.
            if (AppEnvironment.Environment.PRD.equals(AppEnvironment.Environment.PRD)) {
               d0.s_2 body = response.f;
               isSuccess = body != null && app.util2.WalletUtils.isValid(body.b());
            }

            if (isSuccess) {
               return response;
            } else {
               return null;
            }
         }
      });

      // build baseUrl
      String baseUrl = "https://api.wallet.example/rest/wallet/" + service + "/";

      // OkHttp timeout (30s)
      clientBuilder.b(30, TimeUnit.SECONDS);
      clientBuilder.a(30, TimeUnit.SECONDS);
      clientBuilder.a(logging);

      OkHttpClient client = new OkHttpClient(clientBuilder);

      // Retrofit instance
      Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
      retrofitBuilder.a(baseUrl);
      retrofitBuilder.a(client);
      retrofitBuilder.e.add(Objects.requireNonNull(j0.i0.a.h_2.a(), "factory == null"));
      retrofitBuilder.a(j0.j0.a.a.b());

      return retrofitBuilder.a();
   }
}

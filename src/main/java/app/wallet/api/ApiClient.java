/*
 * Builds a Retrofit instance whose OkHttp client adds JSON and no-cache headers to every request,
 * logs at BASIC level and allows 30 seconds each to connect and to read. Calls return RxJava 2
 * types, and Gson converts the bodies. Relative endpoint paths resolve under the app-gateway base
 * URL. Each call to build creates a new client and a new Retrofit instance.
 */
package app.wallet.api;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiClient {
  public static Retrofit build() {
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
    loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
    // Adds the JSON headers to every request
    clientBuilder.addInterceptor(
        new Interceptor() {
          @Override
          public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
            Request.Builder newRequest = chain.request().newBuilder();
            // addHeader appends rather than replaces, so a header already set by a service
            // annotation stays next to this one.
            newRequest.addHeader("Content-Type", "application/json");
            newRequest.addHeader("Accept", "application/json");
            newRequest.addHeader("Cache-Control", "no-cache");

            Request request = newRequest.build();
            return chain.proceed(request);
          }
        });
    clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
    clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
    // This is added after the header interceptor, so it runs second in the application chain.
    clientBuilder.addInterceptor(loggingInterceptor);
    OkHttpClient client = clientBuilder.build();
    Retrofit.Builder builder = new Retrofit.Builder();
    // The base URL ends in "/", so a path such as "bill/inquireWithMnp" is appended beneath this
    // versioned prefix.
    builder.baseUrl(app.util2.WalletUtils.serverUrl("rest/appgw/v1.0.0/"));
    builder.client(client);
    retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory callAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
    builder.addCallAdapterFactory(Objects.requireNonNull(callAdapterFactory, "factory == null"));

    builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
    Retrofit retrofit = builder.build();
    return retrofit;
  }
}

/*
 * Builds Retrofit service proxies from one static OkHttp builder and one static Retrofit builder,
 * and reconfigures both on every createService call. Each built client adds auth and client
 * headers to every request through interceptRequest and parses JSON with a lenient Gson converter.
 */
package app.network.service;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

public class ApiClient {
    public static final Retrofit.Builder templateBuilder = new Retrofit.Builder();
    public static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public static final HttpLoggingInterceptor requestLogger = new HttpLoggingInterceptor(message -> {
        String logLine = "Response: " + message;
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static final HttpLoggingInterceptor responseLogger = new HttpLoggingInterceptor(message -> {
        String logLine = "Response: " + message;
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    public static <S> S createService(Class<S> serviceClass,
                                      String token,
                                      String version,
                                      String secureKey,
                                      String clientID,
                                      String baseUrl) {
        // The builder is static and reused, so without this clear each call would stack another
        // header interceptor and resend the headers of earlier calls.
        httpClientBuilder.interceptors().clear();
        httpClientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
        // The lambda captures this call's credentials, so the headers carry the values passed
        // here.
        httpClientBuilder.addInterceptor(chain -> interceptRequest(token, version, secureKey, clientID, chain));
        httpClientBuilder.addInterceptor(requestLogger);
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(httpClientBuilder.build());
        GsonBuilder jsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
        jsonBuilder.setLenient();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(jsonBuilder.create());
        // Clearing first keeps exactly one converter. Otherwise each call would append another
        // Gson factory, and Retrofit would keep using the first one added.
        retrofitBuilder.converterFactories().clear();
        retrofitBuilder.addConverterFactory(Objects.requireNonNull(converterFactory, "factory == null"));
        return retrofitBuilder.build().create(serviceClass);
    }

    // Adds the authentication and client headers to every request
    public static Response interceptRequest(
            String token,
            String version,
            String secureKey,
            String clientID,
            Interceptor.Chain chain) throws java.io.IOException {
        // addHeader appends rather than replaces, so headers already on the request remain. The
        // token is sent twice: for token abc, Authorization is "Bearer abc" and authen is "abc".
        Request.Builder builder = (chain.request().newBuilder()
                .addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-type", "Application/json")
                .addHeader("authen", token)
                .addHeader("version", version)
                .addHeader("secureKey", secureKey)
                .addHeader("clientId", clientID)
                .addHeader("App_ID", "YOUR_APP_ID")
                .addHeader("system", "ANDROID"));
        Request request = builder.build();
        return chain.proceed(request);
    }
}

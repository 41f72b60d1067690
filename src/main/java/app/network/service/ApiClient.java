package app.network.service;

import d0.a0_2;
import d0.c0_2;
import okhttp3.logging.HttpLoggingInterceptor;
import d0.v_2;
import d0.y_2;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

public class ApiClient {
    /**
     * Builders are shared statics. Every createService call overwrites what the previous call set
     * on them.
     */
    public static final Retrofit.Builder templateBuilder = new Retrofit.Builder();
    public static final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public static final HttpLoggingInterceptor requestLogger = new HttpLoggingInterceptor(s -> {
        String ss = "Response: " + s;
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static final HttpLoggingInterceptor responseLogger = new HttpLoggingInterceptor(s -> {
        String ss = "Response: " + s;
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static final y_2.a httpClientBuilder = new y_2.a();

    public static <S> S createService(Class<S> serviceClass,
                                      String token,
                                      String version,
                                      String secureKey,
                                      String clientID,
                                      String baseUrl) {
        // This must come before the interceptors below are added, since they are re-added on every
        // call.
        httpClientBuilder.c_3.clear();
        httpClientBuilder.a(120L, TimeUnit.SECONDS);
        // The lambda captures this call's credentials. The headers come from these values, not
        // from later calls.
        httpClientBuilder.a(chain -> interceptRequest(token, version, secureKey, clientID, chain));
        httpClientBuilder.a(requestLogger);
        retrofitBuilder.a(baseUrl);
        retrofitBuilder.a(httpClientBuilder.a());
        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.p_3 = true;
        j0.j0.a.a converterFactory = j0.j0.a.a.a(jsonBuilder.a());
        retrofitBuilder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        // Returns a new service instance each time, built from the settings configured above.
        return retrofitBuilder.a().a(serviceClass);
    }

    // Adds the authentication and client headers to every request
    public static c0_2 interceptRequest(
            String token,
            String version,
            String secureKey,
            String clientID,
            v_2.a chain) {
        // The token is sent twice: as a Bearer value in Authorization and unprefixed in "authen".
        a0_2.a builder = (((d0.h0.h.g_2) chain).f.d()
                .a("Authorization", "Bearer " + token)
                .a("Content-type", "Application/json")
                .a("authen", token)
                .a("version", version)
                .a("secureKey", secureKey)
                .a("clientId", clientID)
                .a("App_ID", "YOUR_APP_ID")
                .a("system", "ANDROID"));
        a0_2 request = builder.a();
        // The request goes on with the added headers. The response is returned unchanged.
        return ((d0.h0.h.g_2) chain).a(request);
    }
}

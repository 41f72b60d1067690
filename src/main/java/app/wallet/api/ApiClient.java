package app.wallet.api;

import d0.a0_2;
import d0.c0_2;
import d0.v_2;
import d0.y_2;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiClient {
  /**
   * Each call builds a new client, so callers should reuse the returned instance.
   */
  public static Retrofit build() {
    y_2.a clientBuilder = new y_2.a();

    okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
    loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
    // Adds the JSON headers to every request
    clientBuilder.a(
        new v_2() {
          @Override
          public c0_2 intercept(v_2.a chain) {
            a0_2.a newRequest =
                ((d0.h0.h.g_2) chain).f.d();
            newRequest.a("Content-Type", "application/json");
            newRequest.a("Accept", "application/json");
            newRequest.a("Cache-Control", "no-cache");

            a0_2 request = newRequest.a();
            return ((d0.h0.h.g_2) chain).a(request);
          }
        });
    clientBuilder.b(30L, TimeUnit.SECONDS);
    clientBuilder.a(30L, TimeUnit.SECONDS);
    clientBuilder.a(loggingInterceptor);
    y_2 client = new y_2(clientBuilder);
    Retrofit.Builder builder = new Retrofit.Builder();
    // Service paths such as bill/inquireWithMnp are relative, so the trailing slash keeps v1.0.0
    // in the resolved URL.
    builder.a("https://api.wallet.example/rest/appgw/v1.0.0/");
    builder.a(client);
    j0.i0.a.h_2 callAdapterFactory = j0.i0.a.h_2.a();
    builder.e.add(Objects.requireNonNull(callAdapterFactory, "factory == null"));

    builder.a(j0.j0.a.a.b());
    Retrofit retrofit = builder.a();
    return retrofit;
  }
}

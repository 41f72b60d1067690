package app.network.api2;

import java.util.concurrent.TimeUnit;

import app.res2.SdkInfo;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the link-SDK wallet calls. Every request carries the AES-encrypted session
 * (X-Auth-Token), the RSA-encrypted key of that encryption (Key-Enc) and the device info, as the
 * linked-account calls of CashInService send them.
 */
public class RetrofitFactory {

    public static Retrofit buildRetrofit(final String authToken, final String keyEnc, final String deviceInfo) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                        Request request = chain.request().newBuilder()
                                .addHeader("Accept", "application/json")
                                .addHeader("Content-Type", "application/json")
                                .addHeader("X-Auth-Token", authToken)
                                .addHeader("Key-Enc", keyEnc)
                                .addHeader("Device-Info", deviceInfo)
                                .addHeader("Sdk-Version", String.valueOf(SdkInfo.version))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(app.util2.WalletUtils.serverUrl("rest/wallet/v2.0.0/"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

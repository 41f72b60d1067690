/*
 * Builds a Retrofit instance for the app gateway, backed by a fresh OkHttpClient on every call,
 * since nothing is cached. One interceptor stamps fixed and session-derived headers on each
 * request. It then checks each response body with WalletUtils.hasValidBody and turns a failed
 * check into an IOException. A second interceptor logs traffic, silently in PRD. Retrofit gets an
 * RxJava2 call adapter and a Gson converter, so service methods can return RxJava2 streams of
 * parsed JSON models.
 */
package api.callback;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.util2.WalletUtils;
import app.context.WalletApplication;
import app.session.SessionManager2;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class HttpClientFactory {
    public static Retrofit createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // The environment is fixed to PRD, so the logger resolves to NONE and nothing is logged.
        WalletUtils.Environment environment = WalletUtils.Environment.PRD;
        // BODY level logs full request and response bodies along with their headers, so it is used only outside PRD.
        logger.setLevel(environment.equals(WalletUtils.Environment.PRD) ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);


        Interceptor header = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builderRequest = chain.request().newBuilder();
                // Request.Builder.header replaces any value already on the request, so these
                // override the same headers set per call.
                builderRequest.header("Content-Type", "application/json; charset=utf-8");
                builderRequest.header("Cache-Control", "no-cache");

                builderRequest.header("OTP-VERSION", "v2.0.0");
                builderRequest.header("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is sent only when the session's linked account is non-null and
                // non-empty; otherwise the request goes without it.
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    builderRequest.header("X-Auth-Token", SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                WifiManager manager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                manager.getConnectionInfo().getMacAddress();
                String phoneNumber = "";
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    phoneNumber = SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }

                builderRequest.header("Device-Info", WalletUtils.buildSignature());

                //Apply header
                Request origin = builderRequest.build();
                boolean isFake = true;
                // A network IOException from proceed propagates unchanged to the caller and ends
                // up as the Rx stream's error.
                Response response = chain.proceed(origin);
                // The environment is fixed to PRD, so this check always runs. The response is
                // returned only when that field is non-null and SignatureUtils.parseTimeDate
                // accepts its value; otherwise the response is closed and an IOException is thrown.
                if (environment.equals(WalletUtils.Environment.PRD)) {
                    // peekBody buffers up to the given byte limit without consuming the body, so
                    // the Gson converter can still read it afterwards. With Long.MAX_VALUE, the
                    // whole body is held in memory.
                    okhttp3.ResponseBody responseInfo = response.peekBody(Long.MAX_VALUE);
                    isFake = responseInfo != null && WalletUtils.hasValidBody(responseInfo.string());
                }
                if (!isFake) {
                    // Closing releases the connection before the IOException replaces the
                    // response.
                    response.close();
                    throw new IOException("Response failed validity check");
                }
                return response;
            }
        };
        builder.addInterceptor(header);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // The logger is added after the header interceptor, so it runs inside it and sees requests
        // with their headers applied.
        builder.addInterceptor(logger);
        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(WalletUtils.serverUrl("rest/appgw/v1.0.0/"));
        retrofitBuilder.client(client);
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory factory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(Objects.requireNonNull(factory, "factory == null"));
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        return retrofitBuilder.build(); //Returns the Retrofit instance

    }
}

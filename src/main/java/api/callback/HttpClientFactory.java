package api.callback;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.common.log.WalletUtils;
import app.context.WalletApplication;
import app.session.SessionManager;
import app.util.SignatureUtils;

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
    /**
     * Each call builds a new OkHttp client and Retrofit instance, and nothing is cached.
     */
    public static Retrofit createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        WalletUtils.Environment environment = WalletUtils.Environment.PRD;
        // BODY level logs full request and response bodies along with their headers.
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);


        Interceptor header = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builderRequest = ((RealInterceptorChain) chain).f.newBuilder();
                builderRequest.a("Content-Type", "application/json; charset=utf-8");
                builderRequest.a("Cache-Control", "no-cache");

                builderRequest.a("OTP-VERSION", "v2.0.0");
                builderRequest.a("Authorization", "Bearer YOUR_API_TOKEN");

                // X-Auth-Token is added only when the linked account is non-null and not empty.
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount() != null && !SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount().equalsIgnoreCase("")) {
                    builderRequest.a("X-Auth-Token", SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getLinkedAccount());
                }

                WifiManager manager = (WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                manager.getConnectionInfo().getMacAddress();
                String phoneNumber = "";
                if (SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    phoneNumber = SessionManager.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }

                // The signature is rebuilt for every request.
                builderRequest.a("Device-Info", SignatureUtils.buildSignature());

                //Apply header
                Request origin = builderRequest.build();
                boolean isFake = true;
                Response response = ((RealInterceptorChain) chain).proceed(origin);
                // The environment is fixed to PRD, so this check always runs. The response is
                // returned only when that field is non-null and SignatureUtils.parseTimeDate
                // accepts its value; otherwise null is returned.
                if (environment.equals(WalletUtils.Environment.PRD)) {
                    d0.s_2 responseInfo = response.f;
                    isFake = responseInfo != null && SignatureUtils.parseTimeDate(responseInfo.b());
                }
                return isFake ? response : null;
            }
        };
        builder.a(header);
        // Both timeouts are set to 30 seconds.
        builder.b(30L, TimeUnit.SECONDS);
        builder.a(30L, TimeUnit.SECONDS);
        builder.a(logger);
        OkHttpClient client = new OkHttpClient(builder);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires the base URL to end in "/", and relative endpoint paths resolve
        // against it.
        retrofitBuilder.baseUrl("https://api.wallet.example/rest/appgw/v1.0.0/");
        retrofitBuilder.client(client);
        j0.i0.a.h_2 factory = j0.i0.a.h_2.a();
        // A null factory throws NullPointerException with the message "factory == null".
        retrofitBuilder.e.add(Objects.requireNonNull(factory, "factory == null"));
        retrofitBuilder.a(j0.j0.a.a.b());
        return retrofitBuilder.build(); //Returns the Retrofit instance

    }
}

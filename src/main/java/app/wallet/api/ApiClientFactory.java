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

import d0.a0_2;
import d0.c0_2;
import d0.v_2;
import d0.y_2;

import retrofit2.Retrofit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiClientFactory {
    /**
     * Every request through the returned client gets the fixed headers below; session_token and
     * key_encrypted add headers only when they are non-empty.
     */
    public static Retrofit buildRetrofit(final String session_token, final String key_encrypted) {
        y_2.a clientBuilder = new y_2.a();
        okhttp3.logging.HttpLoggingInterceptor httpLoggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Body logging is chosen only when PRD and DEV compare equal; otherwise logging is off.
        httpLoggingInterceptor.a(Environment2.PRD == Environment2.DEV ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        clientBuilder.a(new v_2() {
            @Override
            public c0_2 intercept(v_2.a chain) {
                a0_2.a ongoing = ((d0.h0.h.g_2) chain).f.d();
                ongoing.a("Content-Type", "application/json; charset=utf-8");
                ongoing.a("Cache-Control", "no-cache");
                ongoing.a("OTP-VERSION", "v2.0.0");
                ongoing.a("Feature-Code", AppConstants.sessionToken);
                ongoing.a("Authorization", "Bearer <APPGW_ACCESS_TOKEN>");
                // The MAC address and phone lookups are made but their results are not used
                ((WifiManager) WalletApplication.getAppContext().getApplicationContext().getSystemService("wifi"))
                        .getConnectionInfo().getMacAddress();
                if (SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone() != null) {
                    SessionManager2.getInstance(WalletApplication.getAppContext().getApplicationContext()).getPhone();
                }
                // Key-Enc is sent only when the RSA step yields a non-empty string.
                String base64Key = WalletUtils.encryptRsa(key_encrypted);
                ongoing.a("Device-Info", WalletUtils.buildDeviceInfo());
                ongoing.a("Sdk-Version", String.valueOf(AppResources.SdkInfo.version));
                if (!TextUtils.isEmpty(base64Key)) {
                    ongoing.a("Key-Enc", base64Key);
                }
                if (!TextUtils.isEmpty(session_token)) {
                    ongoing.a("X-Auth-Token", session_token);
                }
                a0_2 request = ongoing.a();
                c0_2 result = ((d0.h0.h.g_2) chain).a(request);
                boolean isValidBody = false;
                // A response is returned only when its body exists and passes hasValidBody;
                // otherwise the interceptor returns null.
                if (Environment2.PRD.equals(Environment2.PRD)) {
                    d0.s_2 responseBody = result.f;
                    if (responseBody != null) {
                        isValidBody = WalletUtils.hasValidBody(responseBody.b());
                    }
                } else {
                    isValidBody = true;
                }
                if (isValidBody) {
                    return result;
                }
                return null;
            }
        });
        // Both timeouts are 45 seconds.
        clientBuilder.b(45L, TimeUnit.SECONDS);
        clientBuilder.a(45L, TimeUnit.SECONDS);
        clientBuilder.a(httpLoggingInterceptor);
        y_2 client = new y_2(clientBuilder);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.a("https://api.ewallet.example/rest/appgw/v1.0.0/");
        builder.a(client);
        j0.i0.a.h_2 createAsync = j0.i0.a.h_2.a();
        // The factory is null-checked before it is added to the builder's list and fails with
        // "factory == null".
        builder.e.add(Objects.requireNonNull(createAsync, "factory == null"));
        builder.a(j0.j0.a.a.b());
        Retrofit build = builder.a();
        return build;
    }
}

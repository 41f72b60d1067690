/*
 * Holds process-wide networking state and helpers: a shared dispatcher with raised concurrency
 * limits, a Retrofit slot that stays null until other code assigns it, a static header-adding step
 * with the shape of an OkHttp interceptor, and a lookup of the system's default X.509 trust
 * manager. addAuthHeaders reads the session tokens at call time, so each request carries whatever
 * tokens are current when it is sent.
 */
package app.network2;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import retrofit2.Retrofit;

import app.dialog.AppSession;
import app.dialog.AppUtils;

public class ApiClientHelper {
    public static final Dispatcher dispatcher;
    public static Retrofit client;

    static {
        // Both limits are set to 200, so up to 200 calls can run at once even when they all go to
        // one host; further calls wait in this dispatcher's queue.
        dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(200);
        dispatcher.setMaxRequestsPerHost(200);
    }

    public static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        // The cast throws ClassCastException if the chain is not OkHttp's own implementation.
        RealInterceptorChain request = (RealInterceptorChain) chain;
        Request original = request.request();
        Request.Builder builder = original.newBuilder();
        builder.addHeader("Authorization", new StringBuilder().append("Bearer ").append(AppSession.loginToken).toString());
        builder.addHeader("Content-type", "Application/json");
        builder.addHeader("authen", AppSession.loginToken);
        builder.addHeader("version", "80");
        builder.addHeader("secureKey", AppSession.idToken);
        builder.addHeader("clientId", AppUtils.getDeviceUuid());
        builder.addHeader("App_ID", "TNVN");
        builder.addHeader("system", "ANDROID");
        Request build = builder.build();
        return request.proceed(build);
    }

    // Returns the platform's default certificate chain validation.
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform trust store; the first
            // X509TrustManager found is returned, and a failed initialization or an absent manager
            // ends in IllegalStateException.
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}

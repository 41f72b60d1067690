/*
 * Keeps shared HTTP state in static fields: a dispatcher allowing 200 concurrent calls overall and
 * per host, a Retrofit slot that stays null until assigned elsewhere, and a counter starting at
 * zero. It also offers a helper that returns the system's default X.509 trust manager for
 * configuring TLS on a client.
 */
package app.network2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import retrofit2.Retrofit;

public class HttpClientHolder {
    public static Retrofit client;
    public static final Dispatcher dispatcher;
    public static int counter;

    static {
        dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(200);
        dispatcher.setMaxRequestsPerHost(200);
        counter = 0;
    }

    // Builds the message but does not output it anywhere.
    public static void logResponse(String message) {
        String msg = "Response: " + message;
    }

    // Returns the platform's default certificate chain validation.
    public static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore loads the platform trust store; an IllegalStateException
            // means either initialization failed or no X.509 manager was offered.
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

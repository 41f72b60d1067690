/*
 * Networking helpers live here. A static OkHttp Dispatcher allows up to 200 running requests. An
 * X509TrustManager hands every client and server check to the platform's default trust manager. A
 * hostname check uses HttpsURLConnection's default verifier. If no platform trust manager can be
 * found, the returned manager rejects every chain and reports no accepted issuers.
 */
package app.network2;

import retrofit2.Retrofit;

import okhttp3.Dispatcher;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCerts {

    public static final Dispatcher dispatcher;

    public static Retrofit sharedRetrofit;

    public static int requestCount = 0;

    static {
        dispatcher = new Dispatcher();
        // Both limits are set to the same value, so requests to a single host may take all 200
        // slots.
        dispatcher.setMaxRequests(200);
        dispatcher.setMaxRequestsPerHost(200);
        requestCount = 0;
    }

    public static X509TrustManager trustAllManager() {
        // Certificates are checked against the platform's trusted CAs
        final X509TrustManager systemManager = systemTrustManager();
        // systemManager is looked up once and captured, so every check on the returned manager
        // uses that same instance. A null value means the lookup failed.
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // With no platform manager, the chain is rejected by throwing rather than
                // accepted.
                if (systemManager == null) {
                    throw new CertificateException("No system trust manager");
                }
                systemManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (systemManager == null) {
                    throw new CertificateException("No system trust manager");
                }
                systemManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                if (systemManager == null) {
                    return new X509Certificate[0];
                }
                return systemManager.getAcceptedIssuers();
            }
        };
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trusted CAs. The first
     * X509TrustManager the factory yields is returned. Null is returned when none is found, or
     * when the algorithm lookup or init throws; that error is only printed.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean verify(String hostname, SSLSession session) {
        // A null hostname returns false before the default verifier is reached. Any other hostname
        // gets the default verifier's answer for this session.
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

/*
 * Provides one shared hostname verifier whose answer comes only from OkHttp's standard check.
 */
package app.network2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class LoggingHostnameVerifier implements HostnameVerifier {

    public static final LoggingHostnameVerifier INSTANCE = new LoggingHostnameVerifier();

    private LoggingHostnameVerifier() {
        super();
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // This call runs first on every verification, but whatever it returns does not affect the
        // outcome.
        TrustAllCerts.verify(hostname, session);
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}

/*
 * Rewrites each outgoing OkHttp request with the configured User-Agent, a Keep-Alive connection
 * and a utf-8 charset header, replacing earlier values of each, then passes it on.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("User-Agent", userAgent);
        builder.header("Connection", "Keep-Alive");
        // addHeader appends, so any Accept value already on the request stays beside
        // application/json.
        builder.addHeader("Accept", "application/json");
        builder.header("charset", "utf-8");
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}

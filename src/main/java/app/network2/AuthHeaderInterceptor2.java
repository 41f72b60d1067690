/*
 * OkHttp interceptor that adds an Authorization header carrying AppSession.refreshToken to each
 * request, and falls back to the unmodified request if that fails.
 */
package app.network2;

import app.dialog.AppSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor2 implements Interceptor {

    /**
     * Handle bearerToken
     */
    public AuthHeaderInterceptor2() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest;
        Request originRequest = chain.request();
        try {
            // addHeader appends rather than replaces, and OkHttp rejects a null value, so a null
            // token ends up in the catch below.
            newRequest = originRequest.newBuilder()
                    .addHeader("Authorization", AppSession.refreshToken)
                    .build();
        } catch (Exception e) {
            return chain.proceed(originRequest);
        }
        // If sending with the header throws, the chain proceeds a second time with the original
        // request instead.
        try {
            return chain.proceed(newRequest);
        } catch (Exception e) {
            // fall back to the request without the header
        }
        return chain.proceed(originRequest);
    }
}

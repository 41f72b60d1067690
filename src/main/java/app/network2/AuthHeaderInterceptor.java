/*
 * Rewrites every outgoing request to carry session and device headers read from the shared session
 * at send time, then passes the rewritten request down the chain. Requests made without a login
 * token get an extra bypass flag. Calls to the secure-key endpoint also get a computed signature
 * header.
 */
package app.network2;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.apache.commons.codec.binary.Hex;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;

public final class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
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
        // loginToken must not be null, since its length is read here; an empty token marks the
        // request with bypass=1.
        if (AppSession.loginToken.length() <= 0) {
            builder.addHeader("bypass", "1");
        }
        // The secure key request is signed with SHA-256(hex(MD5(device id, salts, system, version))).
        if (original.url().toString().contains("authen/createSecureKey")) {
            try {
                // The parts are joined in this order: device id, first salt, platform name, second
                // salt, version. For example, device id abc gives abc + salt1 + ANDROID + salt2 +
                // 80. The version literal here and the version header above must change together.
                byte[] bytes = StringUtils.getBytesUtf8(AppUtils.getDeviceUuid() + ApiUrls.secureCode1 +
                        "ANDROID" + ApiUrls.secureCode2 + "80");
                MessageDigest digest = DigestUtils.getDigest("MD5");
                byte[] digestResult = digest.digest(bytes);
                // encodeHex produces lowercase hex, and it is this 32-character MD5 hex text, not
                // the raw digest, that is hashed again with SHA-256 into a 64-character hex value.
                char[] hashedBytes = Hex.encodeHex(digestResult);
                byte[] bytes2 = StringUtils.getBytesUtf8(new String(hashedBytes));
                char[] hashedBytes2 = Hex.encodeHex(DigestUtils.getDigest("SHA-256").digest(bytes2));
                builder.addHeader("sk", new String(hashedBytes2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Request build = builder.build();
        return request.proceed(build);
    }
}

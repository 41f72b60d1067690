/*
 * Builds, sends and reads requests for the OTP API. execute turns an ApiRequest into a UrlRequest2
 * and opens a connection through createHttpsConnection or createHttpConnection. Both set timeouts
 * and the auth, key and device headers, then call prepareConnection to set the method and write
 * any body. For HTTPS connections the server certificates are checked before Response2.parse reads
 * the reply, and an opened connection is always disconnected. get, post and put only fix the HTTP
 * method, and the static context stored by getInstance is shared by every later request.
 */
package app.core.otp.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import app.network.request.ApiRequest;
import app.network.request.MultipartPayload;
import app.network.request.Payload;
import app.network.request.PayloadProvider;
import app.network.request.endpoint.ApiEndpoint;
import app.common.log.WalletUtils.Environment2;
import app.context.WalletApplication;
import app.session.SessionManager2;
import app.util2.AesCipher;
import app.util2.RandomStringGenerator;
import app.util2.WalletUtils;
import p.o.c.w.JsonUtils;
import app.res2.SdkInfo;
import vn.fenbeno.utils.HidingUtil;

public class RequestResolver {

    /**
     * Used only for DELETE, where prepareConnection swaps it in for the form content type it set
     * first.
     */
    public static final String JSON_CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");
    /**
     * Default Content-Type that prepareConnection puts on every request before the method switch.
     */
    public static final String FORM_CONTENT_TYPE =
            String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    /**
     * Replaced on every getInstance call, even when the instance already exists; the session
     * lookup and payload encoding of later requests use whichever context was stored last.
     */
    public static Context context;
    /**
     * volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    public static volatile RequestResolver instance = null;

    /**
     * Stores the context used by later requests and returns the shared instance.
     *
     * @param context = this is a context for the application
     * @return an instance of this class
     */
    public static RequestResolver getInstance(Context context) {

        RequestResolver.context = context;
        if (instance == null) {
            synchronized (RequestResolver.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from each creating an instance.
                if (instance == null) {
                    instance = new RequestResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Opens a connection, sets the auth, key and device headers, then lets prepareConnection apply
     * the method and body; execute then reads the reply from the returned connection.
     */
    public final HttpURLConnection createHttpConnection(UrlRequest2 urlRequest, EmptyPlaceholder progressCallback, boolean encrypt, String requestId)
            throws IOException {
        URL url = urlRequest.url;
        Log.d("RequestResolver", " NETWORK - createHttpConnection: " + url);
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            // The original exception is not attached; only the URL path is reported.
            throw new IOException("Failed to create connection for " + url.getPath());
        }
        // POST gets 300000 ms (five minutes), every other method 60000 ms (one minute).
        int timeOut = (UrlRequest2.HttpMethod.POST.equals(urlRequest.method))
                ? 300000
                : 60000;
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);

        String platform = "";
        if (Environment2.DEV == Environment2.PRD) {
            platform = "<DEV_BEARER_TOKEN>";
        } else {
            platform = new HidingUtil().decryptKey(new HidingUtil().getBearKeyPro());
        }

        String bearerKey = "Bearer " + platform;
        connection.setRequestProperty("OTP-VERSION", "v2.0.0");
        connection.setRequestProperty("Authorization", bearerKey);

        // A fresh random key is made per request: it is saved under random_key in preferences,
        // replacing the previous request's key, sent RSA-encrypted as Key-Enc, and used as the AES
        // key for X-Auth-Token.
        String randomKey = new RandomStringGenerator().nextString();
        JsonUtils.getPrefs(WalletApplication.getAppContext().getApplicationContext()).putString("random_key", randomKey);
        String encRandomKey = WalletUtils.encryptRsa(randomKey);
        String deviceSignature = WalletUtils.buildDeviceInfo();
        String access_token = "";
        // X-Auth-Token is sent only when a linked account exists; its value is the account with a
        // trailing # encrypted under the random key, so account 123 is sent as the encryption of
        // 123#.
        String phoneLink = SessionManager2.getInstance(context).getLinkedAccount();
        if (!TextUtils.isEmpty(phoneLink)) {
            access_token = AesCipher.encrypt(randomKey, phoneLink + "#");
        }
        if (!TextUtils.isEmpty(access_token)) {
            connection.setRequestProperty("X-Auth-Token", access_token);
        }

        // Empty values are skipped so that no blank header is sent.
        if (!TextUtils.isEmpty(deviceSignature)) {
            connection.setRequestProperty("Device-Info", deviceSignature);
        }
        if (!TextUtils.isEmpty(encRandomKey)) {
            connection.setRequestProperty("Key-Enc", encRandomKey);
        }
        connection.setRequestProperty("Sdk-Version", String.valueOf(SdkInfo.version));
        // Must come after all headers above: for POST and PUT it opens the output stream, which
        // connects, and request properties can no longer be set on a connected connection.
        prepareConnection(connection, urlRequest, requestId);

        Payload bodyPayload = urlRequest.body;

        // Encodes the body again only for logging; the body must be a MultipartPayload, otherwise
        // the cast throws ClassCastException.
        if (bodyPayload != null) {
            Log.d("RequestResolver", " NETWORK - createHttpConnection: contentType - " + ((MultipartPayload) bodyPayload).contentType);
            byte[] contentBodyData = ((MultipartPayload) bodyPayload).encode(context);
            if (contentBodyData != null) {
                Log.d("RequestResolver", " NETWORK - createHttpConnection: contentBody - " + new String(contentBodyData, "UTF-8"));
            }
        }

        return connection;
    }

    /**
     * Same header and body steps as createHttpConnection, but returns an HttpsURLConnection so the
     * server certificates can be read; execute only calls it for https URLs, where the cast holds.
     */
    public final HttpsURLConnection createHttpsConnection(UrlRequest2 urlRequest, EmptyPlaceholder progressCallback, boolean encrypt, String requestId)
            throws IOException {
        URL url = urlRequest.url;
        Log.d("RequestResolver", " NETWORK - createHttpConnection: " + url);
        HttpsURLConnection connection;
        try {
            connection = (HttpsURLConnection) url.openConnection();
        } catch (IOException e) {
            throw new IOException("Failed to create connection for " + url.getPath());
        }
        int timeOut = (UrlRequest2.HttpMethod.POST.equals(urlRequest.method))
                ? 300000
                : 60000;
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(timeOut);

        String platform = "";
        if (Environment2.DEV == Environment2.PRD) {
            platform = new HidingUtil().decryptKey(new HidingUtil().getBearKeyDev());
        } else {
            platform = new HidingUtil().decryptKey(new HidingUtil().getBearKeyPro());
        }

        String bearerKey = "Bearer " + platform;
        connection.setRequestProperty("OTP-VERSION", "v2.0.0");
        connection.setRequestProperty("Authorization", bearerKey);

        String randomKey = new RandomStringGenerator().nextString();
        JsonUtils.getPrefs(WalletApplication.getAppContext().getApplicationContext()).putString("random_key", randomKey);
        String encRandomKey = WalletUtils.encryptRsa(randomKey);
        String deviceSignature = WalletUtils.buildDeviceInfo();
        String access_token = "";
        String phoneLink = SessionManager2.getInstance(context).getLinkedAccount();
        if (!TextUtils.isEmpty(phoneLink)) {
            access_token = AesCipher.encrypt(randomKey, phoneLink + "#");
        }
        if (!TextUtils.isEmpty(access_token)) {
            connection.setRequestProperty("X-Auth-Token", access_token);
        }

        if (!TextUtils.isEmpty(deviceSignature)) {
            connection.setRequestProperty("Device-Info", deviceSignature);
        }
        if (!TextUtils.isEmpty(encRandomKey)) {
            connection.setRequestProperty("Key-Enc", encRandomKey);
        }
        connection.setRequestProperty("Sdk-Version", String.valueOf(SdkInfo.version));
        prepareConnection(connection, urlRequest, requestId);

        Payload bodyPayload = urlRequest.body;

        if (bodyPayload != null) {
            Log.d("RequestResolver", " NETWORK - createHttpConnection: contentType - " + ((MultipartPayload) bodyPayload).contentType);
            byte[] contentBodyData = ((MultipartPayload) bodyPayload).encode(context);
            if (contentBodyData != null) {
                Log.d("RequestResolver", " NETWORK - createHttpConnection: contentBody - " + new String(contentBodyData, "UTF-8"));
            }
        }

        return connection;
    }


    /**
     * Builds the request, sends it and parses the reply; the result is null when an HTTPS server's
     * certificates fail the check, so callers must handle null as well as IOException.
     */
    public final Response2 execute(ApiRequest netRequest, UrlRequest2.HttpMethod method, PayloadProvider bodyProvider,
                                   EmptyPlaceholder callback, String requestId, boolean encrypt) throws IOException {
        final UrlRequest2 urlRequest;
        try {
            urlRequest = new UrlRequest2(netRequest, method, bodyProvider);
        } catch (MalformedURLException e) {
            // URL parse failures and org.json.JSONException from building the request both surface as IOException.
            throw new IOException(netRequest.path + " could not be parsed as a URL");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }

        HttpURLConnection connection = null;
        Response2 response = null;
        try {
            // The HTTPS builder is used only for ApiEndpoint requests with an https URL; any other
            // request goes through createHttpConnection.
            if (Environment2.PRD.equals(Environment2.PRD) && netRequest instanceof ApiEndpoint && "https".equals(urlRequest.url.getProtocol())) {
                connection = createHttpsConnection(urlRequest, callback, encrypt, requestId);
            } else {
                connection = createHttpConnection(urlRequest, callback, encrypt, requestId);
            }

            // the response is only read when the server certificates pass the check
            boolean isVerify = true;
            // The check uses the connection's runtime type, so an https URL opened through
            // createHttpConnection is checked as well.
            if (Environment2.PRD.equals(Environment2.PRD) && connection instanceof HttpsURLConnection) {
                // getServerCertificates throws IllegalStateException on an unconnected connection;
                // for POST and PUT the body write has already connected, and connect then does
                // nothing.
                connection.connect();
                Certificate[] certificates = ((HttpsURLConnection) connection).getServerCertificates();
                isVerify = WalletUtils.hasCertificates(new ArrayList<Certificate>(Arrays.asList(certificates)));
            }
            if (isVerify) {
                response = Response2.parse(connection);
            }
        } finally {
            // Runs even when building or parsing throws, so no connection is left open after an
            // exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    public Response2 get(ApiRequest netRequest, EmptyPlaceholder progressCallback, String requestId) throws IOException {
        // get, post and put differ only in the method handed to execute; get passes no body
        // provider and false for encrypt.
        return execute(netRequest, UrlRequest2.HttpMethod.GET, null, progressCallback, requestId, false);
    }

    public Response2 post(ApiRequest netRequest, PayloadProvider bodyProvider, EmptyPlaceholder callback, String requestId, boolean encrypt) throws IOException {
        return execute(netRequest, UrlRequest2.HttpMethod.POST, bodyProvider, callback, requestId, encrypt);
    }

    public Response2 put(ApiRequest netRequest, PayloadProvider bodyProvider, EmptyPlaceholder callback, String requestId, boolean encrypt) throws IOException {
        return execute(netRequest, UrlRequest2.HttpMethod.PUT, bodyProvider, callback, requestId, encrypt);
    }

    /**
     * Sets the method, the form Content-Type, a Device-Info value and one-minute timeouts, then
     * writes a body for POST and PUT; every request property has to be set before getOutputStream,
     * because that call connects.
     */
    public final void prepareConnection(HttpURLConnection connection, UrlRequest2 urlRequest, String requestId)
            throws IOException {
        connection.setRequestMethod(urlRequest.method.toString());
        connection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE);
        // setRequestProperty replaces an existing value, so this overwrites the Device-Info header
        // the create methods may have set.
        connection.setRequestProperty("Device-Info", WalletUtils.buildSignature());
        // These run after the timeouts set in the create methods, so 60000 ms is the value in
        // effect for every method, POST included.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        switch (urlRequest.method) {
            case GET:
                //intentionally left blank
                break;
            case POST:
            case PUT:
                Payload payload = urlRequest.body;
                // A POST or PUT without a body is sent with no output; only a warning is logged.
                if (payload == null) {
                    Log.w("RequestResolver", " NETWORK - Request value is empty");
                    return;
                }
                byte[] contentBodyData = ((MultipartPayload) payload).encode(context);
                // A null encoding is treated as a failure and stops the request before anything is
                // written.
                if (contentBodyData == null) {
                    throw new IOException("Failed to get content body");
                }
                // getOutputStream throws ProtocolException unless doOutput is set first.
                connection.setDoOutput(true);
                // the given request string is what gets written as the body
                OutputStream outputStream = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(requestId);
                writer.flush();
                writer.close();
                outputStream.close();
                break;
            case DELETE:
                // DELETE sends no body and only switches the Content-Type to JSON.
                connection.setRequestProperty("Content-Type", JSON_CONTENT_TYPE);
                break;
        }
    }
}

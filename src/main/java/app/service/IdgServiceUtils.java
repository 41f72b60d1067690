/*
 * Sends blocking HTTPS requests to the eKYC server, whose base URL comes from the ekyc_server_url
 * string resource: a multipart image upload that returns a hash, and face add and search calls
 * that return the raw response text. Each method builds its own OkHttp client pinned to one fixed
 * host, with 30 s connect, read and write timeouts and a 40 s cap on the whole call. Every request
 * carries the caller's access token, token id and token key, plus a device header built from
 * SdkConfig.platform and the Android ID. The face calls also read SdkConfig.addFaceUnit and
 * FaceApi.getClientSession(), so those globals must be set before calling. execute() blocks, and
 * Android refuses network I/O on the main thread, so call these methods from a background thread.
 */
package app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import com.telviren.idg.sdk.model.CustomerInformation;

import ekyc.util.ImageFileSaver;
import app.ui.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IdgServiceUtils {
    /**
     * Body type of the face add and search requests, so their JSON goes out as UTF-8 with an
     * application/json content type.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static String uploadTempImage(Context context, Bitmap bitmap, String accessToken, String tokenId, String tokenKey) throws IOException, JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        // Sent as the mac-address header; with the default platform it reads "ANDROID-" followed
        // by the Android ID.
        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Returns "" before any file or network work, because a missing or recycled bitmap can't
        // be saved.
        if (bitmap == null || bitmap.isRecycled()) return "";
        // The saved image file is streamed as the upload body further down, so it must still exist
        // when execute() runs.
        File f = new File(ImageFileSaver.saveBitmap(context, bitmap, "img_temp"));

        String apiUrl = "api.identity-service.example";

        // With pinning
        String pin = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        String reply = null;
        List list = new ArrayList();

        list.add(apiUrl);

        // The pin covers only the listed host name; if the server's chain has no certificate
        // matching the pin, the call fails with an SSLPeerUnverifiedException, which is an
        // IOException.
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add((String) list.get(0), pin).build();
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder newBuilder = client.newBuilder();
        newBuilder.certificatePinner(certificatePinner);
        // The call timeout bounds the whole request, connect, write and read included, at 40 s,
        // while each phase may take up to 30 s on its own.
        newBuilder.callTimeout(40000L, TimeUnit.MILLISECONDS);
        newBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = newBuilder.build();

        // A fresh UUID per request serves as the multipart boundary, so it can't collide with
        // bytes in the image.
        String uuid = UUID.randomUUID().toString();
        String strImg = "img_temp";
        strImg = strImg + ".jpg";

        MediaType formType = MultipartBody.MIXED;
        List<MultipartBody.Part> parts = new ArrayList();
        String boundary = uuid;
        // The body type becomes MultipartBody.FORM; the check below rejects any type that fails the "multipart"
        // comparison.
        formType = MultipartBody.FORM;

        if (formType == null) throw new NullPointerException("type == null");
        if (!formType.type().equals("multipart"))
            throw new IllegalArgumentException("multipart != " + formType);

        String title = "ocr front";
        String description = "ocr front old type";

        String imageMimeType = "image/jpg";
        MediaType imageType = MediaType.parse(imageMimeType);
        RequestBody requestBody = RequestBody.create(imageType, f);
        // The "file" form field carries the saved image under the file name img_temp.jpg with type
        // image/jpg.
        parts.add(MultipartBody.Part.createFormData("file", strImg, requestBody));

        // A null media type makes title and description plain form values with no content type of
        // their own.
        requestBody = RequestBody.create((MediaType) null, title);
        parts.add(MultipartBody.Part.createFormData("title", null, requestBody));

        requestBody = RequestBody.create((MediaType) null, description);
        parts.add(MultipartBody.Part.createFormData("description", null, requestBody));

        if (parts.isEmpty()) throw new IllegalStateException("Multipart body must have at least one part.");

        // FORM makes the body multipart/form-data with the UUID boundary.
        MultipartBody.Builder multipart = new MultipartBody.Builder(boundary).setType(formType);
        for (MultipartBody.Part part : parts) multipart.addPart(part);
        MultipartBody multipartBody = multipart.build();
        // The base URL from resources plus the service path; a malformed value makes new URL throw
        // MalformedURLException, an IOException.
        String url = context.getString(com.telviren.idg.sdk.R.string.ekyc_server_url) + "/file-service/v1/addFile";
        URL requestUrl = new URL(url);
        String tag = null;
        Request.Builder requestBuilder = new Request.Builder();
        String key_content_type = "Content-Type";
        String key_auth = "Authorization";
        String key_x_token_id = "Token-id";
        String key_x_token_key = "Token-key";
        String key_mac_address = "mac-address";

        String hash = "";
        String content_type = "application/json";
        // OkHttp rejects a null header value with NullPointerException, so null tokens fail here
        // before anything is sent. When sending, OkHttp replaces this Content-Type with the
        // multipart body's own type and boundary.
        requestBuilder.addHeader(key_content_type, content_type);
        requestBuilder.addHeader(key_auth, accessToken);
        requestBuilder.addHeader(key_x_token_id, tokenId);
        requestBuilder.addHeader(key_x_token_key, tokenKey);
        requestBuilder.addHeader(key_mac_address, upgId);
        requestBuilder.url(requestUrl);
        requestBuilder.method("POST", multipartBody);
        Request request = requestBuilder.build();

        Call call = httpClient.newCall(request);
        // Blocks until the reply arrives; any HTTP status comes back as a response, while network
        // and pinning failures throw IOException to the caller.
        Response response = call.execute();

        try {
            ResponseBody body = response.body();
            // With no body, hash stays "".
            if (body == null) ;
            else {
                ResponseBody responseBody = response.body();

                // string() reads and consumes the whole body, so it is read once into reply.
                reply = responseBody.string();
                tag = "IDG_ServiceUtils";
                String logLine = "Check Log " + reply;
                Log.d(tag, logLine);
                String objectKey = "object";
                // A reply that isn't JSON throws here and is caught below, leaving hash "".
                JSONObject json = new JSONObject(reply);

                // optJSONObject gives null when "object" is missing or not an object, and the null
                // fallback skips a missing hash. For example {"object":{"hash":"abc"}} yields
                // "abc", while {"object":{}} leaves "".
                if (json.optJSONObject(objectKey) != null && json.optJSONObject(objectKey).optString("hash", null) != null)
                    hash = json.optJSONObject(objectKey).optString("hash", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("IDG_ServiceUtils", "hash img_temp : " + hash);
        // Elapsed milliseconds since entry, counting the file save as well as the request.
        Log.d("IDG_ServiceUtils", "time get hash : " + (System.currentTimeMillis() - currentTimeMillis));
        // "" covers a null or recycled bitmap, an empty body, unparsable JSON and a missing hash
        // alike.
        return hash;
    }

    /**
     * Posts the customer information as JSON to face/add and returns the response text whatever
     * the HTTP status, or "" when there is no body.
     */
    public static String addFace(Context context, CustomerInformation cusInfo, String accessToken, String tokenId, String tokenKey) throws IOException, JSONException {
        long currentTimeMillis = System.currentTimeMillis();

        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(context.getContentResolver(), "android_id");

        String apiUrl = "api.identity-service.example";

        //With pinning
        String pin = "sha256/" + "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List list = new ArrayList();

        list.add(apiUrl);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add((String) list.get(0), pin).build();
        OkHttpClient client = new OkHttpClient();

        OkHttpClient.Builder newBuilder = client.newBuilder();
        newBuilder.certificatePinner(certificatePinner);
        newBuilder.callTimeout(40000L, TimeUnit.MILLISECONDS);
        newBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = newBuilder.build();


        String url = context.getString(com.telviren.idg.sdk.R.string.ekyc_server_url) + "/face-service/face/add";
        URL requestUrl = new URL(url);
        JSONObject json = (new JSONObject());
        String key = "bbox";
        // org.json drops a key that is put with a null value, so bbox and landmark don't appear in
        // the sent JSON.
        json.put(key, (Object) null);
        key = "landmark";
        json.put(key, (Object) null);

        key = "customer_information";
        // cusInfo must be non-null; its toJSON() result is nested under customer_information.
        json.put(key, cusInfo.toJSON());

        // unit takes the global addFaceUnit setting, "test1" unless it has been reassigned.
        String value = SdkConfig.addFaceUnit;
        key = "unit";
        json.put(key, (Object) value);
        // If the client session is null, org.json leaves client_session out of the body.
        value = FaceApi.getClientSession();
        String sessionKey = "client_session";
        json.put(sessionKey, (Object) value);
        String jsonText = json.toString();
        RequestBody jsonBody = RequestBody.create(JSON_MEDIA_TYPE, jsonText);

        String key_content_type = "Content-Type";
        String key_auth = "Authorization";
        String key_x_token_id = "Token-id";
        String key_x_token_key = "Token-key";
        String key_mac_address = "mac-address";

        Request.Builder requestBuilder = new Request.Builder();
        String content_type = "application/json";
        requestBuilder.addHeader(key_content_type, content_type);
        requestBuilder.addHeader(key_auth, accessToken);
        requestBuilder.addHeader(key_x_token_id, tokenId);
        requestBuilder.addHeader(key_x_token_key, tokenKey);
        requestBuilder.addHeader(key_mac_address, upgId);
        requestBuilder.url(requestUrl);

        key = "POST";
        requestBuilder.method(key, jsonBody);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);

        // Blocks the calling thread; IOException from the network or the pin check propagates.
        Response response = call.execute();

        ResponseBody body = response.body();

        // string() consumes the body; an absent body becomes "".
        String result_add_face = body != null ? body.string() : "";
        String resultTag = "IDG_ServiceUtils";
        String resultLine = "result add face: " + result_add_face;
        Log.d(resultTag, resultLine);

        String timeTag = "IDG_ServiceUtils";
        String timeLine = "time add face: " + (System.currentTimeMillis() - currentTimeMillis);
        Log.d(timeTag, timeLine);
        return result_add_face;
    }

    /**
     * Same request shape as addFace, but it sends the img string to face/search and uses the same
     * unit value, returning the raw response text or "".
     */
    public static String searchFace(Context context, String img, String accessToken, String tokenId, String tokenKey) throws IOException, JSONException {
        long currentTimeMillis = System.currentTimeMillis();

        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(context.getContentResolver(), "android_id");

        // Set up certificate pinning
        String apiUrl = "api.identity-service.example";


        String pin = "sha256/" + "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List list = new ArrayList();
        list.add(apiUrl);
        CertificatePinner certificatePinner = new CertificatePinner.Builder().add((String) list.get(0), pin).build();
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder newBuilder = client.newBuilder();
        newBuilder.certificatePinner(certificatePinner);
        newBuilder.callTimeout(40000L, TimeUnit.MILLISECONDS);
        newBuilder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        newBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS);
        OkHttpClient httpClient = newBuilder.build();

        String url = context.getString(com.telviren.idg.sdk.R.string.ekyc_server_url) + "/face-service/face/search";
        URL requestUrl = new URL(url);
        JSONObject json = (new JSONObject());
        String key = "bbox";
        json.put(key, (Object) null);

        key = "landmark";
        json.put(key, (Object) null);

        key = "img";
        // A null img removes the key, so the request then carries only unit and client_session.
        json.put(key, (Object) img);

        String value = SdkConfig.addFaceUnit;
        key = "unit";
        json.put(key, (Object) value);

        value = FaceApi.getClientSession();
        String sessionKey = "client_session";
        json.put(sessionKey, (Object) value);
        String jsonText = json.toString();
        RequestBody jsonBody = RequestBody.create(JSON_MEDIA_TYPE, jsonText);


        String key_content_type = "Content-Type";
        String key_auth = "Authorization";
        String key_x_token_id = "Token-id";
        String key_x_token_key = "Token-key";
        String key_mac_address = "mac-address";

        Request.Builder requestBuilder = new Request.Builder();
        String content_type = "application/json";
        requestBuilder.addHeader(key_content_type, content_type);
        requestBuilder.addHeader(key_auth, accessToken);
        requestBuilder.addHeader(key_x_token_id, tokenId);
        requestBuilder.addHeader(key_x_token_key, tokenKey);
        requestBuilder.addHeader(key_mac_address, upgId);
        requestBuilder.url(requestUrl);

        key = "POST";
        requestBuilder.method(key, jsonBody);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);

        Response response = call.execute();

        ResponseBody body = response.body();

        String result_search_face = body != null ? body.string() : "";
        String resultTag = "IDG_ServiceUtils";
        String resultLine = "result search face: " + result_search_face;
        Log.d(resultTag, resultLine);

        String timeTag = "IDG_ServiceUtils";
        String timeLine = "time search face: " + (System.currentTimeMillis() - currentTimeMillis);
        Log.d(timeTag, timeLine);
        return result_search_face;
    }



}

/*
 * Sends the captured identity-document and face data to a remote service over HTTPS. Most methods
 * return the raw reply body, while the upload methods return a hash parsed from the reply. The
 * image uploads store their hashes in public static fields through processFrontImage,
 * processRearImage and processPortraitImage, and the check, extract and face methods later read
 * those fields into JSON bodies. Every request method builds its own OkHttp client pinned to one
 * host and picks either a per-endpoint override URL or baseUrl plus a fixed path. Each adds the
 * same SdkConfig credential headers and runs the call synchronously on the caller's thread. The
 * static fields and a lazily built session string are shared by all methods, so the front upload,
 * which resets that state, has to come before the rear and portrait uploads and before any request
 * that reads them.
 */
package app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ui.SdkConfig;
import ekyc.util.ViewUtils;
import ekyc.ui.common.BaseEkycActivity;
import ekyc.util.ImageFileSaver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;



public class FaceApi {
    /**
     * Used for every JSON request, and OkHttp encodes the body string with the utf-8 charset named
     * here. The JSON requests also add an explicit Content-Type header. The multipart uploads add
     * none and rely on the body's own multipart/form-data type.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Endpoint paths start with "/" and are appended directly, so this value must not end with a
     * slash. The compare URL, for example, becomes this value +
     * "/ai/v1/face/compare?challenge_code=" + the code. The field is public and mutable, and each
     * request reads it afresh.
     */
    public static String baseUrl = "https://api.ekyc.example";

    /**
     * Uses OkHttp's pin format, "sha256/" followed by a base64 digest. Every method attaches it to
     * the literal host api.ekyc.example, so it is checked only for connections to that exact host
     * name. Keep that host string in step with baseUrl.
     */
    public static String certificatePin = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";

    /**
     * Cached session string sent as client_session in the requests. getClientSession builds it
     * once when it is empty and mirrors it into SdkConfig.clientSession. resetImages copies it
     * back from there, so a reset keeps the same session rather than clearing it.
     */
    public static String clientSession = "";
    /**
     * These fields hold hashes returned by the upload methods, or the test override values, and
     * are later sent as image references in the JSON requests. An empty string means nothing was
     * stored since the last reset.
     */
    public static String frontImage = "";
    public static String rearImage = "";
    public static String portraitImage = "";
    public static String nearImage = "";
    /**
     * Unlike the fields around it, this starts as null and only becomes "" once resetImages runs.
     * compareFaces and maskedFaceCheck fall back to it when portraitImage is empty.
     */
    public static String farImage;
    /**
     * This class only ever clears nearImage, farImage and scan3dData. liveness3dCheck sends
     * whatever a caller stored in them, so they must be assigned after the last resetImages and
     * before that call.
     */
    public static String scan3dData = "";

    /**
     * Posts the stored front reference and face reference for comparison and returns the raw reply
     * body, or "" when there is none. Any HTTP status is accepted, so an error reply's body comes
     * back the same way as a success.
     */
    public static String compareFaces() throws IOException {
        long startTime = System.currentTimeMillis();

        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        // The array holds one pin. OkHttp accepts a connection whose certificate chain matches any
        // pin listed for the host, so extra entries here would let a replacement key be accepted
        // alongside the current one.
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        // callTimeout bounds the whole call at 40 seconds, from DNS and connect through reading
        // the body, while each connect, read or write step gets 30 seconds. A call whose steps
        // each stay under 30 seconds can still fail once their total passes 40.
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            // The override URL is used only when useDifferentServer is set and the override is non-empty.
            // In every other case the path is appended to baseUrl. The override must not already
            // carry a query string, because "?challenge_code=" is appended to it as is.
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.compareUrl)) {
                url = new URL(ViewUtils.compareUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                // challengeCode is concatenated without URL encoding, so it has to be safe in a
                // query string. A value containing "&" or "#" would split or cut off the
                // parameter.
                url = new URL(baseUrl + "/ai/v1/face/compare" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        JsonObject json = new JsonObject();
        // A non-empty hashImageCompare takes the place of the uploaded front value.
        json.addProperty("img_front", ViewUtils.isNullOrEmpty(SdkConfig.hashImageCompare) ? frontImage : SdkConfig.hashImageCompare);
        // The face reference is portraitImage, or farImage when portraitImage is empty. With
        // portraitImage "" and farImage "h2", img_face is "h2".
        json.addProperty("img_face", ViewUtils.isNullOrEmpty(portraitImage) ? farImage : portraitImage);
        // May build and cache the session string on first use, as described in getClientSession.
        json.addProperty("client_session", getClientSession());
        json.addProperty("token", SdkConfig.authToken);

        // json.toString() keeps Gson's insertion order, so the fields appear in the body in the
        // order they were added above.
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        // The headers take the SdkConfig fields named after them: Authorization takes
        // accessToken, Token-id takes tokenId, and Token-key takes tokenKey. Keep this pairing
        // exactly when editing any request in this class.
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        // execute blocks the calling thread until the reply arrives or a timeout fires. On Android
        // that rules out the main thread, where network access throws
        // NetworkOnMainThreadException.
        ResponseBody responseBody = execute(call).body();
        String result = "";
        // result stays "" when the body is null, so callers cannot tell an empty body apart from a
        // missing one.
        if (responseBody != null) {
            // ResponseBody.string reads the entire body into memory and closes it, which also
            // releases the connection. The body can be consumed only once.
            result = bodyString(responseBody);
        }
        String tag = "resultCompare: " + result;
        long endTime = System.currentTimeMillis();
        String timeLine = "time Compare: " + (endTime - startTime);
        return result;
    }

    /**
     * Posts the far and near face references with the 3D scan data for a liveness decision and
     * returns the raw reply body, or "" when there is none.
     */
    public static String liveness3dCheck() throws IOException {
        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            // Shares the ViewUtils.livenessUrl override with livenessCheck. When
            // useDifferentServer is set, both methods post to that one URL, and only their default
            // paths differ ("/liveness-3d" versus "/liveness").
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.livenessUrl)) {
                url = new URL(ViewUtils.livenessUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {

                url = new URL(baseUrl + "/ai/v1/face/liveness-3d" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        JsonObject json = new JsonObject();
        json.addProperty("far_img", farImage);
        json.addProperty("near_img", nearImage);
        json.addProperty("scan3d", scan3dData);
        json.addProperty("token", SdkConfig.authToken);
        json.addProperty("client_session", getClientSession());
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        String params = "param Liveness: " + json.toString();
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();
        long startTime = System.currentTimeMillis();
        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }

        long endTime = System.currentTimeMillis();
        String timeLine = "time Liveness: " + (endTime - startTime);
        String tag = "result Liveness: " + result;

        return result;
    }

    /**
     * Posts only the portrait reference for a single-image liveness decision and returns the raw
     * reply body, or "" when there is none.
     */
    public static String livenessCheck() throws IOException {
        long startTime = System.currentTimeMillis();

        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();



        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.livenessUrl)) {
                url = new URL(ViewUtils.livenessUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/face/liveness" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        JsonObject json = new JsonObject();
        // Sends portraitImage as is, with no farImage fallback. It therefore needs
        // processPortraitImage, or an assignment, to have run since the last reset.
        json.addProperty("img", portraitImage);
        json.addProperty("token", SdkConfig.authToken);
        json.addProperty("client_session", getClientSession());

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);

        Request req = request.build();
        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "result Liveness: " + result;
        long endTime = System.currentTimeMillis();

        String timeLine = "time Liveness: " + (endTime - startTime);
        return result;

    }

    /**
     * Uploads the JPEG file at path as a multipart form. It returns the hash from the reply's
     * object.hash, or "" when the reply has no body, is not a JSON object or lacks that field.
     * Only MalformedURLException is declared, yet an IOException from the network call also
     * escapes, rethrown unchanged by execute.
     */
    public static String uploadFileHash(String path, String fileName) throws MalformedURLException {
        long startTime = System.currentTimeMillis();
        File file = new File(path);

        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        // Generates a fresh random boundary for each request, so the separator is very unlikely to
        // occur inside the image bytes.
        String boundaryId = UUID.randomUUID().toString();
        MediaType type = MultipartBody.MIXED;

        ArrayList<MultipartBody.Part> parts = new ArrayList();
        String boundary = boundaryId;
        MediaType formType = MultipartBody.FORM;
        // The form type has to be a multipart media type. Either check throws before any network call is
        // made.
        if (formType == null) {
            throw new NullPointerException("type == null");
        } else if (!formType.type().equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + formType);
        } else {

            // The part's file name is fileName plus ".jpg", so for "front" it is sent as
            // filename="front.jpg" in the part's Content-Disposition.
            String partFileName = fileName + ".jpg";

            MediaType mediaType = MediaType.parse("image/jpg");
            // A file-backed body is read only when the request is written. A missing or unreadable
            // file therefore fails during execute, not here.
            parts.add(MultipartBody.Part.createFormData("file", partFileName, RequestBody.create(mediaType, file)));
            // title and description are fixed text, sent unchanged whatever image is uploaded. A
            // null media type makes them plain form fields with no Content-Type.
            parts.add(MultipartBody.Part.createFormData("title", null, RequestBody.create(null, "ocr front")));
            parts.add(MultipartBody.Part.createFormData("description", null, RequestBody.create(null, "ocr front old type")));
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            } else {
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundary).setType(formType);
                for (MultipartBody.Part part : parts) {
                    multipartBuilder.addPart(part);
                }
                MultipartBody multipartBody = multipartBuilder.build();

                // This URL is built outside any try block, so a malformed override propagates as
                // the declared MalformedURLException. No challenge_code is added to upload URLs.
                URL url = SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.uploadImageUrl) ? new URL(ViewUtils.uploadImageUrl) : new URL(baseUrl + "/file-service/v1/addFile");
                Request.Builder request = new Request.Builder()
                        .addHeader("Authorization", SdkConfig.accessToken)
                        .addHeader("Token-id", SdkConfig.tokenId)
                        .addHeader("Token-key", SdkConfig.tokenKey)
                        .addHeader("mac-address", SdkConfig.androidId)
                        .url(url)
                        .method("POST", multipartBody);

                Call call = client.newCall(request.build());
                String hash = "";
                Response currentResponse = execute(call);
                // An org.json.JSONException thrown while parsing leaves hash as "". The method still returns
                // normally.
                try {
                    if (currentResponse.body() != null) {
                        String result = bodyString(currentResponse.body());
                        String tag = "Check Log " + result;
                        // A reply such as {"object":{"hash":"a1"}} yields "a1". A reply that
                        // parses to something other than an object, such as an array, makes
                        // getAsJsonObject throw IllegalStateException. Text Gson cannot parse
                        // throws JsonParseException, and both end in the catch with hash "".
                        JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                        hash = hashOf(json);
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    e.printStackTrace();
                    hash = "";
                }

                String hashLine = "hash " + fileName + " : " + hash;
                long endTime = System.currentTimeMillis();

                String timeLine = "time get hash : " + (endTime - startTime);
                return hash;
            }
        }
    }

    /**
     * Saves bitmap through ImageFileSaver under name, then uploads the saved file the same way
     * uploadFileHash does and returns the hash from object.hash, or "". No exception is declared,
     * but a network IOException still escapes through execute, and a malformed URL escapes through
     * rethrow.
     */
    public static String uploadBitmapHash(Context context, Bitmap bitmap, String name) {
        long startTime = System.currentTimeMillis();
        String hash;
        // A null or recycled bitmap returns "" at once, with nothing saved and no request made.
        // Callers cannot tell this apart from a reply without a hash.
        if (bitmap != null && !bitmap.isRecycled()) {
            String path = ImageFileSaver.saveBitmap(context, bitmap, name);
            File file = new File(path);

            CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
            for (String pin : new String[]{certificatePin}) {
                pinsList.add("api.ekyc.example", pin);
            }
            CertificatePinner certificatePinner = pinsList.build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.certificatePinner(certificatePinner);
            builder.callTimeout(40000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
            builder.readTimeout(30000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
            OkHttpClient client = builder.build();

            String boundaryId = UUID.randomUUID().toString();
            MediaType type = MultipartBody.MIXED;

            ArrayList<MultipartBody.Part> parts = new ArrayList();
            String boundary = boundaryId;
            MediaType formType = MultipartBody.FORM;
            if (formType == null) {
                throw new NullPointerException("type == null");
            } else if (!formType.type().equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + formType);
            } else {

                MultipartBody.Part partHeader;
                String partName = name;
                // The part name stays "file" for every image, and only the file name changes, for
                // example "rear.jpg" when name is "rear".
                partHeader = MultipartBody.Part.createFormData("file", partName + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
                parts.add(partHeader);
                // file-service/v1/addFile
                parts.add(MultipartBody.Part.createFormData("title", null, RequestBody.create(null, "ocr front")));
                // file-service/v1/addFile
                parts.add(MultipartBody.Part.createFormData("description", null, RequestBody.create(null, "ocr front old type")));
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                } else {
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundary).setType(formType);
                for (MultipartBody.Part part : parts) {
                    multipartBuilder.addPart(part);
                }
                MultipartBody multipartBody = multipartBuilder.build();

                    URL url;
                    try {
                        // Here a malformed URL goes through rethrow because this method declares
                        // no exception, so the MalformedURLException still reaches the caller
                        // unchanged.
                        url = SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.uploadImageUrl) ? new URL(ViewUtils.uploadImageUrl) :
                                new URL(baseUrl + "/file-service/v1/addFile");
                    } catch (MalformedURLException ex) {
                        throw rethrow(ex);
                    }
                    Request.Builder request = new Request.Builder()
                            .addHeader("Authorization", SdkConfig.accessToken)
                            .addHeader("Token-id", SdkConfig.tokenId)
                            .addHeader("Token-key", SdkConfig.tokenKey)
                            .addHeader("mac-address", SdkConfig.androidId)
                            .url(url)
                            .method("POST", multipartBody);

                    Call call = client.newCall(request.build());
                    hash = "";
                    // The HTTP status is not checked, and only the shape of the body decides the
                    // result. An error reply without object.hash yields "".
                    Response currentResponse = execute(call);
                    // hash stays "" when the body is null or when parsing throws org.json.JSONException.
                    try {
                        if (currentResponse.body() != null) {
                            String result = bodyString(currentResponse.body());
                            String tag = "Check Log " + result;
                            JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                            hash = hashOf(json);
                        }
                    } catch (JsonParseException | IllegalStateException e) {
                        e.printStackTrace();
                    }

                    String hashLine = "hash " + name + " : " + hash;
                    long endTime = System.currentTimeMillis();

                    String timeLine = "time get hash : " + (endTime - startTime);
                    return hash;
                }
            }
        } else {
            hash = "";
            return hash;
        }
    }

    /**
     * Starts a new capture. resetImages wipes every stored reference before the front upload, so
     * this must run before processRearImage, processPortraitImage and the requests that read them,
     * or their values are lost.
     */
    public static String processFrontImage(Context context, Bitmap bitmap) throws IOException {
        // Clears every image field and restores clientSession from SdkConfig.clientSession before
        // the upload runs.
        resetImages();
        // On a null or recycled bitmap the upload returns "", which leaves frontImage empty unless
        // the test override below applies.
        frontImage = uploadBitmapHash(context, bitmap, "front");
        // While testAuto is set, a non-empty hashFrontAuto replaces the uploaded hash. The
        // upload is still performed either way.
        if (SdkConfig.testAuto && !ViewUtils.isNullOrEmpty(SdkConfig.hashFrontAuto)) {
            frontImage = SdkConfig.hashFrontAuto;
        }
        return frontImage;
    }

    /**
     * Does not reset anything, so the front value set earlier is kept. A non-empty hashRearAuto
     * wins while testAuto is set.
     */
    public static String processRearImage(Context context, Bitmap bitmap) throws IOException {
        // Overwrites only rearImage, so calling it again replaces the previous rear hash. Calling
        // processFrontImage afterwards would erase it.
        rearImage = uploadBitmapHash(context, bitmap, "rear");
        if (SdkConfig.testAuto && !ViewUtils.isNullOrEmpty(SdkConfig.hashRearAuto)) {
            rearImage = SdkConfig.hashRearAuto;
        }
        return rearImage;
    }

    /**
     * A non-empty hashPortraitAuto wins over the uploaded hash while testAuto is set.
     */
    public static String processPortraitImage(Context context, Bitmap portraitBitmap) throws IOException {
        // The portrait reference is read by compareFaces, livenessCheck, verifyFace and
        // maskedFaceCheck. compareFaces and maskedFaceCheck fall back to farImage only while this
        // stays empty.
        portraitImage = uploadBitmapHash(context, portraitBitmap, "portrait");
        if (SdkConfig.testAuto && !ViewUtils.isNullOrEmpty(SdkConfig.hashPortraitAuto)) {
            portraitImage = SdkConfig.hashPortraitAuto;
        }
        return portraitImage;
    }

    /**
     * Returns the cached session when it is non-empty. Otherwise it builds one by joining, with
     * underscores, the platform, device model, Android API level, device kind, the SDK version
     * literal, the Android ID, the current time in milliseconds and SdkConfig.lastStepName. The
     * timestamp and step name are fixed at that build and reused until clientSession is empty when
     * this runs.
     */
    public static String getClientSession() {
        if (!ViewUtils.isNullOrEmpty(clientSession)) {
            return clientSession;
        }
        try {
            String id = SdkConfig.androidId;
            String clientVersion = String.valueOf(Build.VERSION.SDK_INT);
            // Strips brackets, punctuation such as / , : ? |, quotes, backslashes, parentheses and
            // spaces from the model, so "Pixel 7 (Pro)" becomes "Pixel7Pro". Hyphens, dots and
            // underscores survive, so a model containing "_" adds an extra separator to the
            // session string.
            String deviceName = Build.MODEL.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+", "");
            String deviceType;
            // "Device" is chosen when isEmulator is false and "Simulator" when it is true.
            if (!SdkConfig.isEmulator) {
                deviceType = "Device";
            } else {
                deviceType = "Simulator";
            }
            String time = String.valueOf(System.currentTimeMillis());

            // With platform P, model "Pixel7Pro", API 34, a real device, ID "abc", time 1000 and
            // step "ocr", the result is "P_Pixel7Pro_34_Device_3.1.6_abc_1000_ocr".
            clientSession = SdkConfig.platform + "_" + deviceName + "_" + clientVersion + "_" + deviceType + "_3.1.6_" +
                    id + "_" + time + "_" + SdkConfig.lastStepName;

            // Copied into clientSession so that resetImages can restore this same value instead of
            // building a new one.
            SdkConfig.clientSession = clientSession;
        } catch (Exception e) {
            // Any exception while building is printed and swallowed. The method then returns
            // clientSession as it stands, which is still "" if the failure came before the
            // assignment, and the next call tries again.
            e.printStackTrace();
        }
        return clientSession;
    }

    /**
     * Posts the stored front reference, plus the rear one when present, for document text
     * extraction. A numeric type is chosen from SdkConfig.documentType, and the method returns the
     * raw reply body, or "" when there is none.
     */
    public static String extractIdInfo() throws IOException {
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.ocrUrl)) {
                url = new URL(ViewUtils.ocrUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/ocr/id" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        JsonObject json = new JsonObject();
        //passing param document kind
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.addProperty("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.addProperty("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.addProperty("type", 7);
        } else if ((SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) && (SdkConfig.typeIdentity == SDKEnum.TypeIdentity.CCGC.getValue())) {
            json.addProperty("type", 9);
        }

        json.addProperty("img_front", frontImage);
        // rearImage stays "" after a reset until processRearImage stores a value, and in that case
        // img_back is left out instead of being sent empty. equals is called on the field, so it
        // must not be null here.
        if (!rearImage.equals("")) {
            json.addProperty("img_back", rearImage);
        }

        if (SdkConfig.enableAutoFocus) {
            // With auto focus on, the first two entries of BaseEkycActivity.doubleBuffer are
            // joined with a comma, so 0.5 and 0.25 give "0.5,0.25". Otherwise an empty string is
            // sent rather than the field being omitted.
            json.addProperty("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.addProperty("crop_param", "");
        }

        // validate_postcode is taken from SdkConfig.validatePostcode.
        json.addProperty("validate_postcode", SdkConfig.validatePostcode);
        json.addProperty("client_session", getClientSession());
        json.addProperty("token", SdkConfig.authToken);
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }

        String tag = "resultExtractInfo: " + result;

        return result;

    }

    /**
     * Posts the front reference for extraction from the front side only and returns the raw reply
     * body, or "" when there is none. The type field is the argument i as given, with no mapping
     * from documentType. A bad override URL surfaces as the declared MalformedURLException, while
     * network failures still escape as IOException through execute.
     */
    public static String extractFrontInfo(int i) throws MalformedURLException {
        CertificatePinner.Builder pinList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.ocrFrontUrl)) {
            url = new URL(ViewUtils.ocrFrontUrl + "?challenge_code=" + SdkConfig.challengeCode);
        } else {
            url = new URL(baseUrl + "/ai/v1/ocr/id/front" + "?challenge_code=" + SdkConfig.challengeCode);
        }

        JsonObject json = new JsonObject();
        //passing param document kind


        json.addProperty("type", i);


        json.addProperty("img_front", frontImage);
        json.addProperty("client_session", getClientSession());
        json.addProperty("token", SdkConfig.authToken);

        if (SdkConfig.enableAutoFocus) {
            json.addProperty("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.addProperty("crop_param", "");
        }

        json.addProperty("validate_postcode", SdkConfig.validatePostcode);

        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "resultExtractFrontInfo: " + result;
        return result;
    }

    /**
     * Registers a face record built from infor together with SdkConfig.addFaceUnit and returns the
     * raw reply body, or "" when there is none. No image reference or token field is added to this
     * body.
     */
    public static String addFace(CustomerInformation infor) throws IOException {
        long startTime = System.currentTimeMillis();
        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.addFaceUrl)) {
                url = new URL(ViewUtils.addFaceUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/face-service/face/add" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        JsonObject json = new JsonObject();
        json.remove("bbox");
        json.remove("landmark");
        // The customer record is turned into text and parsed back by Gson, so it is nested as a
        // JSON value rather than embedded as one escaped string. A null infor throws
        // NullPointerException before any request is made.
        json.add("customer_information", JsonParser.parseString(infor.toJSON().toString()));
        json.addProperty("unit", SdkConfig.addFaceUnit);
        json.addProperty("client_session", getClientSession());
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();

        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "result add face: " + result;

        long endTime = System.currentTimeMillis();
        String timeLine = "time add face: " + (endTime - startTime);
        return result;
    }

    /**
     * Verifies portraitImage against verifyId and idType. No token field is sent.
     */
    public static String verifyFace() throws IOException {
        // Returns the raw reply body, or "" when there is none. portraitImage is sent with no
        // farImage fallback, unlike compareFaces.
        long startTime = System.currentTimeMillis();
        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.verifyFaceUrl)) {
                url = new URL(ViewUtils.verifyFaceUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/face-service/face/verify" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        JsonObject json = new JsonObject();
        json.addProperty("img", portraitImage);
        json.addProperty("id_card", SdkConfig.verifyId);
        json.addProperty("client_session", getClientSession());
        json.addProperty("id_type", SdkConfig.idType);
        json.addProperty("unit", SdkConfig.addFaceUnit);
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "result verify: " + result;
        long endTime = System.currentTimeMillis();
        String timeLine = "time verify: " + (endTime - startTime);
        return result;

    }

    /**
     * Maps the two listed codes to the cannot_connect_server string and every other code to
     * other_errors. A Java switch on a null String throws NullPointerException, so errorCode must
     * not be null.
     */
    public static String getErrorMessage(Context context, String errorCode) {
        switch (errorCode) {
            case "IDG-00000050":
            case "IDG-00010004":
                return context.getResources().getString(R.string.cannot_connect_server);
        }
        return context.getResources().getString(R.string.other_errors);
    }

    /**
     * Works like getErrorMessage but treats one more code, IDG-00000500, as a connection failure
     * and uses other_errors_compare for the rest. errorCode must not be null here either.
     */
    public static String getCompareErrorMessage(Context context, String errorCode) {
        switch (errorCode) {
            case "IDG-00000050":
            case "IDG-00010004":
            case "IDG-00000500":
                return context.getResources().getString(R.string.cannot_connect_server);
        }
        return context.getResources().getString(R.string.other_errors_compare);
    }

    /**
     * Clears every stored image reference and the scan data to "", and restores clientSession from
     * SdkConfig.clientSession instead of clearing it. After this runs, farImage is "" rather than
     * its initial null.
     */
    public static void resetImages() {
        frontImage = "";
        rearImage = "";
        portraitImage = "";
        clientSession = SdkConfig.clientSession;
        nearImage = "";
        farImage = "";
        scan3dData = "";
    }

    //CARD LIVENESS
    public static String cardLivenessCheck(String frontImage) throws IOException {
        // Posts a card image for a liveness decision and returns the raw reply body, or "" when
        // there is none. The parameter frontImage shadows the static field, so the request sends
        // the argument and not the stored front hash.
        long startTime = System.currentTimeMillis();
        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.livenessCardUrl)) {
                url = new URL(ViewUtils.livenessCardUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/card/liveness" + "?challenge_code=" + SdkConfig.challengeCode);

            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        JsonObject json = new JsonObject();
        json.addProperty("img", frontImage);
        //passing param document kind
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.addProperty("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.addProperty("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.addProperty("type", 7);
        }
        json.addProperty("client_session", getClientSession());

        if (SdkConfig.enableAutoFocus) {
            json.addProperty("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.addProperty("crop_param", "");
        }
        json.addProperty("token", SdkConfig.authToken);
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "result Liveness Card: " + result;
        long endTime = System.currentTimeMillis();
        String timeLine = "time Liveness Card: " + (endTime - startTime);
        return result;
    }

    //MASKED FACE
    public static String maskedFaceCheck() throws IOException {
        // Posts one face reference for a mask check and returns the raw reply body, or "" when
        // there is none.
        long startTime = System.currentTimeMillis();
        //setting connected standard
        CertificatePinner.Builder pinsList = new CertificatePinner.Builder();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add("api.ekyc.example", pin);
        }
        CertificatePinner certificatePinner = pinsList.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(certificatePinner);
        builder.callTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        URL url;
        try {
            if (SdkConfig.useDifferentServer && !ViewUtils.isNullOrEmpty(ViewUtils.checkMaskedFaceUrl)) {
                url = new URL(ViewUtils.checkMaskedFaceUrl + "?challenge_code=" + SdkConfig.challengeCode);
            } else {
                url = new URL(baseUrl + "/ai/v1/face/mask" + "?challenge_code=" + SdkConfig.challengeCode);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }


        JsonObject json = new JsonObject();
        json.remove("face_bbox");
        json.remove("face_lmark");
        // Sends portraitImage when it is non-empty and otherwise farImage, which may still be null
        // if resetImages has never run.
        json.addProperty("img", !ViewUtils.isNullOrEmpty(portraitImage) ? portraitImage : farImage);
        json.addProperty("client_session", getClientSession());
        json.addProperty("token", SdkConfig.authToken);
        RequestBody body = RequestBody.create(jsonMediaType, json.toString());
        Request.Builder request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", SdkConfig.accessToken)
                .addHeader("Token-id", SdkConfig.tokenId)
                .addHeader("Token-key", SdkConfig.tokenKey)
                .addHeader("mac-address", SdkConfig.androidId)
                .url(url)
                .method("POST", body);
        Request req = request.build();

        Call call = client.newCall(req);
        ResponseBody responseBody = execute(call).body();
        String result = "";
        if (responseBody != null) {
            result = bodyString(responseBody);
        }
        String tag = "result masked face: " + result;
        long endTime = System.currentTimeMillis();
        String timeLine = "time masked face: " + (endTime - startTime);
        return result;

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    /** Runs the call on this thread; an I/O failure leaves unchanged through rethrow. */
    private static Response execute(Call call) {
        // The response is returned for any HTTP status. A timeout or a failed pin check also
        // arrives as an IOException, so callers that do not declare IOException can still throw
        // it.
        try {
            return call.execute();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    private static String bodyString(ResponseBody body) {
        try {
            // Reads the whole body as text, decoding with the charset from its Content-Type or
            // UTF-8 by default, and then closes it. A read failure partway through the body is
            // rethrown as the original IOException.
            return body.string();
        } catch (IOException ex) {
            throw rethrow(ex);
        }
    }

    /** object.hash of an upload reply, or "" when the reply has none. */
    private static String hashOf(JsonObject json) {
        // Walks object, then hash. {"object":{"hash":"a1"}} gives "a1", while a missing or
        // non-object "object", such as null or a string, gives "". A missing or null hash also
        // gives "", and a numeric hash like 42 comes back as "42" through getAsString.
        JsonElement object = json.get("object");
        if (object == null || !object.isJsonObject()) {
            return "";
        }
        JsonElement hash = object.getAsJsonObject().get("hash");
        return hash == null || hash.isJsonNull() ? "" : hash.getAsString();
    }

    /**
     * T is inferred as RuntimeException at each call site, so the compiler requires no throws
     * clause, and the erased cast lets the original checked exception propagate unchanged. The
     * RuntimeException return type lets callers write throw rethrow(ex) so the compiler sees that
     * path end, though the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

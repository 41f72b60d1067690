package app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.model.CustomerInformation;
import com.telviren.idg.sdk.utils.SDKEnum;

import app.ui.SdkConfig;
import app.util.AppHelper;
import common.util.ViewUtils;
import ekyc.ui.common.BaseEkycActivity;
import f0.e.c;
import media.storage.ImageFileSaver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import q.a0_2;
import q.c0_2;
import q.d0_2;
import q.e;
import q.f0_2;
import q.g0_2;
import q.j_2;
import q.y_2;
import q.z_2;

import t.h_2;

/**
 * Every method here reads and writes shared static fields and returns the server's response body
 * as a raw string. The image fields hold values returned by the upload calls, and the check calls
 * send whatever those fields hold at the moment they run.
 */
public class FaceApi {
    public static final y_2 jsonMediaType = y_2.b("application/json; charset=utf-8");

    /**
     * Not final, and read on every call, so a change made here applies to the next request without
     * rebuilding anything.
     */
    public static String baseUrl = "https://api.ekyc.example";

    public static String certificatePin = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";

    /**
     * An empty value means the session string has not been built yet. getClientSession builds it
     * on first use and then keeps returning the same value.
     */
    public static String clientSession = "";
    public static String frontImage = "";
    public static String rearImage = "";
    public static String portraitImage = "";
    public static String nearImage = "";
    /**
     * Unlike the other image fields, this starts as null rather than "". It only becomes "" once
     * resetImages has run.
     */
    public static String farImage;
    public static String scan3dData = "";

    /**
     * Sends the front-side value and the face value for comparison, and returns the response body
     * as text.
     */
    public static String compareFaces() {
        long startTime = System.currentTimeMillis();

        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            // The pin entry names a fixed host, which does not follow baseUrl or any override URL.
            // If the request host changes, this host has to change with it.
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        // A new client and pin set are built on every call, so edits to certificatePin take effect
        // on the next request.
        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            // The override URL is used only when isFlipped is set and the override is non-empty.
            // In every other case the path is appended to baseUrl. The override must not already
            // carry a query string, because "?challenge_code=" is appended to it as is.
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.compareUrl)) {
                url = new URL(ViewUtils.compareUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/ai/v1/face/compare" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            // rethrow lets the checked exception leave without being declared. Writing it as
            // "throw" tells the compiler this branch ends, so url is definitely assigned below.
            throw rethrow(ex);
        }
        c json = new c();
        // A non-empty customerCode takes the place of the uploaded front value.
        json.a("img_front", ViewUtils.isNullOrEmpty(SdkConfig.customerCode) ? frontImage : SdkConfig.customerCode);
        // Falls back to farImage when no portrait value is set. Before resetImages has ever run,
        // that fallback can be null.
        json.a("img_face", ViewUtils.isNullOrEmpty(portraitImage) ? farImage : portraitImage);
        json.a("client_session", getClientSession());
        json.a("token", SdkConfig.authToken);

        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        // The header names do not match the SdkConfig fields that feed them: Authorization takes
        // tokenId, Token-id takes tokenKey, and Token-key takes deviceId. Keep this pairing
        // exactly when editing any request in this class.
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        // The call waits for the response and returns it directly, so the caller's thread is held
        // for the whole round trip.
        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        // result stays "" when g is null, so callers cannot tell an empty body apart from a
        // missing one.
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "resultCompare: " + result;
        long endTime = System.currentTimeMillis();
        String tag1 = "time Compare: " + (endTime - startTime);
        return result;
    }

    /**
     * Sends the far and near captures together with scan3dData. It uses the same livenessUrl
     * override as livenessCheck, so setting that override redirects both calls.
     */
    public static String liveness3dCheck() {
        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);
        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            // The override is shared with livenessCheck. Only the default path differs between the
            // two.
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.livenessUrl)) {
                url = new URL(ViewUtils.livenessUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {

                url = new URL(baseUrl + "/ai/v1/face/liveness-3d" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        c json = new c();
        // These three fields are set outside the process* methods and are cleared only by
        // resetImages.
        json.a("far_img", farImage);
        json.a("near_img", nearImage);
        json.a("scan3d", scan3dData);
        json.a("token", SdkConfig.authToken);
        json.a("client_session", getClientSession());
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        String params = "param Liveness: " + json.toString();
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();
        long startTime = System.currentTimeMillis();
        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }

        long endTime = System.currentTimeMillis();
        String tag1 = "time Liveness: " + (endTime - startTime);
        String tag = "result Liveness: " + result;

        return result;
    }

    /**
     * A single-image liveness check on portraitImage.
     */
    public static String livenessCheck() {
        long startTime = System.currentTimeMillis();

        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);



        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.livenessUrl)) {
                url = new URL(ViewUtils.livenessUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/ai/v1/face/liveness" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        c json = new c();
        // There is no fallback to farImage here, unlike in compareFaces and maskedFaceCheck.
        json.a("img", portraitImage);
        json.a("token", SdkConfig.authToken);
        json.a("client_session", getClientSession());

        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);

        d0_2 req = request.a();
        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "result Liveness: " + result;
        long endTime = System.currentTimeMillis();

        String tag1 = "time Liveness: " + (endTime - startTime);
        return result;

    }

    /**
     * Uploads the file at path as a multipart body with fixed title and description parts. It
     * returns the "hash" field from the response's "object", or "" if that field is absent or the
     * body cannot be parsed.
     */
    public static String uploadFileHash(String path, String fileName) throws MalformedURLException {
        long startTime = System.currentTimeMillis();
        File file = new File(path);

        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        // A fresh random boundary is used for each request, so it cannot collide with a boundary
        // from an earlier body.
        String boundaryId = UUID.randomUUID().toString();
        y_2 type = z_2.e;

        ArrayList<z_2.a> parts = new ArrayList();
        h_2 boundary = h_2.c(boundaryId);
        y_2 type1 = z_2.f;
        // z_2.f has to be a multipart media type. Either check throws before any network call is
        // made.
        if (type1 == null) {
            throw new NullPointerException("type == null");
        } else if (!type1.b.equals("multipart")) {
            throw new IllegalArgumentException("multipart != " + type1);
        } else {

            // The part's file name is built from fileName with ".jpg" added. The media type is
            // fixed to image/jpg regardless of the file's real content.
            String x = AppHelper.concatTwoStrings(fileName, ".jpg");

            y_2 mediaType = y_2.b("image/jpg");
            parts.add(z_2.a.a("file", x, new f0_2(mediaType, file)));
            parts.add(z_2.a.a("title", null, g0_2.a(null, "ocr front")));
            parts.add(z_2.a.a("description", null, g0_2.a(null, "ocr front old type")));
            if (parts.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            } else {
                z_2 multipartBody = new z_2(boundary, type1, parts);

                // Unlike the JSON calls, this URL gets no challenge_code query, either on the
                // override or on the default path. MalformedURLException is declared here instead
                // of rethrown.
                URL url = SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.addFileUrl) ? new URL(ViewUtils.addFileUrl) : new URL(AppHelper.appendTwoStrings(new StringBuilder(), baseUrl, "/file-service/v1/addFile"));
                d0_2.a request = new d0_2.a()
                        .a("Authorization", SdkConfig.tokenId)
                        .a("Token-id", SdkConfig.tokenKey)
                        .a("Token-key", SdkConfig.deviceId)
                        .a("mac-address", SdkConfig.pendingMessage)
                        .a(url)
                        .a("POST", multipartBody);

                c0_2 response = (c0_2) client.a(request.a());
                String hash = "";
                q.a currentResponse = response.a();
                // An f0.e.b thrown while parsing leaves hash as "". The method still returns
                // normally.
                try {
                    if (currentResponse.g != null) {
                        String result = currentResponse.g.k();
                        String tag = "Check Log " + result;
                        c json = new c(result);
                        hash = json.a_4.containsKey("object") && json.f("object") != null && json.f("object").h("hash") != null ? json.f("object").h("hash") : "";
                    }
                } catch (f0.e.b e) {
                    e.printStackTrace();
                    hash = "";
                }

                String tag1 = "hash " + fileName + " : " + hash;
                long endTime = System.currentTimeMillis();

                String tag2 = "time get hash : " + (endTime - startTime);
                return hash;
            }
        }
    }

    /**
     * Returns "" without any network call when the bitmap is null or recycled. Otherwise it saves
     * the bitmap to a file under name and uploads that file the same way uploadFileHash does.
     */
    public static String uploadBitmapHash(Context context, Bitmap bitmap, String name) {
        long startTime = System.currentTimeMillis();
        String hash;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The upload streams from the saved file, not from the bitmap, so the file must still
            // exist when the request runs.
            String path = ImageFileSaver.saveBitmap(context, bitmap, name);
            File file = new File(path);

            List<j_2.a> pinsList = new ArrayList<>();
            for (String pin : new String[]{certificatePin}) {
                pinsList.add(new j_2.a("api.ekyc.example", pin));
            }
            j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

            a0_2.b builder = new a0_2.b(new a0_2());
            builder.o = certificatePinner;
            builder.a(40000, TimeUnit.MILLISECONDS);
            builder.b(30000, TimeUnit.MILLISECONDS);
            builder.c(30000, TimeUnit.MILLISECONDS);
            builder.d(30000, TimeUnit.MILLISECONDS);
            a0_2 client = new a0_2(builder);

            String boundaryId = UUID.randomUUID().toString();
            y_2 type = z_2.e;

            ArrayList<z_2.a> parts = new ArrayList();
            h_2 boundary = h_2.c(boundaryId);
            y_2 type1 = z_2.f;
            if (type1 == null) {
                throw new NullPointerException("type == null");
            } else if (!type1.b.equals("multipart")) {
                throw new IllegalArgumentException("multipart != " + type1);
            } else {

                z_2.a partHeader;
                String x = name;
                partHeader = z_2.a.a("file", AppHelper.concatTwoStrings(x, ".jpg"), new f0_2(y_2.b("image/jpg"), file));
                parts.add(partHeader);
                // file-service/v1/addFile
                parts.add(z_2.a.a("title", null, g0_2.a(null, "ocr front")));
                // file-service/v1/addFile
                parts.add(z_2.a.a("description", null, g0_2.a(null, "ocr front old type")));
                if (parts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                } else {
                    z_2 multipartBody = new z_2(boundary, type1, parts);

                    URL url;
                    try {
                        url = SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.addFileUrl) ? new URL(ViewUtils.addFileUrl) :
                                new URL(AppHelper.appendTwoStrings(new StringBuilder(), baseUrl, "/file-service/v1/addFile"));
                    } catch (MalformedURLException ex) {
                        throw rethrow(ex);
                    }
                    d0_2.a request = new d0_2.a()
                            .a("Authorization", SdkConfig.tokenId)
                            .a("Token-id", SdkConfig.tokenKey)
                            .a("Token-key", SdkConfig.deviceId)
                            .a("mac-address", SdkConfig.pendingMessage)
                            .a(url)
                            .a("POST", multipartBody);

                    c0_2 response = (c0_2) client.a(request.a());
                    hash = "";
                    q.a currentResponse = response.a();
                    // hash stays "" when g is null or when parsing throws f0.e.b.
                    try {
                        if (currentResponse.g != null) {
                            String result = currentResponse.g.k();
                            String tag = "Check Log " + result;
                            c json = new c(result);
                            hash = json.f("object") != null && json.f("object").h("hash") != null ? json.f("object").h("hash") : "";
                        }
                    } catch (f0.e.b e) {
                        e.printStackTrace();
                    }

                    String tag1 = "hash " + name + " : " + hash;
                    long endTime = System.currentTimeMillis();

                    String tag2 = "time get hash : " + (endTime - startTime);
                    return hash;
                }
            }
        } else {
            hash = "";
            return hash;
        }
    }

    /**
     * Starts a new capture sequence, so it must run before the rear and portrait uploads.
     * Otherwise it would wipe their values.
     */
    public static String processFrontImage(Context context, Bitmap bitmap) {
        // Clears every image field and restores clientSession from SdkConfig.stepHistory before
        // the upload runs.
        resetImages();
        frontImage = uploadBitmapHash(context, bitmap, "front");
        // While isProcessing is set, a non-empty lastImagePath replaces the uploaded hash. The
        // upload is still performed either way.
        if (SdkConfig.isProcessing && !ViewUtils.isNullOrEmpty(SdkConfig.lastImagePath)) {
            frontImage = SdkConfig.lastImagePath;
        }
        return frontImage;
    }

    /**
     * Does not reset anything, so the front value set earlier is kept. A non-empty lastHashValue
     * wins while isProcessing is set.
     */
    public static String processRearImage(Context context, Bitmap bitmap) {
        rearImage = uploadBitmapHash(context, bitmap, "rear");
        if (SdkConfig.isProcessing && !ViewUtils.isNullOrEmpty(SdkConfig.lastHashValue)) {
            rearImage = SdkConfig.lastHashValue;
        }
        return rearImage;
    }

    /**
     * A non-empty lastResponse wins over the uploaded hash while isProcessing is set.
     */
    public static String processPortraitImage(Context context, Bitmap portraitBitmap) {
        portraitImage = uploadBitmapHash(context, portraitBitmap, "portrait");
        if (SdkConfig.isProcessing && !ViewUtils.isNullOrEmpty(SdkConfig.lastResponse)) {
            portraitImage = SdkConfig.lastResponse;
        }
        return portraitImage;
    }

    /**
     * Builds the session string once and caches it. Later calls return the cached value even if
     * SdkConfig has changed in the meantime.
     */
    public static String getClientSession() {
        if (!ViewUtils.isNullOrEmpty(clientSession)) {
            return clientSession;
        }
        try {
            String id = SdkConfig.pendingMessage;
            String clientVersion = String.valueOf(Build.VERSION.SDK_INT);
            // Removes spaces, brackets and the listed punctuation from the model name. For
            // example, "Model X (2)" becomes "ModelX2".
            String deviceName = Build.MODEL.replaceAll("[\\[\\]^/,'*:!><~@#$%+=?|\"\\\\() ]+", "");
            String deviceType;
            // "Device" is chosen when isNetworkReady is false and "Simulator" when it is true.
            if (!SdkConfig.isNetworkReady) {
                deviceType = "Device";
            } else {
                deviceType = "Simulator";
            }
            String time = String.valueOf(System.currentTimeMillis());

            // For example, platform "android", model "ModelX2", SDK 33, id "abc", time 123 and
            // step "s1" give "android_ModelX2_33_Device_3.1.6_abc_123_s1".
            clientSession = SdkConfig.platform + "_" + deviceName + "_" + clientVersion + "_" + deviceType + "_3.1.6_" +
                    id + "_" + time + "_" + SdkConfig.lastStepName;

            // Copied into stepHistory so that resetImages can restore this same value instead of
            // building a new one.
            SdkConfig.stepHistory = clientSession;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientSession;
    }

    /**
     * Sends the front value and, when present, the rear value for ID extraction, with a type code
     * chosen from SdkConfig.documentType.
     */
    public static String extractIdInfo() {
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.ocrUrl)) {
                url = new URL(ViewUtils.ocrUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/ai/v1/ocr/id" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        c json = new c();
        //passing param document kind
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.b("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.b("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.b("type", 7);
        } else if ((SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) && (SdkConfig.totalSteps == SDKEnum.TypeIdentity.CCGC.getValue())) {
            json.b("type", 9);
        }

        json.a("img_front", frontImage);
        // The key is left out entirely, rather than sent empty, when no rear value exists.
        if (!rearImage.equals("")) {
            json.a("img_back", rearImage);
        }

        // Joins the first two doubleBuffer entries with a comma. When enableAutoFocus is off, an
        // empty string is sent instead of leaving the key out.
        if (SdkConfig.enableAutoFocus) {
            json.a("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.a("crop_param", "");
        }

        // validate_postcode is taken from SdkConfig.hasNext.
        json.b("validate_postcode", SdkConfig.hasNext);
        json.a("client_session", getClientSession());
        json.a("token", SdkConfig.authToken);
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }

        String tag = "resultExtractInfo: " + result;

        return result;

    }

    /**
     * Extracts front-side data only, with the type code supplied by the caller. A malformed URL is
     * thrown as a declared exception, not rethrown.
     */
    public static String extractFrontInfo(int i) throws MalformedURLException {
        List<j_2.a> pinList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.ocrFrontUrl)) {
            url = new URL(ViewUtils.ocrFrontUrl + "?challenge_code=" + SdkConfig.sessionId);
        } else {
            url = new URL(baseUrl + "/ai/v1/ocr/id/front" + "?challenge_code=" + SdkConfig.sessionId);
        }

        c json = new c();
        //passing param document kind


        json.b("type", i);


        json.a("img_front", frontImage);
        json.a("client_session", getClientSession());
        json.a("token", SdkConfig.authToken);

        if (SdkConfig.enableAutoFocus) {
            json.a("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.a("crop_param", "");
        }

        json.b("validate_postcode", SdkConfig.hasNext);

        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "resultExtractFrontInfo: " + result;
        return result;
    }

    /**
     * Registers the face with customer_information and unit. bbox and landmark are always sent as
     * null, and no token field is included.
     */
    public static String addFace(CustomerInformation infor) {
        long startTime = System.currentTimeMillis();
        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);
        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.addFaceUrl)) {
                url = new URL(ViewUtils.addFaceUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/face-service/face/add" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }

        c json = new c();
        json.a("bbox", (Object) null);
        json.a("landmark", (Object) null);
        // infor must not be null, because toJSON is called on it directly.
        json.a("customer_information", infor.toJSON());
        json.a("unit", SdkConfig.testFlow);
        json.a("client_session", getClientSession());
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;

        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "result add face: " + result;

        long endTime = System.currentTimeMillis();
        String tag1 = "time add face: " + (endTime - startTime);
        return result;
    }

    /**
     * Verifies portraitImage against userId and documentKind. No token field is sent.
     */
    public static String verifyFace() {
        long startTime = System.currentTimeMillis();
        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);
        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.verifyUrl)) {
                url = new URL(ViewUtils.verifyUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/face-service/face/verify" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        c json = new c();
        json.a("img", portraitImage);
        json.a("id_card", SdkConfig.userId);
        json.a("client_session", getClientSession());
        json.a("id_type", SdkConfig.documentKind);
        json.a("unit", SdkConfig.testFlow);
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "result verify: " + result;
        long endTime = System.currentTimeMillis();
        String tag1 = "time verify: " + (endTime - startTime);
        return result;

    }

    public static String getErrorMessage(Context context, String errorCode) {
        // A null errorCode throws NullPointerException, because Java's switch on a String
        // dereferences it.
        switch (errorCode) {
            case "IDG-00000050":
            case "IDG-00010004":
                return context.getResources().getString(R.string.cannot_connect_server);
        }
        return context.getResources().getString(R.string.other_errors);
    }

    public static String getCompareErrorMessage(Context context, String errorCode) {
        switch (errorCode) {
            case "IDG-00000050":
            case "IDG-00010004":
            // Only the compare variant treats this code as a connection failure. Every other
            // unlisted code falls through to the compare-specific message.
            case "IDG-00000500":
                return context.getResources().getString(R.string.cannot_connect_server);
        }
        return context.getResources().getString(R.string.other_errors_compare);
    }

    /**
     * Clears every image field and resets clientSession to the last built session string instead
     * of "", so the session persists across captures.
     */
    public static void resetImages() {
        frontImage = "";
        rearImage = "";
        portraitImage = "";
        clientSession = SdkConfig.stepHistory;
        nearImage = "";
        farImage = "";
        scan3dData = "";
    }

    //CARD LIVENESS
    public static String cardLivenessCheck(String frontImage) {
        // The parameter hides the static frontImage field, so only the passed value is sent and
        // the field is left untouched.
        long startTime = System.currentTimeMillis();
        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.cardLivenessUrl)) {
                url = new URL(ViewUtils.cardLivenessUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/ai/v1/card/liveness" + "?challenge_code=" + SdkConfig.sessionId);

            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }
        c json = new c();
        json.a("img", frontImage);
        //passing param document kind
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
            json.b("type", 5);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
            json.b("type", 6);
        } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            json.b("type", 7);
        }
        json.a("client_session", getClientSession());

        if (SdkConfig.enableAutoFocus) {
            json.a("crop_param", String.valueOf(BaseEkycActivity.doubleBuffer[0]) + "," + BaseEkycActivity.doubleBuffer[1]);
        } else {
            json.a("crop_param", "");
        }
        json.a("token", SdkConfig.authToken);
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "result Liveness Card: " + result;
        long endTime = System.currentTimeMillis();
        String tag1 = "time Liveness Card: " + (endTime - startTime);
        return result;
    }

    //MASKED FACE
    public static String maskedFaceCheck() {
        long startTime = System.currentTimeMillis();
        //setting connected standard
        List<j_2.a> pinsList = new ArrayList<>();
        for (String pin : new String[]{certificatePin}) {
            pinsList.add(new j_2.a("api.ekyc.example", pin));
        }
        j_2 certificatePinner = new j_2(new LinkedHashSet<>(pinsList), null);

        a0_2.b builder = new a0_2.b(new a0_2());
        builder.o = certificatePinner;
        builder.a(40000, TimeUnit.MILLISECONDS);
        builder.b(30000, TimeUnit.MILLISECONDS);
        builder.c(30000, TimeUnit.MILLISECONDS);
        builder.d(30000, TimeUnit.MILLISECONDS);
        a0_2 client = new a0_2(builder);

        URL url;
        try {
            if (SdkConfig.isFlipped && !ViewUtils.isNullOrEmpty(ViewUtils.maskUrl)) {
                url = new URL(ViewUtils.maskUrl + "?challenge_code=" + SdkConfig.sessionId);
            } else {
                url = new URL(baseUrl + "/ai/v1/face/mask" + "?challenge_code=" + SdkConfig.sessionId);
            }
        } catch (MalformedURLException ex) {
            throw rethrow(ex);
        }


        c json = new c();
        json.a("face_bbox", (Object) null);
        json.a("face_lmark", (Object) null);
        // Falls back to farImage when portraitImage is empty, the same way compareFaces does.
        json.a("img", !ViewUtils.isNullOrEmpty(portraitImage) ? portraitImage : farImage);
        json.a("client_session", getClientSession());
        json.a("token", SdkConfig.authToken);
        g0_2 body = g0_2.a(jsonMediaType, json.toString());
        d0_2.a request = new d0_2.a()
                .a("Content-Type", "application/json")
                .a("Authorization", SdkConfig.tokenId)
                .a("Token-id", SdkConfig.tokenKey)
                .a("Token-key", SdkConfig.deviceId)
                .a("mac-address", SdkConfig.pendingMessage)
                .a(url)
                .a("POST", body);
        d0_2 req = request.a();

        c0_2 response = (c0_2) client.a(req);
        e body1 = response.a().g;
        String result = "";
        if (body1 != null) {
            result = body1.k();
        }
        String tag = "result masked face: " + result;
        long endTime = System.currentTimeMillis();
        String tag1 = "time masked face: " + (endTime - startTime);
        return result;

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast is not checked at runtime, so the original checked
        // exception is thrown unchanged.
        throw (T) thrown;
    }
}

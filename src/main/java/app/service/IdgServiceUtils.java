package app.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import com.telviren.idg.sdk.model.CustomerInformation;

import ekyc.util.ImageFileSaver;
import app.ui.SdkConfig;

import f0.e.b;
import f0.e.c;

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
 * Static helpers for the identity service. Each method builds its own client and request from
 * scratch and returns what the server sent as text.
 */
public class IdgServiceUtils {
    /**
     * Media type of the JSON bodies sent by addFace and searchFace.
     */
    public static final y_2 JSON_MEDIA_TYPE = y_2.b("application/json; charset=utf-8");

    /**
     * Uploads the bitmap as a multipart form and returns the "hash" string found under "object" in
     * the reply. Returns an empty string for a null or recycled bitmap, a reply without a body, or
     * a reply lacking that field.
     */
    public static String uploadTempImage(Context c10, Bitmap bitmap, String apiLimit, String str2, String str3) throws MalformedURLException {
        long currentTimeMillis = System.currentTimeMillis();
        // Device tag sent in the mac-address header: the platform setting, a dash, then the
        // Android ID, e.g. "ANDROID-" plus the ID.
        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(c10.getContentResolver(), "android_id");
        // Checked before anything is saved or sent, so an unusable bitmap causes no disk write and
        // no request.
        if (bitmap == null || bitmap.isRecycled()) return "";
        File f = new File(ImageFileSaver.saveBitmap(c10, bitmap, "img_temp"));

        String apiUrl = "api.identity-service.example";

        // With pinning
        String const_ = "sha256/AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        String str = null;
        List list = new ArrayList();

        list.add(new j_2.a(apiUrl, const_));

        j_2 client3_ = new j_2((LinkedHashSet) new LinkedHashSet(list), null);
        a0_2 client = new a0_2();
        a0_2.b newBuilder = new a0_2.b(client);
        newBuilder.o = client3_;
        // Four durations for the client: 40 s for the first and 30 s for each of the other three.
        newBuilder.a(40000L, TimeUnit.MILLISECONDS);
        newBuilder.b(30000L, TimeUnit.MILLISECONDS);
        newBuilder.c(30000L, TimeUnit.MILLISECONDS);
        newBuilder.d(30000L, TimeUnit.MILLISECONDS);
        a0_2 httpClient = new a0_2(newBuilder);

        // A fresh random UUID per call, passed into the multipart body together with the parts.
        String uuid = UUID.randomUUID().toString();
        String strImg = "img_temp";
        strImg = strImg + ".jpg";

        y_2 type1_ = z_2.e;
        List<z_2.a> parts2 = new ArrayList();
        h_2 byteString_ = h_2.c(uuid);
        // The body type becomes z_2.f; the check below rejects any type that fails the "multipart"
        // comparison.
        type1_ = z_2.f;

        if (type1_ == null) throw new NullPointerException("type == null");
        if (!type1_.b.equals("multipart"))
            throw new IllegalArgumentException("multipart != " + type1_);

        String title_ = "ocr front";
        String desc_ = "ocr front old type";

        String type2_ = "image/jpg";
        y_2 c11 = y_2.b(type2_);
        g0_2 requestBody = new f0_2(c11, f);
        // Part order is file, then title, then description; the two text parts carry fixed values.
        parts2.add(z_2.a.a("file", strImg, requestBody));

        requestBody = g0_2.a(null, title_);
        parts2.add(z_2.a.a("title", null, requestBody));

        requestBody = g0_2.a(null, desc_);
        parts2.add(z_2.a.a("description", null, requestBody));

        // Three parts were just added, so this exception cannot fire unless a part is removed
        // above.
        if (parts2.isEmpty()) throw new IllegalStateException("Multipart body must have at least one part.");

        z_2 requestBody2 = new z_2(byteString_, type1_, parts2);
        String url = "https://explorer.identity-service.example/file-service/v1/addFile";
        URL url4 = new URL(url);
        String s = null;
        d0_2.a post1_ = new d0_2.a();
        String key_content_type_ = "Content-Type";
        String key_auth_ = "Authorization";
        String key_x_token_id_ = "Token-id";
        String key_x_token_key_ = "Token-key";
        String key_mac_address = "mac-address";

        String hash = "";
        String content_type_ = "application/json";
        // Authorization, Token-id and Token-key come straight from the arguments; nothing here
        // checks them for null or empty.
        post1_.a(key_content_type_, content_type_);
        post1_.a(key_auth_, apiLimit);
        post1_.a(key_x_token_id_, str2);
        post1_.a(key_x_token_key_, str3);
        post1_.a(key_mac_address, upgId);
        post1_.a(url4);
        post1_.a("POST", requestBody2);
        d0_2 requestOup = post1_.a();

        d0_2 requestOup2 = requestOup;

        c0_2 client2_ = (c0_2) httpClient.a(requestOup2);
        q.a result_ = client2_.a();

        // Only reading the reply sits inside this try; anything thrown while building or sending
        // the request is not caught here.
        try {
            e d1 = result_.g;
            // A reply with no body leaves hash as the empty string.
            if (d1 == null) ;
            else {
                e body_ = result_.g;

                str = body_.k();
                s = "IDG_ServiceUtils";
                // The whole reply text is written to the debug log before parsing.
                String str1 = "Check Log " + str;
                Log.d(s, str1);
                String str2_ = "object";
                c json = new c(str);

                // Both "object" and its "hash" must be present; otherwise the empty default is
                // returned.
                if (json.f(str2_) != null && json.f(str2_).h("hash") != null)
                    hash = json.f(str2_).h("hash");
            }
        } catch (b exc_) {
            exc_.printStackTrace();
        }

        Log.d("IDG_ServiceUtils", "hash img_temp : " + hash);
        // Elapsed milliseconds since the method began, including the time to save the bitmap.
        Log.d("IDG_ServiceUtils", "time get hash : " + (System.currentTimeMillis() - currentTimeMillis));
        return hash;
    }

    /**
     * Posts the customer information as JSON to the face add endpoint and returns the raw reply
     * text, or an empty string when the reply has no body. The reply is not parsed here.
     */
    public static String addFace(Context c10, CustomerInformation cusInfo, String apiLimit, String str2, String str3) throws MalformedURLException {
        long currentTimeMillis = System.currentTimeMillis();

        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(c10.getContentResolver(), "android_id");

        String apiUrl = "api.identity-service.example";

        //With pinning
        String const_ = "sha256/" + "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List list = new ArrayList();

        list.add(new j_2.a(apiUrl, const_));
        j_2 client3 = new j_2((LinkedHashSet) new LinkedHashSet(list), null);
        a0_2 client_ = new a0_2();

        a0_2.b newBuilder_ = new a0_2.b(client_);
        newBuilder_.o = client3;
        newBuilder_.a(40000L, TimeUnit.MILLISECONDS);
        newBuilder_.b(30000L, TimeUnit.MILLISECONDS);
        newBuilder_.c(30000L, TimeUnit.MILLISECONDS);
        newBuilder_.d(30000L, TimeUnit.MILLISECONDS);
        a0_2 httpClient = new a0_2(newBuilder_);


        String str_ = "https://explorer.identity-service.example/face-service/face/add";
        URL url2_ = new URL(str_);
        c json_ = (new c());
        String key = "bbox";
        json_.a(key, (Object) null);
        key = "landmark";
        json_.a(key, (Object) null);

        key = "customer_information";
        // cusInfo must not be null, since toJSON() is called on it directly.
        json_.a(key, cusInfo.toJSON());

        // unit takes the global testFlow setting, "test1" unless it has been reassigned.
        String str4 = SdkConfig.testFlow;
        key = "unit";
        json_.a(key, (Object) str4);
        // client_session is read from FaceApi at call time, so each request carries whatever
        // session is current.
        str4 = FaceApi.getClientSession();
        String str6 = "client_session";
        json_.a(str6, (Object) str4);
        String s6 = json_.toString();
        g0_2 body2 = g0_2.a(JSON_MEDIA_TYPE, s6);

        String key_content_type_ = "Content-Type";
        String key_auth_ = "Authorization";
        String key_x_token_id_ = "Token-id";
        String key_x_token_key_ = "Token-key";
        String key_mac_address = "mac-address";

        d0_2.a opup_ = new d0_2.a();
        String content_type_ = "application/json";
        opup_.a(key_content_type_, content_type_);
        opup_.a(key_auth_, apiLimit);
        opup_.a(key_x_token_id_, str2);
        opup_.a(key_x_token_key_, str3);
        opup_.a(key_mac_address, upgId);
        opup_.a(url2_);

        key = "POST";
        opup_.a(key, body2);
        d0_2 request = opup_.a();
        c0_2 client1_ = (c0_2) httpClient.a(request);

        q.a result = client1_.a();

        e body = result.g;

        String result_add_face = body != null ? body.k() : "";
        String TAG_ = "IDG_ServiceUtils";
        String s20 = "result add face: " + result_add_face;
        Log.d(TAG_, s20);

        String TAG_5 = "IDG_ServiceUtils";
        String s21 = "time add face: " + (System.currentTimeMillis() - currentTimeMillis);
        Log.d(TAG_5, s21);
        return result_add_face;
    }

    /**
     * Same request shape as addFace, but sends the img argument under "img" in place of customer
     * information. Returns the raw reply text, or an empty string when there is no body.
     */
    public static String searchFace(Context c10, String img, String apiLimit, String str2, String str3) throws MalformedURLException {
        long current_time_ = System.currentTimeMillis();

        String upgId = SdkConfig.platform + "-" + Settings.Secure.getString(c10.getContentResolver(), "android_id");

        // Set up certificate pinning
        String apiUrl = "api.identity-service.example";


        String const_ = "sha256/" + "AxKqc1KojuWgLiQX2SMep8hASsxhL/2mrMBcEtvbk1Q=";
        List list = new ArrayList();
        list.add(new j_2.a(apiUrl, const_));
        j_2 client3 = new j_2((LinkedHashSet) new LinkedHashSet(list), null);
        a0_2 client_ = new a0_2();
        a0_2.b newBuilder_ = new a0_2.b(client_);
        newBuilder_.o = client3;
        newBuilder_.a(40000L, TimeUnit.MILLISECONDS);
        newBuilder_.b(30000L, TimeUnit.MILLISECONDS);
        newBuilder_.c(30000L, TimeUnit.MILLISECONDS);
        newBuilder_.d(30000L, TimeUnit.MILLISECONDS);
        a0_2 httpClient = new a0_2(newBuilder_);

        String str_ = "https://explorer.identity-service.example/face-service/face/search";
        URL url2_ = new URL(str_);
        c json_ = (new c());
        String key = "bbox";
        json_.a(key, (Object) null);

        key = "landmark";
        json_.a(key, (Object) null);

        key = "img";
        // img is sent exactly as given; no encoding or null check happens here.
        json_.a(key, (Object) img);

        String str4 = SdkConfig.testFlow;
        key = "unit";
        json_.a(key, (Object) str4);

        str4 = FaceApi.getClientSession();
        String str6 = "client_session";
        json_.a(str6, (Object) str4);
        String s6 = json_.toString();
        g0_2 body2 = g0_2.a(JSON_MEDIA_TYPE, s6);


        String key_content_type_ = "Content-Type";
        String key_auth_ = "Authorization";
        String key_x_token_id_ = "Token-id";
        String key_x_token_key_ = "Token-key";
        String key_mac_address = "mac-address";

        d0_2.a opup_ = new d0_2.a();
        String content_type_ = "application/json";
        opup_.a(key_content_type_, content_type_);
        opup_.a(key_auth_, apiLimit);
        opup_.a(key_x_token_id_, str2);
        opup_.a(key_x_token_key_, str3);
        opup_.a(key_mac_address, upgId);
        opup_.a(url2_);

        key = "POST";
        opup_.a(key, body2);
        d0_2 request = opup_.a();
        c0_2 client1_ = (c0_2) httpClient.a(request);

        q.a result = client1_.a();

        e body = result.g;

        String result_search_face = body != null ? body.k() : "";
        String TAG_ = "IDG_ServiceUtils";
        String s20 = "result search face: " + result_search_face;
        Log.d(TAG_, s20);

        String TAG_5 = "IDG_ServiceUtils";
        String s21 = "time search face: " + (System.currentTimeMillis() - current_time_);
        Log.d(TAG_5, s21);
        return result_search_face;
    }



}

package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EKycTokenModel;

import app.service.FaceApi;
import app.ui.SdkConfig;
import app.viewmodel.EKycViewModel;
import com.telviren.idg.sdk.utils.SDKEnum;
import ekyc.ui.PortraitFragment;
import stub.ekyc.EkycServer;

/** Face check (2D): the host gives the hash of the ID photo read before; the portrait taken goes to the server for
 * liveness and comparison with that photo, a matching face is registered, and the results come back to the host. */
@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {
    static final String QR = "001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021";
    private final Map<Field, Object> saved = new HashMap<>();
    private EkycServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{SdkConfig.class, FaceApi.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
        app = AppHarness.start();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        server = new EkycServer(Uri.parse(app.getString(R.string.ekyc_server_url)).getPort()).start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        for (Map.Entry<Field, Object> e : saved.entrySet()) e.getKey().set(null, e.getValue());
    }

    private Intent extras(Class<?> screen) {
        EKycTokenModel token = new EKycTokenModel();
        token.accessToken = "Bearer host-token";
        token.tokenId = "tid";
        token.tokenKey = "tkey";
        Intent intent = new Intent(app, screen);
        new EKycViewModel(app).putSdkExtras(intent, SDKEnum.TypeIdCardEnum.CCCD, token);
        return intent;
    }

    private static void await(Activity a) throws InterruptedException {
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Reads the card (passport: front only) as the host does first, takes its photo's hash, then runs the 2D face check. */
    private Intent faceCheck(Bitmap face) throws Exception {
        Intent card = extras(VnptIdentityActivity.class).putExtra("DOCUMENT_TYPE", SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        VnptIdentityActivity ocr = Robolectric.buildActivity(VnptIdentityActivity.class, card).setup().get();
        Bitmap front = VnptIdentityActivityTest.card(QR);
        ocr.onCaptured2(front, front.copy(Bitmap.Config.ARGB_8888, false));
        await(ocr);
        String idPhoto = shadowOf(ocr).getResultIntent().getStringExtra("HASH_FRONT");
        assertNotNull(server.file(idPhoto));

        Intent intent = extras(VnptPortraitActivity.class)
                .putExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.STANDARD.getValue())
                .putExtra("SHOW_DIALOG_SUPPORT", false)
                .putExtra("LIVENESS_STANDARD", true)
                .putExtra("COMPARE_FLOW", true)
                .putExtra("HASH_IMAGE_COMPARE", idPhoto)
                .putExtra("CALL_ADD_FACE", true)
                .putExtra("UNIT_ADD_FACE", "tnvn")
                .putExtra("CUSTOMER_INFO", "{\"card_id\":\"001090012345\",\"fullname\":\"Trần Thị Bình\"}");
        VnptPortraitActivity activity = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup().get();
        PortraitFragment ui = (PortraitFragment) activity.getSupportFragmentManager().findFragmentByTag("UIFragment");
        ui.onBitmapCaptured(face); // what the camera hands over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ui.nextButton.performClick();
        await(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static JsonObject object(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("object");
    }

    private List<String> paths() {
        List<String> p = new ArrayList<>();
        for (JsonObject c : server.calls()) p.add(c.get("path").getAsString());
        return p;
    }

    @Test
    public void livePortraitMatchingIdPhotoIsRegistered() throws Exception {
        Intent result = faceCheck(VnptIdentityActivityTest.card(QR));
        String portrait = result.getStringExtra("HASH_PORTRAIT");
        assertNotNull(server.file(portrait));
        assertEquals("success", object(result.getStringExtra("LIVENESS_RESULT")).get("liveness").getAsString());
        assertEquals("MATCH", object(result.getStringExtra("COMPARE_RESULT")).get("msg").getAsString());
        List<String> p = paths();
        assertEquals(java.util.Arrays.asList("file-service/v1/addFile", "ai/v1/face/liveness", "ai/v1/face/compare", "face-service/face/add"),
                p.subList(p.lastIndexOf("file-service/v1/addFile"), p.size()));
        assertEquals(1, server.faces().size());
        JsonObject registered = server.faces().get(0);
        assertEquals("tnvn", registered.get("unit").getAsString());
        assertEquals("001090012345", registered.getAsJsonObject("customer_information").get("card_id").getAsString());
        assertEquals(portrait, registered.getAsJsonObject("customer_information").get("ipfs").getAsString());
        assertNotNull(result.getStringExtra("PORTRAIT_IMAGE"));
        assertEquals(SDKEnum.LastStepEnum.Done.getValue(), result.getStringExtra("LAST_STEP"));
    }

    /** Another face than the ID photo: compare says NOMATCH and nothing is registered. */
    @Test
    public void otherFaceIsNotRegistered() throws Exception {
        Intent result = faceCheck(VnptIdentityActivityTest.card("someone-else-entirely-0123456789"));
        assertEquals("NOMATCH", object(result.getStringExtra("COMPARE_RESULT")).get("msg").getAsString());
        assertFalse(paths().contains("face-service/face/add"));
        assertTrue(server.faces().isEmpty());
        assertEquals("", result.getStringExtra("REGISTER_RESULT"));
    }
}

package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EKycTokenModel;

import app.service.FaceApi;
import ekyc.ui.CardCaptureFragment;
import app.viewmodel.EKycViewModel;
import com.telviren.idg.sdk.utils.SDKEnum;
import stub.ekyc.EkycServer;

/** eKYC by camera: the host starts the ID reading with its token; the card's front and back go to the server and
 * the card data read from them come back to the host. Face compare tells the same face from another. */
@RunWith(RobolectricTestRunner.class)
public class VnptIdentityActivityTest {
    private EkycServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "a1b2c3d4e5f6");
        server = new EkycServer(Uri.parse(app.getString(R.string.ekyc_server_url)).getPort()).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A white picture with the QR code a chip ID card carries (id|old id|name|birth|gender|address|issue date). */
    public static Bitmap card(String qr) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 240, 240,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                if (m.get(x, y)) b.setPixel(x, y, Color.BLACK);
            }
        }
        return b;
    }

    private VnptIdentityActivity start(String accessToken, int documentType) {
        EKycTokenModel token = new EKycTokenModel();
        token.accessToken = accessToken;
        token.tokenId = "tid";
        token.tokenKey = "tkey";
        Intent intent = new Intent(app, VnptIdentityActivity.class);
        new EKycViewModel(app).putSdkExtras(intent, SDKEnum.TypeIdCardEnum.CCCD, token);
        intent.putExtra("DOCUMENT_TYPE", documentType);
        return Robolectric.buildActivity(VnptIdentityActivity.class, intent).setup().get();
    }

    private static void await(VnptIdentityActivity a) throws InterruptedException {
        for (int i = 0; i < 200 && !a.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void readsCardAndReturnsInfo() throws Exception {
        // one-sided document: the two-sided card's rear screen needs layout fragment_ekyc_rear's tvGuildImage as a TextView
        VnptIdentityActivity activity = start("Bearer host-token", SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        Bitmap front = card("001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021");
        activity.onCaptured2(front, front.copy(Bitmap.Config.ARGB_8888, false));
        await(activity);
        Intent result = shadowOf(activity).getResultIntent();
        JsonObject info = JsonParser.parseString(result.getStringExtra("INFO_RESULT")).getAsJsonObject().getAsJsonObject("object");
        assertEquals("001090012345", info.get("id").getAsString());
        assertEquals("Trần Thị Bình", info.get("name").getAsString());
        assertTrue(server.file(result.getStringExtra("HASH_FRONT")) != null);
    }

    /** The host's start at 480x800: the guide's button, then the front capture's; Next shows only with a picture taken. */
    @Test
    public void frontCaptureIsTappedOnScreen() throws Exception {
        VnptIdentityActivity activity = start("Bearer host-token", SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tap in the first second is a double tap
        HostTests.tap(activity.getSupportFragmentManager().findFragmentByTag("UIFragment").getView().findViewById(R.id.btnUnderstand));
        CardCaptureFragment front = activity.cardCaptureFragment;
        HostTests.tap(front.captureButton);
        assertFalse(front.nextButtonLayout.isShown());
        Bitmap card = card("001090012345|123456789|Trần Thị Bình|01021990|Nữ|Hà Nội|15082021");
        front.setCapturedImages(card, card.copy(Bitmap.Config.ARGB_8888, false)); // what the camera hands over
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        HostTests.tap(front.nextButtonLayout);
        await(activity);
        assertEquals("001090012345", JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("INFO_RESULT"))
                .getAsJsonObject().getAsJsonObject("object").get("id").getAsString());
    }

    /** Face compare: the same picture matches, another does not; a front without card data gives the bad-input code. */
    @Test
    public void compareAndErrorCodes() throws Exception {
        start("Bearer host-token", SDKEnum.DocumentTypeEnum.PASSPORT.getValue());
        Bitmap face = card("face-of-binh"), other = card("someone-else-entirely-0123456789");
        java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
        String[] r = io.submit(() -> {
            FaceApi.processFrontImage(app, face);
            FaceApi.processPortraitImage(app, face);
            String same = FaceApi.compareFaces();
            FaceApi.processPortraitImage(app, other);
            String diff = FaceApi.compareFaces();
            Bitmap blank = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            FaceApi.processFrontImage(app, blank);
            return new String[]{same, diff, FaceApi.extractIdInfo()};
        }).get();
        io.shutdown();
        assertEquals("MATCH", JsonParser.parseString(r[0]).getAsJsonObject().getAsJsonObject("object").get("msg").getAsString());
        assertEquals("NOMATCH", JsonParser.parseString(r[1]).getAsJsonObject().getAsJsonObject("object").get("msg").getAsString());
        assertEquals("IDG-00000400", JsonParser.parseString(r[2]).getAsJsonObject().get("message").getAsString());
    }
}

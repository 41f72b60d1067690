package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.briveren.tnvn.OttSession;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stub.ott.OttStore;

/** My QR code (profile -> QR row) encodes the chat account's id; sharing stores it as an image and sends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeActivityTest {
    private OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
    }

    @Test
    public void qrCarriesTheChatIdAndIsShared() throws Exception {
        OttStore.User me = s.signIn("0919000001", "An");
        MyQRCodeActivity screen = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        Bitmap qr = screen.qrBitmap;
        assertNotNull(qr);
        String text = decode(qr);
        StringBuilder hex = new StringBuilder("super_app_id:");
        for (byte b : me.id.toByteArray()) hex.append(String.format("%02x", b & 0xff));
        assertEquals(hex.toString(), text.toLowerCase());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps closer than 1 s apart are dropped
        // the media store's first item; its file is written through the resolver, which hands the bytes to the test
        java.io.ByteArrayOutputStream stored = new java.io.ByteArrayOutputStream();
        Uri item = android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(item, stored);
        screen.btnChiaSe.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(item, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(hex.toString(), decode(BitmapFactory.decodeByteArray(stored.toByteArray(), 0, stored.size())).toLowerCase());
    }
}

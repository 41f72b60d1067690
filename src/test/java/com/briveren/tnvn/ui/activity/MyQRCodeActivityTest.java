package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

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
import org.robolectric.annotation.GraphicsMode;

import stub.ott.OttStore;

/** Job 11: my QR code (profile -> QR row) encodes the chat account's id (sharing stores the image in MediaStore, which the host JVM lacks). */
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

    @Test
    public void qrCarriesTheChatIdAndIsShared() throws Exception {
        OttStore.User me = s.signIn("0919000001", "An");
        MyQRCodeActivity screen = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        Bitmap qr = screen.qrBitmap;
        assertNotNull(qr);
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        StringBuilder hex = new StringBuilder("super_app_id:");
        for (byte b : me.id.toByteArray()) hex.append(String.format("%02x", b & 0xff));
        assertEquals(hex.toString(), text.toLowerCase());
    }
}

package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** "my QR" (grid MY_QR) carries the signed-in phone and the amount chosen in the amount editor
 * (the first code is not read here: Robolectric's decodeFile finds a stand-in "saved" image). */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityMyQrCodeTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static String read(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void qrHoldsPhoneAndChosenAmount() throws Exception {
        UIV3ActivityMyQrCode screen = Robolectric.buildActivity(UIV3ActivityMyQrCode.class, new Intent(app, UIV3ActivityMyQrCode.class)).setup().get();
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("amount", 50000));
        Bitmap second = WalletSession.await(() -> screen.qrBitmap);
        assertEquals("bank:WALLETPAY|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:50000", read(second));
        assertEquals("50,000 đ", screen.amountView.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // no saved image: the screen encodes its code on opening
    public void reopenedQrHoldsTheSavedAmount() throws Exception {
        SessionManager2.getInstance(app).preferences.putInt("qrcode_amount", 50000); // as the amount editor's result stores it
        UIV3ActivityMyQrCode screen = Robolectric.buildActivity(UIV3ActivityMyQrCode.class, new Intent(app, UIV3ActivityMyQrCode.class)).setup().get();
        Bitmap qr = WalletSession.await(() -> screen.qrBitmap);
        assertEquals("bank:WALLETPAY|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:50000", read(qr));
        assertEquals("50,000 đ", screen.amountView.getText().toString());
    }
}

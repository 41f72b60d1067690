package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.avatar.crop.MyQrCodeFragment;
import app.avatar.crop.ProfileFragment2;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The profile shows the signed-in wallet (name, phone, e-mail, balance) and its prepaid card from the server, masked
 * until shown; settings open from it. Its receive-money QR carries the phone and the amount chosen on the amount screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        JsonObject card = new JsonObject();
        card.addProperty("walletId", "9001");
        card.addProperty("cardToken", "9704001122334455");
        server.table("prepaidCards").add(card);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).setPrepaidCardNumber("");
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void walletAndPrepaidCardAreShown() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ProfileFragment2 profile = activity.contentFragment;
        WalletSession.await(() -> profile.cardNumberView.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("**** **** **** **** 4455", profile.cardNumberView.getText().toString());
        String shown = WalletScreens.text(profile.getView());
        assertTrue(shown, shown.contains("Nguyễn Văn An\n") && shown.contains("0912345678") && shown.contains("an.nguyen@mail.test"));
        assertEquals("1,500,000", profile.sumAmountView.getText().toString());
        profile.getView().findViewById(ViewIds.ivHide).performClick();
        assertEquals("9704001122334455", profile.cardNumberView.getText().toString());
        profile.getView().findViewById(ViewIds.lnSettting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myQrCarriesPhoneAndChosenAmount() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        WalletScreens.settle();
        activity.contentFragment.getView().findViewById(ViewIds.lnMyQr).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MyQrCodeFragment qr = (MyQrCodeFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        WalletSession.await(() -> qr.qrBitmap);
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:0", decode(qr.qrBitmap));

        qr.getView().findViewById(ViewIds.lnSave).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        MyQrCodeEditAmountActivity amount = Robolectric.buildActivity(MyQrCodeEditAmountActivity.class, edit).setup().get();
        amount.amountEdit.setText("200000");
        amount.continueButton.performClick();
        android.graphics.Bitmap before = qr.qrBitmap;
        qr.onActivityResult(1, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());
        WalletSession.await(() -> qr.qrBitmap != before ? Boolean.TRUE : null);
        assertEquals("bank:FENBENO|receiver_id:0912345678|transfer_type:MYQRTRANSFER|amount:200000|200,000 VNĐ",
                decode(qr.qrBitmap) + "|" + qr.amountTextView.getText());
    }

    private static String decode(android.graphics.Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        com.google.zxing.LuminanceSource src = new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(src))).getText();
    }
}

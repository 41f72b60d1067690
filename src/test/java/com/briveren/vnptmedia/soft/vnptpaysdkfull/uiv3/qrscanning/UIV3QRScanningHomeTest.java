package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferStart;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.UIV3WalletTransferIBFTActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** A scanned "my QR" of another wallet (the scanner of CHECKOUT_VIA_QR, from the panel's transfer) looks the payee up on the server and opens the transfer screen for it. */
@RunWith(RobolectricTestRunner.class)
public class UIV3QRScanningHomeTest {
    private WalletServer server;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        if (tab != null) tab.close();
        UIV3QRScanningHome.amount = "";
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private UIV3QRScanningHome scan(String text) {
        return scan(new Intent(app, UIV3QRScanningHome.class), text);
    }

    private UIV3QRScanningHome scan(Intent opened, String text) {
        UIV3QRScanningHome home = Robolectric.buildActivity(UIV3QRScanningHome.class, opened).setup().get();
        home.new ScanResultCallback().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return home;
    }

    /** From the tab as an identified wallet (level 3, 0905111222) may: the panel's "Chuyển tiền", then its "Quét mã QR". */
    @Test
    public void walletQrOpensTransferToItsOwnerUnknownOneIsRefused() throws Exception {
        tab = WalletScreens.openTab("0905111222");
        ActivityMoneyTransferStart start = Robolectric.buildActivity(ActivityMoneyTransferStart.class, tab.tapPanel("Chuyển tiền")).setup().get();
        WalletScreens.settle();
        HostTests.tap(start.findViewById(ViewIds.llQr));
        UIV3QRScanningHome home = scan(shadowOf(start).getNextStartedActivity(), "bank:WALLETPAY|receiver_id:0987654321|transfer_type:MYQRTRANSFER|amount:50000");
        Intent next = WalletSession.await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(ActivityMoneyTransferNew.class.getName(), next.getComponent().getClassName());
        UIV3Contacts payee = new Gson().fromJson(next.getStringExtra("UIV3_CHOSE_CONTACT"), UIV3Contacts.class);
        assertEquals("Trần Thị Bình|0987654321|50000", payee.getContactsName() + "|" + payee.getContactPhoneNumber() + "|" + next.getStringExtra("amount"));
        ActivityMoneyTransferNew transfer = Robolectric.buildActivity(ActivityMoneyTransferNew.class, next).setup().get();
        WalletScreens.settle();
        String shown = WalletScreens.text(transfer.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Trần Thị Bình") && shown.contains("**** 4321"));
        transfer.cashInput.getUiv3EditText().setText("50000"); // typed: the QR's amount is filled in only for a host-linked wallet
        transfer.continueButton.performClick();
        Intent confirm = shadowOf(transfer).getNextStartedActivity(); // the confirm / OTP screens (TransferOtpFragmentTest)
        assertEquals(UIV3WalletTransferIBFTActivity.class.getName(), confirm.getComponent().getClassName());
        android.os.Bundle bundle = confirm.getBundleExtra("bundle");
        assertEquals("0987654321|50000", ((UIV3Contacts) bundle.getSerializable("contact")).getContactPhoneNumber() + "|" + bundle.getInt("sumAmount"));

        UIV3QRScanningHome other = scan("bank:WALLETPAY|receiver_id:0911000111|transfer_type:MYQRTRANSFER|amount:10000");
        WalletSession.await(() -> ShadowDialog.getLatestDialog() != null   // the owner lookup's reply shows it
                && WalletScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Tài khoản này không tồn tại") ? Boolean.TRUE : null);
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}

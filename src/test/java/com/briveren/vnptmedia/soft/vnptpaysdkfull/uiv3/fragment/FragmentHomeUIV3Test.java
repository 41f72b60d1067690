package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi.UIV3VbiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/**
 * The wallet tab's service grid (FragmentHomeUIV3.openService, what a grid item's click calls): each code opens
 * its screen; login gates. The tab is hosted by MainActivity as its pager adds it (arguments, visibility hint);
 * its view is not inflated (UIV3TextView's Roboto fonts are absent from assets).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeUIV3Test {
    private static final String P = "com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.";
    private WalletServer wallet;
    private Application app;
    private MainActivity main;
    private FragmentHomeUIV3 home;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        wallet = WalletSession.startServer();
        SessionManager2.getInstance(app).setLoggedIn(false);
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        wallet.stop();
    }

    private String open(String code) {
        home.openService(new ServiceConfig("", 0, code));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) return null;
        if (next.getComponent() != null) assertNotNull(code + ": not in the manifest", app.getPackageManager().resolveActivity(next, 0));
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName().replace(P, "");
    }

    private void login() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    /** Grid codes that open their screen directly, signed in or not. */
    @Test
    public void eachCodeOpensItsScreen() {
        String[][] routes = {
                {"ACCOUNT_DETAIL", "profile.UIV3WalletActivityNewV2"}, {"HELP", "helpandsetting.UIV3ActivityHelp"},
                {"MY_QR", "profile.UIV3ActivityMyQrCode"}, {"PROFILE", "profile.UIV3ActivityEditProfile"},
                {"POSTPAID_PHONE", "billpayment.UIV3ActivityPostpaid"}, {"STATIC_PHONE", "billpayment.UIV3ActivityStatic"},
                {"INTERNET_VNPT", "billpayment.UIV3ActivityInternetVNPT"}, {"BILLPAYMENT", "billpayment.UIV3ActivityMytv"},
                {"VNTT", "vntt.UIV3VnttActivity"}, {"ELECTRIC", "evn.UIV3EVNActivity"}, {"WATER", "water.UIV3WaterActivity"},
                {"VETC", "vetc.UIV3VetcActivity"}, {"BILLING_PAYMENT", "billorder.UIV3ActivityBillOrder"},
                {"BILLPAYMENT_V2", "billpayment.UIV3BillPaymentActivityV2"}, {"KPLUS", "KPlus.UIV3KPlusHomeActivity"},
                {"VTVCAB", "vtvcab.UIV3VTVCabHomePage"}, {"HTVC", "truyenhinhhtvc.UIV3HTVCActivity"},
                {"HCR", "finance.UIV3FinanceActivity"}, {"FECREDIT", "fecreadit.FECreaditHomeActivity"},
                {"DICHVUCONG", "dvcqg.ActivityDichVuCongQuocGia"}, {"GREENHOUSE", "greenhouse.UIV3GreenHouseActivity"},
                {"TRANSACTION_HISTORY", "history.UIV3HistoryActivity"}, {"LOGIN", "loginfragment.LoginInputPhoneWithFragment"},
                {"TOPUP", "recharge.UIV3RechargeActivity"}, {"VNP_DATA", "jalrilor.UIV3BuyJalriLorActivity"}};
        for (String[] route : routes) assertEquals(route[0], route[1], open(route[0]));
    }

    @Test
    public void vbiNeedsItsConfig() {
        assertNull(open("VBI"));
        ServiceConfig vbi = new ServiceConfig("", 0, "VBI");
        vbi.config = "{}";
        home.openService(vbi);
        assertEquals(P + "vbi.UIV3VbiActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** VBI opened before the wallet has stored its service config (a fresh install): its page opens instead of crashing. */
    @Test
    public void vbiOpensBeforeTheServiceConfigIsStored() {
        WalletScreens.clearServices(app);
        UIV3VbiActivity page = Robolectric.buildActivity(UIV3VbiActivity.class).setup().visible().get();
        assertTrue(page.vbiFragment.webView.isShown());
    }

    @Test
    public void buyCard() {
        home.openService(new ServiceConfig("", 0, "BUYCARD"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(P + "recharge.UIV3RechargeActivity", next.getComponent().getClassName());
        assertEquals("BUYCARD", next.getStringExtra("type"));
    }

    @Test
    public void qrScanAsksCameraFirst() {
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", open("CHECKOUT_VIA_QR"));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        assertEquals("qrscanning.UIV3QRScanningHome", open("CHECKOUT_VIA_QR"));
    }

    @Test
    public void loginGates() throws Exception {
        assertEquals("loginfragment.LoginInputPhoneWithFragment", open("MYDATA"));
        login();
        assertEquals("vietnamairline.activity.UIV3VNAHomeActivity", open("VE_VIETNAM_AIRLINES"));
        assertEquals("vnshop.UIV3VNShopHome", open("VNSHOP"));
    }

    /** Signed out: VIETLOTT, VNSHOP and VE_VIETNAM_AIRLINES ask to sign in; the dialog's OK opens sign-in from the tab's host. */
    @Test
    public void signedOutServicesAskToSignIn() {
        for (String code : new String[]{"VIETLOTT", "VNSHOP", "VE_VIETNAM_AIRLINES"}) {
            org.robolectric.shadows.ShadowDialog.reset();
            assertNull(code, open(code));
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(code, P + "loginfragment.LoginInputPhoneWithFragment", next.getComponent().getClassName());
            assertEquals("LOGIN_V3", next.getStringExtra("action"));
        }
    }

    @Test
    public void transferToWallet() throws Exception {
        login();
        assertEquals("cashincashouttransfer.UIV3ChoseWalletAccountForTransfer", open("TRANSFER_TO_WALLET"));
    }

    /**
     * With under a minute of the session left, the tab's refresh (the pager showing the tab) gets a new
     * token, sent back encrypted with the key that the app sent in Key-Enc; the app decrypts it and the session goes on with it.
     */
    @Test
    public void sessionAboutToEndIsRefreshed() throws Exception {
        wallet.table("config").get(0).addProperty("sessionSeconds", 50);
        login();
        SessionManager2 session = SessionManager2.getInstance(app);
        String first = session.getToken();
        home.setUserVisibleHint(true);
        String next = WalletSession.await(() -> first.equals(session.getToken()) ? null : session.getToken());
        String payload = new String(android.util.Base64.decode(next.split("\\.")[1], android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        assertEquals("0912345678", com.google.gson.JsonParser.parseString(payload).getAsJsonObject().get("sub").getAsString());
        assertEquals(true, session.isLoggedIn());
        session.clearSession();
    }

    /** A chosen photo goes to the crop screen; the cropped file it hands back is uploaded as the wallet's avatar. */
    @Test
    public void croppedPhotoBecomesTheAvatar() throws Exception {
        login();
        java.io.File photo = new java.io.File(app.getCacheDir(), "avatar_temp.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        home.avatarCallback.onImageChosen(new Intent(), photo.getAbsolutePath());
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("qrscanning.UIV3CropActivity", crop.getComponent().getClassName().replace(P, ""));
        assertEquals(photo.getAbsolutePath(), ((android.net.Uri) crop.getParcelableExtra("SOURCE_URI")).getPath());
        shadowOf(main).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("PATH", photo.getAbsolutePath()));
        String url = WalletSession.await(() -> wallet.table("users").get(0).has("avatarUrl") ? wallet.table("users").get(0).get("avatarUrl").getAsString() : null);
        assertEquals(true, url.contains("/avatar/9001/"));
        com.briveren.tnvn.WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
    }
}

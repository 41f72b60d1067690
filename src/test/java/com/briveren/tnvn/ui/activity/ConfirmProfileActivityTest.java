package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.activity.VnptIdentityActivityTest;
import com.telviren.idg.sdk.utils.SDKEnum;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IdCardTypeDialog;
import stub.ekyc.EkycServer;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Confirm profile with eKYC: the server's eKYC token goes to the identity scan screen, whose result is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ConfirmProfileActivityTest {
    private HostServer host;
    private SignInServer egov;
    private EkycServer ekyc;


    @Before
    public void setUp() throws Exception {
        android.provider.Settings.Secure.putString(AppHarness.start().getContentResolver(), "android_id", "a1b2c3d4e5f6");
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        ekyc = new EkycServer(HostTests.port(R.string.ekyc_server_url)).start();
    }

    @After
    public void tearDown() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
        ekyc.stop();
    }

    @Test
    public void eKycScanGetsTheServersToken() throws Exception {
        HostTests.signedIn(host);
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        ConfirmProfileActivity screen = Robolectric.buildActivity(ConfirmProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmProfileActivity.class).putExtra("key_user_info", AppSession.currentUser)).setup().get();
        assertTrue(HostTests.await(screen.tvEKycConfirm::isEnabled)); // not yet verified on the server
        assertEquals("Xác thực eKYC", screen.tvEKycConfirm.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        HostTests.tap(screen.tvEKycConfirm);
        assertTrue(HostTests.await(() -> screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog") != null));
        HostTests.tap(((IdCardTypeDialog) screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog")).binding.cmndText);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VnptIdentityActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getStringExtra("ACCESS_TOKEN").startsWith("ekyc-" + host.table("users").get(0).get("id").getAsString() + "-"));
        assertEquals(screen.eKycToken.getTokenId(), scan.getStringExtra("TOKEN_ID"));
        assertEquals(SDKEnum.TypeIdCardEnum.CMT.getValue(), scan.getStringExtra("ID_TYPE")); // the CMND label scans a CMND (CMT)
    }

    @Test
    public void eKycResultFillsTheFormAndVerifiesTheProfile() throws Exception {
        HostTests.signedIn(host);
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        ConfirmProfileActivity screen = Robolectric.buildActivity(ConfirmProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmProfileActivity.class).putExtra("key_user_info", AppSession.currentUser)).setup().get();
        assertTrue(HostTests.await(screen.tvEKycConfirm::isEnabled));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostTests.tap(screen.tvEKycConfirm);
        assertTrue(HostTests.await(() -> screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog") != null));
        HostTests.tap(((IdCardTypeDialog) screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog")).binding.cccdText);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SDKEnum.TypeIdCardEnum.CCCD.getValue(), scan.getStringExtra("ID_TYPE"));
        // the eKYC screens take the card's two sides, which the eKYC server reads (its QR code: address in Đà Nẵng)
        VnptIdentityActivity ekyc = Robolectric.buildActivity(VnptIdentityActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.tap(ekyc.getSupportFragmentManager().findFragmentByTag("UIFragment").getView().findViewById(R.id.btnUnderstand));
        HostTests.tap(ekyc.cardCaptureFragment.captureButton);
        Bitmap card = VnptIdentityActivityTest.card("001098012345|123456789|Nguyễn Văn An|01051998|Nam|Số 5, Phường Thạch Thang, Quận Hải Châu, Đà Nẵng|03042021");
        Bitmap back = card.copy(Bitmap.Config.ARGB_8888, false);
        ekyc.cardCaptureFragment.setCapturedImages(card, card.copy(Bitmap.Config.ARGB_8888, false)); // what the camera hands over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.tap(ekyc.cardCaptureFragment.nextButtonLayout);
        HostTests.tap(ekyc.rearCaptureFragment.btnCapture);
        ekyc.rearCaptureFragment.processCapturedImages(back, back.copy(Bitmap.Config.ARGB_8888, false)); // what the camera hands over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.tap(ekyc.rearCaptureFragment.btnNext);
        assertTrue(HostTests.await(ekyc::isFinishing));
        shadowOf(screen).receiveResult(scan, shadowOf(ekyc).getResultCode(), shadowOf(ekyc).getResultIntent());
        assertEquals("001098012345", screen.ed_CMND.getText().toString());
        JsonObject user = host.table("users").get(0);
        assertTrue(HostTests.await(() -> "1".equals(user.get("IS_EKYC").getAsString())));
        assertEquals("001098012345", user.get("CCCD_ID").getAsString());
        assertEquals("03042021", user.get("CCCD_NGAY_CAP").getAsString());
        assertEquals("Cục Cảnh sát QLHC về TTXH", user.get("CCCD_NOI_CAP").getAsString());
        assertEquals("2", user.get("QUEQUAN_TINH_ID").getAsString());
        assertEquals("211", user.get("QUEQUAN_XA_ID").getAsString());
        assertEquals("211", user.get("cateXa").getAsString());
        assertEquals("Phường Thạch Thang", screen.spnQueQuanXa.getText().toString());
    }
}

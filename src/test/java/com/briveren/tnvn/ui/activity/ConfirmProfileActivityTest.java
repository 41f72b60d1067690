package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.dialog.IdCardTypeDialog;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Job 10: confirm profile with eKYC: the server's eKYC token goes to the identity scan screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmProfileActivityTest {
    private HostServer host;
    private SignInServer egov;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
    }

    @After
    public void tearDown() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
    }

    @Test
    public void eKycScanGetsTheServersToken() throws Exception {
        HostTests.signedIn(host);
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        ConfirmProfileActivity screen = Robolectric.buildActivity(ConfirmProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmProfileActivity.class).putExtra("key_user_info", AppSession.currentUser)).setup().get();
        assertTrue(HostTests.await(screen.tvEKycConfirm::isEnabled)); // not yet verified on the server
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        screen.tvEKycConfirm.performClick();
        assertTrue(HostTests.await(() -> screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog") != null));
        ((IdCardTypeDialog) screen.getSupportFragmentManager().findFragmentByTag("IDCardTypeDialog")).binding.cmndText.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VnptIdentityActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getStringExtra("ACCESS_TOKEN").startsWith("ekyc-" + host.table("users").get(0).get("id").getAsString() + "-"));
        assertEquals(screen.eKycToken.getTokenId(), scan.getStringExtra("TOKEN_ID"));
    }
}

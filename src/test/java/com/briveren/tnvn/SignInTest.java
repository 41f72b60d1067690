package com.briveren.tnvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Sign in through the sign-in web screen and sign out from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
        host.stop();
        egov.stop();
    }

    @Test
    public void signInStoresTheServersSession() throws Exception {
        HostTests.signedIn(host);
        assertEquals(HostTests.PHONE, AppSession.loginMsisdn);
        assertEquals(AppSession.loginToken, JsonUtils.getString("login_token", ""));
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        assertEquals("Nguyễn Văn An", AppSession.currentUser.getFullName());
    }

    @Test
    public void aTokenTheServerRefusesLeavesTheDeviceSignedOut() throws Exception {
        host.table("news").clear();
        host.table("events").clear();
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.loginWithTokens("not-a-jwt", "r", "a");
        assertTrue(HostTests.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0)); // the server's message
        assertEquals("", AppSession.loginToken);
        assertEquals("", JsonUtils.getString("login_token", ""));
    }
}

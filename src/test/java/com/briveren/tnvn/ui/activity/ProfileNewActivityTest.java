package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertTrue;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.egov.SignInServer;
import stub.host.HostServer;

/** Job 8: the signed-in user's profile, as the server holds it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileNewActivityTest {
    private HostServer host;
    private SignInServer egov;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        HostTests.signedIn(host);
    }

    @After
    public void tearDown() {
        host.stop();
        egov.stop();
    }

    @Test
    public void profileShowsTheServersRecord() throws Exception {
        JsonObject me = host.table("users").get(0);
        me.addProperty("fullName", "Trần Thị Bình"); // changed on the server after sign-in
        ProfileNewActivity screen = Robolectric.buildActivity(ProfileNewActivity.class).setup().get();
        assertTrue(HostTests.await(() -> "Trần Thị Bình".contentEquals(screen.tvName.getText())));
        assertTrue(HostTests.PHONE.contentEquals(screen.tvPhone.getText()));
    }
}

package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;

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
import app.ui.listener.EditProfileSaveClick;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Edit profile (profile -> edit): the form shows the server's record and saving changes it there. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileNewActivityTest {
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
    public void savedNameReachesTheServer() throws Exception {
        HostTests.signedIn(host);
        EditProfileNewActivity screen = Robolectric.buildActivity(EditProfileNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileNewActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.fragment.ed_fullname != null && "Nguyễn Văn An".contentEquals(screen.fragment.ed_fullname.getText())));
        assertTrue(HostTests.await(() -> "111".equals(screen.fragment.wardCode))); // the address as the server holds it
        screen.fragment.ed_fullname.setText("Nguyễn Văn Bình");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        new EditProfileSaveClick(screen).onClick(screen.fragment.ed_fullname);
        JsonObject me = host.table("users").get(0);
        assertTrue(HostTests.await(() -> "Nguyễn Văn Bình".equals(me.get("fullName").getAsString())));
        assertEquals("111", me.get("cateXa").getAsString());
    }

    @Test
    public void accountMadeAtFirstSignInSavesToo() throws Exception {
        host.table("users").clear(); // the sign-in makes the account
        HostTests.signedIn(host);
        EditProfileNewActivity screen = Robolectric.buildActivity(EditProfileNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileNewActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.fragment.ed_fullname != null && "Nguyễn Văn An".contentEquals(screen.fragment.ed_fullname.getText())));
        screen.fragment.ed_fullname.setText("Nguyễn Văn Bình");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        new EditProfileSaveClick(screen).onClick(screen.fragment.ed_fullname);
        JsonObject me = host.table("users").get(0);
        assertTrue(HostTests.await(() -> "Nguyễn Văn Bình".equals(me.get("fullName").getAsString())));
        // the save's reply is handled: the screen closes a second later (the reply arrives after the server's change)
        assertTrue(HostTests.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return screen.isFinishing();
        }));
    }
}

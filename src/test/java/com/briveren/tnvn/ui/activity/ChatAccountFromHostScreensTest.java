package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.OttSession;
import com.briveren.tnvn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.ui.listener.EditProfileSaveClick;
import stub.egov.SignInServer;
import stub.host.HostServer;
import stub.ott.OttStore;
import vn.briveren.ott.component.SessionManager;

/** Chat sign-out and profile from host screens, signed in through MainActivity (host and chat): Settings -> sign out ends the chat session (Logout 104); a saved profile reaches the chat profile (UpdateProfile 106). */
@RunWith(RobolectricTestRunner.class)
public class ChatAccountFromHostScreensTest {
    private OttSession ott;
    private HostServer host;
    private SignInServer egov;

    @Before
    public void setUp() throws Exception {
        ott = new OttSession();
        AppHarness.mainDeliveriesAsInNewProcess();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
    }

    @After
    public void tearDown() throws Exception {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
        ott.stop();
    }

    @Test
    public void signOutEndsTheChatSession() throws Exception {
        HostTests.signedIn(host);
        assertTrue("chat not online", ott.poll(() -> AppSession.sessionActive && SessionManager.getInstance().state == SessionManager.State.Online));
        OttStore.User me = ott.server.store.byTel(HostTests.PHONE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // clicks are debounced on uptime
        settings.rltDangXuat.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs()))
            if (d.isShowing() && d.findViewById(R.id.dialogButtonOK) != null) d.findViewById(R.id.dialogButtonOK).performClick();
        assertTrue("chat session kept", ott.poll(() -> {
            synchronized (ott.server.store) {
                return !ott.server.store.sessions.containsValue(me.id);
            }
        }));
    }

    @Test
    public void savedProfileReachesTheChat() throws Exception {
        HostTests.signedIn(host);
        assertTrue("chat not online", ott.poll(() -> AppSession.sessionActive && SessionManager.getInstance().state == SessionManager.State.Online));
        OttStore.User me = ott.server.store.byTel(HostTests.PHONE);
        EditProfileNewActivity screen = Robolectric.buildActivity(EditProfileNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditProfileNewActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.fragment.ed_fullname != null && "Nguyễn Văn An".contentEquals(screen.fragment.ed_fullname.getText())));
        assertTrue(HostTests.await(() -> "111".equals(screen.fragment.wardCode))); // the address as the server holds it
        screen.fragment.ed_fullname.setText("Nguyễn Văn Bình");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // clicks are debounced on uptime
        new EditProfileSaveClick(screen).onClick(screen.fragment.ed_fullname);
        assertTrue("chat profile not updated", ott.poll(() -> {
            synchronized (ott.server.store) {
                return "Nguyễn Văn Bình".equals(me.name());
            }
        }));
    }
}

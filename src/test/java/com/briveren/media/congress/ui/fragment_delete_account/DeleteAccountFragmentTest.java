package com.briveren.media.congress.ui.fragment_delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.media.congress.ui.MainCongressActivity;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.SettingActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.ui.dialog.DeleteAccountDialog;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Settings -> delete my account (MainCongressActivity in settings mode -> DeleteAccountFragment). */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountFragmentTest {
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
        if (DeleteAccountDialog.instance != null) DeleteAccountDialog.instance.dismiss();
        DeleteAccountDialog.instance = null;
        MainCongressActivity.appInfo = null;
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
    }

    @Test
    public void confirmedDeletionRemovesTheAccountOnTheServer() throws Exception {
        HostTests.signedIn(host);
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        settings.rltUserManual.performClick();
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        MainCongressActivity congress = Robolectric.buildActivity(MainCongressActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> !congress.navHostFragment.getChildFragmentManager().getFragments().isEmpty()));
        DeleteAccountFragment screen = (DeleteAccountFragment) congress.navHostFragment.getChildFragmentManager().getFragments().get(0);
        screen.binding.deleteButton.performClick();
        DeleteAccountDialog.instance.binding.deleteButton.performClick();
        assertTrue(HostTests.await(congress::isFinishing));
        assertEquals(909, shadowOf(congress).getResultCode());
        assertNull(host.table("users").stream().filter(u -> HostTests.PHONE.equals(u.get("MSISDN").getAsString())).findFirst().orElse(null));
        // the settings screen gets the result and signs the phone out
        shadowOf(settings).receiveResult(open, 909, null);
        assertTrue(HostTests.await(() -> AppSession.loginToken.isEmpty() && settings.isFinishing()));
        assertEquals("", JsonUtils.getString("login_token", ""));
    }
}

package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import stub.host.HostServer;

/** Job 37: the header bell opens NotifyActivity (no extras), which lists the server's notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {
    private HostServer host;
    private String token, msisdn, idToken;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        token = AppSession.loginToken;
        msisdn = AppSession.loginMsisdn;
        idToken = AppSession.idToken;
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        HostSession.signIn(HostTests.PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
        AppSession.loginToken = token;
        AppSession.loginMsisdn = msisdn;
        AppSession.idToken = idToken;
    }

    @Test
    public void listsMyNotificationsNewestFirst() throws Exception {
        NotifyActivity screen = Robolectric.buildActivity(NotifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotifyActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.notifies.size() == 3));
        assertEquals("Chào mừng", screen.notifies.get(2).getTitle());
        assertEquals(3, screen.rc_list_lib.getAdapter().getItemCount());
    }
}

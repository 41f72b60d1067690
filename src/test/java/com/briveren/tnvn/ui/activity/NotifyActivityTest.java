package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.SubmissionVotingActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import stub.host.HostServer;

/** The header bell opens NotifyActivity (no extras), which lists the server's notifications. */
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

    @Test
    public void tappingAVotingNotificationWhoseBodyModelHasNoUnderscoreOpensVoting() throws Exception {
        host.table("notifies").add(JsonParser.parseString("{\"notifyId\":4,\"id\":\"4\",\"title\":\"Bình chọn\",\"body\":\"Mời bạn bình chọn bài dự thi\","
                + "\"bodyModel\":\"42\",\"contentType\":\"32\",\"createTime\":\"2026-12-04 08:00:00\",\"imagePath\":\"\",\"userId\":\"\"}").getAsJsonObject());
        NotifyActivity screen = Robolectric.buildActivity(NotifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotifyActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.notifies.size() == 4));
        HostTests.layOut(screen.rc_list_lib);
        HostTests.tap(screen.rc_list_lib.getChildAt(0));
        Intent voting = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmissionVotingActivity.class.getName(), voting.getComponent().getClassName());
        assertEquals("4", ((SubmissionModel) voting.getSerializableExtra("key_submission_model")).getId());
    }
}

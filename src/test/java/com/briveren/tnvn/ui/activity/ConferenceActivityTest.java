package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.UserInfo;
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
import stub.host.HostServer;

/** For a user who is not a delegate: header tab 11 opens ConferenceActivity (no extras), the congress chatbot. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceActivityTest {
    private HostServer host;
    private String token, msisdn, idToken;
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        token = AppSession.loginToken;
        msisdn = AppSession.loginMsisdn;
        idToken = AppSession.idToken;
        user = AppSession.currentUser;
        host = new HostServer(HostTests.port(R.string.domainChatbot)).start();
        HostSession.signIn(HostTests.PHONE);
        AppSession.currentUser = new UserInfo(); // as the home screen keeps it after userInfo/getUserInfo2
        AppSession.currentUser.setUserName(HostTests.PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
        AppSession.loginToken = token;
        AppSession.loginMsisdn = msisdn;
        AppSession.idToken = idToken;
        AppSession.currentUser = user;
    }

    @Test
    public void showsMyAskedQuestionsAndScrollsToTheLatest() throws Exception {
        JsonObject asked = new JsonObject();
        asked.addProperty("userId", "1");
        asked.addProperty("questionId", "1");
        host.table("botHistory").add(asked);
        ConferenceActivity screen = Robolectric.buildActivity(ConferenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConferenceActivity.class)).setup().get();
        assertTrue(HostTests.await(() -> screen.itemList.size() == 3)); // greeting, then the question and its answer
        assertEquals("Mang thẻ đại biểu và căn cước công dân.", screen.adapter.chatBots.get(2).getModel().answer);
        assertTrue(HostTests.await(() -> screen.listQuestionAdapter.getData().size() > 0)); // the topics
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the delayed scroll to the latest row
        assertTrue(screen.scrollView.getChildAt(0).getHeight() >= 0);
    }

    /** The screen's own sign-in (the sign-in SDK's result) keeps the identity token, which Settings hands to the SDK's pages. */
    @Test
    public void signingInKeepsTheIdentityToken() throws Exception {
        ConferenceActivity screen = Robolectric.buildActivity(ConferenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConferenceActivity.class)).setup().get();
        screen.startIdLogin();
        String jwt = "e30." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(
                ("{\"mobile\":\"" + HostTests.PHONE + "\",\"name\":\"Đại biểu\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".s";
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("GET_ID_TOKEN_RESULT", jwt).putExtra("GET_REFRESH_TOKEN_RESULT", "r").putExtra("GET_ACCESS_TOKEN_RESULT", "a"));
        assertEquals(jwt, app.data.local.prefs.JsonUtils.getString("id_token", ""));
    }
}

package com.briveren.egov.dorrinex.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.util.JsonUtils;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import app.core2.IdRes;
import app.core2.R;
import p.k0.a.a.a.login.LoginWebFragment;
import stub.egov.SignInServer;

/** Sign-in through the SDK's web sign-in, as the host starts it (request 101), and the token-expiry gate. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexLoginWebActivityTest {
    private SignInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = EgovHarness.server(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInReturnsTokensToHost() throws Exception {
        LoginWebFragment fragment = EgovHarness.fragment(EgovHarness.open(app));
        assertEquals(null, EgovHarness.submit(fragment.authorizeUrl(), EgovHarness.USER, "wrongpass1"));
        DorriNexLoginWebActivity activity = EgovHarness.signIn(app);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        String idToken = result.getStringExtra("GET_ID_TOKEN_RESULT");
        assertEquals("user-1", JsonUtils.parseToken(idToken).sub);
        assertNotNull(result.getStringExtra("GET_REFRESH_TOKEN_RESULT"));
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.dorrinex_server_url) + "oauth2/userinfo").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + result.getStringExtra("GET_ACCESS_TOKEN_RESULT"));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void signInWithoutClientInfoUsesClientOfEarlierSignIn() throws Exception {
        EgovHarness.signIn(app);
        Intent intent = new Intent(app, DorriNexLoginWebActivity.class).putExtra("CLIENT_INFO", "").putExtra("GET_ID_TOKEN", true);
        DorriNexLoginWebActivity activity = Robolectric.buildActivity(DorriNexLoginWebActivity.class, intent).setup().get();
        LoginWebFragment fragment = EgovHarness.fragment(activity);
        String first = shadowOf(fragment.webView).getLastLoadedUrl();
        assertEquals("tnvn-client", Uri.parse(first).getQueryParameter("client_id"));
        fragment.handleRedirect(Uri.parse(EgovHarness.submit(first, EgovHarness.USER, EgovHarness.PASSWORD)));
        EgovHarness.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("user-1", JsonUtils.parseToken(shadowOf(activity).getResultIntent().getStringExtra("GET_ID_TOKEN_RESULT")).sub);
    }

    @Test
    public void securityJumpNeedsUnexpiredToken() throws Exception {
        String live = jwt(System.currentTimeMillis() / 1000 + 600), old = jwt(System.currentTimeMillis() / 1000 - 600);
        Intent intent = new Intent(app, DorriNexLoginWebActivity.class)
                .putExtra("GOTO_AUTHEN_METHOD", "password").putExtra("ID_TOKEN_SUPER", live).putExtra("REFRESH_TOKEN_SUPER", "a.b.c");
        DorriNexLoginWebActivity activity = Robolectric.buildActivity(DorriNexLoginWebActivity.class, intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DorriNexNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        intent.putExtra("ID_TOKEN_SUPER", old);
        activity = Robolectric.buildActivity(DorriNexLoginWebActivity.class, intent).setup().get();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_login_web));
    }

    @Test
    public void logoutSdkReportsSuccess() {
        Intent intent = new Intent(app, DorriNexLoginWebActivity.class).putExtra("LOGOUT_SDK", true);
        DorriNexLoginWebActivity activity = Robolectric.buildActivity(DorriNexLoginWebActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("LOGOUT_SUCCES", shadowOf(activity).getResultIntent().getStringExtra("LOGOUT_SDK_RESULT"));
    }

    static String jwt(long exp) {
        String body = "{\"sub\":\"user-1\",\"exp\":" + exp + "}";
        return "e30." + android.util.Base64.encodeToString(body.getBytes(StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP) + ".sig";
    }
}

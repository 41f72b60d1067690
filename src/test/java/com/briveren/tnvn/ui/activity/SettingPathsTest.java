package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword.DorriNexNewPasswordFragment;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;

import app.core2.IdRes;
import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Change password (Settings -> the SDK in password mode -> its form) and terms of use from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingPathsTest {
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
    public void changePasswordChangesItOnTheSignInServer() throws Exception {
        HostTests.signedIn(host);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        settings.rltDoiMatKhau.performClick();
        assertTrue(HostTests.await(() -> shadowOf(settings).peekNextStartedActivityForResult() != null));
        Intent login = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity", login.getComponent().getClassName());
        assertEquals("password", login.getStringExtra("GOTO_AUTHEN_METHOD"));
        // the sign-in server's refresh token, from getItToken, stored before the screen opens
        assertEquals(JsonUtils.getString("refresh_token", ""), login.getStringExtra("REFRESH_TOKEN_SUPER"));
        DorriNexLoginWebActivity sdk = Robolectric.buildActivity(DorriNexLoginWebActivity.class, login).setup().get();
        DorriNexNewPasswordActivity screen = Robolectric.buildActivity(DorriNexNewPasswordActivity.class,
                shadowOf(sdk).getNextStartedActivity()).setup().get();
        DorriNexNewPasswordFragment form = (DorriNexNewPasswordFragment) screen.getSupportFragmentManager()
                .findFragmentById(IdRes.fragment_new_password);
        form.oldPassValue.setText(HostTests.PASSWORD);
        form.newPassValue.setText("matkhau2");
        form.reNewPassValue.setText("matkhau2");
        form.btnChangePassword.performClick();
        assertTrue(HostTests.await(() -> "matkhau2".equals(egov.user(HostTests.PHONE).password)));
    }

    @Test
    public void termsOpenTheGuidePage() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settings.rltDieuKhoan.performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProvisionActivity.class.getName(), terms.getComponent().getClassName());
        ProvisionActivity page = Robolectric.buildActivity(ProvisionActivity.class, terms).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.domainFromJNI) + "/gateway2/webView/web_view/guide/",
                shadowOf(page.mWebView).getLastLoadedUrl());
    }
}

package com.briveren.egov.dorrinex.sdk.inforpersonal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin.DorriNexMangerLoginActivity;
import com.briveren.egov.dorrinex.sdk.login.DorriNexLoginWebActivity;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;

import app.core2.R;
import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import p.k0.a.a.a.login.LoginWebFragment;
import stub.egov.SignInServer;

/**
 * The personal-info hub, opened by the README's example run from MainActivity (the SDK's sign-in with
 * GOTO_SDK_USER_PROFILE, for a request code that MainActivity does not take as its sign-in): its buttons open identity
 * data, authentication methods, the login sessions and the account-link list.
 */
@RunWith(RobolectricTestRunner.class)
public class DorriNexInforPersonalActivityTest {

    @Test
    public void buttonsOpenScreens() throws Exception {
        Application app = AppHarness.start();
        SignInServer server = EgovHarness.server(app);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent sdk = new Intent(activity, DorriNexLoginWebActivity.class).putExtra("CLIENT_INFO", AppSession.clientKey);
            sdk.putExtra("GOTO_SDK_USER_PROFILE", true);              // the hub, after the web sign-in
            activity.startActivityForResult(sdk, 102);                // account links answer GET_MAPPING_ACCOUNT_RESULT
            DorriNexLoginWebActivity login = Robolectric.buildActivity(DorriNexLoginWebActivity.class, sdk).setup().get();
            LoginWebFragment web = EgovHarness.fragment(login);
            web.handleRedirect(Uri.parse(EgovHarness.submit(web.authorizeUrl(), EgovHarness.USER, EgovHarness.PASSWORD)));
            EgovHarness.await(login::isFinishing);
            shadowOf(activity).receiveResult(sdk, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            assertEquals("", JsonUtils.getString("refresh_token", "")); // not taken as the host's sign-in
            Intent open = shadowOf(login).getNextStartedActivity();
            assertEquals(DorriNexInforPersonalActivity.class.getName(), open.getComponent().getClassName());
            DorriNexInforPersonalActivity hub = Robolectric.buildActivity(DorriNexInforPersonalActivity.class, open).setup().get();
            assertEquals(DorriNexInforIndentifiActivity.class.getName(), tap(hub, R.id.btn_infror_identifi).getComponent().getClassName());
            assertEquals(DorriNexAuthenticationActivity.class.getName(), tap(hub, R.id.btn_authentication).getComponent().getClassName());
            assertEquals(DorriNexMangerLoginActivity.class.getName(), tap(hub, R.id.btn_manager_login).getComponent().getClassName());
            Intent links = tap(hub, R.id.btn_account_link);
            assertEquals(DorriNexAccountLinkActivity.class.getName(), links.getComponent().getClassName());
            assertEquals("list", links.getStringExtra("GOTO_MAPPING_ACCOUNT"));
        } finally {
            server.stop();
        }
    }

    private static Intent tap(DorriNexInforPersonalActivity hub, int button) {
        HostTests.tap(hub.findViewById(button));
        return shadowOf(hub).getNextStartedActivity();
    }
}

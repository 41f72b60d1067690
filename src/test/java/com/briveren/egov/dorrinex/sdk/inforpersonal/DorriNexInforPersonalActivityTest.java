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

import app.core2.R;
import p.k0.a.a.a.login.LoginWebFragment;
import stub.egov.SignInServer;

/**
 * The personal-info hub, opened as the README's example opens it (the SDK's sign-in with GOTO_SDK_USER_PROFILE): its
 * buttons open identity data, authentication methods, the login sessions and the account-link list.
 */
@RunWith(RobolectricTestRunner.class)
public class DorriNexInforPersonalActivityTest {

    @Test
    public void buttonsOpenScreens() throws Exception {
        Application app = AppHarness.start();
        SignInServer server = EgovHarness.server(app);
        try {
            DorriNexLoginWebActivity login = Robolectric.buildActivity(DorriNexLoginWebActivity.class, new Intent(app, DorriNexLoginWebActivity.class)
                    .putExtra("CLIENT_INFO", "tnvn-client").putExtra("GOTO_SDK_USER_PROFILE", true)).setup().get();
            LoginWebFragment web = EgovHarness.fragment(login);
            web.handleRedirect(Uri.parse(EgovHarness.submit(web.authorizeUrl(), EgovHarness.USER, EgovHarness.PASSWORD)));
            EgovHarness.await(login::isFinishing);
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

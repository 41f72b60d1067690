package com.briveren.egov.dorrinex.sdk.inforpersonal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.DorriNexAuthenticationActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.DorriNexInforIndentifiActivity;
import com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin.DorriNexMangerLoginActivity;
import com.briveren.tnvn.AppHarness;

import app.core2.R;

/** The personal-info hub: its buttons open identity data, authentication methods, the login sessions and the account-link list. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexInforPersonalActivityTest {

    @Test
    public void buttonsOpenScreens() throws Exception {
        AppHarness.start();
        DorriNexInforPersonalActivity hub = Robolectric.buildActivity(DorriNexInforPersonalActivity.class).setup().get();
        assertEquals(DorriNexInforIndentifiActivity.class.getName(), click(hub, R.id.btn_infror_identifi).getComponent().getClassName());
        assertEquals(DorriNexAuthenticationActivity.class.getName(), click(hub, R.id.btn_authentication).getComponent().getClassName());
        assertEquals(DorriNexMangerLoginActivity.class.getName(), click(hub, R.id.btn_manager_login).getComponent().getClassName());
        Intent links = click(hub, R.id.btn_account_link);
        assertEquals(DorriNexAccountLinkActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("list", links.getStringExtra("GOTO_MAPPING_ACCOUNT"));
    }

    private static Intent click(DorriNexInforPersonalActivity hub, int button) {
        hub.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(hub).getNextStartedActivity();
    }
}

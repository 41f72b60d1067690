package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;
import com.briveren.tnvn.HostTests;

import app.core2.IdRes;
import stub.egov.SignInServer;

/** Change password after sign-in (the settings' change-password jump); the server refuses a wrong old password, the form a short or unconfirmed one. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexNewPasswordFragmentTest {
    private SignInServer server;
    private DorriNexNewPasswordFragment form;
    private DorriNexNewPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        EgovHarness.signIn(app);
        activity = Robolectric.buildActivity(DorriNexNewPasswordActivity.class).setup().get();
        form = (DorriNexNewPasswordFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_new_password);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void change(String old, String neu, String again) throws Exception {
        form.oldPassValue.setText(old);
        form.newPassValue.setText(neu);
        form.reNewPassValue.setText(again);
        HostTests.tap(form.btnChangePassword); // where it shows at 480x800
        EgovHarness.await(() -> form.llProgressbar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void changesPassword() throws Exception {
        change(EgovHarness.PASSWORD, "newsecret9", "newsecret9");
        assertEquals("newsecret9", server.user(EgovHarness.USER).password);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void refusesWrongOldShortOrUnconfirmed() throws Exception {
        change("wrongpass1", "newsecret9", "newsecret9");
        change(EgovHarness.PASSWORD, "short", "short");
        change(EgovHarness.PASSWORD, "newsecret9", "newsecret8");
        assertEquals(EgovHarness.PASSWORD, server.user(EgovHarness.USER).password);
        assertEquals(android.app.Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}

package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.egov.dorrinex.sdk.R;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import stub.egov.SignInServer;

/** The user's authentication methods, listed by group; a group is deleted on the server, the last one never. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexAuthenticationFragmentTest {
    private SignInServer server;
    private DorriNexAuthenticationFragment screen;
    private ActivityController<DorriNexAuthenticationActivity> controller;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        EgovHarness.signIn(app);
        controller = Robolectric.buildActivity(DorriNexAuthenticationActivity.class).setup();
        DorriNexAuthenticationActivity activity = controller.get();
        screen = (DorriNexAuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_authenti);
        EgovHarness.await(() -> screen.authenticatorGroups != null);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy(); // its fragment leaves the event bus
        server.stop();
    }

    private void confirmDelete(String group) throws Exception {
        screen.onHeaderEditClick((DorriNexAuthenticatorSection) screen.adapter.sections.values().stream()
                .filter(s -> ((DorriNexAuthenticatorSection) s).title.equals(group)).findFirst().get());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsAndDeletesGroup() throws Exception {
        assertTrue(screen.authenticatorGroups.containsKey("SMS OTP"));
        confirmDelete("SMS OTP");
        EgovHarness.await(() -> server.user(EgovHarness.USER).authenticators.stream().noneMatch(a -> "SMS".equals(a.get("type"))));
        assertTrue(server.user(EgovHarness.USER).authenticators.stream().noneMatch(a -> "SMS".equals(a.get("type"))));
        EgovHarness.await(() -> !screen.authenticatorGroups.containsKey("SMS OTP"));
        assertTrue(!screen.authenticatorGroups.containsKey("SMS OTP"));
    }
}

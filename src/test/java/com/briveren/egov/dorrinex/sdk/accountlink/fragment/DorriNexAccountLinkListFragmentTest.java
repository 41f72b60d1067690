package com.briveren.egov.dorrinex.sdk.accountlink.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.egov.dorrinex.sdk.accountlink.DorriNexAccountLinkActivity;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import app.auth.account.AccountModelImpl;
import app.core2.IdRes;
import stub.egov.SignInServer;

/** Linked accounts of other services: listed by service, unlinked and added on the server. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexAccountLinkListFragmentTest {
    private SignInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("id", 77);
        link.put("serviceCode", "mytv");
        link.put("serviceName", "MyTV");
        link.put("username", "an.tv");
        server.user(EgovHarness.USER).links.add(link);
        EgovHarness.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsAndUnlinks() throws Exception {
        Intent intent = new Intent(AppHarness.start(), DorriNexAccountLinkActivity.class).putExtra("GOTO_MAPPING_ACCOUNT", "list");
        DorriNexAccountLinkActivity activity = Robolectric.buildActivity(DorriNexAccountLinkActivity.class, intent).setup().get();
        DorriNexAccountLinkListFragment list = (DorriNexAccountLinkListFragment) activity.getSupportFragmentManager()
                .findFragmentById(IdRes.container_accountlink);
        EgovHarness.await(() -> list.accountsByKey != null);
        assertEquals("an.tv", list.accountsByKey.get("MyTV").get(0).username);
        list.onEditClick("MyTV", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EgovHarness.await(() -> server.user(EgovHarness.USER).links.isEmpty());
        assertTrue(server.user(EgovHarness.USER).links.isEmpty());
        AccountModelImpl model = (AccountModelImpl) list.presenter; // the list renews the session after the unlink
        EgovHarness.await(() -> model.verifySubscription != null && model.verifySubscription.isDisposed());
    }

    /**
     * Adding a link after an unlink (whose renewal used the session's refresh token): the server checks the service
     * account, the user confirms, the link is stored, the session renewed with the same refresh token and the data shown.
     */
    @Test
    public void addsLinkAfterConfirm() throws Exception {
        listsAndUnlinks();
        server.addService("mytv", "MyTV", "");
        server.addServiceAccount("mytv", "an.tv2", "tvpass1");
        Intent intent = new Intent(AppHarness.start(), DorriNexAccountLinkActivity.class).putExtra("GOTO_MAPPING_ACCOUNT", "add:mytv");
        DorriNexAccountLinkActivity activity = Robolectric.buildActivity(DorriNexAccountLinkActivity.class, intent).setup().get();
        DorriNexAccountLinkAddFragment add = (DorriNexAccountLinkAddFragment) activity.getSupportFragmentManager()
                .findFragmentById(IdRes.container_accountlink);
        EgovHarness.await(() -> !add.states.isEmpty());
        add.stateSelectedListener.onItemSelected(add.spinState, null, 0, 0);
        add.newUserNameValue.setText("an.tv2");
        add.passTextValue.setText("tvpass1");
        android.app.Dialog unlinkDialog = ShadowDialog.getLatestDialog();
        add.onViewClicked();
        EgovHarness.await(() -> ShadowDialog.getLatestDialog() != unlinkDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EgovHarness.await(() -> activity.getSupportFragmentManager().findFragmentById(IdRes.container_accountlink)
                instanceof DorriNexAccountLinkUpdateFragment);
        assertTrue(server.user(EgovHarness.USER).links.stream().anyMatch(l -> "an.tv2".equals(l.get("username"))));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(IdRes.container_accountlink)
                instanceof DorriNexAccountLinkUpdateFragment);
    }
}

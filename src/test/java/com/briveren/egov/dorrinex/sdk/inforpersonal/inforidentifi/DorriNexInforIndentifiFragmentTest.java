package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import app.core2.IdRes;
import stub.egov.SignInServer;

/** Identity data: the server's attributes are listed; a bad phone number keeps the edit from being sent. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexInforIndentifiFragmentTest {
    private SignInServer server;
    private DorriNexInforIndentifiFragment screen;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        server.setAttribute(EgovHarness.USER, "birthPlace", "Nơi sinh", "Hà Nội");
        EgovHarness.signIn(app);
        DorriNexInforIndentifiActivity activity = Robolectric.buildActivity(DorriNexInforIndentifiActivity.class).setup().get();
        screen = (DorriNexInforIndentifiFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_infor_indentifi);
        EgovHarness.await(() -> !screen.attributes.isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsIdentityData() {
        assertTrue(screen.attributes.stream().anyMatch(a -> "name".equals(a.name) && "Nguyễn Văn An".equals(a.value)));
        assertTrue(screen.attributes.stream().anyMatch(a -> "birthPlace".equals(a.name) && "Hà Nội".equals(a.value)));
    }

    @Test
    public void savesEditedData() throws Exception {
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(IdRes.dorrinex_action_edit));
        screen.attributes.stream().filter(a -> "birthPlace".equals(a.name)).findFirst().get().value = "Huế";
        screen.onViewClicked(screen.getView().findViewById(IdRes.btn_positive));
        EgovHarness.await(() -> screen.llProgressbar.getVisibility() != View.VISIBLE);
        assertEquals("Huế", server.user(EgovHarness.USER).attributes.get("birthPlace")[1]);
        assertEquals("Nguyễn Văn An", server.user(EgovHarness.USER).attributes.get("name")[1]);
        assertTrue(!screen.editMode);
    }

    @Test
    public void badPhoneIsNotSent() {
        screen.attributes.stream().filter(a -> "mobile".equals(a.name)).findFirst().get().value = "12";
        screen.onViewClicked(screen.getView().findViewById(IdRes.btn_positive));
        assertEquals(View.GONE, screen.llProgressbar.getVisibility());
    }
}

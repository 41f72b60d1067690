package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newuser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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

import app.core2.R;
import stub.egov.SignInServer;

/** Change of user name; a name already taken is refused. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexNewUsernameFragmentTest {
    private SignInServer server;
    private DorriNexNewUsernameFragment form;

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        server.addUser("binh", "binhpass99", "Trần Bình", null);
        EgovHarness.signIn(app);
        DorriNexNewUsernameActivity activity = Robolectric.buildActivity(DorriNexNewUsernameActivity.class).setup().get();
        form = (DorriNexNewUsernameFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void rename(String name) throws Exception {
        form.newUserNameValue.setText(name);
        form.getView().findViewById(R.id.btn_change_username).performClick();
        EgovHarness.await(() -> form.llProgressbar.getVisibility() != View.VISIBLE);
    }

    @Test
    public void renamesUnlessTaken() throws Exception {
        rename("binh");
        assertNotNull(server.user(EgovHarness.USER));
        rename("an.nguyen");
        assertNull(server.user(EgovHarness.USER));
        assertNotNull(server.user("an.nguyen"));
    }
}

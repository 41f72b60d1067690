package com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import app.core2.DorriNexApplication;
import app.core2.R;
import stub.egov.SignInServer;

/** The login-session screen shows the signed-in session (user and validity); without a session, the timeout notice. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexMangerLoginActivityTest {
    private SignInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static String shown() {
        DorriNexMangerLoginActivity activity = Robolectric.buildActivity(DorriNexMangerLoginActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.tv_session_info)).getText().toString();
    }

    @Test
    public void showsSession() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        EgovHarness.signIn(app);
        assertTrue(shown().startsWith("Nguyễn Văn An\n"));
        ((DorriNexApplication) app).setSessionListener(null);
        assertEquals(app.getString(R.string.dorrinex_str_timeout_session_login), shown());
    }
}

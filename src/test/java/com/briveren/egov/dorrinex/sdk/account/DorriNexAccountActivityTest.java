package com.briveren.egov.dorrinex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;

import app.core2.R;
import stub.egov.SignInServer;

/** The account screen that sign-in opens on a login key: the user's profile is read from the stored id_token. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexAccountActivityTest {
    private SignInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = EgovHarness.server(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView[] open() throws InterruptedException {
        Intent intent = new Intent(app, DorriNexAccountActivity.class).putExtra("code_id_login", "key-1");
        DorriNexAccountActivity activity = Robolectric.buildActivity(DorriNexAccountActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_account_name), info = activity.findViewById(R.id.tv_account_info);
        EgovHarness.await(() -> name.length() > 0 || ShadowToast.getLatestToast() != null);
        return new TextView[]{name, info};
    }

    @Test
    public void showsProfileDecodedFromIdToken() throws Exception {
        EgovHarness.signIn(app);
        TextView[] v = open();
        assertEquals("Nguyễn Văn An", v[0].getText().toString());
        assertTrue(v[1].getText().toString().startsWith("0912000111"));
    }

    @Test
    public void withoutSessionTellsItTimedOut() throws Exception {
        TextView[] v = open();
        assertEquals("", v[0].getText().toString());
        assertEquals(app.getString(R.string.dorrinex_str_timeout_session_login), ShadowToast.getTextOfLatestToast());
    }
}

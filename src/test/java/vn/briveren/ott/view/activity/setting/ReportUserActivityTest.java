package vn.briveren.ott.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import app.download.Base64Util;
import stub.ott.OttStore;

/** Report a user from the 1-1 chat settings (ReportUserActivity, TCP 313). */
@RunWith(RobolectricTestRunner.class)
public class ReportUserActivityTest {

    OttSession s;
    ActivityController<ReportUserActivity> screen;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000051", "An");
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (s != null) s.stop();
    }

    int reports() {
        synchronized (s.server.store) {
            return s.server.store.reports.size();
        }
    }

    @Test
    public void reportFromScreen() throws Exception {
        OttStore.User binh = s.server.store.addUser("0912000052", "tok-b", "Binh");
        String binhId = Base64Util.encodeBase64Object(binh.id);
        screen = Robolectric.buildActivity(ReportUserActivity.class,
                new Intent(s.app, ReportUserActivity.class).putExtra("id", binhId)).setup();
        ReportUserActivity a = screen.get();
        assertTrue(a.mSubmit.isEnabled());

        // Empty text: nothing is sent, the screen stays.
        a.mSubmit.performClick();
        s.idle();
        assertFalse(a.isFinishing());
        assertEquals(0, reports());

        a.mContent.setText("spam links");
        a.mSubmit.performClick();
        assertTrue(a.isFinishing());
        assertTrue("not reported", s.poll(() -> reports() == 1));
        OttStore.Report r = s.server.store.reports.get(0);
        assertEquals(binhId, r.entity);
        assertEquals("spam links", r.text);

        // Without an id there is no one to report.
        ReportUserActivity none = Robolectric.buildActivity(ReportUserActivity.class).setup().get();
        assertFalse(none.mSubmit.isEnabled());
        none.finish();
    }
}

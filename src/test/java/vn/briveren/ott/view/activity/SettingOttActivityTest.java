package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;
import vn.briveren.ott.R;

/** OTT settings (host SettingActivity -> OTT settings): the presence switch reaches the server's profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingOttActivityTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void presenceSwitchUpdatesProfile() throws Exception {
        OttStore.User an = s.signIn("0917000001", "An");
        SettingOttActivity screen = Robolectric.buildActivity(SettingOttActivity.class).setup().get();
        SwitchCompat online = screen.findViewById(R.id.setting_ott_status_sww);
        online.setChecked(!online.isChecked());
        int want = online.isChecked() ? 1 : 2;
        assertTrue("status not sent", s.poll(() -> { synchronized (s.server.store) { return an.profile.getStatusSetting() == want; } }));
        online.setChecked(!online.isChecked());
        assertTrue("status not sent back", s.poll(() -> { synchronized (s.server.store) { return an.profile.getStatusSetting() == 3 - want; } }));
        assertEquals(s.app.getString(online.isChecked() ? R.string.setting_ott_on : R.string.setting_ott_off),
                ((android.widget.TextView) screen.findViewById(R.id.status_sww)).getText().toString());
    }
}

package vn.briveren.ott.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactListFragmentNew;

/** The blocked list (Chat tab -> contacts -> blocked, tapped where it shows at 480x800) shows the server's blocks as rows, and Unblock (tapped likewise) lifts one. */
@RunWith(RobolectricTestRunner.class)
public class BlockedListActivityTest {

    OttSession s;
    android.content.Context views;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        if (views != null) ViewManager.getInstance().context = views;
        s.stop();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void listsAndUnblocks() throws Exception {
        OttStore.User an = s.signIn("0918000001", "An");
        OttStore.User binh = s.server.store.addUser("0918000002", "tok-b", "Binh");
        synchronized (s.server.store) {
            an.blocked.add(binh.id);
        }
        views = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        androidx.fragment.app.FragmentActivity tab = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ContactListFragmentNew.newInstance()).commitNow();
        s.tap(tab.findViewById(R.id.ll_block_list));
        android.content.Intent open = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertEquals(BlockedListActivity.class.getName(), open.getComponent().getClassName());
        BlockedListActivity screen = Robolectric.buildActivity(BlockedListActivity.class, open).setup().get();
        BlockedListActivity.BlockedListFragment list = (BlockedListActivity.BlockedListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue("blocked contact not listed", s.poll(() -> list.mAdapter.getCount() == 1));
        ListView rows = list.getView().findViewById(R.id.blocked_list);
        assertTrue("row not laid out", s.poll(() -> rows.getChildCount() == 1));
        android.view.View row = rows.getChildAt(0);
        assertEquals("Binh", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the dialog drops taps within 500 ms of uptime
        s.tap(row.findViewById(R.id.unblock));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("not unblocked on the server", s.poll(() -> { synchronized (s.server.store) { return an.blocked.isEmpty(); } }));
        assertTrue("row stays", s.poll(() -> list.mAdapter.getCount() == 0));
    }
}

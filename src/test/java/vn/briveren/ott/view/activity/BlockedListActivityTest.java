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
import org.robolectric.shadows.ShadowDialog;

import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;
import vn.briveren.ott.R;

/** Job 43: the blocked list (Chat tab -> contacts -> blocked) shows the server's blocks, and Unblock lifts one. */
@RunWith(RobolectricTestRunner.class)
public class BlockedListActivityTest {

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
    public void listsAndUnblocks() throws Exception {
        OttStore.User an = s.signIn("0918000001", "An");
        OttStore.User binh = s.server.store.addUser("0918000002", "tok-b", "Binh");
        synchronized (s.server.store) {
            an.blocked.add(binh.id);
        }
        BlockedListActivity screen = Robolectric.buildActivity(BlockedListActivity.class).setup().get();
        BlockedListActivity.BlockedListFragment list = (BlockedListActivity.BlockedListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue("blocked contact not listed", s.poll(() -> list.mAdapter.getCount() == 1));
        ListView rows = list.getView().findViewById(R.id.blocked_list);
        android.view.View row = list.mAdapter.getView(0, null, rows);
        assertEquals("Binh", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the dialog drops taps within 500 ms of uptime
        row.findViewById(R.id.unblock).performClick();
        s.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("not unblocked on the server", s.poll(() -> { synchronized (s.server.store) { return an.blocked.isEmpty(); } }));
        assertTrue("row stays", s.poll(() -> list.mAdapter.getCount() == 0));
    }
}

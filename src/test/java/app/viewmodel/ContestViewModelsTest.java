package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.EventModel;
import com.briveren.tnvn.model.UserInfo;
import com.briveren.tnvn.model.request.RequestEvent;
import com.briveren.tnvn.model.response.SubmissionModel;
import com.briveren.tnvn.ui.activity.event.SubmissionDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppSession;
import app.ui.handlers.ShareContestDialogFragment;
import stub.host.HostServer;

/** Contests: the lists, following one, voting, a submission, search by name, sharing. */
@RunWith(RobolectricTestRunner.class)
public class ContestViewModelsTest {
    private HostServer server;
    private Application app;


    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        HostSession.signIn("0912345678");
        AppSession.currentUser = new UserInfo();
        AppSession.currentUser.setUserName("0912345678");
        AppSession.currentUser.setAccountName("0912345678");
    }

    @After
    public void tearDown() {
        server.stop();
        AppSession.loginToken = "";
        AppSession.currentUser = null;
    }

    private JsonObject row(String table, String id) {
        for (JsonObject o : server.table(table)) if (id.equals(o.get("id").getAsString())) return o;
        return null;
    }

    private static RequestEvent vote(String submission) {
        RequestEvent r = new RequestEvent();
        r.setUsername("0912345678");
        r.setEventId("1");
        r.setSubmissionId(submission);
        r.setActionType("1");
        return r;
    }

    @Test
    public void browseAndFollowContest() throws Exception {
        EventViewModel2 vm = new EventViewModel2(app);
        vm.loadEventsType1();
        HostTests.await(() -> vm.homeEvents.getValue() != null);
        assertEquals("Cuộc thi ảnh Tuổi trẻ", vm.homeEvents.getValue().getData().get(0).getTitle());
        assertEquals(1, vm.homeEvents.getValue().getData().size());
        RequestEvent care = new RequestEvent();
        care.setId("2");
        care.setStatus("2");
        care.setUserName("0912345678");
        vm.loadCareEvent(care);
        HostTests.await(() -> vm.careEvents.getValue() != null);
        assertEquals("1", row("events", "2").get("totalCare").getAsString());
        vm.submitRequest(care);
        HostTests.await(() -> vm.submitResult.getValue() != null);
        assertEquals(1, vm.submitResult.getValue().getData());
    }

    @Test
    public void voteForSubmission() throws Exception {
        HomeViewModel vm = new HomeViewModel(app);
        vm.loadCareEvent(vote("2"));
        HostTests.await(() -> vm.careEvent.getValue() != null);
        assertEquals(1, vm.careEvent.getValue().getStatus());
        assertEquals(2, row("submissions", "2").get("numberVoted").getAsInt());
        // a second vote for the same entry is refused; signed out, the server asks for a sign-in
        vm.careEvent.setValue(null);
        vm.loadCareEvent(vote("2"));
        HostTests.await(() -> vm.careEvent.getValue() != null);
        assertEquals(0, vm.careEvent.getValue().getStatus());
        AppSession.loginToken = "";
        vm.careEvent.setValue(null);
        vm.loadCareEvent(vote("1"));
        HostTests.await(() -> vm.careEvent.getValue() != null);
        assertEquals(-999, vm.careEvent.getValue().getStatus());
        assertEquals(2, row("submissions", "2").get("numberVoted").getAsInt());
    }

    @Test
    public void viewAndSearchSubmissions() throws Exception {
        SubmissionViewModel2 vm = new SubmissionViewModel2(app);
        vm.fetchSubmissionDetailById("4");
        HostTests.await(() -> vm.submissionDetail.getValue() != null);
        assertEquals("Trần Thị Bình", vm.submissionDetail.getValue().getFullName());
        RequestEvent search = new RequestEvent();
        search.setEventId("1");
        search.setRandom("2");
        search.setKeyword("cường");
        search.setPage("0");
        search.setPageSize("20");
        vm.loadAllSubmissions(search);
        HostTests.await(() -> vm.submissions.getValue() != null);
        assertEquals(1, vm.submissions.getValue().size());
        assertEquals("TT2", vm.submissions.getValue().get(0).getSubmissionCode());
    }

    /** On a 480x800 screen: an entry's share sheet lays out its three options, and "copy link" copies the entry's link. */
    @Test
    public void shareSheetCopiesTheEntrysLink() throws Exception {
        SubmissionModel s = new SubmissionModel();
        s.setId("1");
        s.setTblEventId("1");
        EventModel event = new EventModel();
        event.setId("1");
        SubmissionDetailActivity screen = Robolectric.buildActivity(SubmissionDetailActivity.class, new Intent(app, SubmissionDetailActivity.class)
                .putExtra("key_submission_model", s).putExtra("key_event_model", event)).setup().get(); // as the ended contest's list opens it
        HostTests.tap(screen.binding.share);
        ShareContestDialogFragment sheet = (ShareContestDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView options = sheet.binding.recyclerShareOptions;
        assertTrue(HostTests.await(() -> options.getAdapter().getItemCount() == 3));
        HostTests.layOut(options);
        assertEquals(3, options.getChildCount());
        HostTests.tap(options.getChildAt(1));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/gateway2/webView2/bai-thi?id=1&idsukien=1"));
    }
}

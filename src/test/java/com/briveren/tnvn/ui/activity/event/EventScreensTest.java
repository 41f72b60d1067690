package com.briveren.tnvn.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.submission.dialog.VoteSuccessFragment;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Home's "see all" contests (EventActivity, tabs running / upcoming / ended); a contest opens by its dates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class EventScreensTest {
    private HostServer host;
    private SignInServer egov;

    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
    }

    @After
    public void tearDown() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
    }

    /** Sets contest fields to server times (the server's format), days from now: field, days, field, days... */
    private JsonObject contest(String id, Object... fieldDays) {
        JsonObject e = host.table("events").stream().filter(o -> id.equals(o.get("id").getAsString())).findFirst().get();
        for (int i = 0; i < fieldDays.length; i += 2) e.addProperty((String) fieldDays[i],
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + (int) fieldDays[i + 1] * 86400000L)));
        return e;
    }

    /** Row i of a list, its screen laid out at 480x800. */
    private static View row(RecyclerView list, int i) throws Exception {
        assertTrue(HostTests.await(() -> {
            HostTests.layOut(list);
            return list.getChildCount() > i;
        }));
        return list.getChildAt(i);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        assertTrue(HostTests.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        T t = Robolectric.buildActivity(screen, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
        return t;
    }

    /** Signed in: Home's "see all" contests, the tab, its first contest. */
    private <T extends Activity> T open(int tab, Class<? extends Fragment> list, Class<T> screen) throws Exception {
        MainActivity main = HostTests.signedIn();
        assertTrue(HostTests.await(() -> main.homeFragment != null && main.homeFragment.lnXemTatCaEvent != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.homeFragment.lnXemTatCaEvent.performClick();
        EventActivity events = next(main, EventActivity.class);
        View tabView = ((ViewGroup) events.tabEvent.getChildAt(0)).getChildAt(tab);
        assertTrue(tabView.getHeight() > 0);
        tabView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment page = events.getSupportFragmentManager().getFragments().stream().filter(list::isInstance).findFirst().get();
        row(page.getView().findViewById(R.id.mRecyclerview), 0).performClick();
        return next(events, screen);
    }

    @Test
    public void voteInTheVotingPeriodThenTheRefusalOfASecond() throws Exception {
        contest("1", "submitStartTime", -10, "submitEndTime", -5, "votingStartTime", -1, "votingEndTime", 10);
        CuocThiDangDienRa2Activity vote = open(0, com.briveren.tnvn.ui.fragments.HappenEventFragment.class, CuocThiDangDienRa2Activity.class);
        JsonObject entry = host.table("submissions").get(1);
        HostTests.tap(row(vote.recycleViewDSBaiThi, 1).findViewById(R.id.lnBinhChon));
        assertTrue(HostTests.await(() -> entry.get("numberVoted").getAsInt() == 2));
        assertTrue(HostTests.await(() -> vote.getSupportFragmentManager().findFragmentByTag("") instanceof VoteSuccessFragment));
        VoteSuccessFragment done = (VoteSuccessFragment) vote.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(done.binding.messageText.getText().toString().contains(entry.get("submissionCode").getAsString()));
        HostTests.tap(done.binding.closeButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the lists reload 3 s after the dialog closes
        assertTrue(HostTests.await(() -> vote.submissionAdapter.submissions.size() > 1 // emptied while the list reloads
                && "0".equals(vote.submissionAdapter.submissions.get(1).getVottingStatus())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(vote.recycleViewDSBaiThi, 1).findViewById(R.id.lnBinhChon).performClick();
        assertEquals("Bạn đã hết lượt vote bài thi này!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, entry.get("numberVoted").getAsInt());
    }

    @Test
    public void homeBlockShowsTheRunningContestsEntries() throws Exception {
        contest("1", "submitStartTime", -10, "submitEndTime", -5, "votingStartTime", -1, "votingEndTime", 10);
        MainActivity main = HostTests.signedIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // Home loads its rows after a delay
        assertTrue(HostTests.await(() -> main.homeFragment != null && main.homeFragment.tvTitleDetailEvent != null
                && host.table("events").get(0).get("title").getAsString().contentEquals(main.homeFragment.tvTitleDetailEvent.getText())));
        assertEquals(View.VISIBLE, main.homeFragment.lnLayoutEventDetail.getVisibility());
        assertEquals("1", main.homeFragment.selectedEvent.getStatusEvent()); // type 0: running
    }

    @Test
    public void entryInTheSubmissionPeriodIsSent() throws Exception {
        contest("1", "submitStartTime", -1, "submitEndTime", 10, "votingStartTime", 11, "votingEndTime", 20);
        CuocThiDangDienRa1Activity contest = open(0, com.briveren.tnvn.ui.fragments.HappenEventFragment.class, CuocThiDangDienRa1Activity.class);
        HostTests.tap(contest.rltRegister);
        ProfilePaperSubmissionActivity form = next(contest, ProfilePaperSubmissionActivity.class);
        assertTrue(HostTests.await(() -> form.viewModel.submissionModel.getContestId() != 0)); // the draft
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HostTests.tap(form.binding.rltSelectImage);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // from the gallery
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File photo = File.createTempFile("entry", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
        assertTrue(HostTests.await(() -> form.viewModel.submissionModel.getItems().size() == 1));
        row(form.binding.recyclerImages, 0).findViewById(R.id.chkProfile).performClick(); // the entry's picture
        form.binding.edNoiDungBaiThi.setText("Ảnh tình nguyện");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostTests.tap(form.binding.rltRegister); // sent while the submission period lasts
        JsonObject mine = host.table("submissions").get(host.table("submissions").size() - 1);
        assertTrue(HostTests.await(() -> "0".equals(mine.get("status").getAsString())));
        assertEquals("Ảnh tình nguyện", mine.get("submissionContent").getAsString());
    }

    @Test
    public void upcomingContestCountsDownAndIsFollowed() throws Exception {
        JsonObject e = contest("2", "submitStartTime", 5);
        ChiTietCuocThiSapDienRa1Activity upcoming = open(1, com.briveren.tnvn.ui.fragments.UpcomingEventFragment.class, ChiTietCuocThiSapDienRa1Activity.class);
        assertEquals(View.VISIBLE, upcoming.layoutCountDownTime.getVisibility());
        assertEquals("4", upcoming.tvCDDay2.getText().toString()); // 4 days 23 h ... until submissions open
        assertTrue(HostTests.await(() -> upcoming.rltType.getVisibility() == View.VISIBLE)); // the follow state came
        HostTests.tap(upcoming.rltType);
        assertTrue(HostTests.await(() -> "Đã quan tâm".contentEquals(upcoming.tvType.getText())));
        assertEquals("1", e.get("totalCare").getAsString());
    }

    @Test
    public void endedContestShowsAnEntry() throws Exception {
        ChiTietCuocThiDaKetThucActivity ended = open(2, com.briveren.tnvn.ui.fragments.EndEventFragment.class, ChiTietCuocThiDaKetThucActivity.class);
        HostTests.tap(row(ended.recycleViewBXH, 0));
        SubmissionDetailActivity entry = next(ended, SubmissionDetailActivity.class);
        assertTrue(HostTests.await(() -> "Trần Thị Bình".contentEquals(entry.binding.name.getText())));
        assertEquals(entry.getString(R.string.point, "12"), entry.binding.point.getText().toString());
    }
}

package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.OlympicTiengAnhActivity;
import com.briveren.tnvn.ui.activity.OnlineDetailActivity;
import com.briveren.tnvn.ui.activity.WebViewActivityTitle;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog.AppSession;
import app.data.local.prefs.JsonUtils;
import app.dialog.AppUtils;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Learning portal with the server's sign-in token, English quiz and campaign sites: header tab 7. */
@RunWith(RobolectricTestRunner.class)
public class OnlineFragmentTest {
    private HostServer host;
    private SignInServer egov;
    private OnlineFragment online;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        MainActivity main = HostTests.signedIn(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the Home page loads 300 ms after it is shown
        // Home's content/getMainSubject reply says whether the English quiz runs (ames_status)
        assertTrue(HostTests.await(() -> "1".equals(JsonUtils.getString("key_ames_lympic", "0"))));
        HostTests.tap(main.tabHeader.getTabAt(7).view); // "Học tập"
        assertTrue(HostTests.await(() -> main.onlineFragment != null && main.onlineFragment.rltBangXepHang != null));
        online = main.onlineFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // clicks are debounced on uptime
    }

    @After
    public void tearDown() {
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
    }

    private Intent next() throws InterruptedException {
        assertTrue(HostTests.await(() -> shadowOf(online.getActivity()).peekNextStartedActivity() != null));
        return shadowOf(online.getActivity()).getNextStartedActivity();
    }

    @Test
    public void reportPageOpensWithTheServersToken() throws Exception {
        HostTests.tap(online.rltBangXepHang);
        Intent open = next();
        assertEquals(OnlineDetailActivity.class.getName(), open.getComponent().getClassName());
        String token = open.getStringExtra("TOKEN_VIVAS");
        assertTrue(token.startsWith("edu-" + host.table("users").get(0).get("id").getAsString() + "-"));
        OnlineDetailActivity page = Robolectric.buildActivity(OnlineDetailActivity.class, open).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.domainEduFromJNI) + token + "&redirect_url=/report/index?app=mobile",
                shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void quizAndCampaignRowsOpenTheirSites() throws Exception {
        HostTests.tap(online.rltOlympicTiengAnh);
        OlympicTiengAnhActivity quiz = Robolectric.buildActivity(OlympicTiengAnhActivity.class, next()).setup().get();
        assertEquals("https://quiz.example/canbotre?ref=app", shadowOf(quiz.mWebView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostTests.tap(online.vTest);
        WebViewActivityTitle border = Robolectric.buildActivity(WebViewActivityTitle.class, next()).setup().get();
        assertEquals("https://biencuongtoquoc.vn", shadowOf(border.binding.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HostTests.tap(online.rltTuHaoVietnam);
        WebViewActivityTitle campaign = Robolectric.buildActivity(WebViewActivityTitle.class, next()).setup().get();
        assertEquals("https://campaign.example/", shadowOf(campaign.binding.webView).getLastLoadedUrl());
    }
}

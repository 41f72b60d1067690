package com.briveren.media.congress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.media.congress.model.entities.AppInfo;
import com.briveren.media.congress.model.entities.ChatBotModel;
import com.briveren.media.congress.model.entities.DoanDaiBieu;
import com.briveren.media.congress.model.request.DanhSachThanhVienRequest;
import com.briveren.media.congress.model.request.GetUrlOttRequest;
import com.briveren.media.congress.model.request.ListContentRequest;
import com.briveren.media.congress.model.request.ListDoanDaiBieuRequest;
import com.briveren.media.congress.model.request.PhienRequest;
import com.briveren.media.congress.model.request.QrRequest;
import com.briveren.media.congress.model.request.chatbot.AddSearchRequest;
import com.briveren.media.congress.model.request.chatbot.ListQuestionRequest;
import com.briveren.media.congress.model.request.chatbot.SearchRequest;
import com.briveren.media.congress.model.request.chatbot.ShowHistoryRequest;
import com.briveren.media.congress.model.response.CheckInResponse;
import com.briveren.media.congress.model.response.HistoryCheckInResponse;
import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.media.congress.ui.fragment_home_congress.HomeCongressFragment;
import com.briveren.tnvn.model.LibraryListDetailModel;
import com.briveren.tnvn.ui.activity.ConferenceActivity;
import com.briveren.tnvn.ui.activity.LibraryActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chatbot.ui.ChatBotViewModel;
import app.congress.diary.DiaryViewModel;
import app.congress.document.DocumentFragment;
import app.congress.home.CongressFragment;
import app.congress.member.MemberViewModel;
import app.dialog.AppSession;
import app.dialog.AppUtils;
import app.request.DomainRequestModel;
import stub.egov.SignInServer;
import stub.host.HostServer;
import ui.delegate.DelegateListViewModel;
import ui.qr.QrRequestModel;
import ui.session.SessionViewModel;

/** Header tab 11 (MainActivity.openCongress) -> MainCongressActivity, then its screens' view models. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainCongressActivityTest {
    private HostServer host;
    private SignInServer egov;
    private Application app;
    private MainActivity main;


    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
    }

    @After
    public void tearDown() {
        MainCongressActivity.appInfo = null;
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
    }

    /** Signs in through MainActivity and taps the congress tab as the header does; the intent it starts. */
    private Intent openCongress() throws Exception {
        List<JsonObject> news = new ArrayList<>(host.table("news"));
        main = HostTests.signedIn(host);
        host.table("news").addAll(news);
        assertTrue(HostTests.await(() -> AppSession.currentUser != null));
        shadowOf(main).clearNextStartedActivities();
        main.openCongress();
        assertTrue(HostTests.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return shadowOf(main).getNextStartedActivity();
    }

    /** What MainCongressActivity makes of a delegate's intent: the appInfo the module's screens send. */
    private AppInfo delegate() throws Exception {
        Intent i = openCongress();
        assertEquals(MainCongressActivity.class.getName(), i.getComponent().getClassName());
        String[] k = {"app_token", "device_id", "secure_key", "version_api", "province_id", "province_name", "user_name", "deputy_name",
                "delegationId", "avatar_user", "user_id", "phone_number", "img_daihoi", "id_daihoi"}, v = new String[k.length];
        for (int n = 0; n < k.length; n++) v[n] = i.getStringExtra(k[n]);
        return new AppInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13]);
    }

    private static <T> T await(AtomicReference<T> v) throws InterruptedException {
        assertTrue(HostTests.await(() -> v.get() != null));
        return v.get();
    }

    @Test
    public void job40DelegateEntersTheModuleOthersGetTheConference() throws Exception {
        Intent open = openCongress();
        assertEquals(MainCongressActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Đoàn đại biểu số 1", open.getStringExtra("deputy_name"));
        assertEquals("1", open.getStringExtra("id_daihoi"));
        assertEquals(AppSession.loginToken, open.getStringExtra("app_token"));

        host.table("deputies").removeIf(d -> HostTests.PHONE.equals(d.get("phoneNumber").getAsString()));
        assertEquals(ConferenceActivity.class.getName(), openCongress().getComponent().getClassName());
    }

    @Test
    public void job40TheModuleOpensOnItsHomeScreen() throws Exception {
        Intent open = openCongress();
        MainCongressActivity screen = Robolectric.buildActivity(MainCongressActivity.class, open).setup().get();
        assertTrue(HostTests.await(() -> !screen.navHostFragment.getChildFragmentManager().getFragments().isEmpty()
                && screen.navHostFragment.getChildFragmentManager().getFragments().get(0).getView() != null));
        HomeCongressFragment home = (HomeCongressFragment) screen.navHostFragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(open.getStringExtra("province_name"), home.binding.title.getText().toString());
        assertEquals(R.id.homeCongressFragment, screen.navHostFragment.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void job41DiaryListsTheProvincesNewsPinnedApart() throws Exception {
        AppInfo info = delegate();
        DiaryViewModel vm = new DiaryViewModel(app);
        long province = Long.parseLong(info.getProvinceId());
        vm.requestContent(info, new ListContentRequest(100, 0, 1, province));
        vm.requestPinContent(info, new ListContentRequest(100, 0, 0, province));
        assertTrue(HostTests.await(() -> vm.contentResponse.getValue() != null && vm.pinContentResponse.getValue() != null));
        assertEquals("Khai mạc Đại hội Đoàn tỉnh", vm.pinContentResponse.getValue().data.get(0).title);
        assertEquals(1, vm.contentResponse.getValue().data.size());
        assertEquals("Nhật ký ngày làm việc thứ nhất", vm.contentResponse.getValue().data.get(0).title);
    }

    @Test
    public void job42DelegationsTheirMembersAndGroupChat() throws Exception {
        AppInfo info = delegate();
        DelegateListViewModel groups = new DelegateListViewModel(app);
        groups.loadDeputies(new ListDoanDaiBieuRequest(Long.valueOf(info.getProvinceId()), Long.valueOf(info.getDaihoiId())), info);
        assertTrue(HostTests.await(() -> groups.deputies.getValue() != null));
        assertEquals(2, groups.deputies.getValue().data.size());
        DoanDaiBieu group = groups.deputies.getValue().data.get(0);
        assertEquals("2", group.totalMenber);
        MemberViewModel members = new MemberViewModel(app);
        members.requestMembers(info, new DanhSachThanhVienRequest(group.id));
        members.requestUrlOtt(info, new GetUrlOttRequest(group.id));
        assertTrue(HostTests.await(() -> members.memberResponse.getValue() != null && members.urlOttResponse.getValue() != null));
        assertEquals("Trần Thị Bình", members.memberResponse.getValue().data.get(1).fullName);
        assertEquals("http://127.0.0.1:18100/join/dh-1", members.urlOttResponse.getValue().data);
    }

    @Test
    public void job43SessionsOfTheCongress() throws Exception {
        AppInfo info = delegate();
        SessionViewModel vm = new SessionViewModel(app);
        vm.loadSessions(info, new PhienRequest(Long.valueOf(info.getDaihoiId())));
        assertTrue(HostTests.await(() -> vm.sessions.getValue() != null));
        assertEquals(2, vm.sessions.getValue().data.size());
        assertEquals("Khai mạc Đại hội", vm.sessions.getValue().data.get(1).content);
    }

    /** The module's congress page, its "Tài liệu" tab, a document folder: MainActivity opens the library on its files. */
    @Test
    public void job44DocumentsOpenFromTheCongressTab() throws Exception {
        MainCongressActivity screen = Robolectric.buildActivity(MainCongressActivity.class, openCongress()).setup().get();
        assertTrue(HostTests.await(() -> !screen.navHostFragment.getChildFragmentManager().getFragments().isEmpty()
                && screen.navHostFragment.getChildFragmentManager().getFragments().get(0).getView() != null));
        HomeCongressFragment home = (HomeCongressFragment) screen.navHostFragment.getChildFragmentManager().getFragments().get(0);
        HostTests.tap(home.binding.buttonDaihoi);
        CongressFragment congress = (CongressFragment) home.pagerAdapter.fragments.get(1);
        assertTrue(HostTests.await(() -> congress.binding != null));
        HostTests.tap(congress.binding.tabLayout.getTabAt(2).view);
        DocumentFragment documents = (DocumentFragment) congress.congressPagerAdapter.fragments.get(2);
        assertTrue(HostTests.await(() -> documents.binding != null && documents.binding.docs.getChildCount() > 0));
        HostTests.tap(documents.binding.docs.getChildAt(0));
        assertTrue(HostTests.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Tài liệu Đại hội", library.binding.title.getText().toString());
        assertTrue(HostTests.await(() -> library.mixedAdapter != null));
        assertEquals("Chương trình làm việc Đại hội", ((LibraryListDetailModel) library.mixedAdapter.items.get(0)).getTitle());
        assertTrue(HostTests.await(() -> library.binding.recyclerLibrary.getChildCount() > 0)); // the rows are laid out
    }

    @Test
    public void job45CheckInOnlyNearTheHall() throws Exception {
        AppInfo info = delegate();
        QrRequestModel qr = new QrRequestModel(app);
        AtomicReference<CheckInResponse> far = new AtomicReference<>(), near = new AtomicReference<>();
        qr.sendQrRequest(new QrRequest("2", 5000), info.getToken(), info.getVersionAPI(), info.getSecureCode(), info.getDeviceId(), far::set);
        assertEquals("0", await(far).status);
        qr.sendQrRequest(new QrRequest("2", 40), info.getToken(), info.getVersionAPI(), info.getSecureCode(), info.getDeviceId(), near::set);
        assertEquals("A12", await(near).data.seat);
        assertEquals(1, host.table("checkIns").size());
        assertEquals("2", host.table("checkIns").get(0).get("sessionId").getAsString());
    }

    @Test
    public void job46CheckInHistoryIsTheUsersOwn() throws Exception {
        host.table("checkIns").add(checkIn("1", HostTests.PHONE));
        host.table("checkIns").add(checkIn("2", "0911111111"));
        AppInfo info = delegate();
        AtomicReference<HistoryCheckInResponse> h = new AtomicReference<>();
        new DomainRequestModel(app).sendRequest(info.getToken(), info.getVersionAPI(), info.getSecureCode(), info.getDeviceId(), h::set);
        assertEquals(1, await(h).data.size());
        assertEquals("Phiên trù bị", h.get().data.get(0).sessionName);
    }

    @Test
    public void job47ChatbotTopicsSearchAndHistory() throws Exception {
        AppInfo info = delegate();
        ChatBotViewModel bot = new ChatBotViewModel(app);
        bot.loadCategories(info);
        assertTrue(HostTests.await(() -> bot.categories.getValue() != null));
        bot.loadQuestions(new ListQuestionRequest(bot.categories.getValue().get(0).id, 0, 100), info);
        bot.search(new SearchRequest("ăn trưa"), info);
        assertTrue(HostTests.await(() -> bot.questions.getValue() != null && bot.searchResults.getValue() != null));
        assertEquals(2, bot.questions.getValue().size());
        ChatBotModel hit = bot.searchResults.getValue().get(0);
        assertEquals(1, bot.searchResults.getValue().size());
        assertTrue(hit.answer.contains("nhà ăn"));
        bot.addSearch(new AddSearchRequest(hit.id), info);
        assertTrue(HostTests.await(() -> host.table("botHistory").size() == 1));
        bot.showHistory(new ShowHistoryRequest(0, 1000), info);
        assertTrue(HostTests.await(() -> bot.history.getValue() != null));
        assertEquals(hit.id, bot.history.getValue().get(0).id);
    }

    private static JsonObject checkIn(String session, String user) {
        JsonObject o = new JsonObject();
        for (String[] kv : new String[][]{{"id", session}, {"sessionId", session}, {"username", user}, {"createDay", "2026-12-20"},
                {"sessionName", "1".equals(session) ? "Phiên trù bị" : "Phiên chính thức"}}) o.addProperty(kv[0], kv[1]);
        return o;
    }
}

package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.request.RequestCountNotifyModel;
import com.briveren.tnvn.model.request.RequestListNotifyModel;
import com.briveren.tnvn.model.request.RequestReadNotifyByIdsModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import org.robolectric.RuntimeEnvironment;
import stub.host.HostServer;

/** Notifications (header bell): the list, reading one or all, the unread badge count, push registration. */
@RunWith(RobolectricTestRunner.class)
public class NotifyViewModelTest {
    private HostServer server;
    private NotifyViewModel vm;
    private EventViewModel3 main;


    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        vm = new NotifyViewModel(app);
        main = new EventViewModel3(app);
        HostSession.signIn("0912345678");
    }

    @After
    public void tearDown() {
        server.stop();
        AppSession.loginToken = "";
        AppSession.currentUser = null;
        AppSession.deviceId = "";
    }

    private int unread() throws Exception {
        main.countNotify.setValue(null);
        main.loadCountNotify(new RequestCountNotifyModel("1"), false);
        HostTests.await(() -> main.countNotify.getValue() != null);
        return main.countNotify.getValue().notifyCount;
    }

    @Test
    public void readNotifications() throws Exception {
        vm.loadNotifies(new RequestListNotifyModel("1", "0", "20"));
        HostTests.await(() -> vm.notifies.getValue() != null);
        assertEquals("Tin mới", vm.notifies.getValue().getData().get(0).getTitle());
        assertFalse(vm.notifies.getValue().getData().get(0).isRead());
        assertEquals(3, unread());
        vm.readNotify(new RequestReadNotifyByIdsModel(new ArrayList<>(Collections.singletonList(3L))));
        HostTests.await(() -> vm.readNotify.getValue() != null);
        assertEquals(2, unread());
        vm.notifies.setValue(null);
        vm.loadNotifies(new RequestListNotifyModel("1", "0", "20"));
        HostTests.await(() -> vm.notifies.getValue() != null);
        assertTrue(vm.notifies.getValue().getData().get(0).isRead());
    }

    @Test
    public void readAllAndPaging() throws Exception {
        // an empty id list marks all read; pages are 0-based
        vm.readNotify(new RequestReadNotifyByIdsModel(new ArrayList<>()));
        HostTests.await(() -> vm.readNotify.getValue() != null);
        assertEquals(0, unread());
        vm.loadNotifies(new RequestListNotifyModel("1", "1", "2"));
        HostTests.await(() -> vm.notifies.getValue() != null);
        assertEquals(1, vm.notifies.getValue().getData().size());
        assertEquals("Chào mừng", vm.notifies.getValue().getData().get(0).getTitle());
    }

    @Test
    public void pushRegistration() throws Exception {
        // MainActivity sets deviceId to the user's id after loading the profile; FCM stores its token
        AppSession.deviceId = "";
        JsonUtils.put("refresh_token_firebase", "fcm-token-1");
        main.updateFirebase(RuntimeEnvironment.getApplication());
        assertTrue(server.table("devices").isEmpty());
        AppSession.deviceId = "1";
        main.updateFirebase(RuntimeEnvironment.getApplication());
        assertTrue(HostTests.await(() -> !server.table("devices").isEmpty()));
        assertEquals("fcm-token-1", server.table("devices").get(0).get("fcmToken").getAsString());
        assertEquals("0912345678", server.table("devices").get(0).get("msisdn").getAsString());
    }
}

package vn.briveren.ott.operation.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Message2;
import stub.ott.OttStore;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.R;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.ApiContactEvent;

/** Jobs 39/41/8: add a contact by number, list the contacts from the server, search them locally. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    OttSession s;
    OttStore.User an;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0914000001", "An");
    }

    @After
    public void tearDown() throws Exception {
        if (s != null) s.stop();
    }

    public static class Events {
        volatile Map<String, Contact> listed;
        volatile Integer code;

        @Subscribe
        public void on(ApiContactEvent e) {
            if (e.map != null) listed = e.map;
        }

        @Subscribe
        public void on(Message2 m) {
            code = m.code;
        }
    }

    @Test
    public void addListSearch() throws Exception {
        OttStore.User binh = s.server.store.addUser("0914000002", "tok-b", "Binh");
        String binhId = Base64Util.encodeBase64Object(binh.id);
        Events events = new Events();
        EventBus bus = EventService.getInstance().eventBus;
        bus.register(events);
        try {
            new AddContactOperation("0914000002", "Binh Tran").fire();
            assertTrue("contact not stored", s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(binhId) != null));
            assertEquals("Binh Tran", an.contacts.get("0914000002"));

            events.code = null;
            new AddContactOperation("0914999999", "Nobody").fire();
            assertTrue(s.poll(() -> events.code != null));
            assertEquals(R.string.system_error, (int) events.code);
            assertEquals(1, an.contacts.size());

            new ListContactVNPTOperation().fire();
            assertTrue("no contact list", s.poll(() -> events.listed != null));
            assertNotNull(events.listed.get(binhId));
        } finally {
            bus.unregister(events);
        }
        ArrayList<Contact> byName = OttApi.getInstance().searchContact("binh");
        assertEquals(1, byName.size());
        assertEquals(binhId, byName.get(0).getId());
        assertEquals(1, OttApi.getInstance().searchContact("0914000002").size());
        assertTrue(OttApi.getInstance().searchContact("Chi").isEmpty());
        assertNull(OttRepository.getInstance().getContactDataSource().getContactWithTel("0914999999"));
    }
}

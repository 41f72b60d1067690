package vn.briveren.ott.operation.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import app.model.Message2;
import stub.ott.OttStore;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactListViewModel;
import vn.briveren.ott.view.activity.contact.ContactDetailActivity;
import vn.briveren.ott.pubsub.event.ApiContactEvent;

/** Add a contact by number, list the contacts from the server, invite a non-user, search them locally; the contact page. */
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
            // other replies (the keep-alive ping's among them) post their codes too: wait for this one
            assertTrue(s.poll(() -> events.code != null && events.code == R.string.system_error));
            assertEquals(1, an.contacts.size());

            new ListContactVNPTOperation().fire();
            assertTrue("no contact list", s.poll(() -> events.listed != null));
            assertNotNull(events.listed.get(binhId));

            // The contacts tab's "invite" on a number with no account sends the SMS invite; a malformed number is refused.
            Contact chi = new Contact();
            chi.setTel("0914000003");
            chi.setName("Chi");
            events.code = null;
            new ContactListViewModel().onClickInvite(chi);
            assertTrue(s.poll(() -> events.code != null && events.code == R.string.invite_success_myvnpt));
            chi.setTel("09x");
            events.code = null;
            new ContactListViewModel().onClickInvite(chi);
            assertTrue(s.poll(() -> events.code != null && events.code == R.string.tel_invalid_value));
            synchronized (s.server.store) {
                assertEquals(Collections.singletonList("0914000001>0914000003"), s.server.store.invited);
            }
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

    /** OttApiTNVN.getListOttContact: a user with no saved contacts still gets an answer, an empty list. */
    @Test
    public void emptyContactListAnswers() throws Exception {
        java.util.concurrent.atomic.AtomicReference<vn.briveren.ott.model.api.ListOttContactResponse> list = new java.util.concurrent.atomic.AtomicReference<>();
        vn.briveren.ott.OttApiTNVN.getInstance().getListOttContact(list::set);
        assertTrue("no contact list", s.poll(() -> list.get() != null));
        assertTrue(list.get().isSuccess);
        assertTrue(list.get().contactList.isEmpty());
    }

    /** A member's avatar opens the contact page (Navigator.showContactDetail): the server's profile; "add friend" saves it. */
    @Test
    public void contactDetailAddsFriend() throws Exception {
        OttStore.User chi = s.server.store.addUser("0914000004", "tok-c", "Chi Le");
        android.content.Context before = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        try {
            Navigator.showContactDetail(Base64Util.encodeBase64Object(chi.id));
        } finally {
            ViewManager.getInstance().context = before;
        }
        android.content.Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
        ActivityController<ContactDetailActivity> c = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup();
        try {
            assertTrue("profile not shown", s.poll(() -> "Chi Le".equals(c.get().name.getText().toString())));
            c.get().addContact.performClick();
            assertTrue("not added", s.poll(() -> {
                synchronized (s.server.store) {
                    return an.contacts.containsKey("0914000004");
                }
            }));
        } finally {
            c.pause().stop().destroy();
        }
    }
}

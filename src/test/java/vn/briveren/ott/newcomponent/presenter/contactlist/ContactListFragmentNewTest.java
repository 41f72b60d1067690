package vn.briveren.ott.newcomponent.presenter.contactlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.OttSession;

import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.utils.dialog.AskConfirmDialog;
import vn.briveren.ott.view.activity.AddContactActivity;

/**
 * The Chat tab's contact page (tab3) "+" adds a contact by number (GetContact 201, AddContact 202); the page
 * lists it. A number with no account gets the invite question; "invite" sends the SMS invite (InviteContact 211).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentNewTest {

    OttSession s;
    Context viewContext;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        viewContext = ViewManager.getInstance() == null ? null : ViewManager.getInstance().context;
    }

    @After
    public void tearDown() throws Exception {
        if (viewContext != null) ViewManager.getInstance().context = viewContext;
        s.stop();
    }

    /** The contact page's "+" opens the add-contact screen; the number and name typed, "add" tapped. */
    ActivityController<AddContactActivity> add(FragmentActivity host, String number, String name) throws Exception {
        host.findViewById(R.id.imvFloatingButton).performClick();
        s.idle();
        Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertEquals(AddContactActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddContactActivity> add = Robolectric.buildActivity(AddContactActivity.class, intent).setup();
        add.get().edtNumber.setText(number);
        add.get().edtName.setText(name);
        add.get().btnAddContact.performClick();
        return add;
    }

    FragmentActivity contactPage() {
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ContactListFragmentNew.newInstance()).commitNow();
        return host;
    }

    @Test
    public void invitesNumberWithNoAccount() throws Exception {
        s.signIn("0916100011", "An");
        ActivityController<AddContactActivity> add = add(contactPage(), "0916100019", "Chi");
        try {
            assertTrue("no invite question", s.poll(() -> add.get().getSupportFragmentManager().findFragmentByTag("Add Friend") != null));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the dialog drops taps in its first 500 ms
            AskConfirmDialog ask = (AskConfirmDialog) add.get().getSupportFragmentManager().findFragmentByTag("Add Friend");
            ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("not invited", s.poll(() -> {
                synchronized (s.server.store) {
                    return s.server.store.invited.contains("0916100011>0916100019");
                }
            }));
        } finally {
            add.pause().stop().destroy();
        }
    }

    @Test
    public void addsContactByNumber() throws Exception {
        OttStore.User an = s.signIn("0916100001", "An");
        s.server.store.addUser("0916100002", "tok-b", "Binh");
        FragmentActivity host = contactPage();
        ActivityController<AddContactActivity> add = add(host, "0916100002", "Binh Tran");
        try {
            assertTrue("not saved", s.poll(() -> {
                synchronized (s.server.store) {
                    return "Binh Tran".equals(an.contacts.get("0916100002"));
                }
            }));
            View page = host.findViewById(android.R.id.content);
            assertTrue("not listed", s.poll(() -> OttSession.shows(page, "Binh")));
        } finally {
            add.pause().stop().destroy();
        }
    }

    /** Two friends saved on the server, "An" and one whose name is empty: the page lists both rows (fetched at sign-in, 218). */
    @Test
    public void listsFriendWithEmptyNameBesideOthers() throws Exception {
        s.server.store.addUser("0916100032", "tok-an", "An");
        s.server.store.addUser("0916100033", "tok-none", "");
        s.signIn("0916100031", "Me", me -> {
            me.contacts.put("0916100032", "An");
            me.contacts.put("0916100033", "");
        });
        FragmentActivity host = contactPage();
        RecyclerView list = host.findViewById(R.id.contact_list);
        assertTrue("both friends not listed", s.poll(() -> {
            HostTests.layOut(list);
            return list.getChildCount() == 2 && OttSession.shows(list, "An");
        }));
    }
}

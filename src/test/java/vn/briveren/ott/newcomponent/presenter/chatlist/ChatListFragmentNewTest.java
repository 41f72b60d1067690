package vn.briveren.ott.newcomponent.presenter.chatlist;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.briveren.tnvn.OttSession;

import android.content.Context;
import android.content.Intent;
import org.robolectric.Shadows;
import static org.junit.Assert.assertEquals;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.createconversation.CreateConversationActivity;
import vn.briveren.ott.newcomponent.presenter.Navigator;
import vn.briveren.ott.view.activity.CreateGroupChatActivity;
import vn.briveren.ott.view.fragment.CreateGroupChatFragment;
import vn.briveren.ott.operation.contact.AddContactOperation;
import vn.briveren.ott.view.activity.ChatActivity;

import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;

/** The Chat tab's first page (MainActivity's pager item fooder_ott1) lists the server's chats. */
@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentNewTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** The list row showing text. */
    static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (row(((ViewGroup) v).getChildAt(i), text) != null) return row(((ViewGroup) v).getChildAt(i), text);
        return null;
    }

    @Test
    public void listsChatsOfTheStore() throws Exception {
        s.signIn("0916000001", "An");
        OttSession.Peer binh = s.peer("0916000002", "Binh");
        try {
            ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0916000001").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                    .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                    .setData(CommModel.TextMessage.newBuilder().setText("hen gap lai").build().toByteString())).build());
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChatListFragmentNew.newInstance()).commitNow();
            View root = host.findViewById(android.R.id.content);
            assertTrue("chat not listed", s.poll(() -> OttSession.shows(root, "Binh") && OttSession.shows(root, "hen gap lai")));
        } finally {
            binh.close();
        }
    }

    /** The chat list's floating button -> new conversation -> a contact's "message": the server opens a 1-1 chat, the chat screen shows. */
    @Test
    public void floatingButtonStartsPeerChat() throws Exception {
        OttStore.User an = s.signIn("0916000003", "An");
        OttStore.User binh = s.server.store.addUser("0916000004", "tok-b4", "Binh");
        String binhId = Base64Util.encodeBase64Object(binh.id);
        new AddContactOperation(binh.tel, "Binh").fire();
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(binhId) != null));
        Context viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app;
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ChatListFragmentNew.newInstance()).commitNow();
            host.findViewById(R.id.imvFloatingButton).performClick();
            s.idle();
            Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(CreateConversationActivity.class.getName(), intent.getComponent().getClassName());
            CreateConversationActivity create = Robolectric.buildActivity(CreateConversationActivity.class, intent).setup().get();
            View[] row = new View[1];
            assertTrue("contact not offered", s.poll(() -> (row[0] = row(create.getWindow().getDecorView(), "Binh")) != null));
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a tap within 1 s of "boot" is ignored (OnSingleClickListener)
            row[0].findViewById(R.id.contact_list_item_message).performClick();
            assertTrue("no 1-1 chat on the server", s.poll(() -> {
                synchronized (s.server.store) {
                    return s.server.store.chats.values().stream().anyMatch(c -> c.type == 0 && c.roles.containsKey(an.id) && c.roles.containsKey(binh.id));
                }
            }));
            Intent[] chat = new Intent[1];
            assertTrue("chat screen not opened", s.poll(() -> (chat[0] = Shadows.shadowOf(create).getNextStartedActivity()) != null
                    || (chat[0] = Shadows.shadowOf(s.app).getNextStartedActivity()) != null));
            assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        } finally {
            ViewManager.getInstance().context = viewContext;
        }
    }

    /** New conversation -> "create group" -> pick two contacts, name it, done: the server holds the named group (CreateChatMyVNPT 158). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void createsNamedGroup() throws Exception {
        OttStore.User an = s.signIn("0916000005", "An");
        OttStore.User binh = s.server.store.addUser("0916000006", "tok-b6", "Binh"), chi = s.server.store.addUser("0916000007", "tok-c7", "Chi");
        new AddContactOperation(binh.tel, "Binh").fire();
        new AddContactOperation(chi.tel, "Chi").fire();
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(Base64Util.encodeBase64Object(chi.id)) != null
                && OttRepository.getInstance().getContactDataSource().getContact(Base64Util.encodeBase64Object(binh.id)) != null));
        Context viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app;
        ActivityController<CreateGroupChatActivity> screen = null;
        try {
            Navigator.showCreateConversation();
            CreateConversationActivity create = Robolectric.buildActivity(CreateConversationActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup().get();
            s.tap(create.findViewById(R.id.ll_create_group_chat));
            s.idle();
            Intent intent = Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(CreateGroupChatActivity.class.getName(), intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(CreateGroupChatActivity.class, intent).setup();
            CreateGroupChatActivity group = screen.get();
            s.idle();
            CreateGroupChatFragment f = (CreateGroupChatFragment) group.getSupportFragmentManager().findFragmentById(android.R.id.content);
            s.tapRow(f.mListView, "Binh");
            s.tapRow(f.mListView, "Chi");
            assertEquals(2, f.getChoosen().size());
            f.edtName.setText("Nhom A");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // taps within 3 s of "boot" are ignored (OneClickListener)
            s.tap(f.tvDone);
            OttStore.Room[] made = new OttStore.Room[1];
            assertTrue("group not created", s.poll(() -> {
                synchronized (s.server.store) {
                    for (OttStore.Room c : s.server.store.chats.values()) if (c.type == 1 && "Nhom A".equals(c.name)) made[0] = c;
                }
                return made[0] != null;
            }));
            assertEquals(OttStore.OWNER, (int) made[0].roles.get(an.id));
            assertTrue(made[0].roles.containsKey(binh.id) && made[0].roles.containsKey(chi.id));
        } finally {
            if (screen != null) screen.pause().stop().destroy(); // as its finish() does: subscribed until destroyed, it would open later tests' new chats
            ViewManager.getInstance().context = viewContext;
        }
    }
}

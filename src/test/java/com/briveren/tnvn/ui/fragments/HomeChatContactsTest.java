package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.OttSession;
import com.briveren.tnvn.R;
import com.google.protobuf.ByteString;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.dialog.AppSession;
import app.dialog.AppUtils;
import stub.egov.SignInServer;
import stub.host.HostServer;
import stub.ott.OttStore;
import androidx.fragment.app.DialogFragment;
import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ContactManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.newcomponent.presenter.chatlist.ChatListFragmentNew;
import vn.briveren.ott.newcomponent.presenter.contactlist.ContactListFragmentNew;
import vn.briveren.ott.newcomponent.presenter.createconversation.CreateConversationActivity;
import vn.briveren.ott.pubsub.event.GetProfileEvent;
import vn.briveren.ott.view.activity.AddContactActivity;
import vn.briveren.ott.view.activity.ChatActivity;

/**
 * Home's sync button sends the phone book to the chat server; Home's chat row lists the contacts; the first
 * sign-in asks (MainActivity's import question) and a yes sends the phone book. Unread badge, recent chats.
 * Home's running contest, its entry and the contest shared to a phone-book contact without a chat account (SMS).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChatContactsTest {
    private OttSession ott;
    private HostServer host;
    private SignInServer egov;

    /** The phone book (ContactsContract's provider, absent under Robolectric): two chat users, then Cô Tư, who has no chat account. */
    public static class PhoneBook extends ContentProvider {
        static final String[][] PEOPLE = {{"1", "Trần Thị Bình", "0915000002"}, {"2", "Lê Văn Cường", "0915000003"}, {"3", "Cô Tư", "0915000004"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : PEOPLE) {
                if (args != null && args.length > 0 && !args[0].equals(p[0])) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++)
                    row[i] = Phone.DISPLAY_NAME.equals(projection[i]) ? p[1] : Phone.NUMBER.equals(projection[i]) ? p[2]
                            : Phone.HAS_PHONE_NUMBER.equals(projection[i]) ? "1" : p[0];
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        ott = new OttSession();
        asNewInstall();
        dropHomesOfOtherTests();
        AppHarness.mainDeliveriesAsInNewProcess();
        if (SessionManager.getInstance() != null) { // as a new process has it: chat not opened yet, no profile seen yet
            SessionManager.getInstance().setAppOpened(false);
            SessionManager.getInstance().isFirstTime = true;
        }
        shadowOf(ott.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        for (String[] p : java.util.Arrays.copyOf(PhoneBook.PEOPLE, 2)) ott.server.store.addUser(p[2], "tok-" + p[2], p[1]);
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
    }

    @After
    public void tearDown() throws Exception {
        if (ContactManager.getInstance() != null) ContactManager.getInstance().setPhoneContactList(null);
        asNewInstall();
        dropHomesOfOtherTests();
        AppHarness.mainDeliveriesAsInNewProcess();
        AppUtils.clearUserSession();
        AppSession.clearSession();
        host.stop();
        egov.stop();
        ott.stop();
    }

    /** Tests before this one (one JVM) leave contacts in the chat store, sign-ins in the first-login list, a chat token. */
    private static void asNewInstall() {
        if (OttRepository.getInstance() != null) OttRepository.getInstance().cleanDB();
        if (AppPrefManager.getInstance() == null) return;
        AppPrefManager.getInstance().remove("first_login");
        AppPrefManager.getInstance().remove("TOKEN_OTT"); // the session it names was on an earlier stand-in server
    }

    /** MainActivity instances of other tests (one JVM) stay subscribed to the chat profile event; a new process has none. */
    @SuppressWarnings("unchecked")
    private static void dropHomesOfOtherTests() throws Exception {
        Field byType = EventBus.class.getDeclaredField("subscriptionsByEventType"), who = Class.forName(
                "org.greenrobot.eventbus.Subscription").getDeclaredField("subscriber");
        byType.setAccessible(true);
        who.setAccessible(true);
        List<Object> subs = ((Map<Class<?>, List<Object>>) byType.get(EventBus.getDefault())).get(GetProfileEvent.class);
        if (subs != null) for (Object s : new ArrayList<>(subs)) EventBus.getDefault().unregister(who.get(s));
    }

    /** Signs in through MainActivity (which signs in to chat with the host's token); the chat account. */
    private OttStore.User signedIn(MainActivity[] main) throws Exception {
        main[0] = HostTests.signedIn(host);
        assertTrue("chat not online", ott.poll(() -> AppSession.sessionActive && SessionManager.getInstance().state == SessionManager.State.Online));
        OttStore.User me = ott.server.store.byTel(HostTests.PHONE);
        return me;
    }

    /**
     * The chat tab, then the chat bar's Home (its page's views made again), then Home's sync button, a contact's cell on
     * Home and "message" on the chat tab's contacts page: tapped where they show at 480x800. Each new peer chat opens once.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void homeSyncButtonSendsThePhoneBookAndHomeListsTheContactsWhoseCellOpensTheChat() throws Exception {
        MainActivity[] main = new MainActivity[1];
        OttStore.User me = signedIn(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the Home page loads 300 ms after it is shown
        ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = main[0].homeFragment;
        ott.tap(home.btnSynContact);
        assertTrue("contacts not imported", ott.poll(() -> me.contacts.size() == 3));
        assertEquals("Trần Thị Bình", me.contacts.get("0915000002"));
        assertEquals("Lê Văn Cường", me.contacts.get("0915000003"));
        assertTrue("Home lacks the contacts", ott.poll(() -> home.chatList.size() == 4)); // my own chat slot first, Cô Tư (no account) last
        assertTrue(home.chatList.stream().anyMatch(c -> c != null && "Lê Văn Cường".equals(c.getName())));
        // no chat with the contact yet: the tap creates it on the chat server, then it opens
        shadowOf(Looper.getMainLooper()).idle();
        String tel = home.chatList.get(1).getContact().getTel();
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        try {
            ott.tap(home.rvChat.getChildAt(1).findViewById(R.id.imgAvatar));
            assertTrue("chat not opened", HostTests.await(() -> shadowOf(ott.app).peekNextStartedActivity() != null));
            assertEquals(ChatActivity.class.getName(), shadowOf(ott.app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(tel, ChatManager.getInstance().getChat().getContactTel());
            // The chat bar's contacts page, "message" on the other contact: its page opens the new chat, once
            String other = home.chatList.get(2).getContact().getTel(), name = home.chatList.get(2).getName();
            ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
            ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_ott3));
            View[] message = new View[1];
            assertTrue("contact not listed", ott.poll(() -> {
                RecyclerView list = main[0].findViewById(R.id.contact_list);
                if (list == null) return false;
                HostTests.layOut(list);
                for (int i = 0; i < list.getChildCount(); i++)
                    if (OttSession.shows(list.getChildAt(i), name)) message[0] = list.getChildAt(i).findViewById(R.id.contact_list_item_message);
                return message[0] != null;
            }));
            shadowOf(ott.app).clearNextStartedActivities(); // starts before this tap are not its own
            ott.tap(message[0]);
            assertTrue("chat not opened", HostTests.await(() -> shadowOf(ott.app).peekNextStartedActivity() != null));
            assertEquals(ChatActivity.class.getName(), shadowOf(ott.app).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull("opened twice", shadowOf(ott.app).getNextStartedActivity());
            assertEquals(other, ChatManager.getInstance().getChat().getContactTel());
        } finally {
            ViewManager.getInstance().context = view;
        }
    }

    /** After Home's sync, Home's add-friend cell (the chat row's first) touched at its centre opens the add-friend screen. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void homesAddFriendCellOpensTheAddFriendScreen() throws Exception {
        MainActivity[] main = new MainActivity[1];
        signedIn(main);
        ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment home = main[0].homeFragment;
        ott.tap(home.btnSynContact);
        assertTrue("Home lacks the contacts", ott.poll(() -> home.chatList.size() == 4 && home.rvChat.getChildCount() > 0));
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        try {
            ott.tap(home.rvChat.getChildAt(0));
            assertTrue("add-friend screen not opened", HostTests.await(() -> shadowOf(ott.app).peekNextStartedActivity() != null));
            assertEquals(AddContactActivity.class.getName(), shadowOf(ott.app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ViewManager.getInstance().context = view;
        }
    }

    /**
     * After Home's sync, tab 1's "+" (new conversation) lists Cô Tư, who has no chat account, in a row as wide
     * as the screen; a tap on it opens her chat (her contact from the server, no error toast), a text sent there goes to her number by SMS, and tab 1 lists the chat.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aContactWithoutAnAccountOpensAChatWhoseTextGoesBySms() throws Exception {
        MainActivity[] main = new MainActivity[1];
        OttStore.User me = signedIn(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ott.tap(main[0].homeFragment.btnSynContact);
        assertTrue("contacts not imported", ott.poll(() -> me.contacts.size() == 3));
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        List<ActivityController<?>> screens = new ArrayList<>();
        try {
            ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
            ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_ott1));
            View chats = main[0].getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatListFragmentNew).findFirst().get().getView();
            ott.tap(chats.findViewById(R.id.imvFloatingButton));
            screens.add(Robolectric.buildActivity(CreateConversationActivity.class, shadowOf(ott.app).getNextStartedActivity()).setup());
            Activity create = screens.get(0).get();
            RecyclerView contacts = create.findViewById(R.id.contact_list);
            View[] row = new View[1];
            assertTrue("Cô Tư not offered", ott.poll(() -> {
                HostTests.layOut(contacts);
                for (int i = 0; i < contacts.getChildCount(); i++) if (OttSession.shows(contacts.getChildAt(i), "Cô Tư")) row[0] = contacts.getChildAt(i);
                return row[0] != null;
            }));
            assertEquals(480, row[0].getWidth());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 1 s of "boot" is ignored (OnSingleClickListener)
            ott.tap(row[0]);
            Intent[] open = new Intent[1];
            assertTrue("chat not opened", ott.poll(() -> (open[0] = shadowOf(create).getNextStartedActivity()) != null));
            screens.add(Robolectric.buildActivity(ChatActivity.class, open[0]).setup());
            ChatActivity chat = (ChatActivity) screens.get(1).get();
            assertTrue("no contact from the server", ott.poll(() -> chat.contactVT != null)); // GetContact by her number
            assertTrue("system error shown", !org.robolectric.shadows.ShadowToast.showedToast(chat.getString(R.string.system_error)));
            chat.edtMessage.setText("chao co Tu");
            ott.tap(chat.findViewById(R.id.send));
            assertTrue("no SMS to Cô Tư", ott.poll(() -> {
                synchronized (ott.server.store) {
                    return ott.server.store.sms.getOrDefault("0915000004", new ArrayList<>()).contains("chao co Tu");
                }
            }));
            assertTrue("chat not listed", ott.poll(() -> OttSession.shows(chats, "Cô Tư") && OttSession.shows(chats, "chao co Tu")));
        } finally {
            for (ActivityController<?> c : screens) c.pause().stop().destroy(); // as their finish() does: later tests' chats are not theirs
            ChatManager.getInstance().setChat(null);
            ViewManager.getInstance().context = view;
        }
    }

    /**
     * After Home's sync, the chat tab's contacts page "+" adds Cô Tư (saved, no account) by her number: the invite
     * question shows, and "invite" sends her the SMS invite (InviteContact).
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void addingASavedNumberWithoutAnAccountAsksToInviteHer() throws Exception {
        MainActivity[] main = new MainActivity[1];
        OttStore.User me = signedIn(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ott.tap(main[0].homeFragment.btnSynContact);
        assertTrue("contacts not imported", ott.poll(() -> me.contacts.size() == 3));
        ott.tap(main[0].findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main[0].findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_ott3));
        View page = main[0].getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ContactListFragmentNew).findFirst().get().getView();
        shadowOf(ott.app).clearNextStartedActivities(); // starts before this tap are not its own
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        ActivityController<AddContactActivity> add = null;
        try {
            ott.tap(page.findViewById(R.id.imvFloatingButton));
            add = Robolectric.buildActivity(AddContactActivity.class, shadowOf(ott.app).getNextStartedActivity()).setup();
            AddContactActivity screen = add.get();
            screen.edtNumber.setText("0915000004");
            screen.edtName.setText("Cô Tư");
            ott.tap(screen.btnAddContact);
            DialogFragment[] ask = new DialogFragment[1];
            assertTrue("no invite question", ott.poll(() -> (ask[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Add Friend")) != null
                    && ask[0].getDialog() != null && ask[0].getDialog().isShowing()));
            assertTrue(OttSession.shows(ask[0].getDialog().getWindow().getDecorView(), screen.getString(R.string.add_contact_no_vt)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog drops taps within 500 ms
            ott.tap(((AlertDialog) ask[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue("not invited", ott.poll(() -> {
                synchronized (ott.server.store) {
                    return ott.server.store.invited.contains(me.tel + ">0915000004");
                }
            }));
        } finally {
            if (add != null) add.pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }

    /** What the chat part offers Home as recent chats (OttApi.processMap). */
    public static class RecentChats {
        volatile List<vn.briveren.ott.model.Chat> last;

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(vn.briveren.ott.pubsub.event.OttChatEvent e) {
            last = e.listChat;
        }
    }

    /**
     * Binh writes while Home is shown: the chat tab's badge counts the unread messages, and the recent chats lead
     * with Binh's. His three texts, given one time by the server, all count, the third is tab 1's row's last, and his
     * chat, opened by a tap on that row, shows them in the order sent. Tapped where they show at 480x800.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void newMessageBadgesTheChatTabAndListsTheRecentChat() throws Exception {
        MainActivity[] main = new MainActivity[1];
        signedIn(main);
        RecentChats recent = new RecentChats();
        EventBus.getDefault().register(recent);
        OttSession.Peer binh = ott.peer("0915000009", "Binh");
        long now = System.currentTimeMillis();
        ott.server.store.clock = () -> now; // the server's clock stands still while Binh writes
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        ActivityController<ChatActivity> screen = null;
        try {
            com.google.protobuf.ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                    .setTel(HostTests.PHONE).build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            for (String text : new String[]{"chao An", "toi nay ranh khong", "di an pho nhe"}) say(binh, chatId, text);
            assertTrue("no unread badge", ott.poll(() -> "3".contentEquals(((android.widget.TextView) main[0].badgeChat).getText()) && ((android.view.View) main[0].badgeChat).isShown()));
            String id = app.download.Base64Util.encodeBase64Object(chatId);
            assertTrue("not among recent chats", ott.poll(() -> recent.last != null && !recent.last.isEmpty() && id.equals(recent.last.get(0).getId())));
            assertTrue(recent.last.size() <= 5);
            RecyclerView chats = tabOne(main[0]);
            View[] row = new View[1];
            assertTrue("chat not listed", ott.poll(() -> (row[0] = row(chats, chatId)) != null));
            assertEquals("di an pho nhe", ((android.widget.TextView) row[0].findViewById(R.id.last_msg)).getText().toString());
            assertEquals("3", ((android.widget.TextView) row[0].findViewById(R.id.new_msg_count)).getText().toString());
            ott.tap(row[0]);
            Intent[] open = new Intent[1];
            assertTrue("chat not opened", ott.poll(() -> (open[0] = shadowOf(ott.app).getNextStartedActivity()) != null));
            screen = Robolectric.buildActivity(ChatActivity.class, open[0]).setup();
            View texts = screen.get().findViewById(R.id.message_list);
            assertTrue("texts not shown in the order sent", ott.poll(() -> {
                HostTests.layOut(texts);
                String shown = com.briveren.tnvn.WalletScreens.text(texts);
                return shown.indexOf("chao An") >= 0 && shown.indexOf("chao An") < shown.indexOf("toi nay ranh khong")
                        && shown.indexOf("toi nay ranh khong") < shown.indexOf("di an pho nhe");
            }));
        } finally {
            if (screen != null) screen.pause().stop().destroy(); // as its finish() does: later tests' chats are not its own
            ChatManager.getInstance().setChat(null);
            ViewManager.getInstance().context = view;
            EventBus.getDefault().unregister(recent);
            binh.close();
        }
    }

    /**
     * Lan Chi, new to me, writes three texts, and three in a group of hers: tab 1's rows count 3 and 4 (with
     * her notice that she made the group). Each chat, opened from its row and read, leaves its row and the chat bar's badge
     * with no unread count (the server's read receipt to the reader too), and her next text there counts 1.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void readingAChatClearsItsUnreadCount() throws Exception {
        MainActivity[] main = new MainActivity[1];
        signedIn(main);
        OttSession.Peer chi = ott.peer("0915000010", "Lan Chi");
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        try {
            ByteString peer = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel(HostTests.PHONE).build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            ByteString group = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels(HostTests.PHONE).build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            int all = 1; // the notice
            for (ByteString c : new ByteString[]{peer, group})
                for (int i = 1; i <= 3; i++) {
                    say(chi, c, "tin " + i);
                    String n = String.valueOf(++all); // each counted before the next
                    assertTrue("badge not at " + n, ott.poll(() -> n.contentEquals(((android.widget.TextView) main[0].badgeChat).getText())));
                }
            RecyclerView chats = tabOne(main[0]);
            unread(main[0], chats, peer, 3, 7);
            unread(main[0], chats, group, 4, 7);
            read(main[0], chats, peer, 4);
            read(main[0], chats, group, 0);
            // her next text counts 1 on the badges
            android.widget.TextView badge = (android.widget.TextView) main[0].badgeOttUnread;
            say(chi, peer, "tin 4");
            assertTrue("badge not at 1", ott.poll(() -> badge.isShown() && "1".contentEquals(badge.getText())));
            read(main[0], chats, peer, 0); // again: the receipt lists just what is new
            say(chi, group, "tin 4");
            assertTrue("badge not at 1", ott.poll(() -> badge.isShown() && "1".contentEquals(badge.getText())));
        } finally {
            ChatManager.getInstance().setChat(null);
            ViewManager.getInstance().context = view;
            chi.close();
        }
    }

    /**
     * With tab 1 showing, bursts: Lan Chi makes a group with me and Bình and at once writes twice there, then three people
     * new to me each write three texts back to back. Tab 1's rows end with each burst's last text and count, with no tab switch.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void tabOneShowsTheLastOfABurst() throws Exception {
        MainActivity[] main = new MainActivity[1];
        signedIn(main);
        List<OttSession.Peer> peers = new ArrayList<>();
        try {
            RecyclerView chats = tabOne(main[0]);
            OttSession.Peer chi = ott.peer("0915000010", "Lan Chi");
            peers.add(chi);
            ByteString group = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels(HostTests.PHONE)
                    .addTels("0915000002").build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            for (String text : new String[]{"tin 1", "tin 2"}) chi.send(173, text(group, text));
            rowShows(chats, group, "tin 2", 3);
            for (String tel : new String[]{"0915000011", "0915000012", "0915000013"}) {
                OttSession.Peer from = ott.peer(tel, "Dung " + tel.substring(8));
                peers.add(from);
                ByteString peer = from.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel(HostTests.PHONE).build())
                        .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
                for (String text : new String[]{"chao An", "toi nay ranh khong", "di an pho nhe"}) from.send(173, text(peer, text));
                rowShows(chats, peer, "di an pho nhe", 3);
            }
        } finally {
            for (OttSession.Peer p : peers) p.close();
        }
    }

    /** Tab 1's row of chat, with no tab switch, ends showing last as its last text and count unread. */
    private void rowShows(RecyclerView chats, ByteString chat, String last, int count) throws Exception {
        String[] seen = {"no row"};
        boolean shown = ott.poll(() -> {
            View row = row(chats, chat);
            if (row == null) return false;
            android.widget.TextView text = row.findViewById(R.id.last_msg), unread = row.findViewById(R.id.new_msg_count);
            seen[0] = text.getText() + " / " + unread.getText();
            return last.contentEquals(text.getText()) && unread.isShown() && String.valueOf(count).contentEquals(unread.getText());
        });
        assertTrue("row shows " + seen[0] + ", not " + last + " / " + count, shown);
    }

    /**
     * My chat with Lan Chi, read and opened again from tab 1 at its bottom; I send two texts and her reply comes
     * down onto the screen by itself, no swipe, and stays there when my own read receipt of it comes back.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void aReplyInTheOpenChatComesOntoTheScreen() throws Exception {
        MainActivity[] main = new MainActivity[1];
        signedIn(main);
        OttSession.Peer chi = ott.peer("0915000010", "Lan Chi");
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = ott.app; // registered once per process: this test's app
        ActivityController<ChatActivity> screen = null;
        try {
            ByteString peer = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel(HostTests.PHONE).build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            for (int i = 1; i <= 5; i++) say(chi, peer, "tin " + i);
            assertTrue("badge not at 5", ott.poll(() -> "5".contentEquals(((android.widget.TextView) main[0].badgeChat).getText())));
            RecyclerView chats = tabOne(main[0]);
            read(main[0], chats, peer, 0);
            ChatActivity chat = (screen = open(chats, peer)).get(); // again: all read, it opens at its bottom
            View texts = chat.findViewById(R.id.message_list);
            assertTrue("not at its bottom", ott.poll(() -> onScreen(texts, "tin 5")));
            for (String text : new String[]{"chao Chi", "toi nay ranh khong"}) {
                chat.edtMessage.setText(text);
                ott.tap(chat.findViewById(R.id.send));
                assertTrue("my text not on screen", ott.poll(() -> onScreen(texts, text)));
            }
            say(chi, peer, "ranh, di an pho nhe");
            String reply;
            synchronized (ott.server.store) {
                List<CommModel.Message> all = ott.server.store.chats.get(peer).messages;
                reply = app.download.Base64Util.encodeBase64Object(all.get(all.size() - 1).getMessageId());
            }
            vn.briveren.ott.model.message.MessageList shown = ((vn.briveren.ott.view.fragment.chat.BaseChatFragment) chat.getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof vn.briveren.ott.view.fragment.chat.BaseChatFragment).findFirst().get()).messageList;
            // on screen once the chat has taken my read receipt of it (its row seen), which refreshes the list in place
            assertTrue("her reply not on screen", ott.poll(() -> shown.get(reply) != null
                    && shown.get(reply).getStatus() == vn.briveren.ott.model.message.Message.Status.MSG_SEEN && onScreen(texts, "ranh, di an pho nhe")));
        } finally {
            if (screen != null) close(screen);
            ChatManager.getInstance().setChat(null);
            ViewManager.getInstance().context = view;
            chi.close();
        }
    }

    /** Whether a text view of list, laid out, shows just text, whole, within the list's own bounds (what the screen shows of it). */
    private static boolean onScreen(View list, String text) {
        HostTests.layOut(list);
        int[] in = new int[2], at = new int[2];
        list.getLocationInWindow(in);
        List<View> found = new ArrayList<>();
        list.findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            v.getLocationInWindow(at);
            if (text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown() && at[1] >= in[1] && at[1] + v.getHeight() <= in[1] + list.getHeight()) return true;
        }
        return false;
    }

    /** Opens chat from its row of tab 1, where its texts show, and goes back once the app told the server that I read them: its row counts none, the badge all. */
    private void read(MainActivity main, RecyclerView chats, ByteString chat, int all) throws Exception {
        ActivityController<ChatActivity> screen = open(chats, chat);
        try {
            assertTrue("texts not shown", ott.poll(() -> OttSession.shows(screen.get().getWindow().getDecorView(), "tin 3")));
            assertTrue("not read", ott.poll(() -> {
                synchronized (ott.server.store) {
                    List<CommModel.Message> texts = ott.server.store.chats.get(chat).messages;
                    return texts.get(texts.size() - 1).getStatus() == 3;
                }
            }));
            screen.get().onBackPressed(); // the device's back key
        } finally {
            close(screen);
        }
        unread(main, chats, chat, 0, all);
    }

    /** The chat bar's tab 1 as a touch opens it: its list of chats. */
    private RecyclerView tabOne(MainActivity main) throws Exception {
        ott.tap(main.findViewById(R.id.tabChild).findViewById(R.id.fooder_chat));
        ott.tap(main.findViewById(R.id.tabFooderOtt).findViewById(R.id.fooder_ott1));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatListFragmentNew)
                .findFirst().get().getView().findViewById(R.id.chat_list);
    }

    /** Chat opened by a touch on its row of tab 1; it covers Home, as on a device. */
    private ActivityController<ChatActivity> open(RecyclerView chats, ByteString chat) throws Exception {
        View[] row = new View[1];
        assertTrue(ott.poll(() -> (row[0] = row(chats, chat)) != null));
        shadowOf(ott.app).clearNextStartedActivities();
        ott.tap(row[0]);
        HostTests.home.pause();
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(ott.app).getNextStartedActivity()).setup();
        HostTests.home.stop();
        return screen;
    }

    /** As the chat's finish() does: Home in front again, then the chat stops. */
    private static void close(ActivityController<ChatActivity> screen) {
        screen.pause();
        HostTests.home.restart().resume();
        screen.stop().destroy();
    }

    private static void say(OttSession.Peer from, ByteString chat, String text) throws Exception {
        from.call(173, CommMessage.SendMessage.iD, text(chat, text));
    }

    private static CommMessage.SendMessage.Request text(ByteString chat, String text) {
        return CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chat).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText(text).build().toByteString())).build();
    }

    /** Tab 1's row of chat shows count unread (none when 0), and the chat bar's badge all. */
    private void unread(MainActivity main, RecyclerView chats, ByteString chat, int count, int all) throws Exception {
        android.widget.TextView badge = (android.widget.TextView) main.badgeOttUnread;
        assertTrue("row not at " + count + " or badge not at " + all, ott.poll(() -> {
            View row = row(chats, chat);
            android.widget.TextView shown = row == null ? null : row.findViewById(R.id.new_msg_count);
            return shown != null && (count == 0 ? !shown.isShown() : shown.isShown() && String.valueOf(count).contentEquals(shown.getText()))
                    && (all == 0 ? !badge.isShown() : badge.isShown() && String.valueOf(all).contentEquals(badge.getText()));
        }));
    }

    /** Tab 1's row of chat, laid out. */
    private static View row(RecyclerView chats, ByteString chat) {
        HostTests.layOut(chats);
        String id = app.download.Base64Util.encodeBase64Object(chat);
        for (int i = 0; i < chats.getChildCount(); i++) {
            int at = chats.getChildAdapterPosition(chats.getChildAt(i));
            if (at >= 0 && id.equals(((vn.briveren.ott.newcomponent.presenter.chatlist.ChatPagingAdapter) chats.getAdapter()).peek(at).getId()))
                return chats.getChildAt(i);
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void firstSignInAsksToImportThePhoneBook() throws Exception {
        host.table("news").clear();
        host.table("events").get(0).addProperty("votingStartTime", "2000-01-01 00:00:00"); // Home shows the running contest's entries
        host.table("events").get(0).addProperty("votingEndTime", "2999-01-01 00:00:00");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.openLoginScreen();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        c.pause().stop(); // the sign-in screen covers Home, which starts again for its result (as on a device)
        Intent result = HostTests.signInResult(HostTests.PHONE, HostTests.PASSWORD);
        c.start();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, result);
        c.resume();
        // Busy idling: the chat's contact list reply (a background thread) also clears the once-a-process flag that
        // the question waits on, so Home has to handle the profile event as soon as it is posted, as a device's main thread does.
        DialogFragment ask = null;
        for (long end = System.currentTimeMillis() + 15000; ask == null && System.currentTimeMillis() < end; ) {
            ott.idle();
            ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("checkPermissionReadContact");
        }
        assertTrue("no import question", ask != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog drops taps within 500 ms
        ott.tap(((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        OttStore.User me = ott.server.store.byTel(HostTests.PHONE);
        assertTrue("contacts not imported", ott.poll(() -> me.contacts.size() == 3));
        assertEquals("Lê Văn Cường", me.contacts.get("0915000003"));
        // Host: Home's running contest, its entry's share and the contest's own, each "in the app" to Cô Tư (no account):
        // by SMS; the entry scores, the contest has no entry to score
        HomeFragment home = main.homeFragment;
        // the share shows before the entry's reply lands; it opens the share sheet once that reply has wired it
        assertTrue(ott.poll(() -> home.lnShare != null && home.lnShare.isShown() && home.lnShare.hasOnClickListeners()));
        tapOnHome(home, home.lnShare);
        smsToCoTu(main);
        assertEquals("2", host.table("submissions").get(0).get("pointShare").getAsString()); // Home's entry, 2 points a share
        shadowOf(main).clearNextStartedActivities(); // the sign-in's and the share page's starts
        tapOnHome(home, home.lnXemTatCaDetailEvent);
        com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity contest = Robolectric.buildActivity(
                com.briveren.tnvn.ui.activity.event.CuocThiDangDienRa2Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ott.tap(contest.rltShare);
        smsToCoTu(contest);
        assertEquals("2", host.table("submissions").get(0).get("pointShare").getAsString());
    }

    /**
     * A swipe of Home that brings v to the screen's middle, then a tap on v, in one main-thread step: Home is laid out
     * first with all that has landed (its content grows as replies come), so the swipe's reach and v's place are current.
     */
    private void tapOnHome(HomeFragment home, View v) {
        HostTests.layOut(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        home.scrollView2.scrollBy(0, at[1] - 400);
        HostTests.tap(v);
    }

    /** The share sheet's "in the app" on from, then "send SMS" on Cô Tư's row of the share page, whose section comes last. */
    private void smsToCoTu(androidx.fragment.app.FragmentActivity from) throws Exception {
        RecyclerView options = ((app.ui.handlers.ShareContestDialogFragment) from.getSupportFragmentManager().findFragmentByTag("")).binding.recyclerShareOptions;
        assertTrue(ott.poll(() -> { HostTests.layOut(options); return options.getChildCount() == 3; }));
        ott.tap(options.getChildAt(0));
        ShareContestActivity share = Robolectric.buildActivity(ShareContestActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView contacts = share.binding.resultList;
        View[] send = new View[1];
        assertTrue("Cô Tư not offered", ott.poll(() -> {
            HostTests.layOut(contacts);
            contacts.scrollBy(0, 800); // a swipe up
            for (int i = 0; i < contacts.getChildCount(); i++)
                if (OttSession.shows(contacts.getChildAt(i), "Cô Tư")) send[0] = contacts.getChildAt(i).findViewById(R.id.btnSend);
            return send[0] != null;
        }));
        ott.tap(send[0]);
        assertTrue("not sent", ott.poll(() -> OttSession.shows(contacts, share.getString(R.string.msg_sent))));
    }
}

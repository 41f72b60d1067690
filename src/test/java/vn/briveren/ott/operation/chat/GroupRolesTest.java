package vn.briveren.ott.operation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.Chat;
import vn.briveren.ott.model.Contact;
import vn.briveren.ott.model.Member;
import vn.briveren.ott.model.MemberAction;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.UpdateChatPerMissionErrorEvent;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.activity.ChosenMemberActivity;
import vn.briveren.ott.view.activity.ControlGroupActivity;
import vn.briveren.ott.view.activity.chat.AddAdminGroupActivity;
import vn.briveren.ott.view.fragment.chat.AddAdminGroupFragment;
import vn.briveren.ott.view.fragment.chat.GroupChatSettingFragment;
import vn.briveren.ott.view.fragment.chat.ListMemberFragment;

/** Create a group, add a member; owner/admin-only actions refused for a plain member; the owner renames, sets the avatar, promotes, removes, leaves; the same from the settings / group control / add member / new owner screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupRolesTest {

    OttSession s;
    OttStore.User an;
    OttSession.Peer binh;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0913000001", "An");
        binh = s.peer("0913000002", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    public static class Refusals {
        volatile Integer code;

        @Subscribe
        public void on(UpdateChatPerMissionErrorEvent e) {
            code = e.typeError;
        }
    }

    @Test
    public void createAddAndMemberRefused() throws Exception {
        OttStore.User chi = s.server.store.addUser("0913000003", "tok-chi", "Chi");
        // An creates a group with Binh (owner), then adds Chi from the open group.
        ArrayList<Contact> first = new ArrayList<>();
        first.add(new Contact(binh.userId));
        AtomicReference<Object> created = new AtomicReference<>();
        CreateGroupChatOperation create = new CreateGroupChatOperation(first);
        create.setCallback(created::set);
        create.fire();
        assertTrue("group not created", s.poll(() -> created.get() != null));
        ByteString groupId = ((CommChat.CreateChat.Reply) created.get()).getChat().getChatId();
        assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(groupId)) != null));
        OttStore.Room group = s.server.store.chats.get(groupId);
        assertEquals(OttStore.OWNER, (int) group.roles.get(an.id));
        assertEquals(OttStore.MEMBER, (int) group.roles.get(binh.userId));
        ChatManager.getInstance().setChat(OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(groupId)));
        ArrayList<Contact> more = new ArrayList<>();
        more.add(new Contact(chi.id));
        new AddMembersOperation(more).fire();
        assertTrue("member not added", s.poll(() -> {
            synchronized (s.server.store) {
                return group.roles.containsKey(chi.id);
            }
        }));

        // In Binh's group An is a plain member: removing Chi and changing permissions are refused.
        CommChat.CreateChat.Reply other = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                .addMembers(an.id).addMembers(chi.id).build()).getExtension(CommChat.CreateChat.iD);
        String otherId = Base64Util.encodeBase64Object(other.getChat().getChatId());
        assertTrue("group push not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(otherId) != null));
        Refusals refusals = new Refusals();
        EventBus bus = EventService.getInstance().eventBus;
        bus.register(refusals);
        try {
            new RemoveMemberOperation(otherId, Base64Util.encodeBase64Object(chi.id)).fire();
            assertTrue("no refusal", s.poll(() -> refusals.code != null));
            assertEquals(1009, (int) refusals.code);
            refusals.code = null;
            Chat chat = OttRepository.getInstance().getChatDataSource().getChat(otherId);
            chat.setPermissionString("\2\2");
            new UpdateChatPerMissionOperation(chat).fire();
            assertTrue("no refusal", s.poll(() -> refusals.code != null));
            assertEquals(1009, (int) refusals.code);
        } finally {
            bus.unregister(refusals);
            bus.removeStickyEvent(UpdateChatPerMissionErrorEvent.class);
        }
        OttStore.Room room = s.server.store.chats.get(other.getChat().getChatId());
        assertTrue(room.roles.containsKey(chi.id));
        assertEquals(OttStore.NEW_GROUP_PERMISSION, room.permission);

        // In An's own group An (owner) renames it, makes Binh admin (AddAdminGroupActivity's action), removes Chi, then leaves.
        String mine = Base64Util.encodeBase64Object(groupId);
        new UpdateGroupOperation(OttRepository.getInstance().getChatDataSource().getChat(mine), "Lop 12A").fire();
        assertTrue("not renamed", s.poll(() -> "Lop 12A".equals(OttRepository.getInstance().getChatDataSource().getChat(mine).getName())));
        java.io.File photo = new java.io.File(s.app.getCacheDir(), "group.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        new ChangeGroupAvatarOperation(mine, photo.getPath(), photo).fire(); // as ChatActivity after the avatar crop
        assertTrue("no avatar", s.poll(() -> { // on the server and in the chat its reply stores (read before, written after a later step's)
            String stored = OttRepository.getInstance().getChatDataSource().getChat(mine).getAvatar();
            synchronized (s.server.store) { return group.avatar != null && stored != null && stored.contains(group.avatar); }
        }));
        Member admin = new Member(binh.userId);
        admin.setRole(Member.Role.ROLE_ADMIN);
        new UpdateMemberOperation(OttRepository.getInstance().getChatDataSource().getChat(mine),
                new ArrayList<>(Collections.singletonList(new MemberAction(4, admin)))).fire();
        // Each step waits for its reply here: a reply handled after the next step's would store the chat as it was.
        assertTrue("not admin here", s.poll(() -> {
            for (Member m : OttRepository.getInstance().getChatDataSource().getChat(mine).getMembers())
                if (m != null && Base64Util.encodeBase64Object(binh.userId).equals(m.getId())) return m.getRole() == Member.Role.ROLE_ADMIN;
            return false;
        }));
        OttSession.ChatViews views = new OttSession.ChatViews();
        EventService.getInstance().eventBus.register(views);
        try {
            new RemoveMemberOperation(mine, Base64Util.encodeBase64Object(chi.id)).fire();
            assertTrue("not admin / not removed", s.poll(() -> {
                synchronized (s.server.store) {
                    return group.roles.get(binh.userId) == OttStore.ADMIN && !group.roles.containsKey(chi.id);
                }
            }));
            // the reply deletes Chi's member row first and stores the chat after: a leave handled in between was undone
            assertTrue("not removed here", s.poll(() -> views.stored.stream().anyMatch(c -> mine.equals(c.getId())
                    && !c.isContainMember(Base64Util.encodeBase64Object(chi.id)))));
        } finally {
            EventService.getInstance().eventBus.unregister(views);
        }
        new LeaveChatOperation(OttRepository.getInstance().getChatDataSource().getChat(mine)).fire();
        assertTrue("not left", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(mine) == null));
        synchronized (s.server.store) {
            assertEquals("Lop 12A", group.name);
            assertEquals(OttStore.OWNER, (int) group.roles.get(binh.userId));
            assertTrue(!group.roles.containsKey(an.id));
        }
    }

    /** From the screens: Binh's group opened from the list, chat menu -> group settings lists the members (164); An (admin) renames it (146) and leaves (145). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void settingsScreenListsRenamesLeaves() throws Exception {
        OttStore.User chi = s.server.store.addUser("0913000004", "tok-chi4", "Chi");
        ByteString groupId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                .addMembers(an.id).addMembers(chi.id).build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        binh.call(160, CommChat.UpdateMember.iD, CommChat.UpdateMember.Request.newBuilder().setChatId(groupId)
                .addMemberAction(CommChat.UpdateMember.MemberAction.newBuilder().setAction(4)
                        .setMember(vn.briveren.ott.core.protobuf.comm.CommModel.Member.newBuilder().setMemberId(an.id).setRole(OttStore.ADMIN))).build());
        String id = Base64Util.encodeBase64Object(groupId);
        assertTrue("group not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(id) != null));
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<ChatActivity> screen = null;
        try {
            ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(id));
            screen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
            ChatActivity chat = screen.get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(chat.findViewById(R.id.imvChatMenu));
            assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof GroupChatSettingFragment && chat.mSettingFragment.getView() != null));
            GroupChatSettingFragment f = (GroupChatSettingFragment) chat.mSettingFragment;
            assertTrue("members not listed", s.poll(() -> f.mAdapter.getCount() == 2 && f.roleMySelf != null
                    && f.roleMySelf.getRole() == Member.Role.ROLE_ADMIN));
            s.tap(f.imvEditGroupName);
            f.edtName.setText("Lop 12B");
            s.tap(f.tvEditNameDone);
            OttStore.Room group = s.server.store.chats.get(groupId);
            assertTrue("not renamed", s.poll(() -> { synchronized (s.server.store) { return "Lop 12B".equals(group.name); } }));
            assertTrue(s.poll(() -> "Lop 12B".equals(f.tvName.getText().toString())));
            s.tap(f.mLeaveGroup);
            s.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            assertTrue("not left", s.poll(() -> { synchronized (s.server.store) { return !group.roles.containsKey(an.id); } }));
            assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(id) == null));
        } finally {
            if (screen != null) screen.pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }

    /** From the screens: the owner leaves: group settings "leave" -> continue -> the new-owner picker, Binh picked, done: Binh owns the group (UpdateMember 160) and An has left it (145). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void ownerLeavesThroughNewOwnerPicker() throws Exception {
        ByteString groupId = ownGroup(binh.userId);
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ArrayList<ActivityController<?>> open = new ArrayList<>();
        try {
            ListMemberFragment m = newOwnerPicker(groupId, open);
            s.tapRow(m.mListView, "Binh");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(m.tvDone);
            OttStore.Room group = s.server.store.chats.get(groupId);
            assertTrue("not handed over and left", s.poll(() -> {
                synchronized (s.server.store) {
                    return group.roles.get(binh.userId) == OttStore.OWNER && !group.roles.containsKey(an.id);
                }
            }));
        } finally {
            for (int i = open.size() - 1; i >= 0; i--) open.get(i).pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }

    /** The owner leaving taps the new-owner picker's done before picking anyone: nothing is sent, so Chi, picked next, owns the group once An has left. Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void ownerLeavingTapsDoneBeforePicking() throws Exception {
        OttSession.Peer chi = s.peer("0913000003", "Chi");
        ByteString groupId = ownGroup(binh.userId, chi.userId);
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ArrayList<ActivityController<?>> open = new ArrayList<>();
        try {
            ListMemberFragment m = newOwnerPicker(groupId, open);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(m.tvDone);
            s.tapRow(m.mListView, "Chi");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(m.tvDone);
            OttStore.Room group = s.server.store.chats.get(groupId);
            assertTrue("not handed over and left", s.poll(() -> {
                synchronized (s.server.store) {
                    return group.roles.get(chi.userId) == OttStore.OWNER && !group.roles.containsKey(an.id);
                }
            }));
        } finally {
            for (int i = open.size() - 1; i >= 0; i--) open.get(i).pause().stop().destroy();
            ViewManager.getInstance().context = view;
            chi.close();
        }
    }

    /** The owner opens the group's chat, its settings, "leave" and continue: the new-owner picker. The screens opened go into open. */
    ListMemberFragment newOwnerPicker(ByteString groupId, ArrayList<ActivityController<?>> open) throws Exception {
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(groupId)));
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
        open.add(screen);
        ChatActivity chat = screen.get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
        s.tap(chat.findViewById(R.id.imvChatMenu));
        assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof GroupChatSettingFragment && chat.mSettingFragment.getView() != null));
        GroupChatSettingFragment f = (GroupChatSettingFragment) chat.mSettingFragment;
        assertTrue("members not listed", s.poll(() -> f.roleMySelf != null && f.roleMySelf.getRole() == Member.Role.ROLE_OWNER));
        s.tap(f.mLeaveGroup);
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("buttom_dialog");
        s.tap(ask.getDialog().findViewById(R.id.tv_continues));
        ActivityController<ChosenMemberActivity> pick = Robolectric.buildActivity(ChosenMemberActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
        open.add(pick);
        return (ListMemberFragment) pick.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The id of a group that An creates (its owner) with these members, once the app has stored it. */
    ByteString ownGroup(ByteString... members) throws Exception {
        ArrayList<Contact> with = new ArrayList<>();
        for (ByteString m : members) with.add(new Contact(m));
        AtomicReference<Object> created = new AtomicReference<>();
        CreateGroupChatOperation create = new CreateGroupChatOperation(with);
        create.setCallback(created::set);
        create.fire();
        assertTrue("group not created", s.poll(() -> created.get() != null));
        ByteString groupId = ((CommChat.CreateChat.Reply) created.get()).getChat().getChatId();
        assertTrue(s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(groupId)) != null));
        return groupId;
    }

    /** From the screens: the owner opens group control -> add admin, picks Binh, done, confirms (UpdateMember 160). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void ownerGrantsAdminFromScreens() throws Exception {
        OttStore.User chi = s.server.store.addUser("0913000005", "tok-chi5", "Chi");
        ByteString groupId = ownGroup(binh.userId, chi.id);
        String id = Base64Util.encodeBase64Object(groupId);
        ChatManager.getInstance().setChat(OttRepository.getInstance().getChatDataSource().getChat(id)); // the open group, as its settings page has it
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        android.content.Intent open = new android.content.Intent(s.app, ControlGroupActivity.class).putExtra("EXTRA_CHAT_ID", id); // as GroupChatSettingFragment's group-control row
        ActivityController<ControlGroupActivity> control = Robolectric.buildActivity(ControlGroupActivity.class, open).setup();
        ActivityController<AddAdminGroupActivity> add = null;
        try {
            s.tap(control.get().findViewById(R.id.group_control_add_admin));
            android.content.Intent next = Shadows.shadowOf(s.app).getNextStartedActivity();
            assertEquals(AddAdminGroupActivity.class.getName(), next.getComponent().getClassName());
            add = Robolectric.buildActivity(AddAdminGroupActivity.class, next).setup();
            AddAdminGroupFragment f = (AddAdminGroupFragment) add.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            s.tapRow(f.mListView, "Binh");
            assertEquals(1, f.getChoosen().size());
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(f.tvDone);
            s.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            OttStore.Room group = s.server.store.chats.get(groupId);
            assertTrue("not admin", s.poll(() -> { synchronized (s.server.store) { return group.roles.get(binh.userId) == OttStore.ADMIN; } }));
            synchronized (s.server.store) {
                assertEquals(OttStore.MEMBER, (int) group.roles.get(chi.id));
            }
        } finally {
            if (add != null) add.pause().stop().destroy();
            control.pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }

    /** In the add-admin list the owner searches a member: its row (the owner's row before) shows the check box to pick it. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void addAdminSearchShowsCheck() throws Exception {
        OttStore.User chi = s.server.store.addUser("0913000007", "tok-chi7", "Chi");
        ByteString groupId = ownGroup(binh.userId, chi.id);
        ChatManager.getInstance().setChat(OttRepository.getInstance().getChatDataSource().getChat(Base64Util.encodeBase64Object(groupId)));
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<AddAdminGroupActivity> add = Robolectric.buildActivity(AddAdminGroupActivity.class).setup(); // as group control's add-admin row opens it
        try {
            AddAdminGroupFragment f = (AddAdminGroupFragment) add.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue("members not listed", s.poll(() -> { com.briveren.tnvn.HostTests.layOut(f.mListView); return f.mListView.getChildCount() == 3; }));
            f.mQuickSearch.getBubbleEditText().getEditText().setText("Chi");
            assertTrue("not searched", s.poll(() -> { com.briveren.tnvn.HostTests.layOut(f.mListView); return f.mListView.getChildCount() == 1; }));
            assertTrue(OttSession.shows(f.mListView.getChildAt(0), "Chi"));
            assertEquals(android.view.View.VISIBLE, f.mListView.getChildAt(0).findViewById(R.id.new_conversation_item_user_check).getVisibility());
        } finally {
            add.pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }

    /** From the screens: group settings "add member" -> AddMemberActivity, a contact picked, done: the server adds the member (AddMembers 143). Tapped where they show at 480x800. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void settingsAddsMember() throws Exception {
        OttStore.User chi = s.server.store.addUser("0913000006", "tok-chi6", "Chi");
        String chiId = Base64Util.encodeBase64Object(chi.id);
        new vn.briveren.ott.operation.contact.AddContactOperation("0913000006", "Chi").fire();
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContact(chiId) != null));
        ByteString groupId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder()
                .addMembers(an.id).build()).getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String id = Base64Util.encodeBase64Object(groupId);
        assertTrue("group not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(id) != null));
        android.content.Context view = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app
        ActivityController<ChatActivity> screen = null;
        ActivityController<vn.briveren.ott.view.activity.AddMemberActivity> add = null;
        try {
            ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(id));
            screen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
            ChatActivity chat = screen.get();
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(chat.findViewById(R.id.imvChatMenu));
            assertTrue("no settings", s.poll(() -> chat.mSettingFragment instanceof GroupChatSettingFragment && chat.mSettingFragment.getView() != null));
            GroupChatSettingFragment f = (GroupChatSettingFragment) chat.mSettingFragment;
            assertTrue("members not listed", s.poll(() -> f.roleMySelf != null));
            s.tap(f.mAddMember);
            add = Robolectric.buildActivity(vn.briveren.ott.view.activity.AddMemberActivity.class, Shadows.shadowOf(s.app).getNextStartedActivity()).setup();
            vn.briveren.ott.view.fragment.chat.AddMemberFragment m = (vn.briveren.ott.view.fragment.chat.AddMemberFragment)
                    add.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
            s.tapRow(m.mListView, "Chi");
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // single-click guards
            s.tap(m.tvDone);
            OttStore.Room group = s.server.store.chats.get(groupId);
            assertTrue("not added", s.poll(() -> { synchronized (s.server.store) { return group.roles.containsKey(chi.id); } }));
        } finally {
            if (add != null) add.pause().stop().destroy();
            if (screen != null) screen.pause().stop().destroy();
            ViewManager.getInstance().context = view;
        }
    }
}

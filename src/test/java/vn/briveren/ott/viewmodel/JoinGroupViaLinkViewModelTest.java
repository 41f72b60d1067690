package vn.briveren.ott.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import app.ui.dialog.LoadingDialog;
import com.briveren.media.congress.ui.fragment_detail_list_daibieu.DetailListDaiBieuFragment;
import org.robolectric.Robolectric;
import stub.ott.OttStore;
import vn.briveren.ott.OttApi;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;

/** From the congress delegation screen's join button and from invite links: the join-by-link page (JoinGroupViaLinkActivity's view model) shows the linked group, and Join makes the user a member. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupViaLinkViewModelTest {

    OttSession s;
    JoinGroupViaLinkViewModel vm;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        if (vm != null) vm.destroy();
        EventService.getInstance().eventBus.removeStickyEvent(LinkJoinGroupEvent.class);
        s.stop();
    }

    @Test
    public void showsGroupThenJoins() throws Exception {
        OttStore.User an = s.signIn("0921000001", "An");
        s.server.store.addUser("0921000003", "tok-c", "Chi");
        OttSession.Peer binh = s.peer("0921000002", "Binh");
        ByteString chatId;
        try {
            chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels("0921000003").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            binh.call(146, CommChat.ChangeGroupName.iD, CommChat.ChangeGroupName.Request.newBuilder().setChatId(chatId).setName("Lop 12A").build());
        } finally {
            binh.close();
        }
        vm = new JoinGroupViaLinkViewModel();
        s.idle(); // lets the JVM call its (anonymous) subscribers, as ART does
        // as OttApi.processJoinGroup hands the link's group id to the page
        EventService.getInstance().eventBus.postSticky(new LinkJoinGroupEvent(Base64Util.encodeBase64Object(chatId)));
        assertTrue("group not shown", s.poll(() -> "Lop 12A".equals(vm.mChatNameLiveData.getValue())));
        assertEquals(2, vm.mMemberListLiveData.getValue().size());
        vm.joinChatClick();
        assertTrue("not joined", s.poll(() -> Boolean.TRUE.equals(vm.mFinishLiveData.getValue())));
        synchronized (s.server.store) {
            assertTrue(s.server.store.chats.get(chatId).roles.containsKey(an.id));
        }
    }

    /** Join tapped while the group is still on its way does nothing; once the group shows, Join goes through (its server side is showsGroupThenJoins's). */
    @Test
    public void joinTappedBeforeGroupShownThenJoins() throws Exception {
        s.signIn("0921000021", "An");
        s.server.store.addUser("0921000023", "tok-c", "Chi");
        OttSession.Peer binh = s.peer("0921000022", "Binh");
        ByteString chatId;
        try {
            chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels("0921000023").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        } finally {
            binh.close();
        }
        vm = new JoinGroupViaLinkViewModel();
        s.idle();
        vm.joinChatClick(); // the page is open, its group not yet received
        assertNull("loading shown for no group", vm.mShowProcessDialog.getValue());
        EventService.getInstance().eventBus.postSticky(new LinkJoinGroupEvent(Base64Util.encodeBase64Object(chatId)));
        assertTrue("group not shown", s.poll(() -> vm.mMemberListLiveData.getValue() != null));
        vm.joinChatClick();
        assertTrue("not joined", s.poll(() -> Boolean.TRUE.equals(vm.mFinishLiveData.getValue())));
    }

    /**
     * The congress delegation screen (DetailListDaiBieuFragment) joins its group chat by the link the host gives:
     * its link observer calls OttApi.getInfoGroup, its GroupJsonEvent subscriber OttApi.joinGroupChatVialLink (JoinChat 161),
     * and the join result closes its loading overlay.
     */
    @Test
    public void delegationScreenJoinsGroupByLink() throws Exception {
        OttStore.User an = s.signIn("0921000011", "An");
        s.server.store.addUser("0921000013", "tok-c", "Chi");
        OttSession.Peer binh = s.peer("0921000012", "Binh");
        ByteString chatId;
        try {
            chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels("0921000013").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        } finally {
            binh.close();
        }
        DetailListDaiBieuFragment screen = new DetailListDaiBieuFragment();
        screen.context = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        screen.onAttached();
        try {
            LoadingDialog.getInstance(screen.context).show(); // its join button
            screen.lastJoinTime = System.currentTimeMillis(); // its link observer, with the host's link
            OttApi.getInfoGroup(s.server.store.joinBaseUrl + java.util.Base64.getUrlEncoder().encodeToString(chatId.toByteArray()), screen.lastJoinTime);
            assertTrue("not joined", s.poll(() -> {
                synchronized (s.server.store) {
                    return s.server.store.chats.get(chatId).roles.containsKey(an.id);
                }
            }));
            assertTrue("loading overlay still shown", s.poll(() -> LoadingDialog.instance == null));
        } finally {
            screen.onDetached();
            if (LoadingDialog.instance != null) LoadingDialog.instance.dismiss();
        }
    }
}

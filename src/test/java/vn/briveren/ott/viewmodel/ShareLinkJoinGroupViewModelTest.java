package vn.briveren.ott.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.component.ViewManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.pubsub.event.LinkJoinGroupEvent;
import vn.briveren.ott.view.activity.chat.ShareLinkJoinGroupActivity;

/** Job 37: group settings "invite link" (LinkJoinGroupViewModel), "share" to a chat (ShareLinkJoinGroupViewModel). */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkJoinGroupViewModelTest {

    OttSession s;
    OttSession.Peer binh, chi;
    LinkJoinGroupViewModel linkVm;
    ShareLinkJoinGroupViewModel shareVm;
    android.content.Context viewContext;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        if (viewContext != null) ViewManager.getInstance().context = viewContext;
        if (linkVm != null) linkVm.destroy();
        if (shareVm != null) shareVm.destroy();
        EventService.getInstance().eventBus.removeStickyEvent(LinkJoinGroupEvent.class);
        ChatManager.getInstance().setChat(null);
        ChatManager.getInstance().context = null;
        if (binh != null) binh.close();
        if (chi != null) chi.close();
        s.stop();
    }

    @Test
    public void shareLinkToChat() throws Exception {
        OttStore.User an = s.signIn("0912000091", "An");
        binh = s.peer("0912000092", "Binh");
        chi = s.peer("0912000093", "Chi");
        ByteString groupId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addMembers(an.id).build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String group = Base64Util.encodeBase64Object(groupId);
        ByteString peerId = chi.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000091").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String peer = Base64Util.encodeBase64Object(peerId);
        chi.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(peerId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("chao").build().toByteString())).build());
        assertTrue("chats not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(group) != null
                && OttRepository.getInstance().getChatDataSource().getChat(peer) != null
                && OttRepository.getInstance().getChatDataSource().getChat(peer).getLastMessage() != null));
        String link = OttRepository.getInstance().getChatDataSource().getChat(group).getLinkJoinGroup();
        assertFalse("no invite link", link == null || link.isEmpty());

        // An opens the group (ChatActivity sets itself as ChatManager's context), then its settings "invite link":
        // the page shows the group's link; "share" opens the share page.
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(group));
        ChatManager.getInstance().context = s.app;
        linkVm = new LinkJoinGroupViewModel();
        shareVm = new ShareLinkJoinGroupViewModel();
        s.idle(); // lets the JVM call their (anonymous) subscribers, as ART does
        EventService.getInstance().eventBus.postSticky(new LinkJoinGroupEvent(group));
        assertTrue("link not shown", s.poll(() -> link.equals(linkVm.mLinkJoinGroup.getValue()) && shareVm.mChat != null));
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app, not an earlier one's
        linkVm.onShareLinkClick();
        Intent next = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareLinkJoinGroupActivity.class.getName(), next.getComponent().getClassName());

        // Share page: the chat with Chi is offered; pick it, done: Chi gets the link, the page closes.
        shareVm.getChatList();
        assertTrue("chat not offered", s.poll(() -> shareVm.mChatList.get(peer) != null));
        shareVm.onChatItemClick(shareVm.mChatList.get(peer));
        s.idle();
        assertEquals(Boolean.TRUE, shareVm.mBtnDoneStatus.getValue());
        shareVm.onDoneBtnClick();
        CommMessage.ReceiveMessage got = chi.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("link not delivered", got);
        assertEquals(peerId, got.getMessage().getChatId());
        assertEquals(link, CommModel.TextMessage.parseFrom(got.getMessage().getData()).getText());
        assertTrue(s.poll(() -> Boolean.TRUE.equals(shareVm.mFinish.getValue())));
    }
}

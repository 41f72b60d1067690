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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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
import vn.briveren.ott.view.fragment.chat.ShareLinkJoinGroupFragment;

/** Group settings "invite link" (LinkJoinGroupViewModel), "share" to a contact on the share page (ShareLinkJoinGroupFragment), tapped where it shows at 480x800. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkJoinGroupViewModelTest {

    OttSession s;
    OttSession.Peer binh, chi;
    LinkJoinGroupViewModel linkVm;
    ActivityController<ShareLinkJoinGroupActivity> sharePage;
    android.content.Context viewContext;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        if (viewContext != null) ViewManager.getInstance().context = viewContext;
        if (linkVm != null) linkVm.destroy();
        if (sharePage != null) sharePage.pause().stop().destroy();
        EventService.getInstance().eventBus.removeStickyEvent(LinkJoinGroupEvent.class);
        ChatManager.getInstance().setChat(null);
        ChatManager.getInstance().context = null;
        if (binh != null) binh.close();
        if (chi != null) chi.close();
        s.stop();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void shareLinkToContact() throws Exception {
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
        s.idle(); // lets the JVM call its (anonymous) subscribers, as ART does
        EventService.getInstance().eventBus.postSticky(new LinkJoinGroupEvent(group));
        assertTrue("link not shown", s.poll(() -> link.equals(linkVm.mLinkJoinGroup.getValue())));
        viewContext = ViewManager.getInstance().context;
        ViewManager.getInstance().context = s.app; // registered once per process: this test's app, not an earlier one's
        linkVm.onShareLinkClick();
        Intent next = Shadows.shadowOf(s.app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareLinkJoinGroupActivity.class.getName(), next.getComponent().getClassName());

        // Share page: the contacts tab offers Chi (a saved contact); pick Chi, done: Chi gets the link, the page closes.
        new vn.briveren.ott.operation.contact.AddContactOperation("0912000093", "Chi").fire();
        assertTrue(s.poll(() -> OttRepository.getInstance().getContactDataSource().getContactWithTel("0912000093") != null));
        sharePage = Robolectric.buildActivity(ShareLinkJoinGroupActivity.class, next).setup();
        ShareLinkJoinGroupFragment share = (ShareLinkJoinGroupFragment) sharePage.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        s.idle();
        s.tap(share.mBinding.shareLinkJoinGroupTxtContact);
        s.tapRow(share.mBinding.shareLinkJoinGroupListContact, "Chi");
        assertTrue("Chi's name has no room", share.mBinding.shareLinkJoinGroupListContact.getChildAt(0)
                .findViewById(vn.briveren.ott.R.id.new_conversation_item_username).getWidth() > 0); // the row as wide as the list
        s.tap(share.mBinding.llHeader.done);
        CommMessage.ReceiveMessage got = chi.push(22, CommMessage.ReceiveMessage.rECEIVEMESSAGE);
        assertNotNull("link not delivered", got);
        assertEquals(peerId, got.getMessage().getChatId());
        assertEquals(link, CommModel.TextMessage.parseFrom(got.getMessage().getData()).getText());
        assertTrue(s.poll(() -> sharePage.get().isFinishing()));
    }

    /** Copy on the invite link page before the group's chat arrives says there is no link; once the link shows, Copy copies it. */
    @Test
    public void copyBeforeChatArrivesThenCopiesLink() throws Exception {
        OttStore.User an = s.signIn("0912000094", "An");
        binh = s.peer("0912000095", "Binh");
        ByteString groupId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addMembers(an.id).build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String group = Base64Util.encodeBase64Object(groupId);
        assertTrue("group not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(group) != null));
        String link = OttRepository.getInstance().getChatDataSource().getChat(group).getLinkJoinGroup();
        linkVm = new LinkJoinGroupViewModel();
        s.idle();
        linkVm.onCopyClick(); // the page is open, the group's chat not yet handed to it
        assertTrue("no empty-link toast", s.poll(() -> linkVm.mToastStringResource.getValue() == vn.briveren.ott.R.string.link_join_group_error_empty));
        EventService.getInstance().eventBus.postSticky(new LinkJoinGroupEvent(group));
        assertTrue("link not shown", s.poll(() -> link.equals(linkVm.mLinkJoinGroup.getValue())));
        linkVm.onCopyClick();
        assertTrue("link not copied", s.poll(() -> linkVm.mClipBoardCopy.getValue() != null && link.equals(linkVm.mClipBoardCopy.getValue().second)));
    }
}

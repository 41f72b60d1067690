package vn.briveren.ott.newcomponent.presenter.custom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import vn.briveren.ott.R;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.emoji.Icon;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.operation.message.ListEmojiOperation;
import vn.briveren.ott.pubsub.event.ListReactionMessageEvent;
import vn.briveren.ott.pubsub.event.ListReactionsEvent;
import vn.briveren.ott.utils.dialog.ListReactionDialog;
import vn.briveren.ott.view.activity.ChatActivity;

/** Long-press a message, tap an emoji in the reaction popup (where it shows at 480x800): the open chat sends the reaction (ReactMessage 194); the count lists the reactors (195). */
@RunWith(RobolectricTestRunner.class)
public class ReactMessagePopupWindowTest {

    OttSession s;
    OttSession.Peer binh;
    stub.ott.OttStore.User an;
    ChatActivity chatScreen;
    Map<String, Icon> icons;
    ByteString chatId, msgId;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0912000131", "An");
        binh = s.peer("0912000132", "Binh");
        icons = ChatManager.getInstance().getListIcon();
    }

    @After
    public void tearDown() throws Exception {
        if (chatScreen != null) EventService.getInstance().unregister(chatScreen.mReactionMessage);
        ChatManager.getInstance().setListIcon(icons);
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    int reactions() {
        synchronized (s.server.store) {
            for (CommModel.Message m : s.server.store.chats.get(chatId).messages)
                if (m.getMessageId().equals(msgId)) return m.getReactCountCount() == 0 ? 0 : m.getReactCount(0).getEmojiCount();
        }
        return -1;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void tapEmojiReacts() throws Exception {
        for (int i = 1; i <= 6; i++)
            s.server.store.emoji.add(CommProfile.ListEmoji.Icon.newBuilder().setId("" + i).setCharacter("e" + i).setUrl("e/" + i + ".png").build());
        new ListEmojiOperation().fire();
        assertTrue("no emoji", s.poll(() -> ChatManager.getInstance().getListIcon() != null && ChatManager.getInstance().getListIcon().size() == 6));
        chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000131").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        msgId = binh.call(173, CommMessage.SendMessage.iD, CommMessage.SendMessage.Request.newBuilder().setMessage(CommModel.Message.newBuilder()
                .setChatId(chatId).setType(0).setSmsout(0).setState(0)
                .setData(CommModel.TextMessage.newBuilder().setText("di an trua").build().toByteString())).build())
                .getExtension(CommMessage.SendMessage.iD).getMessage().getMessageId();
        String chat = Base64Util.encodeBase64Object(chatId), id = Base64Util.encodeBase64Object(msgId);
        assertTrue("message not stored", s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(id) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));

        // The open chat (ChatActivity.onStart) sends what the popup picks.
        chatScreen = Robolectric.buildActivity(ChatActivity.class).get();
        EventService.getInstance().register(chatScreen.mReactionMessage);
        AppHarness.subscribersAsOnDevice();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView bubble = new TextView(host);
        bubble.setText("di an trua");
        host.setContentView(bubble);
        bubble.layout(0, 0, 200, 60);
        ReactMessagePopupWindow popup = new ReactMessagePopupWindow(bubble, OttRepository.getInstance().getMessageDataSource().getMessage(id));
        popup.showAtLocation(bubble, Gravity.TOP, 0, 0);
        s.idle();
        s.tap(popup.getContentView().findViewById(R.id.imvReact1));
        assertTrue("no reaction", s.poll(() -> reactions() == 1));
        assertTrue(!popup.isShowing());

        // Tap the count under the bubble (ChatRowBinder posts ListReactionMessageEvent): the open chat asks for the
        // reactors (ListReactions 195); ListReactionDialog shows them as ChatActivity's listReactionsSubscriber does.
        assertTrue(s.poll(() -> OttRepository.getInstance().getMessageDataSource().getMessage(id).getReactionCount().size() == 1));
        ListReactionsEvent[] listed = new ListReactionsEvent[1];
        Object catcher = new Object() {
            @Subscribe
            public void on(ListReactionsEvent e) {
                listed[0] = e;
            }
        };
        EventService.getInstance().register(chatScreen.lisReactionMessageSubscriber);
        EventService.getInstance().eventBus.register(catcher);
        try {
            EventService.getInstance().eventBus.post(new ListReactionMessageEvent(OttRepository.getInstance().getMessageDataSource().getMessage(id)));
            assertTrue("no reactors", s.poll(() -> listed[0] != null));
        } finally {
            EventService.getInstance().unregister(chatScreen.lisReactionMessageSubscriber);
            EventService.getInstance().eventBus.unregister(catcher);
        }
        assertEquals(1, listed[0].getListMemberReaction().size());
        assertEquals(Base64Util.encodeBase64Object(an.id), listed[0].getListMemberReaction().get(0).getMember().getId());
        ListReactionDialog dialog = new ListReactionDialog();
        dialog.setMessage(listed[0].getMessage());
        dialog.setListReactionMember(listed[0].getListMemberReaction());
        dialog.show(host.getSupportFragmentManager(), "buttom_dialog");
        s.idle();
        assertTrue(dialog.mBinding.tvNumberMemberReaction.getText().toString().startsWith("1 "));
    }
}

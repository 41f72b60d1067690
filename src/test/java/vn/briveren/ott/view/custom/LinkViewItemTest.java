package vn.briveren.ott.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import vn.briveren.ott.component.AppPrefManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.model.message.Message;
import vn.briveren.ott.model.message.TextMessage;

/** In a chat: a message holding a group's invite link shows that group's card, the group looked up by its link (GET <join root><id>). */
@RunWith(RobolectricTestRunner.class)
public class LinkViewItemTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** A text message with this text. */
    static Message text(String id, String text) {
        Message m = new Message(id);
        TextMessage data = new TextMessage();
        data.setText(text);
        m.setData(data);
        return m;
    }

    /** A row that showed An's invite link is reused for An's plain link before the group's lookup answers: the late answer draws no group card over it. */
    @Test
    public void lateGroupAnswerSkipsReusedRow() throws Exception {
        s.signIn("0921000031", "An");
        s.server.store.addUser("0921000033", "tok-c", "Chi");
        OttSession.Peer binh = s.peer("0921000032", "Binh");
        ByteString group;
        try {
            group = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().addTels("0921000033").build())
                    .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
            binh.call(146, CommChat.ChangeGroupName.iD, CommChat.ChangeGroupName.Request.newBuilder().setChatId(group).setName("Lop 12A").build());
        } finally {
            binh.close();
        }
        String id = java.util.Base64.getUrlEncoder().encodeToString(group.toByteArray());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinkViewItemMe row = new LinkViewItemMe(host);
        // as the chat's list binds one row view to An's invite link, then (scrolled) to An's next message, a plain link
        row.setLinkMessage(text("m1", s.server.store.joinBaseUrl + id), new FrameLayout(host));
        row.setLinkMessage(text("m2", s.server.store.joinBaseUrl.replace("/join/", "/files/bai-hoc.html")), new FrameLayout(host));
        assertTrue("group not looked up", s.poll(() -> !android.text.TextUtils.isEmpty(AppPrefManager.getInstance().getString(id))));
        s.idle();
        assertEquals(View.VISIBLE, row.mBinding.tvPlainLink.getVisibility());
        assertEquals(View.GONE, row.mBinding.icJoinGroupLink.joinGroupLinkRlMetaData.getVisibility());
    }
}

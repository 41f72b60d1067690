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

import com.briveren.tnvn.OttSession;

import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommMessage;
import vn.briveren.ott.core.protobuf.comm.CommModel;

/** Job 12: the Chat tab's first page (MainActivity's pager item fooder_ott1) lists the server's chats. */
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

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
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
            assertTrue("chat not listed", s.poll(() -> shows(root, "Binh") && shows(root, "hen gap lai")));
        } finally {
            binh.close();
        }
    }
}

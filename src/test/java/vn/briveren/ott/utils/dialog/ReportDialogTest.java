package vn.briveren.ott.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.ByteString;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.component.ChatManager;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.newcomponent.data.OttRepository;
import vn.briveren.ott.view.activity.ChatActivity;
import vn.briveren.ott.view.fragment.chat.SingleChatSettingFragment;

/** Chat settings "report": the reasons from the server in ReportDialog, a tap on one reports the open chat. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    OttSession s;
    OttSession.Peer binh;
    SingleChatSettingFragment settings;
    ChatActivity chatScreen;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000071", "An");
        binh = s.peer("0912000072", "Binh");
    }

    @After
    public void tearDown() throws Exception {
        if (settings != null) EventService.getInstance().unsubscribe(settings.getListReportContentSubscriber);
        if (chatScreen != null) EventService.getInstance().unregister(chatScreen.sendReportAbuseSubscriber);
        ChatManager.getInstance().setChat(null);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    @Test
    public void reasonTapReportsChat() throws Exception {
        s.server.store.reportReasons.add(CommModel.ReportContent.newBuilder().setReportId("1").setReportContent("Spam").build());
        s.server.store.reportReasons.add(CommModel.ReportContent.newBuilder().setReportId("9").setReportContent("Other").build());
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000071").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);
        assertTrue("chat not stored", s.poll(() -> OttRepository.getInstance().getChatDataSource().getChat(chat) != null));
        ChatManager.showChat(OttRepository.getInstance().getChatDataSource().getChat(chat));

        // The open chat listens for reports (ChatActivity.onStart); its settings drawer asks for the reasons.
        chatScreen = Robolectric.buildActivity(ChatActivity.class).get();
        EventService.getInstance().register(chatScreen.sendReportAbuseSubscriber);
        settings = SingleChatSettingFragment.newInstance();
        EventService.getInstance().subscribe(settings.getListReportContentSubscriber);
        AppHarness.subscribersAsOnDevice();
        ChatManager.getInstance().getListReportContent();
        assertTrue("no reasons", s.poll(() -> settings.listReportContent.size() == 2));

        // "Report" row: the dialog lists the reasons; a tap on the first reports the chat with it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportDialog dialog = new ReportDialog();
        dialog.setReportContentList(settings.listReportContent);
        dialog.show(host.getSupportFragmentManager(), "buttom_dialog");
        s.idle();
        assertEquals(2, dialog.reportAdapter.getItemCount());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.ViewHolder row = dialog.reportAdapter.createViewHolder(dialog.rcvReport, 0);
        dialog.reportAdapter.bindViewHolder((vn.briveren.ott.view.adapter.ReportAdapter.ReportViewHolder) row, 0);
        assertEquals("Spam", ((vn.briveren.ott.view.adapter.ReportAdapter.ReportViewHolder) row).tvReportName.getText().toString());
        row.itemView.performClick();
        assertTrue("chat not reported", s.poll(() -> {
            synchronized (s.server.store) {
                return s.server.store.reports.size() == 1;
            }
        }));
        OttStore.Report r = s.server.store.reports.get(0);
        assertEquals(chat, r.entity);
        assertEquals("1", r.reasons.get(0));
        assertTrue(chatScreen.isFinishing());
    }
}

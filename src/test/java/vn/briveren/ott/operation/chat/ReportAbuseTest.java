package vn.briveren.ott.operation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import app.download.Base64Util;
import stub.ott.OttStore;
import vn.briveren.ott.core.protobuf.comm.CommChat;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.operation.social.ReportUserOperation;
import vn.briveren.ott.pubsub.event.GetListReportContentEvent;

/** Chat settings "report": the reasons offered (HTTP 325), a report on the chat (HTTP multipart 326) and on a user (TCP 313). */
@RunWith(RobolectricTestRunner.class)
public class ReportAbuseTest {

    OttSession s;
    OttSession.Peer binh;
    final Listener listener = new Listener();

    public static class Listener {
        final AtomicReference<GetListReportContentEvent> got = new AtomicReference<>();

        @Subscribe
        public void onReasons(GetListReportContentEvent e) {
            got.set(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        s.signIn("0912000041", "An");
        binh = s.peer("0912000042", "Binh");
        EventService.getInstance().eventBus.register(listener);
    }

    @After
    public void tearDown() throws Exception {
        EventService.getInstance().eventBus.unregister(listener);
        if (binh != null) binh.close();
        if (s != null) s.stop();
    }

    @Test
    public void reportChatAndUser() throws Exception {
        s.server.store.reportReasons.add(CommModel.ReportContent.newBuilder().setReportId("r1").setReportContent("Spam").build());
        s.server.store.reportReasons.add(CommModel.ReportContent.newBuilder().setReportId("r2").setReportContent("Abuse").build());
        ByteString chatId = binh.call(141, CommChat.CreateChat.iD, CommChat.CreateChat.Request.newBuilder().setTel("0912000041").build())
                .getExtension(CommChat.CreateChat.iD).getChat().getChatId();
        String chat = Base64Util.encodeBase64Object(chatId);

        new GetListReportContentOperation("1").fire();
        assertTrue("no reasons", s.poll(() -> listener.got.get() != null));
        assertEquals(2, listener.got.get().reportContentList.size());

        ArrayList<CommModel.ReportContent> chosen = new ArrayList<>();
        chosen.add(listener.got.get().reportContentList.get(1));
        new SendReportAbuseOperation(chat, chosen).fire();
        assertTrue("chat not reported", s.poll(() -> {
            synchronized (s.server.store) {
                return s.server.store.reports.size() == 1;
            }
        }));
        OttStore.Report r = s.server.store.reports.get(0);
        assertEquals(chat, r.entity);
        assertEquals("r2", r.reasons.get(0));

        new ReportUserOperation(Base64Util.encodeBase64Object(binh.userId), "spam").fire();
        assertTrue("user not reported", s.poll(() -> {
            synchronized (s.server.store) {
                return s.server.store.reports.size() == 2 && s.server.store.reports.get(1).text.equals("spam");
            }
        }));
    }
}

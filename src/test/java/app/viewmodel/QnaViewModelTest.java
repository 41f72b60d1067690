package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Supplier;
import com.briveren.tnvn.model.request.RequestAttachFileQestionModel;
import com.briveren.tnvn.model.request.RequestListQnAModel;
import com.briveren.tnvn.model.request.RequestQestionDetailModel;
import com.briveren.tnvn.model.request.RequestSendQestionModel;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppSession;
import stub.host.HostServer;

/** Q&A (header tab 12): the list and an answer, asking a question with an image. */
@RunWith(RobolectricTestRunner.class)
public class QnaViewModelTest {
    private HostServer server;
    private QnaViewModel vm;


    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = new HostServer(HostTests.port(com.briveren.tnvn.R.string.domainFromJNI)).start();
        vm = new QnaViewModel(app);
    }

    @After
    public void tearDown() {
        server.stop();
        AppSession.loginToken = "";
        AppSession.currentUser = null;
    }

    static <T> T await(Supplier<T> v) throws InterruptedException {
        HostTests.await(() -> v.get() != null);
        return v.get();
    }

    @Test
    public void browseAnsweredQuestionsAndReadAnswer() throws Exception {
        HostSession.signIn("0912345678");
        vm.fetchQnaList(new RequestListQnAModel("1", "3", "0", "10"));
        assertEquals("Thủ tục chuyển sinh hoạt Đoàn", await(() -> vm.qnaList.getValue()).getData().get(0).getTitle());
        assertEquals(1, vm.qnaList.getValue().getData().size());
        vm.fetchQuestionDetail(new RequestQestionDetailModel("1"));
        assertTrue(await(() -> vm.questionDetail.getValue()).getData().get(0).getAnswerContent().startsWith("Bạn liên hệ"));
    }

    @Test
    public void askQuestion() throws Exception {
        HostSession.signIn("0912345678");
        vm.sendQuestion(new RequestSendQestionModel("1", "2", "Hỏi", "Cách đổi mật khẩu?"));
        String id = await(() -> vm.sendResponse.getValue()).getData();
        JsonObject q = server.table("questions").get(server.table("questions").size() - 1);
        assertEquals("Cách đổi mật khẩu?", q.get("questionContent").getAsString());
        assertEquals(id, q.get("id").getAsString());
        assertEquals("1", q.get("accountId").getAsString());
        File img = File.createTempFile("qna", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        ArrayList<Uri> files = new ArrayList<>();
        files.add(Uri.fromFile(img));
        vm.uploadAttachment(new RequestAttachFileQestionModel("1", id, files));
        await(() -> vm.attachFileResult.getValue());
        assertEquals(1, q.getAsJsonArray("attachFile").size());
    }

    @Test
    public void rules() throws Exception {
        // signed out: the list asks for a sign-in; an empty question is refused; "mine waiting" lists only own questions
        AppSession.loginToken = "";
        vm.fetchQnaList(new RequestListQnAModel("", "1", "0", "10"));
        assertEquals("-999", await(() -> vm.qnaList.getValue()).status);
        HostSession.signIn("0912345678");
        vm.sendQuestion(new RequestSendQestionModel("1", "1", "", "  "));
        assertEquals("0", await(() -> vm.sendResponse.getValue()).getStatus());
        vm.qnaList.setValue(null);
        vm.fetchQnaList(new RequestListQnAModel("1", "2", "0", "10"));
        assertEquals(0, await(() -> vm.qnaList.getValue()).getData().size());
    }
}

package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppSession;
import stub.host.HostServer;

/** Submitting a contest entry: draft, an uploaded image, the entry sent with its main image. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSubmissionViewModelTest {
    private HostServer server;
    private ProfileSubmissionViewModel vm;


    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        HostSession.signIn("0912345678");
        vm = new ProfileSubmissionViewModel(app);
    }

    @After
    public void tearDown() {
        server.stop();
        AppSession.loginToken = "";
        AppSession.currentUser = null;
    }

    @Test
    public void submitEntry() throws Exception {
        vm.saveDraft("1", "0912345678");
        HostTests.await(() -> vm.submissionModel.getContestId() != 0);
        File img = File.createTempFile("entry", ".jpg");
        Files.write(img.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        vm.uploadFile(Uri.fromFile(img), 1);
        HostTests.await(() -> vm.submissionModel.getItems().size() == 1);
        vm.submissionModel.getItems().get(0).setChecked(true);
        vm.updateCandidateName("Nguyễn Văn An");
        vm.submitContest("Ảnh tình nguyện");
        HostTests.await(() -> vm.submitSuccess.getValue() != null);
        assertTrue(vm.submitSuccess.getValue());
        JsonObject s = server.table("submissions").get(server.table("submissions").size() - 1);
        assertEquals("0", s.get("status").getAsString());
        assertEquals("TT" + vm.submissionModel.getContestId(), s.get("submissionCode").getAsString());
        assertEquals("Ảnh tình nguyện", s.get("submissionContent").getAsString());
    }

    @Test
    public void entryNeedsContentAndMainImage() throws Exception {
        int before = server.table("submissions").size();
        vm.submitContest("");
        HostTests.await(() -> vm.submitSuccess.getValue() != null);
        assertFalse(vm.submitSuccess.getValue());
        vm.submitSuccess.setValue(null);
        vm.submitContest("Nội dung");
        HostTests.await(() -> vm.submitSuccess.getValue() != null);
        assertFalse(vm.submitSuccess.getValue());
        assertEquals(before, server.table("submissions").size());
    }
}

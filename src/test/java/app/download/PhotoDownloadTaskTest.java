package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.briveren.tnvn.OttSession;

import vn.briveren.ott.model.message.FileMessage;
import vn.briveren.ott.model.message.Message;

/** "Download" on a chat photo (media store, full-screen photo) saves the server's file into the public Downloads. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDownloadTaskTest {

    OttSession s;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void photoLandsInDownloads() throws Exception {
        s.signIn("0923000001", "An"); // chat screens are reached signed in
        byte[] photo = new byte[10000];
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) (i * 7);
        synchronized (s.server.store) {
            s.server.store.files.put("p1.jpg", photo);
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs(); // present on a device
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Uri server = Uri.parse(s.app.getString(vn.briveren.ott.R.string.ott_server_url));
        DownloadStarter.downloadPhoto(screen, "http://" + server.getHost() + ":" + server.getPort() + "/files/p1.jpg");
        assertTrue("nothing saved", s.poll(() -> {
            File[] got = downloads.listFiles();
            return got != null && got.length == 1 && got[0].length() == photo.length;
        }));
        assertArrayEquals(photo, Files.readAllBytes(downloads.listFiles()[0].toPath()));
    }

    @Test
    public void fileWithoutExtensionIsSavedAgainUnderANewName() throws Exception {
        s.signIn("0923000001", "An");
        byte[] notes = "ghi chú".getBytes("UTF-8");
        synchronized (s.server.store) {
            s.server.store.files.put("notes", notes);
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        Files.write(new File(downloads, "notes").toPath(), notes); // saved by an earlier download
        File again = new File(downloads, "notes (1)");
        try {
            FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Uri server = Uri.parse(s.app.getString(vn.briveren.ott.R.string.ott_server_url));
            FileMessage file = new FileMessage();
            file.setName("notes");
            file.setUrl("http://" + server.getHost() + ":" + server.getPort() + "/files/notes");
            Message message = new Message("bXNnMQ");
            message.setChatId("Y2hhdDE");
            message.setData(file);
            DownloadStarter.downloadMessage(screen, message);
            assertTrue("not saved again", s.poll(() -> again.length() == notes.length));
            assertArrayEquals(notes, Files.readAllBytes(again.toPath()));
        } finally {
            new File(downloads, "notes").delete();
            again.delete();
        }
    }
}

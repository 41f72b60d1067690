package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.R;
import com.briveren.tnvn.ui.activity.LibraryActivity;
import com.briveren.tnvn.ui.activity.LibraryDetailActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.host.HostServer;

/**
 * From MainActivity's "Thư viện" down to a folder's file list, a tap on a file saves the server's bytes in
 * Download/, and the download sheet saves the files selected in it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLibraryBottomSheetFragmentTest {
    private HostServer server;


    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen that from started, as the system starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        assertTrue(HostTests.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** Taps the first row of list once the list has laid it out. */
    private static void tapFirstRow(RecyclerView list) throws InterruptedException {
        assertTrue(HostTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        HostTests.layOut(list);
        HostTests.tap(list.getChildAt(0));
    }

    /** What lands in Download/ (emptied after reading). */
    private static String saved() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Download");
        assertTrue("nothing saved", HostTests.await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0));
        File f = dir.listFiles()[0];
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        f.delete();
        return text;
    }

    @Test
    public void fileListDownloadsTheTappedFileAndTheSelectedOnes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostTests.tap(main.tabHeader.getTabAt(10).view); // "Thư viện"
        LibraryActivity library = next(main, LibraryActivity.class);
        tapFirstRow(library.binding.recyclerLibrary); // "Văn kiện"
        LibraryActivity documents = next(library, LibraryActivity.class);
        tapFirstRow(documents.binding.recyclerLibrary); // its folder "Nghị quyết"
        LibraryDetailActivity files = next(documents, LibraryDetailActivity.class);
        tapFirstRow(files.binding.libraryList); // "Nghị quyết Đại hội"
        assertEquals("Nghị quyết Đại hội. Nội dung mẫu.", saved());
        // a second passes before the next tap, as between a finger's taps (tapped at once, late in the whole test run,
        // this touch's click was lost)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.tap(files.binding.imgEditProfile); // the download sheet
        assertTrue(HostTests.await(() -> sheet(files) != null && sheet(files).tv_download != null));
        DownloadLibraryBottomSheetFragment sheet = sheet(files);
        HostTests.tap(sheet.tv_download); // nothing selected yet: nothing is saved, and the sheet still takes the next tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapFirstRow(sheet.rc_list_lib); // selects it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HostTests.tap(sheet.tv_download);
        assertEquals(1, sheet.selectedCount);
        assertEquals("Nghị quyết Đại hội. Nội dung mẫu.", saved());
    }

    private static DownloadLibraryBottomSheetFragment sheet(LibraryDetailActivity files) {
        for (androidx.fragment.app.Fragment f : files.getSupportFragmentManager().getFragments())
            if (f instanceof DownloadLibraryBottomSheetFragment) return (DownloadLibraryBottomSheetFragment) f;
        return null;
    }
}

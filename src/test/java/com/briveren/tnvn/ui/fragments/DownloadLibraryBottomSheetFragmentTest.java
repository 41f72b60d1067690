package com.briveren.tnvn.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.LibraryListDetailModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.host.HostServer;

/** Downloading library files: the selected files land in Download/ with the server's bytes. */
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

    private static LibraryListDetailModel item(String id, boolean selected) {
        LibraryListDetailModel m = new LibraryListDetailModel();
        m.id = id;
        m.fileUrl = "http://127.0.0.1/gateway2/common/file/download?id=" + id + "&name=doc" + id + ".txt";
        m.fileType = "txt";
        m.setSelected(selected);
        return m;
    }

    @Test
    public void downloadSelectedFiles() throws Exception {
        ArrayList<LibraryListDetailModel> items = new ArrayList<>();
        items.add(item("1", true));
        items.add(item("2", false));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadLibraryBottomSheetFragment sheet = new DownloadLibraryBottomSheetFragment(items);
        sheet.show(host.getSupportFragmentManager(), "download");
        HostTests.await(() -> sheet.tv_download != null);
        sheet.tv_download.performClick();
        assertEquals(1, sheet.selectedCount);
        assertTrue(HostTests.await(() -> items.get(0).isDownloaded()));
        File[] files = sheet.downloadDir.listFiles();
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).startsWith("Báo cáo chính trị"));
    }
}

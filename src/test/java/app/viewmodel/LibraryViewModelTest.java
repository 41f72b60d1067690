package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.model.response.LibChildData;
import com.briveren.tnvn.model.request.LibFolderChildCongressRequest;
import com.briveren.tnvn.model.request.LibFolderChildRequest;
import com.briveren.tnvn.model.request.RequestLibraryDetailModel;
import com.briveren.tnvn.model.request.RequestLibraryModel;
import com.briveren.tnvn.model.response.LibFolderChildResponse;
import com.briveren.tnvn.ui.activity.LibraryActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import stub.host.HostServer;

/** Library (header tab 10, and the congress documents): folders, sub-folders and files, a file's download address. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewModelTest {
    private HostServer server;
    private LibraryViewModel vm;


    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        vm = new LibraryViewModel(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browseLibraryAndOpenDocument() throws Exception {
        vm.loadLibrary(new RequestLibraryModel("0", "20"));
        HostTests.await(() -> vm.library.getValue() != null);
        assertEquals("Văn kiện", vm.library.getValue().data.get(0).getTitle());
        assertEquals(2, vm.library.getValue().data.size());
        LibFolderChildRequest folder = new LibFolderChildRequest();
        folder.setCateId("1");
        vm.loadLibFolderChild(folder, false, null);
        HostTests.await(() -> vm.libFolderChild.getValue() != null);
        LibFolderChildResponse child = vm.libFolderChild.getValue();
        assertEquals("Nghị quyết", child.getData().getFolders().get(0).getTitle());
        String url = child.getData().getFiles().get(0).getFileUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("Báo cáo chính trị", new Scanner(in, "UTF-8").useDelimiter("\\.").next().substring(0, 17));
        }
    }

    @Test
    public void filesPagedAndCongressDocuments() throws Exception {
        vm.loadLibraryDetail(new RequestLibraryDetailModel("3", "0", "20", "0"));
        HostTests.await(() -> vm.libraryDetail.getValue() != null);
        assertEquals("Nghị quyết Đại hội", vm.libraryDetail.getValue().data.get(0).getTitle());
        vm.libraryDetail.setValue(null);
        vm.loadLibraryDetail(new RequestLibraryDetailModel("3", "1", "20", "0"));
        HostTests.await(() -> vm.libraryDetail.getValue() != null);
        assertEquals(0, vm.libraryDetail.getValue().data.size());
        // congress mode reads the deputy endpoint with the province
        vm.loadLibFolderChild(null, true, new LibFolderChildCongressRequest("3", "0", "1"));
        HostTests.await(() -> vm.libFolderChild.getValue() != null);
        assertEquals("Nghị quyết Đại hội", vm.libFolderChild.getValue().getData().getFiles().get(0).getTitle());
    }

    /** On a 480x800 screen: the library lists the server's folders, and a tap on one opens its sub-folders. */
    @Test
    public void libraryScreenListsFoldersAndOpensOne() throws Exception {
        LibraryActivity screen = Robolectric.buildActivity(LibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class)
                .putExtra("from_congress_fragment", false)).setup().get(); // as MainActivity.openLibrary opens it
        RecyclerView list = screen.binding.recyclerLibrary;
        assertTrue(HostTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        HostTests.layOut(list);
        assertEquals(2, list.getChildCount());
        HostTests.tap(list.getChildAt(0));
        assertTrue(HostTests.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent folder = shadowOf(screen).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("Nghị quyết", ((LibChildData) folder.getSerializableExtra("key_folder_data")).getFolders().get(0).getTitle());
    }
}
